package app.editor.adapter

import androidx.recyclerview.widget.DiffUtil
import app.barcode.BarcodeItem
import com.privevel.support.model.CountryCodeData
import com.privevel.support.model.LanguageItem
import com.privevel.support.model.QrCodeData
import com.privevel.support.model.barcode.BarcodeDetails

/**
 * 统一的 DiffUtil.ItemCallback
 *
 * 通过构造参数 [type] 区分不同数据类型的比较：
 * - 0: CountryCodeData
 * - 1: LanguageItem
 * - 2: QrCodeData
 * - 3: BarcodeItem
 * - 其他: BarcodeDetails
 */
class ItemDiffCallback<T : Any>(val type: Int) : DiffUtil.ItemCallback<T>() {

    /**
     * Each cast assumes the items match [type]; a mismatched item throws ClassCastException. For
     * type 3 only id is compared here, while areContentsTheSame compares the details fields.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when (type) {
            0 -> (oldItem as CountryCodeData).name == (newItem as CountryCodeData).name
                 && oldItem.code == newItem.code
            1 -> (oldItem as LanguageItem).langName == (newItem as LanguageItem).langName
                 && oldItem.langCode == newItem.langCode
            2 -> (oldItem as QrCodeData).name == (newItem as QrCodeData).name
                 && oldItem.type == newItem.type
            3 -> (oldItem as BarcodeItem).id == (newItem as BarcodeItem).id
            else -> oldItem as BarcodeDetails == newItem as BarcodeDetails
        }
    }

    /**
     * Types 0 to 2 repeat the checks of areItemsTheSame exactly. Only types 3 and above compare
     * different fields.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return when (type) {
            0 -> (oldItem as CountryCodeData).name == (newItem as CountryCodeData).name
                 && oldItem.code == newItem.code
            1 -> (oldItem as LanguageItem).langName == (newItem as LanguageItem).langName
                 && oldItem.langCode == newItem.langCode
            2 -> (oldItem as QrCodeData).name == (newItem as QrCodeData).name
                 && oldItem.type == newItem.type
            3 -> {
                oldItem as BarcodeItem
                newItem as BarcodeItem
                // The calls are null-safe, so two items whose details are both null count as
                // equal.
                oldItem.details?.rawValue == newItem.details?.rawValue
                        && oldItem.details?.timeStamp == newItem.details?.timeStamp
                        && oldItem.details?.qrOriginalPath == newItem.details?.qrOriginalPath
            }
            else -> (oldItem as BarcodeDetails).rawValue == (newItem as BarcodeDetails).rawValue
                    && oldItem.timeStamp == newItem.timeStamp
        }
    }
}
