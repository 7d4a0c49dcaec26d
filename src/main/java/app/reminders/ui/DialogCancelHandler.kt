package app.reminders.ui

/** The messages tab. */
typealias DialogCancelHandler = reminders.RemindersFragment
