// The ad SDK's click action that ClickDispatcher kind 7 runs is a plain View.OnClickListener.
package app.actions

typealias ActionClickListener = android.view.View.OnClickListener
