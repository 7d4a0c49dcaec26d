/*
 * Lets app.reminders.ui.DataUtilsAlt be used under the name ListingViewModel; both denote one
 * type.
 */
package app.listing

typealias ListingViewModel = app.reminders.ui.DataUtilsAlt
