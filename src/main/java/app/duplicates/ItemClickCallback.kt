package app.duplicates

/**
 * A row's check or tap: the new checked state, the row's item and its position.
 */
typealias ItemClickCallback = (Boolean, Any?, Int) -> Unit
