/*
 * Lets forms close the generator screen without knowing its class.
 */
package app.qrcode.handlers

/**
 * The generator screen as its forms see it; openNextScreen() closes it.
 */
interface QrCodeGenerateListener {
    fun openNextScreen()
}
