package app.model

import java.io.Serializable

class Company:Serializable {
    /**
     * lateinit, so equals, hashCode and toString throw if they run before company is assigned.
     */
    lateinit var company: String
    override fun equals(other: Any?): Boolean {
        // Check for reference equality.
        if (this === other) return true
        // Check for type and null
        if (other !is Company) return false
        // Properties comparison
        if (company != other.company) return false
        return true
    }

    override fun hashCode(): Int {
        return company.hashCode()
    }

    override fun toString(): String {
        return "ACCompany(company=$company)"
    }
}
