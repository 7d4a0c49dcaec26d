package shapes

/** Has bounds that a holder tracks. */
interface BoundsOwner
