/*
 * Stand-in for the Pangle SDK's internal video model (com.bykv.vk.openvk...); it is NOT that SDK.
 * Only the members that the library copies app/cache and ProviderFactory call.
 */
package com.bykv.vk.openvk.IlO.IlO.IlO.EO

interface a_2 {
    /** The cache directory. */
    fun Cc(): String

    /** The cache key. */
    fun cl(): String

    /** The video URL. */
    fun vCE(): String?

    /** Whether a finished download is committed to the cache. */
    fun hp(): Boolean

    fun zPa(): Any?
}
