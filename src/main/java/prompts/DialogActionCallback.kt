/*
 * Makes callbacks.DialogActionCallback available in the prompts package under the same name.
 */
package prompts

typealias DialogActionCallback = callbacks.DialogActionCallback
