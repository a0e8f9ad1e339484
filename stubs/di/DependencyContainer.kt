// Stand-in for Firebase's ComponentContainer (not Firebase): allOf = setOf(type).
package di

interface DependencyContainer {
    fun allOf(type: components.QualifiedType): Any?
}
