package app.ui.handlers

import app.duplicates.FileItem
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity

suspend fun DuplicateFilesActivity.mergeDuplicateFiles(position: Int, appItemInfo: FileItem,activity: jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity) {

        val arrayList = ArrayList<String?>()
        // Indices run from position + 2 through position + type; a type below 2 gives an empty
        // range, so nothing is stored.
        for (i in position + 2..position + appItemInfo.type) {
            val imageItem = activity.adapter!!.duplicateFiles?.get(i)
            arrayList.add(imageItem!!.hash!!)
            activity.addToCleanList(imageItem.file!!)
        }

        if (arrayList.isNotEmpty()) {
            if (arrayList.size <= 950) {
                activity.database().imageGroupDao().insertAll(arrayList)
            } else {
                // Larger lists are written in chunks of at most 950 hashes
                val list2 = arrayList.chunked(950)
                // For example, 2000 hashes become three inserts of 950, 950 and 100.
                list2.forEach {
                    activity.database().imageGroupDao().insertAll(it as MutableList<String?>)
                }
            }
        }
        activity.trackEvent("Merge")
    }
