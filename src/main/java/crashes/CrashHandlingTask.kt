package crashes

/** The crash being handled and the controller that handles it. */
class CrashHandlingTask(@JvmField val controller: crash.CrashController)
