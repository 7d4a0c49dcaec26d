/*
 * Makes data.ReminderRepository available in app.records under this name.
 */
package app.records

typealias CallRecordRepository = data.ReminderRepository
