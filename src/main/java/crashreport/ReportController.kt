/*
 * Lets crashreport code name crash.CrashController as ReportController.
 */
package crashreport

typealias ReportController = crash.CrashController
