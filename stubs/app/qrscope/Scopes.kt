// Stand-in for the QR styling library the editor draws with (not served); not that library.
// Each part of the options is filled through the same scope over one builder.
package app.qrscope

typealias OptionsScope = qrdsl.QrConfigUpdate
typealias ShapesScope = qrdsl.QrConfigUpdate
typealias BackgroundScope = qrdsl.QrConfigUpdate
typealias ColorsScope = qrdsl.QrConfigUpdate
