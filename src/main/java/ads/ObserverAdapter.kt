/*
 * Makes ads2.LiveDataObserver usable from package ads under the name ObserverAdapter.
 */
package ads

typealias ObserverAdapter = ads2.LiveDataObserver
