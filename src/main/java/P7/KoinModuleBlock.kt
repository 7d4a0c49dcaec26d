/*
 * Lets code refer to app.di.KoinModuleBlock under the name P7.KoinModuleBlock.
 */
package P7

typealias KoinModuleBlock = app.di.KoinModuleBlock
