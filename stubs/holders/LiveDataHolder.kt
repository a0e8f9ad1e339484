// Stand-in for CameraX's internal LiveData-backed observable (not CameraX).
package holders

abstract class LiveDataHolder {
    @JvmField var liveData: Any? = null
}
