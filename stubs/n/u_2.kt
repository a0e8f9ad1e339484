// Stand-in for appcompat's MenuPresenter.Callback under its obfuscated name (not appcompat):
// a = onCloseMenu, n = onOpenSubMenu.
package n

interface u_2 {
    fun a(menu: j, allMenusAreClosing: Boolean)

    fun n(menu: j): Boolean
}
