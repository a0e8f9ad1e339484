// ValueSupplier is a Kotlin function of no argument.
package app.lambdas

typealias ValueSupplier = () -> Any?
