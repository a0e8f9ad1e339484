/*
 * Serves two roles chosen by kind. Built with a CancellableTask and an offset, it is the network
 * callback that streams a response body into the task's temp file from that offset. It reports
 * failure, cancellation or success to the task, and always closes its streams and releases the
 * model from ResultCache. Built with no arguments, it is a growable bit set of 64-bit segments
 * chained through next, where an index of 64 or more moves to the next segment minus 64.
 */
package app.cache

import app.download.DownloadListener
import app.io.SourceReader
import com.bytedance.sdk.component.MY.IlO.EO
import com.bytedance.sdk.component.MY.IlO.MY_2
import com.bytedance.sdk.component.MY.IlO.bWL
import com.bytedance.sdk.component.MY.IlO.ea
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile

class LongBitSet : EO {
    val kind: Int
    /**
     * Write start position for the callback; for a bit-set segment, bit i holds index i.
     */
    var bits: Long = 0
    var next: Any? = null

    constructor(task: CancellableTask, offset: Long) {
        this.kind = 0
        this.next = task
        bits = offset
    }

    constructor(source: SourceReader) {
        this.kind = 2
        this.next = source
        this.bits = 0x40000
    }

    constructor() {
        this.kind = 1
        this.bits = 0
    }

    /**
     * Expects the task-built instance, since next is cast to CancellableTask; fails the task with
     * the exception message, then releases the model.
     */
    override fun IlO(call: MY_2?, e: IOException) {
        val task = next as CancellableTask
        CancellableTask.fail(task, task.model, 601, e.message)
        ResultCache.release(task.model)
    }

    /**
     * Example: with bits = 1000 and body.IlO() = 5000, length is 6000; fewer than 8192 bytes
     * arrive, so they stay buffered until readTotal reaches 5000 and are written once at position
     * 1000, leaving a 6000-byte file that matches length.
     */
    override fun IlO(call: MY_2?, response: bWL?) {
        var writeOffset = bits
        val task = next as CancellableTask
        var body: ea? = null
        var stream: InputStream? = null
        var file: RandomAccessFile? = null
        try {
            if (response == null) {
                CancellableTask.fail(task, task.model, 601, "Network link failed.")
                return
            }
            // Early returns still run the finally block, so streams are closed and the model
            // released on every path.
            if (!response.tV()) {
                CancellableTask.fail(task, task.model, response.EO(), response.Cc())
                return
            }
            body = response.vCE()
            var length = 0L
            if (body != null) {
                length = bits + body.IlO()
                stream = body.EO()
            }
            if (stream == null) {
                CancellableTask.fail(task, task.model, response.EO(), response.Cc())
                return
            }
            file = RandomAccessFile(task.tempFile, "rw")
            val bytes = ByteArray(8192)
            var offset = 0
            var readTotal = 0L
            while (true) {
                val read = stream.read(bytes, offset, 8192 - offset)
                if (read == -1) {
                    if (task.model.hp() && length == task.tempFile.length()) {
                        CancellableTask.commit(task)
                    }
                    task.notifySuccess(task.model, response.EO())
                    break
                }
                // Checked after a read, so that chunk is never written; listeners are notified
                // under the DownloadListener class lock and nothing is committed.
                if (task.canceled) {
                    val model = task.model
                    val code = response.EO()
                    synchronized(DownloadListener::class.java) {
                        val listeners = task.listeners
                        val size = listeners.size
                        for (index in 0 until size) {
                            (listeners[index] as DownloadListener?)?.MY(model, code)
                        }
                    }
                    break
                }
                offset += read
                readTotal += read.toLong()
                // Flush whenever a full buffer has been read or the body is complete
                if (readTotal % 8192 != 0L && readTotal != length - bits) {
                    continue
                }
                val off = writeOffset
                task.model.cl()
                // A failed write goes to the catch below, which removes the partial files and
                // reports the failure.
                file.seek(off)
                file.write(bytes, 0, offset)
                writeOffset += offset.toLong()
                offset = 0
            }
        } catch (th2: Throwable) {
            // Deletion errors are swallowed so the failure is still reported, with 601 when there
            // is no response.
            try {
                task.cacheFile.delete()
                task.tempFile.delete()
            } catch (th4: Throwable) {
            }
            CancellableTask.fail(task, task.model, response?.EO() ?: 601, th2.message)
        } finally {
            CancellableTask.closeSilently(task, file)
            CancellableTask.closeSilently(task, stream)
            CancellableTask.closeSilently(task, body)
            CancellableTask.closeSilently(task, response)
            task.model.zPa()
            task.model.vCE()
            ResultCache.release(task.model)
        }
    }

    override fun toString(): String {
        // Prints higher segments first, joined by xx, each in binary without leading zeros; other
        // kinds use the default.
        if (kind == 1) {
            val y = next
            if (y == null) {
                return java.lang.Long.toBinaryString(bits)
            } else {
                return (y as LongBitSet).toString() + "xx" + java.lang.Long.toBinaryString(bits)
            }
        }
        return super.toString()
    }

    /**
     * Inserts z at index n, shifting every higher bit up by one through the chain; the old bit 63
     * becomes bit 0 of the next segment. Example: bits = 0b1011, insertBit(1, false) keeps 0b1,
     * shifts 0b1010 to 0b10100 and gives 0b10101.
     */
    fun insertBit(n: Int, z: Boolean) {
        if (n >= 64) {
            ensureNext()
            (next as LongBitSet).insertBit(n - 64, z)
            return
        }
        val y = bits
        val carry = (Long.MIN_VALUE and y) != 0L
        val mask = (1L shl n) - 1
        val shifted =
            (((mask.toLong().inv() and y) shl 1) or (mask.toLong() and y))
        bits = shifted
        if (z) {
            setBit(n)
        } else {
            clearBit(n)
        }
        if (!carry && next == null) {
            return
        }
        ensureNext()
        (next as LongBitSet).insertBit(0, carry)
    }

    /**
     * Removes index n and returns its old value, shifting higher bits down by one; the next
     * segment's bit 0 refills bit 63. Example: bits = 0b10110, removeBit(1) gives 0b1010 and
     * returns true.
     */
    fun removeBit(n: Int): Boolean {
        if (n >= 64) {
            ensureNext()
            return (next as LongBitSet).removeBit(n - 64)
        }
        val bit = 1L shl n
        val y = bits
        val z = (y and bit) != 0L
        val cleared = y and bit.inv()
        bits = cleared
        val lower = bit - 1
        // Bit n is already cleared, so nothing sits at bit 0 to wrap round to bit 63.
        bits = (cleared and lower) or java.lang.Long.rotateRight(lower.inv() and cleared, 1)
        if (next == null) {
            return z
        }
        if ((next as LongBitSet).getBit(0)) {
            setBit(63)
        }
        (next as LongBitSet).removeBit(0)
        return z
    }

    fun clearAll() {
        this.bits = 0
        (this.next as LongBitSet?)?.clearAll()
    }

    fun ensureNext() {
        if (next == null) {
            next = LongBitSet()
        }
    }

    /**
     * Reading at index 64 or more creates missing segments.
     */
    fun getBit(n: Int): Boolean {
        if (n >= 64) {
            ensureNext()
            return (next as LongBitSet).getBit(n - 64)
        }
        if ((bits and (1L shl n)) != 0L) {
            return true
        } else
            return false
    }

    fun setBit(n: Int) {
        if (n >= 64) {
            ensureNext()
            (next as LongBitSet).setBit(n - 64)
            return
        }
        bits = bits or (1L shl n)
    }

    /**
     * Never creates segments; past the chain's end it does nothing.
     */
    fun clearBit(n: Int) {
        if (n >= 64) {
            if (next != null) {
                (next as LongBitSet).clearBit(n - 64)
            }
            return
        }
        bits = bits and (1L shl n).inv()
    }

    /**
     * Counts set bits below index n. Example: bits = 0b1011, countBefore(3) masks to 0b011 and
     * returns 2; with no next segment, an n of 64 or more counts all bits.
     */
    fun countBefore(n: Int): Int {
        if (next == null) {
            if (n >= 64) {
                return java.lang.Long.bitCount(bits)
            }
            return java.lang.Long.bitCount(bits and ((1L shl n) - 1L))
        }
        if (n < 64) {
            return java.lang.Long.bitCount(bits and ((1L shl n) - 1L))
        }
        return (next as LongBitSet).countBefore(n - 64) + java.lang.Long.bitCount(bits)
    }
}
