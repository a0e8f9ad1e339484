package app.ads

import android.os.Looper
import android.widget.LinearLayout
import com.google.android.gms.ads.AdSize
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BannerAdLoaderTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun unfilledBannerLeavesContainerEmptyAndCallsBackWithNull() {
        val container = LinearLayout(context)
        val results = mutableListOf<Any?>()
        BannerAdLoader.loadBannerAd(context, container, AdSize.BANNER) { results.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any?>(null), results)
        assertEquals(0, container.childCount)
    }
}
