// Stand-in for a CameraX internal observed value (not CameraX).
package observed

abstract class ObservedValue
