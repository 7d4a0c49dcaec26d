package app.theme

/** Named by a bind option of ModuleLambda (23); no definition uses it. */
interface ThemeProvider
