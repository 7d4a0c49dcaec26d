/*
 * Gives crash.CrashController a second name in the crashes package.
 */
package crashes

typealias CrashController = crash.CrashController
