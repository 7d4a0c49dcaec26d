/*
 * Looks up one package's size through the activity and hands it with the DBModelAppInfo to
 * AppSizeCoroutine on the main thread; any exception from the lookup or from that step is printed
 * and swallowed.
 */
package app.ui.handlers

import android.content.pm.PackageInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.AppManagerActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.model.DBModelAppInfo

class AppSizeCoroutine2(private val activity: AppManagerActivity,private val packageInfo: PackageInfo,private val appInfo: DBModelAppInfo) {

    suspend operator fun invoke() {
        try {
            val packageName = packageInfo.packageName
            activity.queryPackageSize(packageName).let { size ->
                withContext(Dispatchers.Main) {
                    // The main-thread scope from withContext is passed as the first argument.
                    AppSizeCoroutine(appInfo, size, null).invoke(this, null)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
