// Stand-in for kotlinx.serialization's internal DescriptorSchemaCache.Key (not
// kotlinx.serialization).
package X6

class o_2
