package app.database

import android.database.Cursor

object CursorUtils {
    /** The column's value in the current row, or null when the cursor has no such column or the value is null. */
    @JvmStatic
    fun getString(cursor: Cursor, column: String): String? {
        val index = cursor.getColumnIndex(column)
        return if (index < 0 || cursor.isNull(index)) null else cursor.getString(index)
    }
}
