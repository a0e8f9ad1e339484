// ImageFrame is CameraX's ImageProxy (a frame the analyzer received).
package app.camera

typealias ImageFrame = androidx.camera.core.ImageProxy
