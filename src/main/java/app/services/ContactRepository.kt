/*
 * Makes repository.ContactRepository available in app.services under this name.
 */
package app.services

typealias ContactRepository = repository.ContactRepository
