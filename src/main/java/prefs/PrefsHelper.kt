package prefs

/** Declared by KoinModuleBlock (5) and bound as [PrefsHelperBinding]; no code asks for either. */
class PrefsHelper : PrefsHelperBinding

interface PrefsHelperBinding
