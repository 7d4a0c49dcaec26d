package viewbinding

typealias RootBinding = androidx.viewbinding.ViewBinding
