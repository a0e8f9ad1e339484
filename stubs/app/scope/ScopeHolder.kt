// Stand-in for the QR styling library the editor draws with (not served); not that library.
package app.scope

/** Hands a scope's builder on (kind 9: the logo part of the options). */
class ScopeHolder(val value: Any, val kind: Int)
