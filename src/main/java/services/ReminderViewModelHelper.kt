package services

/** The reminders tab view model. */
typealias ReminderViewModelHelper = app.reminder.ReminderViewModel
