package menuhost

typealias MenuEntryProvider = androidx.core.view.MenuProvider
