package callbacks

/** Receives events. */
interface EventCallback
