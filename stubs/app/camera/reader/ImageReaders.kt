// Stand-ins for CameraX's internal ImageReaderProxy and its listener (not CameraX).
package app.camera.reader

interface ImageProxyHolder {
    fun acquireLatestImage(): Any?
}

interface ImageAnalysisListener {
    fun onImageAvailable(imageReader: ImageProxyHolder)
}
