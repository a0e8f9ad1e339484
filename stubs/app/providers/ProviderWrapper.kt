// Stand-in for a Dagger provider wrapper in Firebase's transport runtime (not Dagger).
package app.providers

interface ProviderWrapper {
    fun get(): Any?
}
