// Stand-in for the protobuf-lite message builder bundled in ML Kit barcode scanning; not that
// library.
package app.protobuf

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh

/** Builds a message starting from [defaultInstance]. */
class MessageBuilder(@JvmField val defaultInstance: zzeh)
