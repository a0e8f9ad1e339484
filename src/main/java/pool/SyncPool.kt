package pool

// Pool whose acquire and release are guarded by a shared lock.
public class SyncPool(size: Int) : b0.d_2(size) {
    /**
     * Both overrides lock this one object, so their calls never overlap.
     */
    val lock: Any = Any()
    override fun a(instance: Any): Boolean {
        return synchronized(lock) {
            super.a(instance)
        }
    }
    override fun e(): Any? {
        return synchronized(lock) {
            super.e()
        }
    }
}
