/*
 * Lets package tasks use app.ui.handlers.DeleteDuplicatesTask under this name.
 */
package tasks

typealias MergeDuplicatesTask = app.ui.handlers.DeleteDuplicatesTask
