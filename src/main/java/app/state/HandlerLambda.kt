/*
 * A single function object whose kind picks one of three jobs, with target and owner holding the
 * objects that job needs. Kind 0 runs a cancellation handler, calls g(false, cause) on the channel
 * found in owner, then pulls queued messages one at a time without suspending and fails each
 * UpdateContext's result. Kind 1 passes a completion to a completer: a null value counts as
 * success and takes its value from owner. Every other kind expects an IOException and calls c() on
 * owner while holding the lock in target. Every path returns Unit.
 */
package app.state

import java.io.IOException
import java.util.concurrent.CancellationException

class HandlerLambda(val kind: Int, val target: Any?, val owner: Any?) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val cause = value as Throwable?
                (target as CancellationHandler).invoke(cause)
                val channel = (owner as O4.u_2).d as J6.c_2<Any?>
                channel.g(false, cause)
                // Fails every update still queued in the channel.
                var handled: Unit?
                do {
                    // Non-suspending receive of the next queued message.
                    var received: Any? = J6.j.a
                    // The receive counter is read before the sender word, and the low 60 bits of
                    // the sender word hold the send count, so a receive count below it means a
                    // message may still be queued.
                    val receivers = J6.c_2.c
                    val receiversCount = receivers.get(channel)
                    val senders = J6.c_2.b
                    val sendersAndCloseStatus = senders.get(channel)
                    // When s() returns true for the sender word, the result wraps channel.m() and
                    // no cell is read.
                    if (channel.s(sendersAndCloseStatus, true)) {
                        received = J6.h_2(channel.m())
                    } else if (receiversCount < (sendersAndCloseStatus and 0xfffffffffffffffL)) {
                        val waiter = J6.e_2.k
                        var segment = J6.c_2.g.get(channel) as J6.k_2<Any?>
                        while (true) {
                            if (channel.s(senders.get(channel), true)) {
                                received = J6.h_2(channel.m())
                                break
                            }
                            // Each attempt claims the next receive index atomically and splits it
                            // into segment id and cell; with a segment size of 32, index 70 maps
                            // to segment 2, cell 6.
                            val index = receivers.getAndIncrement(channel)
                            val segmentSize = J6.e_2.b.toLong()
                            val segmentId = index / segmentSize
                            val cellIndex = (index % segmentSize).toInt()
                            if (segment.c != segmentId) {
                                // A null from l() restarts the loop with a fresh index; otherwise
                                // the cursor moves to the segment it found.
                                val found = channel.l(segmentId, segment) ?: continue
                                segment = found
                            }
                            val result = channel.A(segment, cellIndex, index, waiter)
                            // On result m, a waiter that is an H6.v0_2 is given the segment and
                            // cell, C(index) is called, and the loop ends with received still at
                            // its initial J6.j.a value.
                            if (result === J6.e_2.m) {
                                val suspendedWaiter = if ((waiter as Any) is H6.v0_2) waiter as H6.v0_2 else null
                                if (suspendedWaiter != null) {
                                    suspendedWaiter.a(segment, cellIndex)
                                }
                                channel.C(index)
                                segment.h()
                                break
                            }
                            // Result o means this cell holds nothing to take, so another index is
                            // tried; segment.a() is called only when the index is below q().
                            if (result === J6.e_2.o) {
                                if (index < channel.q()) {
                                    segment.a()
                                }
                                continue
                            }
                            if (result === J6.e_2.n) {
                                throw IllegalStateException("unexpected")
                            }
                            // Any other result is the received element.
                            segment.a()
                            received = result
                            break
                        }
                    }
                    handled = null
                    // A J6.i value counts as nothing received, so handled stays null and the drain
                    // stops.
                    if (received is J6.i) {
                        received = null
                    }
                    if (received != null) {
                        val deferred = (received as UpdateContext).result
                        val error = cause
                            ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                        deferred.P(H6.o_2(false, error))
                        handled = Unit
                    }
                } while (handled != null)
            }

            // Success calls completer.a with owner's D(); a CancellationException sets flag d and
            // clears a, b and c only if cancelling the future succeeds; any other error goes to
            // completer.b.
            1 -> {
                val error = value as Throwable?
                val completer = target as a0.h_2<Any?>
                if (error != null) {
                    if (error is CancellationException) {
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.b.cancel(true)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    } else {
                        completer.b(error)
                    }
                } else {
                    completer.a((owner as H6.B_2<*>).D())
                }
            }

            else -> {
                // The cast fails for any value that is not an IOException; editor.c() runs only
                // while the lock in target is held, so it cannot run alongside other code holding
                // that same monitor.
                value as IOException
                val lock = target as b7.g_2
                val editor = owner as O4.o_2
                synchronized(lock) {
                    editor.c()
                }
            }
        }
        return Unit
    }
}
