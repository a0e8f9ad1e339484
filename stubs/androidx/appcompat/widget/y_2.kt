// y_2 is appcompat's AppCompatEditText (the view whose IME commits content).
package androidx.appcompat.widget

typealias y_2 = AppCompatEditText
