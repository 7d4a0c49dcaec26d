/*
 * Lets aftercall code name app.domain.AfterCallNotifier directly; the alias adds no new type.
 */
package aftercall

typealias AfterCallNotifier = app.domain.AfterCallNotifier
