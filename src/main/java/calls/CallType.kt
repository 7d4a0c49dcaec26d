/*
 * Lets code in the calls package use app.model.CallType as CallType.
 */
package calls

typealias CallType = app.model.CallType
