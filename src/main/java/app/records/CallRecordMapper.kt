package app.records

import app.storage.WidgetController

/** Bound as WidgetController; nothing asks for it. */
class CallRecordMapper : WidgetController
