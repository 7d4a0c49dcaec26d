package handlers

/** The size texts and temp header update, under the name the junk screen starts it. */
typealias SizeDisplayCoroutine = app.ui.handlers.ZenbeBexPathUpdateCoroutine
