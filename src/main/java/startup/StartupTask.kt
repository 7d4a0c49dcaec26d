package startup

/** Startup work of crash reporting, run for [controller]. */
class StartupTask(@JvmField val controller: Any)
