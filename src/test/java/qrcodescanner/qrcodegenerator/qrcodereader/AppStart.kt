/*
 * Resolves an activity class from a system property or the manifest's launcher entry and starts it
 * with an ACTION_MAIN intent carrying string extras. It then makes five passes; each idles the
 * looper and moves to the next started activity that names a component. Finally it draws the last
 * activity's decor view into an ARGB bitmap and writes that as a PNG. launcher reads the manifest
 * as plain text with regular expressions.
 */
package qrcodescanner.qrcodegenerator.qrcodereader

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app under Robolectric (the README's start command; not a test).
 * -Dstart.activity=<class> starts another activity, -Dstart.extras=key=value,... gives it string
 * extras, -Dstart.out=<file> names the PNG (default target/start.png). The launcher comes from the
 * manifest; each activity it starts is followed, and the last one on screen is drawn.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        // A blank property counts as unset.
        val name = System.getProperty("start.activity")?.takeIf { it.isNotBlank() } ?: launcher()
        val cls = try {
            // A class that cannot be found is printed and the method returns, so the run ends
            // without a failure.
            Class.forName(name)
        } catch (e: ClassNotFoundException) {
            println("START: $name is not built yet")
            return
        }
        val intent = Intent(Intent.ACTION_MAIN)
        // Pieces without '=' are dropped, and each piece is split at its first '=': "mode=a=b"
        // gives key "mode" and value "a=b". Values cannot contain commas.
        System.getProperty("start.extras")?.split(',')?.filter { '=' in it }?.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        @Suppress("UNCHECKED_CAST")
        var activity: Activity = Robolectric.buildActivity(cls as Class<Activity>, intent).setup().get()
        println("START: ${activity.javaClass.name}")
        // return@repeat only ends the current pass. All five passes run and each one idles, so a
        // screen started late is still followed.
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            // Permission requests have no component; the next screen follows them.
            val next = generateSequence { shadowOf(activity).nextStartedActivity }
                .firstOrNull { it.component != null } ?: return@repeat
            val nextCls = Class.forName(next.component!!.className)
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(nextCls as Class<Activity>, next).setup().get()
            println("START: ${activity.javaClass.name}")
        }
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap from getting a zero size when the window was never
        // laid out.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val out = File(System.getProperty("start.out") ?: "target/start.png")
        // PNG is lossless, so the quality of 100 has no effect.
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("START: screen written to ${out.absolutePath}")
    }

    private fun launcher(): String {
        val manifest = File("src/main/AndroidManifest.xml").readText()
        // The !! fails if the manifest has no package attribute.
        val pkg = Regex("package=\"([^\"]+)\"").find(manifest)!!.groupValues[1]
        // Finds the first activity whose block mentions the LAUNCHER category before its closing
        // tag. The tempered dot keeps the match from running into the next activity, and
        // DOT_MATCHES_ALL lets it span lines. The name must sit in the opening tag.
        val block = Regex("<activity[^>]*android:name=\"([^\"]+)\"[^>]*>((?:(?!</activity>).)*?android.intent.category.LAUNCHER)", RegexOption.DOT_MATCHES_ALL)
            .find(manifest)!!.groupValues[1]
        // A leading dot marks a relative name: ".MainActivity" in package "a.b" becomes
        // "a.b.MainActivity".
        return if (block.startsWith(".")) pkg + block else block
    }
}
