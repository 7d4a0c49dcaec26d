package app.support

typealias WorkManagerInstance = androidx.work.impl.WorkManagerImpl
