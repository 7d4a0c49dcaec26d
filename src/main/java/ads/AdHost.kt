package ads

/** The host KoinModuleBlock is given next to its id (it is not kept). */
typealias AdHost = Any
