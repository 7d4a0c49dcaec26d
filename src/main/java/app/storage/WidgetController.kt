package app.storage

/** Bound to app.records.CallRecordMapper; nothing asks for it. */
interface WidgetController
