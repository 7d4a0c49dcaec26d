package serializers

import serialization.TypeSerializer
import kotlin.reflect.KClass

/** Finds the serializer of a class. */
interface SerializerResolver {
    fun serializerFor(kClass: KClass<*>): TypeSerializer
}

/** A serializer kept in a cache once found. */
class CachedSerializer(@JvmField val serializer: TypeSerializer)
