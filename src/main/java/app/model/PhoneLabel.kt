/*
 * Lets PhoneType be used under the name PhoneLabel; both denote one enum.
 */
package app.model

typealias PhoneLabel = PhoneType
