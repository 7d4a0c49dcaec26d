/*
 * Exposes factories.ActionLambda under the callbacks package; both names are one type.
 */
package callbacks

typealias ActionLambda = factories.ActionLambda
