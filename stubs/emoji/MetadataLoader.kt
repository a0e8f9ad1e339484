// Stand-in for emoji2's EmojiCompat.MetadataRepoLoader (not emoji2): initialize = load.
package emoji

interface MetadataLoader {
    fun initialize(callback: com.bumptech.glide.c_2)
}
