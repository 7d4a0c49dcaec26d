package components

/** Takes part in component setup. */
interface ComponentHook
