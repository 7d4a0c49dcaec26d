/*
 * Gives repository.ContactRepository the further name AfterCallScreenRouter inside this package.
 */
package app.aftercall

typealias AfterCallScreenRouter = repository.ContactRepository
