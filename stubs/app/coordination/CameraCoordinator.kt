// Stand-in for CameraX's CameraCoordinator (not CameraX): operatingMode 2 is concurrent cameras.
package app.coordination

interface CameraCoordinator {
    val operatingMode: Int
}
