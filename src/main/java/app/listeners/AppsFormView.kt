/*
 * Only stacks its children vertically; binding and qrCodeGenerateListener are assigned from
 * outside after construction, and reading binding earlier throws
 * UninitializedPropertyAccessException.
 */
package app.listeners

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import bindings.AppsFormBinding
import qrcodescanner.qrcodegenerator.qrcodereader.activity.QrCodeGenerateActivity

/**
 * The app-link form (layout_apps): one store-link field.
 */
class AppsFormView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {
    lateinit var binding: AppsFormBinding
    var qrCodeGenerateListener: QrCodeGenerateActivity? = null

    init {
        // Set in code, so the layout need not declare an orientation.
        orientation = VERTICAL
    }
}
