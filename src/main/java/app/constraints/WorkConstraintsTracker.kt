package app.constraints

typealias WorkConstraintsTracker = androidx.work.impl.constraints.WorkConstraintsTracker
