// Stand-in for the QR styling library the editor draws with (not served); not that library.
package qrdata

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/** Error correction; Auto takes High when a logo covers part of the code, else Medium. Stored by ordinal. */
enum class ErrorLevel(val level: ErrorCorrectionLevel?) {
    Auto(null), Low(ErrorCorrectionLevel.L), Medium(ErrorCorrectionLevel.M),
    MediumHigh(ErrorCorrectionLevel.Q), High(ErrorCorrectionLevel.H)
}

/** Extra marks on the code; the editor sets none. */
class ContentExtras
