/*
 * Holds SDK level checks. On first access it registers levels with SdkLevelRegistry when the
 * device runs API 30 or higher, and it offers a codename comparison for preview builds.
 */
package app.platform

import android.os.Build
import java.util.Locale

object BuildVersions {

    init {

        val buildVersion: Int = Build.VERSION.SDK_INT
        val managerInstance = SdkLevelRegistry.instance

        if (buildVersion >= 30) {

            managerInstance.registerLevel(30)
            if (buildVersion >= 30) {
                managerInstance.registerLevel(31)
            }
            if (buildVersion >= 30) {
                managerInstance.registerLevel(33)
            }
            if (buildVersion >= 30) {
                managerInstance.registerLevel(1000000)
            }

        }

    }

    val baseSdkLevel: Int = 0

    /**
     * Returns false for release builds, whose codename is REL; otherwise it compares codenames
     * case-insensitively in Locale.ROOT. Example: current TIRAMISU against S gives true, and
     * against U gives false.
     */
    fun isPreviewVersionAtLeast(comparisonVersion: String, currentVersion: String): Boolean {

        val key = "REL"
        val isRelease = currentVersion == key
        if (isRelease) return false

        val locale = Locale.ROOT
        val comparison = currentVersion.uppercase(locale).compareTo(comparisonVersion.uppercase(locale))
        if (comparison < 0) return false

        return true
    }

}
