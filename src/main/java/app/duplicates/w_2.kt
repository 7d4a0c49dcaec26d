/*
 * Lets QueryGroupsTask be used under the name w_2; both denote one type.
 */
package app.duplicates

typealias w_2 = QueryGroupsTask
