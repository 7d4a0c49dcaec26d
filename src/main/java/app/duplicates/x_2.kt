/*
 * Lets DeleteByPathsTask be used under the name x_2; both denote one type.
 */
package app.duplicates

typealias x_2 = DeleteByPathsTask
