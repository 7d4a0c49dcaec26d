package jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.fragments

/** The manage-permissions screen that the home toolbar opens. */
typealias PermsFragment = app.battery.PermissionFragment
