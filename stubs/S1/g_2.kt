// Stand-in for Glide's Option.CacheKeyUpdater under its obfuscated name (not Glide): d = update.
package S1

import java.security.MessageDigest

interface g_2<T> {
    fun d(key: ByteArray, value: T, md: MessageDigest)
}
