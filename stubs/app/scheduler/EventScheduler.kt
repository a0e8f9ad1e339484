// Stand-in for Firebase transport-runtime's DefaultScheduler (not Firebase).
package app.scheduler

import app.clock.SyncGuard
import app.events.WorkQueue
import app.store.EventStorage
import app.transport.TransportRegistry
import java.util.concurrent.Executor

/**
 * Only holds the five collaborators, unlike transport-runtime's DefaultScheduler, which also
 * schedules events.
 */
class EventScheduler(
    val executor: Executor,
    val registry: TransportRegistry,
    val workQueue: WorkQueue,
    val eventStorage: EventStorage,
    val guard: SyncGuard,
)
