package R8

typealias CoroutineLauncher = coroutines.CoroutineLauncher
