// Stand-in for the QR styling library the editor draws with (not served); not that library.
package app.geometry

typealias Offset = qrshapes.Offset
