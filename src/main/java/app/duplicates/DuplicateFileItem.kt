/*
 * Lets FileItem be used under the name DuplicateFileItem; both denote one type.
 */
package app.duplicates

typealias DuplicateFileItem = FileItem
