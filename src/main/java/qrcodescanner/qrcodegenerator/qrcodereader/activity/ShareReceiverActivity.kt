package qrcodescanner.qrcodegenerator.qrcodereader.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.IntentCompat
import java.io.File
import java.io.IOException

/**
 * Receives text and images shared from other apps (ACTION_SEND) and opens MainActivity with them:
 * the text as plain_text, the image copied into the cache folder and passed as the file path
 * image_uri.
 */
class ShareReceiverActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val main = Intent(this, MainActivity::class.java)
        val image = IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)
        if (image != null) {
            val file = File(cacheDir, "shared_image_${System.currentTimeMillis()}.jpg")
            try {
                contentResolver.openInputStream(image)?.use { input -> file.outputStream().use { input.copyTo(it) } }
                main.putExtra("image_uri", file.absolutePath)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else if (intent.hasExtra(Intent.EXTRA_TEXT)) {
            main.putExtra("plain_text", intent.getStringExtra(Intent.EXTRA_TEXT))
        }
        startActivity(main)
        finish()
    }
}
