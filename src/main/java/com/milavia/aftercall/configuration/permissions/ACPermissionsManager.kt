package com.milavia.aftercall.configuration.permissions

import androidx.activity.result.ActivityResultLauncher

/** Asks the user, one at a time, for the permissions the after-call screen works with. */
interface ACPermissionsManager {
    fun requestRequiredPermissions(launcher: ActivityResultLauncher<String>)
}
