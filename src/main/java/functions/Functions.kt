package functions

// Kotlin's function types as interfaces that Java classes implement.

/** A function of no argument, as Java code implements it. */
interface VoidCallback : () -> Any?

/** A function of one argument, as Java code implements it. */
interface OneArgFunction : (Any?) -> Any?

/** A function of two arguments, as Java code implements it. */
interface TwoArgFunction : (Any?, Any?) -> Any?
