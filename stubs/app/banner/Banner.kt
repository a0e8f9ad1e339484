// Stand-ins for an unidentified ad SDK's banner and its clickable form (not that SDK):
// notifyEvent reports an event code (1 = click).
package app.banner

interface Banner {
    fun notifyEvent(event: Int)
}

interface ClickableBanner : Banner
