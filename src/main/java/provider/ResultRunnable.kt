package provider

/** Produces the current value to save. */
typealias ResultRunnable = () -> Any?
