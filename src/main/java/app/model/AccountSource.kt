/*
 * Holds a serializable description of one account source: public name, internal name, type, an
 * optional color, an optional icon resource and a selection flag. Equality and hashing cover all
 * six properties, and null color or icon hash as 0. As a result, two instances that differ only in
 * isSelected are unequal.
 */
package app.model

import java.io.Serializable

class AccountSource(
    val publicName: String,
    val name: String,
    val type: String,
    val color: Int?,
    val iconResource: Int? = null,
    val isSelected: Boolean = false
) : Serializable {
    override fun equals(other: Any?): Boolean {
        // Check for reference equality.
        if (this === other) return true
        // Check for type and null
        if (other !is AccountSource) return false
        // Properties comparison
        if (publicName != other.publicName) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (color != other.color) return false
        if (iconResource != other.iconResource) return false
        // Selection state is part of equality, so toggling it gives a value that no longer equals
        // the unselected copy, even when everything else matches.
        if (isSelected != other.isSelected) return false
        return true
    }

    override fun hashCode(): Int {
        var result = publicName.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (iconResource?.hashCode() ?: 0)
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "ACAccountSource(publicName=$publicName, name=$name, type=$type, color=$color, iconResource=$iconResource, isSelected=$isSelected)"
    }
}
