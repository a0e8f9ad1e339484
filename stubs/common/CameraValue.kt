// Stand-in for a CameraX internal observed camera value (not CameraX).
package common

abstract class CameraValue
