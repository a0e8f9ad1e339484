package pool

// Pool whose acquire and release are guarded by a shared lock.
public class SyncPool(size: Int) : androidx.core.util.Pools.SimplePool<Any>(size) {
    /**
     * Both overrides lock this one object, so their calls never overlap.
     */
    val lock: Any = Any()
    override fun release(instance: Any): Boolean {
        return synchronized(lock) {
            super.release(instance)
        }
    }
    override fun acquire(): Any? {
        return synchronized(lock) {
            super.acquire()
        }
    }
}
