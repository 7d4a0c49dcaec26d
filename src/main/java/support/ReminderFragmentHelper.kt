package support

/** The messages tab view model. */
typealias ReminderFragmentHelper = app.reminders.ui.DataUtilsAlt
