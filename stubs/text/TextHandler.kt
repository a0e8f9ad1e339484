// Stand-in for an unidentified SDK's internal text callback (not that SDK).
package text

abstract class TextHandler {
    abstract fun handle(text: String)

    companion object {
        @JvmStatic
        fun handle(handler: TextHandler, text: String) = handler.handle(text)
    }
}
