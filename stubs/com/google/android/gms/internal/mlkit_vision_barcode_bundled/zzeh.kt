// Stand-in for the protobuf-lite message base (GeneratedMessageLite) bundled in ML Kit barcode
// scanning, under its obfuscated names; not that library. The messages of app/proto extend it.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled

import java.util.concurrent.ConcurrentHashMap

/** A message; [zzg] answers the runtime's method calls by number. */
abstract class zzeh {
    abstract fun zzg(i: Int, obj: Any?, obj2: Any?): Any?

    /** What zzS hands back: the default instance, the schema text and its objects. */
    class MessageInfo(val defaultInstance: Any, val info: String, val objects: Array<Any?>)

    companion object {
        private val defaultInstances = ConcurrentHashMap<Class<*>, zzeh>()

        @JvmStatic
        fun zzS(defaultInstance: Any, info: String, objects: Array<Any?>): Any =
            MessageInfo(defaultInstance, info, objects)

        /** Registers the default instance of a message class. */
        @JvmStatic
        fun zzV(type: Class<*>, defaultInstance: zzeh) {
            defaultInstances[type] = defaultInstance
        }
    }
}

/** Marks a message or its builder. */
interface zzfn
