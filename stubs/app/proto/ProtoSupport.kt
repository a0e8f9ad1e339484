// Stand-ins for two further protobuf-lite types of ML Kit barcode scanning that app/proto uses (a
// nested style message and an enum range check); not that library.
package app.proto

/** The style message of BarcodeOptions; only its default instance is used. */
class StyleConfig private constructor() {
    companion object {
        private val DEFAULT_INSTANCE = StyleConfig()

        @JvmStatic
        fun getDefaultInstance(): StyleConfig = DEFAULT_INSTANCE
    }
}

/** Accepts the stored error-correction values 0..2 of QrCodeInfo. */
object ErrorCorrectionVerifier {
    fun isInRange(value: Int): Boolean = value in 0..2
}
