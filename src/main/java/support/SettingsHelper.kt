package support

/** Declared by KoinModuleBlock (1); no code asks for it. */
class SettingsHelper
