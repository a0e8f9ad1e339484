/*
 * Acknowledges a purchase as a suspend block: on the given dispatcher it builds acknowledgement
 * params from the purchase token and hands them to the BillingClient in the helper's third slot.
 */
package app.tasks

import app.core.CoroutineTask
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * The body of [task]: acknowledges [purchase] through the helper's client on [dispatcher], then
 * marks the task finished. The caller passes no [completion].
 */
class TaskBlock(
    val task: CoroutineTask,
    val dispatcher: CoroutineDispatcher,
    val purchase: Purchase,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(dispatcher) {
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            (task.helper.third as BillingClient?)?.acknowledgePurchase(params) { }
        }
        // The empty listener ignores the reply and a null client sends nothing; either way the
        // task is marked FINISHED.
        task.status = TaskStatus.FINISHED
    }
}
