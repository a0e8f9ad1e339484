// Stand-in for CameraX's DynamicRange (not CameraX).
package app.core

abstract class DynamicRange
