/*
 * Order matters: toBarcodeDetails reads a flag with n trailing zeros as entry n + 1, so flag 2 is
 * CODE_39.
 */
package com.privevel.support.model.barcode.metadata

/**
 * Symbology of a code. Generated codes are always QR_CODE; scanned ones take the format the
 * scanner reports, UNKNOWN when it names none of these.
 */
enum class Format {
    UNKNOWN, CODE_128, CODE_39, CODE_93, CODABAR, DATA_MATRIX, EAN_13, EAN_8, ITF, QR_CODE, UPC_A,
    UPC_E, PDF417, AZTEC
}
