/*
 * Names app.duplicates.DeleteByPathsTask as DuplicateListTask within the dao package.
 */
package dao

typealias DuplicateListTask = app.duplicates.DeleteByPathsTask
