/*
 * Lets PhoneType be used under the name AppOpsListener; both denote one enum.
 */
package app.model

typealias AppOpsListener = PhoneType
