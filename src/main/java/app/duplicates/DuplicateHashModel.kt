/*
 * Lets HshesForDuplicateModel be used under the name DuplicateHashModel; both denote one type.
 */
package app.duplicates

typealias DuplicateHashModel = HshesForDuplicateModel
