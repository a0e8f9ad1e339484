// Stand-in for a data source type of the Pangle (bytedance) ad SDK that LongBitSet kind 2 holds;
// not that SDK.
package app.io

interface SourceReader
