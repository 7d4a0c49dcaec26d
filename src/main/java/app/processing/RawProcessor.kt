package app.processing

/** The callback that a list hands its clicked item to. */
typealias RawProcessor = (Any?) -> Any?
