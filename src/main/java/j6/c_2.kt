package j6

// The crash-reporting file store under the name the user-metadata code gives it.
typealias c_2 = filestore.FileStore
