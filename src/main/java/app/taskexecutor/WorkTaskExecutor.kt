package app.taskexecutor

typealias WorkTaskExecutor = androidx.work.impl.utils.taskexecutor.TaskExecutor
