/*
 * Names app.duplicates.ImageGroupDao as DuplicateDaoImpl within the dao package.
 */
package dao

typealias DuplicateDaoImpl = app.duplicates.ImageGroupDao
