package app.cache;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ResultCache {

    public static final ConcurrentHashMap<String, CancellableTask> entries = new ConcurrentHashMap<>();

    // Drops the pending task registered for this entry and flags it as cancelled.
    public static synchronized void release(com.bykv.vk.openvk.IlO.IlO.IlO.EO.a_2 entry) {
        CancellableTask task = entries.remove(entry.cl());
        // remove returns null when nothing is registered or an earlier release took the task, so
        // repeating this is harmless.
        if (task != null) {
            task.canceled = true;
        }
        entry.vCE(); entry.cl();
    }
}
