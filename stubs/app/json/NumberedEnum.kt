// Stand-in for NumberedEnum of Firebase encoders-json; not that library.
package app.json

/** An enum that JsonValueWriter writes as its number instead of its name. */
interface NumberedEnum {
    val number: Int
}
