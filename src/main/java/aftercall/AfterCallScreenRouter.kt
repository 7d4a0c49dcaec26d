/*
 * Exposes repository.ContactRepository under another name here; it is the same type, not a
 * wrapper.
 */
package aftercall

typealias AfterCallScreenRouter = repository.ContactRepository
