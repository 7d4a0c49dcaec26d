package app.util2

/** A helper tag object; [kind] says which caller made it (26: the app-open ad manager). */
class AppHelper(@JvmField val kind: Int)
