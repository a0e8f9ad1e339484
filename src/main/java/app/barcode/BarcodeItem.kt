/*
 * A plain mutable holder filled per row; id starts at 0 and details at null until set.
 */
package app.barcode

import com.privevel.support.model.barcode.BarcodeDetails

/**
 * A generated-history row as CallbackHandler kind 3 reads it: the row id and the stored details
 * (null when the row holds none).
 */
class BarcodeItem {
    var id: Int = 0
    var details: BarcodeDetails? = null
}
