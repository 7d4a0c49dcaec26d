/*
 * handlers.ActionLambda is factories.ActionLambda itself; this alias only adds the name.
 */
package handlers

typealias ActionLambda = factories.ActionLambda
