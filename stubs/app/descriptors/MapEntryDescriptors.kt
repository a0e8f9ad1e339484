// Stand-in for the map-entry field descriptors of Firebase encoders-proto; not that library.
package app.descriptors

import app.encoders.FieldDescriptor

/** The two fields of an encoded map entry. */
object MapEntryDescriptors {
    @JvmField val KEY = FieldDescriptor("key")
    @JvmField val VALUE = FieldDescriptor("value")
}
