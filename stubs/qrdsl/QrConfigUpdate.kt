// Stand-in for the QR styling library the editor draws with (not served); not that library.
package qrdsl

import qrconfig.QrConfigBuilder

/** The scope through which the editor fills a builder (options, shapes, background and colours alike). */
class QrConfigUpdate(val builder: QrConfigBuilder) {
    var padding by builder::padding
    var offset by builder::offset
    var codeShape by builder::codeShape
    var errorCorrectionLevel by builder::errorLevel
    var fourthEyeEnabled by builder::fourthEye
}
