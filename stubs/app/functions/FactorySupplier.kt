// FactorySupplier is a Kotlin function of no argument (giving a ViewModelProvider.Factory).
package app.functions

typealias FactorySupplier = () -> Any?
