package com.milavia.aftercall.configuration.permissions.defaultImplementation

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.milavia.aftercall.configuration.permissions.ACPermissionsManager

/**
 * Launches the first permission that is neither granted nor already asked for in this process.
 * The launcher's callback calls this again, so the permissions are asked for one after another.
 */
class ACDefaultPermissionsManager(private val context: Context) : ACPermissionsManager {

    private val asked = mutableSetOf<String>()

    private val required: List<String>
        get() = buildList {
            add(Manifest.permission.READ_PHONE_STATE)
            add(Manifest.permission.READ_CONTACTS)
            add(Manifest.permission.READ_CALL_LOG)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) add(Manifest.permission.POST_NOTIFICATIONS)
        }

    @Synchronized
    override fun requestRequiredPermissions(launcher: ActivityResultLauncher<String>) {
        val next = required.firstOrNull {
            it !in asked && ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        } ?: return
        asked += next
        launcher.launch(next)
    }
}
