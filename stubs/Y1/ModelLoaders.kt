// Stand-ins for Glide's model-loader types under their obfuscated names (not Glide): t_2 =
// ModelLoaderFactory (k = build), E_2 = UriLoader's LocalUriFetcherFactory (v = build), s_2 =
// ModelLoader, z_2 = MultiModelLoaderFactory, p_2 = ModelCache, b_2 = ResourceLoader, F_2 =
// UriLoader, D_2.b = the Uri loader a ResourceLoader delegates to.
package Y1

import android.content.res.Resources
import android.net.Uri
import com.bumptech.glide.load.data.e_2

interface s_2<T, Y>

interface t_2<T, Y> {
    fun k(multiFactory: z_2): s_2<T, Y>
}

interface E_2<T> {
    fun v(uri: Uri): e_2<T>
}

class z_2

class p_2<K, V>(val maxSize: Long)

class b_2(val resources: Resources, val uriLoader: Any?) : s_2<Any?, Any?>

class F_2(val factory: E_2<*>) : s_2<Any?, Any?>

object D_2 {
    @JvmField val b: Any? = null
}
