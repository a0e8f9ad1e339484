// Stand-ins for the network call, response and callback types of the Pangle (bytedance) ad SDK
// that app.cache.LongBitSet kind 0 uses; not that SDK. Only the members LongBitSet calls.
package com.bytedance.sdk.component.MY.IlO

import java.io.Closeable
import java.io.IOException
import java.io.InputStream

/** A network call. */
interface MY_2

/** The callback of a call: failure, or a response. */
interface EO {
    fun IlO(call: MY_2?, e: IOException)

    fun IlO(call: MY_2?, response: bWL?)
}

/** A response: [tV] success, [EO] status code, [Cc] message, [vCE] body. */
class bWL(
    private val code: Int,
    private val message: String,
    private val body: ea?
) : Closeable {
    fun tV(): Boolean = code in 200..299

    fun EO(): Int = code

    fun Cc(): String = message

    fun vCE(): ea? = body

    override fun close() {
        body?.close()
    }
}

/** A response body: [IlO] content length (-1 when unknown), [EO] its stream. */
class ea(private val length: Long, private val stream: InputStream) : Closeable {
    fun IlO(): Long = length

    fun EO(): InputStream = stream

    override fun close() {
        stream.close()
    }
}
