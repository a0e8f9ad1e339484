/*
 * Shows the language list with the saved choice ticked and keeps the adapter's selectedPosition in
 * step as rows are tapped; LanguageClickListener handles saving and leaving.
 */
package qrcodescanner.qrcodegenerator.qrcodereader.activity

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import app.ads.BaseActivity
import app.billing.ViewBindingSupplier
import app.callback.LanguageSelectListener
import app.databinding.LanguageBinding
import app.dispatch.Dispatcher
import app.editor.adapter.LanguageAdapter
import app.qrcode.handlers.LanguageClickListener
import app.resources.ResourceIds
import app.util.getPreferences
import com.privevel.support.model.LanguageItem

/**
 * The app language picker: the stored "language_code" starts selected; Save (LanguageClickListener
 * 1) stores and applies the chosen row, the toolbar goes back.
 */
class LanguageActivity : BaseActivity(), LanguageSelectListener {

    /**
     * lazy inflates the binding on first use, in onCreate.
     */
    val binding by lazy { ViewBindingSupplier(this, 13).invoke() as LanguageBinding }

    val languageAdapter = LanguageAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge is enabled before setContentView, so the layout draws behind the system
        // bars from the start.
        enableEdgeToEdge()
        setContentView(binding.root)
        // Dispatcher 3 handles window insets for main, since edge-to-edge leaves them to the app.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main, Dispatcher(3))
        binding.toolbar.setNavigationOnClickListener(LanguageClickListener(this, 0))
        binding.btnSave.setOnClickListener(LanguageClickListener(this, 1))

        // "default" follows the device language.
        val languages = listOf(
            LanguageItem("", getString(ResourceIds.txt_device_language), "default"),
            LanguageItem("United States", "English", "en"),
            LanguageItem("Spain", "Español", "es"),
            LanguageItem("France", "Français", "fr"),
            LanguageItem("Germany", "Deutsch", "de"),
            LanguageItem("Italy", "Italiano", "it"),
            LanguageItem("Brazil", "Português", "pt"),
            LanguageItem("Russia", "Русский", "ru"),
            LanguageItem("Turkey", "Türkçe", "tr"),
            LanguageItem("India", "हिन्दी", "hi"),
            LanguageItem("Saudi Arabia", "العربية", "ar"),
            LanguageItem("Indonesia", "Bahasa Indonesia", "id"),
            LanguageItem("Japan", "日本語", "ja"),
            LanguageItem("South Korea", "한국어", "ko"),
            LanguageItem("China", "中文", "zh")
        )
        // With nothing stored, the default is "default", which matches the first row.
        val saved = getPreferences(this).getString("language_code", "default")
        // indexOfFirst leaves selectedPosition at -1 when the stored code matches no row.
        languageAdapter.selectedPosition = languages.indexOfFirst { it.langCode == saved }
        binding.recyclerView.adapter = languageAdapter
        // selectedPosition is set before the list is submitted, so the rows first bind with the
        // right tick.
        languageAdapter.submitList(languages)
    }

    /** Moves the tick to the tapped row; rebinding both rows updates their tick. */
    override fun onLanguageSelected(position: Int) {
        // Example: with the tick on row 2, a tap on row 5 makes selectedPosition 5, and rows 2 and
        // 5 are rebound.
        val previous = languageAdapter.selectedPosition
        languageAdapter.selectedPosition = position
        languageAdapter.notifyItemChanged(previous)
        languageAdapter.notifyItemChanged(position)
    }

    /**
     * Closes the screen rather than opening another.
     */
    override fun openNextScreen() {
        finish()
    }
}
