package providers

/**
 * Makes app.reminders.ui.FragmentProvider available in the providers package under the same name.
 */
typealias FragmentProvider = app.reminders.ui.FragmentProvider
