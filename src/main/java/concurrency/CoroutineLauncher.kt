/*
 * CoroutineLauncher here is the same type as coroutines.CoroutineLauncher.
 */
package concurrency

typealias CoroutineLauncher = coroutines.CoroutineLauncher
