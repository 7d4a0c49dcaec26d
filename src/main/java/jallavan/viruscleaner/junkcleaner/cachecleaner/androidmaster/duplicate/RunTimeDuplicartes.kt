/*
 * This is another name for app.duplicates.DuplicateRunEntry, an entity of the duplicate database.
 */
package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate

typealias RunTimeDuplicartes = app.duplicates.DuplicateRunEntry
