/*
 * Holds a parcelable reminder with an id, a color, a title and a Long date, each read by Gson from
 * the JSON key of the same name. Equality and hashing compare all four fields.
 */
package app.model

import com.google.gson.annotations.SerializedName as b_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Reminder(
    @b_2("id") val id: Int,
    @b_2("color") val color: Int,
    @b_2("title") val title: String,
    @b_2("date") val date: Long,
) : Parcelable {
    /**
     * Overriding equals in a data class replaces the generated version; this one checks the same
     * four fields, only in a different order.
     */
    override fun equals(other: Any?): Boolean {
        // Check for reference equality.
        if (this === other) return true
        // Check for type and null
        if (other !is Reminder) return false
        // Properties comparison
        if (id != other.id) return false
        if (title != other.title) return false
        if (date != other.date) return false
        if (color != other.color) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }

    override fun toString(): String {
        return "ACReminder(id=$id, title=$title, date=$date, color=$color)"
    }
}
