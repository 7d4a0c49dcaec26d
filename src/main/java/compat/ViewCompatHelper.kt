package compat

/** View helpers across platform versions (accessibility delegates among them). */
typealias ViewCompatHelper = androidx.core.view.ViewCompat
