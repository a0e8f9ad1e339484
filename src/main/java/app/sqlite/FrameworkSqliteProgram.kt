/*
 * Wraps a framework SQLiteProgram so SupportSQLite callers can bind arguments and close it. Every
 * method forwards unchanged, so indexes count from 1 as in SQLiteProgram, and final members stop
 * subclasses from changing binding.
 */
package app.sqlite

import android.database.sqlite.SQLiteProgram
import androidx.sqlite.db.SupportSQLiteProgram

open class FrameworkSqliteProgram(@JvmField val program: SQLiteProgram) : SupportSQLiteProgram {

    final override fun bindNull(i: Int) {
        program.bindNull(i)
    }

    final override fun close() {
        program.close()
    }

    final override fun bindString(i: Int, value: String) {
        program.bindString(i, value)
    }

    final override fun bindDouble(i: Int, d: Double) {
        program.bindDouble(i, d)
    }

    final override fun bindLong(i: Int, l: Long) {
        program.bindLong(i, l)
    }

    final override fun bindBlob(i: Int, b: ByteArray) {
        program.bindBlob(i, b)
    }

    final override fun clearBindings() {
        program.clearBindings()
    }
}
