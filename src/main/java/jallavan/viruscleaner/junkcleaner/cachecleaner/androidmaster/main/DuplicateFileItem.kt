/*
 * main code can name app.duplicates.FileItem as DuplicateFileItem; both are the same type.
 */
package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main

typealias DuplicateFileItem = app.duplicates.FileItem
