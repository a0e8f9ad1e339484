/*
 * Stand-in for the Pangle SDK's internal HTTP types (com.bytedance.sdk.component.MY.IlO); it is
 * NOT that SDK. Only the members that the library copy app/cache/LongBitSet calls.
 */
package com.bytedance.sdk.component.MY.IlO

import java.io.Closeable
import java.io.IOException
import java.io.InputStream

/** A call. */
interface MY_2

/** A response. */
interface bWL : Closeable {
    /** Whether the request succeeded. */
    fun tV(): Boolean

    /** The status code. */
    fun EO(): Int

    /** The status message. */
    fun Cc(): String?

    /** The body. */
    fun vCE(): ea?
}

/** A response body. */
interface ea : Closeable {
    /** The content length. */
    fun IlO(): Long

    /** The content. */
    fun EO(): InputStream?
}

/** The callback of a call. */
interface EO {
    fun IlO(call: MY_2?, e: IOException)

    fun IlO(call: MY_2?, response: bWL?)
}
