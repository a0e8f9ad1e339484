// Stand-in for one obfuscated name that R8 gave several library roles (not Glide): as a type,
// EmojiCompat's MetadataRepoLoaderCallback; m = CameraX's debug logger; c, d, e, f = the Pangle
// video cache limits (splash, reward, brand, default).
package com.bumptech.glide

abstract class c_2 {
    companion object {
        @JvmField var c = 5
        @JvmField var d = 5
        @JvmField var e = 5
        @JvmField var f = 5

        @JvmStatic
        fun m(tag: String, message: String) {
            android.util.Log.d(tag, message)
        }
    }
}
