// Stand-ins for Glide's resource model loading (not Glide): LoaderFactory = ModelLoaderFactory
// (build), RequestParams = MultiModelLoaderFactory (loaderFor = build(model, data)),
// ResourceResponse = ModelLoader, RawResourceLoader = DirectResourceLoader, RawResourceOpener =
// its ResourceOpener.
package loading

import android.content.Context
import android.content.res.Resources

interface ResourceResponse

interface RequestParams {
    fun loaderFor(modelClass: Class<*>, dataClass: Class<*>): Any?
}

interface LoaderFactory {
    fun build(params: RequestParams): ResourceResponse
}

interface RawResourceOpener {
    fun getInputType(): Class<*>

    fun openResource(rawres: Int, attributes: Resources.Theme?, resources: Resources): Any

    fun closeResource(obj: Any?)
}

class RawResourceLoader(val context: Context, val delegate: Any?) : ResourceResponse
