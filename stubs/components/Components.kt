// Stand-ins for Firebase components (not Firebase): a component factory (ComponentCreator:
// registerComponents = create) and a qualified type key (QualifiedType).
package components

interface ComponentCreator {
    fun registerComponents(container: di.DependencyContainer): Any?
}

class QualifiedType private constructor(val type: Class<*>) {
    companion object {
        @JvmStatic
        fun of(type: Class<*>): QualifiedType = QualifiedType(type)
    }
}
