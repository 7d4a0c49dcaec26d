package app.di

/** The bind options 6 to 13 of the after-call repositories, as ModuleLambda holds them. */
typealias DefinitionOptionsBlock = ModuleLambda
