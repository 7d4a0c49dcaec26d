/*
 * Lets reminders.RemindersFragment be used under the name ItemsFragment; both denote one type.
 */
package app.listing

typealias ItemsFragment = reminders.RemindersFragment
