package e6

// The crash-reporting workers under the name the user-metadata code gives them.
typealias d_2 = crash.CrashController.Workers
