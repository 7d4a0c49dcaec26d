package reflect

typealias ObjectFactory = com.google.gson.internal.ObjectConstructor<Any>
