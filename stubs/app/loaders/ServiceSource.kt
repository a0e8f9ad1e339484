// Stand-in for Glide's internal GlideSupplier (not Glide).
package app.loaders

interface ServiceSource {
    fun get(): Any?
}
