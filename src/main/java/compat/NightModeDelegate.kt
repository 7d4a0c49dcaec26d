package compat

typealias NightModeDelegate = androidx.appcompat.app.AppCompatDelegate
