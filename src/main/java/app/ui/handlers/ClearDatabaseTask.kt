package app.ui.handlers

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase

class ClearDatabaseTask(private val database: AppDatabase) {

    /**
     * Removes every stored row through the dao's clearAll.
     */
    suspend fun run() {
        val dao = database.imageGroupDao()
        dao.clearAll()
    }
}
