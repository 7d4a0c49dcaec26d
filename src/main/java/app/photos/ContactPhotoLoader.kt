package app.photos

/** Named by a bind option of ModuleLambda (27); no definition uses it. */
interface ContactPhotoLoader
