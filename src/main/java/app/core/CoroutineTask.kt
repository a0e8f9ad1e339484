/*
 * Tracks whether the billing helper's acknowledgement task is still pending; status starts at
 * PENDING.
 */
package app.core

import app.factory.ProviderFactory
import app.tasks.TaskStatus

/** A one-time task of the billing [helper] (the acknowledgement of a purchase), run by a TaskBlock. */
class CoroutineTask(val helper: ProviderFactory) {
    var status = TaskStatus.PENDING
}
