/*
 * Calls clearAll on the database's image group DAO, either directly through run or as a suspend
 * function of a CoroutineScope whose scope argument it ignores.
 */
package app.ui.handlers

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase

class ClearDatabaseTask(private val database: AppDatabase) : suspend (CoroutineScope) -> Unit {

    constructor(database: AppDatabase, continuation: Continuation<*>?) : this(database)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val dao = database.imageGroupDao()
        dao.clearAll()
    }
}
