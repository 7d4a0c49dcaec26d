/*
 * Works out storage figures for the drawer panel from a used-byte count. It formats the size,
 * splits it into number and letter parts, saves the size to prefs, and sets percentFreeRef to
 * usedBytes as a percentage of the data partition's total size. It then runs UpdateJunkViewTask on
 * the main dispatcher to show them. Results also go back through the three Ref objects the caller
 * passes in.
 */
package app.ui.handlers

import android.os.Environment
import android.os.StatFs
import app.binding.DrawerPanelBinding
import app.utils.extractVersionNumber
import app.utils.formatFileSize
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity

class ScanStorageTask(
    private val usedBytes: Long,
    private val junkFileValueRef: Ref.DoubleRef,
    private val activity: MainActivity,
    private val formattedSizeRef: Ref.ObjectRef<String>,
    private val percentFreeRef: Ref.FloatRef,
    private val binding: DrawerPanelBinding
) {

    suspend fun run() {
        val dataDir = Environment.getDataDirectory()
        val stat = StatFs(dataDir.path)

        val blockSize = stat.blockSizeLong
        val totalBlocks = stat.blockCountLong
        // The data partition's total size is its block count times its block size.
        val totalBytes = totalBlocks * blockSize

        val formattedSize = formatFileSize(usedBytes)
        // Every run of non-letter characters is removed, so only the unit letters remain.
        val unitPart = formattedSize.trim().replace("\\P{L}+".toRegex(), "") // "GB", "MB"
        val numericPart = formattedSize.replace("[^\\d.]".toRegex(), "") // "5.2", "512"

        val numericValue = extractVersionNumber(formattedSize).toDouble()
        junkFileValueRef.element = numericValue

        if (numericValue >= 0) {
            activity.prefs?.putString("JunkFound", formattedSize)
            activity.prefs?.putLong("JunkFoundLong", usedBytes)
            formattedSizeRef.element = formattedSize

            if (extractVersionNumber(formattedSize).isNotEmpty() &&
                extractVersionNumber(formattedSizeRef.element).toDouble() >= 0
            ) {
                // This is used space over the whole partition: 3 GB used of 64 GB gives about 4.7.
                val percentFree = usedBytes.toFloat() / totalBytes * 100
                percentFreeRef.element = percentFree

                // Any value between 0 and 10 is raised to 10, so 4.7 becomes 10; exactly 0 stays
                // 0.
                if (percentFree < 10f && percentFree > 0f) {
                    percentFreeRef.element = 10f
                }
            }

            // UpdateJunkViewTask later puts this trimmed size into labelOne.
            activity.statusText = formattedSizeRef.element.trim()
        }

        withContext(Dispatchers.Main) {
            UpdateJunkViewTask(
                binding = binding,
                activity = activity,
                numericPart = numericPart,
                unitPart = unitPart,
                percentFreeRef = percentFreeRef
            ).run()
        }
    }
}
