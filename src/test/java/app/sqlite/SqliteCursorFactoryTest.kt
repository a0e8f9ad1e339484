/*
 * Checks that SqliteCursorFactory binds a support query's arguments into the cursor. The raw query
 * gets an empty argument array, so the 2 can only reach the placeholder through the factory's
 * DatabaseHolder.
 */
package app.sqlite

import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SqliteCursorFactoryTest {

    @Test
    fun bindsQueryArgumentsIntoTheCursor() {
        // create(null) opens an in-memory database that disappears on close.
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE item(name TEXT, size INTEGER)")
        db.execSQL("INSERT INTO item VALUES ('small', 1), ('large', 2)")
        val query = SimpleSQLiteQuery("SELECT name FROM item WHERE size = ?", arrayOf(2))

        // No selection arguments are passed here. If the factory did not bind the query's own
        // arguments, the placeholder would not match size 2 and the count would not be 1.
        db.rawQueryWithFactory(SqliteCursorFactory(DatabaseHolder(query)), query.sql, arrayOf(), "item").use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("large", it.getString(0))
        }
        db.close()
    }
}
