/*
 * Defines a parcelable list item with a title and an icon string, which Gson reads from the JSON
 * keys name and icon. It always reports the DEFAULT binding type, through both getBinding and the
 * type property. equals and hashCode compare only title and icon.
 */
package app.model

import com.google.gson.annotations.SerializedName as b_2
import android.os.Parcelable
import app.binding2.BindingProvider
import app.binding2.BindingType
import app.list.ListItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class Message(
    @b_2("name") val title: String,
    @b_2("icon") val icon: String,
) : Parcelable, BindingProvider, ListItem {
    override fun getBinding(): BindingType = BindingType.DEFAULT

    /**
     * Delegates to getBinding, so both accessors always return the same binding type.
     */
    override val type: BindingType
        get() = getBinding()

    override fun equals(other: Any?): Boolean {
        // Check for reference equality.
        if (this === other) return true
        // Check for type and null
        if (other !is Message) return false
        // Properties comparison
        if (title != other.title) return false
        if (icon != other.icon) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + icon.hashCode()
        return result
    }

    override fun toString(): String {
        return "ACMessage(title=$title, icon=$icon)"
    }
}
