// Stand-ins for Glide's DataFetcher (e_2) and its content-resolver fetcher (a_2) under their
// obfuscated names (not Glide).
package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.net.Uri

interface e_2<T>

class a_2(val contentResolver: ContentResolver, val uri: Uri, val kind: Int) : e_2<Any?>
