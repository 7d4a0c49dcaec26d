package handlers

/** The app manager's scan callbacks (kind 1: the scan has finished). */
typealias AppManagerEventHandler = app.ui.handlers.AppManagerResultFunction
