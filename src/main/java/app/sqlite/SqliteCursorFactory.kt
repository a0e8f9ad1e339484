/*
 * Each time the database builds a query cursor, the held query binds its arguments into the
 * framework SQLiteQuery through a FrameworkSqliteProgram wrapper. A plain SQLiteCursor is then
 * returned; a null query throws at the !!.
 */
package app.sqlite

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

class SqliteCursorFactory(@JvmField val database: DatabaseHolder) : SQLiteDatabase.CursorFactory {
    override fun newCursor(database: SQLiteDatabase?, driver: SQLiteCursorDriver?, editTable: String?, query: SQLiteQuery?): Cursor {
        this.database.query.bindTo(FrameworkSqliteProgram(query!!))
        return SQLiteCursor(driver, editTable, query)
    }
}
