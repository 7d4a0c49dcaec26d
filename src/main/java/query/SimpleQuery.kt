package query

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

/** A query with no bound arguments. */
class SimpleQuery(sql: String, declaredArgs: Int) : SupportSQLiteQuery by SimpleSQLiteQuery(sql)
