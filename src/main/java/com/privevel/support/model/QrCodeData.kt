/*
 * Menu entry tying an icon resource, a label and a QrDataType.
 */
package com.privevel.support.model

import app.util.QrDataType
import androidx.annotation.Keep

@Keep
class QrCodeData(val icon: Int, val name: String, val type: QrDataType)
