/*
 * Stateless helpers: FIPS checks driven by a shared flag, a status-code classifier, hash mixing,
 * Koin instance factories indexed into a Module, and small string builders and concatenations.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.util

import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import android.util.Log
import java.util.Collections
import kotlin.reflect.KClass

object AppUtils {

    /**
     * The negation of the flag that isFipsSupported reads; i is not used.
     */
    fun isFipsDisabled(i: Int) = !F5.a_2.b.get()

    // Outside FIPS-only mode this always passes; otherwise Conscrypt must report a FIPS build.
    fun isFipsSupported(i: Int): Boolean {
        if (F5.a_2.b.get()) {
            // The method is looked up by reflection, so a missing class or method, or a failing
            // call, is logged and counts as a non-FIPS build.
            val fipsBuild: Boolean? = try {
                Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild")
                    .invoke(null) as Boolean?
            } catch (e: Exception) {
                F5.a_2.a.info("Conscrypt is not available or does not support checking for FIPS build.")
                false
            }
            if (!fipsBuild!!) {
                return false
            }
        }
        return true
    }

    // Codes 1-3 give false, 4 and 5 give true, any other code fails.
    @Suppress("IfCanBeReplacedWithWhen")
    fun isRetryableStatus(code: Int): Boolean {
        if (code != 1 && code != 2 && code != 3) {
            if (code != 4) {
                if (code != 5) {
                    throw NullPointerException()
                }
                return true
            }
            return true
        }
        return false
    }


    /**
     * Int arithmetic that wraps on overflow. For example, a=31, b=7, obj=1L gives (31 + 1) * 7 =
     * 224, since 1L hashes to 1.
     */
    fun hashLong(a: Int, b: Int, obj: Long) = (a + obj.hashCode()) * b

    fun hashString(a: Int, b: Int, obj: String) = (a + obj.hashCode()) * b

    /**
     * Wraps the definition in a Koin FactoryInstanceFactory and indexes it in the module by its
     * primary type before returning it.
     */
    fun createAndRegister(factory: BeanDefinition<*>, registry: Module): FactoryInstanceFactory<*> {
        val listener = FactoryInstanceFactory(factory)
        registry.indexPrimaryType(listener)
        return listener
    }

    fun buildStringBuilder(
        a: Int, b: Int, t1: String, t2: String, t3: String
    ): StringBuilder {
        // For example, a=1, b=2 and "x", "y", "z" give "x1y2z".
        return StringBuilder(t1).append(a).append(t2).append(b).append(t3)
    }

    @JvmStatic
    fun newBuilderWithTrace(
        s: String, e: Exception
    ): StringBuilder {
        // The stack trace is printed as a side effect; the builder holds only s.
        return StringBuilder(s).also { e.printStackTrace() }
    }

    /** The same builder as newBuilderWithTrace, under the name the contact loaders use. */
    @JvmStatic
    fun buildMessage(s: String, e: Exception): StringBuilder = newBuilderWithTrace(s, e)

    fun <V> singletonHashMap(k: Class<*>, v: V): HashMap<Class<*>, V> {
        return hashMapOf(k to v)
    }

    /**
     * The map is copied first, so later changes to the argument don't show through the returned
     * read-only view.
     */
    fun <K, V> unmodifiableCopy(map: HashMap<K, V>): Map<K, V> =
        Collections.unmodifiableMap(HashMap(map))

    fun kotlinClassOf(
        receiver: Scope,
        receiverName: String,
        argument: ParametersHolder,
        argumentName: String,
        type: Class<*>
    ): KClass<*> {
        // These throw for a null receiver or argument, naming it by the given string; only type
        // decides the result.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, receiverName)
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(argument, argumentName)
        return type.kotlin
    }

    /**
     * The order is a, receiver, t1, b. For example, 5.concatIntsAndStrings(7, "a", "-") gives
     * "a5-7".
     */
    fun Int.concatIntsAndStrings(b: Int, a: String, t1: String): String {
        return "$a$this$t1$b"
    }

    /**
     * The order is t1, receiver, a, b, t2.
     */
    fun Int.concatIntsAndStrings5(b: Int, t1: String, a: String, t2: String): String {
        return "$t1$this$a$b$t2"
    }

    fun Int.concatIntAndStrings(str: String, str2: String): String {
        return "$str$this$str2"
    }

    fun String.concatStrings(s1: String, s2: String) = "$this$s1$s2"

    /**
     * i counts from the end, so 1 gives the last element. i of 0, or i above the size, throws
     * IndexOutOfBoundsException.
     */
    fun getFromEnd(i: Int, lst: List<Any?>): Any? = lst[lst.size - i]

    fun appendIntAndString(
        stringBuilder: StringBuilder,
        int: Int,
        str: String,
    ): String {
        // The returned string is the builder's whole contents, not only the appended parts.
        stringBuilder.append(int)
        stringBuilder.append(str)
        return stringBuilder.toString()
    }

    fun appendStringAndChar(
        stringBuilder: StringBuilder,
        str: String,
        char: Char,
    ): String {
        stringBuilder.append(str)
        stringBuilder.append(char)
        return stringBuilder.toString()
    }

    fun appendBooleanAndChar(
        stringBuilder: StringBuilder,
        boolean: Boolean,
        char: Char,
    ): String {
        stringBuilder.append(boolean)
        stringBuilder.append(char)
        return stringBuilder.toString()
    }

    fun logWarning(num: Int, text: String, tag: String) {
        // The number follows the text with no separator.
        Log.w(tag, text + num)
    }


    fun appendParts(sb: StringBuilder, num: Int, t1: String, t2: String, t3: String) {
        sb.append(num).append(t1).append(t2).append(t3)
    }

    fun appendPartsAndFail(sb: StringBuilder, num: Int, t1: String, t2: String, t3: String) {
        sb.append(num).append(t1).append(t2).append(t3)
        // The appended parts stay in sb after the throw.
        error(sb.toString())
        // error() throws already, so the method always ends in failure.
        throw NullPointerException()
    }

    /**
     * Like createAndRegister, but with a SingleInstanceFactory, which keeps one instance.
     */
    fun createAndRegisterChecked(factory: BeanDefinition<*>, registry: Module): SingleInstanceFactory<*> {
        val listener = SingleInstanceFactory(factory)
        registry.indexPrimaryType(listener)
        return listener
    }

    fun newBuilderChecked(t1: String, t2: String): StringBuilder {
        return StringBuilder()
    }

    fun concatWithChar(arg: Char, tag: String, source: String): String {
        // The order is tag, source, char. For example, ('!', "a", "b") gives "ab!".
        return StringBuilder(tag)
            .append(source)
            .append(arg)
            .toString()
    }
}
