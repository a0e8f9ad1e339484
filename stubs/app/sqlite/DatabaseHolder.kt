// Stand-in for what androidx.sqlite's FrameworkSQLiteDatabase.query captures for its cursor
// factory (the query to bind); not that library.
package app.sqlite

import androidx.sqlite.db.SupportSQLiteQuery

/** Holds the query whose arguments SqliteCursorFactory binds. */
class DatabaseHolder(@JvmField val query: SupportSQLiteQuery)
