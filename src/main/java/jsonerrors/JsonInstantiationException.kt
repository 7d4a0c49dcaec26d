package jsonerrors

typealias JsonInstantiationException = com.google.gson.JsonIOException
