/*
 * Makes factories.ActionLambda usable from package actions as ActionLambda, unchanged.
 */
package actions

typealias ActionLambda = factories.ActionLambda
