package observer

/** The platform's package-size callback, whose class the app manager's reflective size query names. */
typealias PackageStatsObserver = android.content.pm.IPackageStatsObserver
