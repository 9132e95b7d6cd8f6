/*
 * Builds strings from mixed values, does small Float and Int arithmetic, and wraps single calls
 * into Bundle, Room TableInfo collections, Koin modules and an analytics logger. The AppHelpers
 * object exposes two of these functions under a qualified name. The file-level suppression lets
 * the code reach members the compiler would otherwise reject as not visible, such as the
 * RecyclerView and Module calls below. No function keeps state between calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.helpers

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.util.TableInfo
import bike.pon.connected.util.Result
import bike.pon.connected.util.logNetworkError
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

/**
 * The result is the bundle's value under key, or null when nothing is stored under that key.
 */
fun getBundleValue(bundle: Bundle, bundleName: String?, value: String, valueName: String?, key: String?): Any? {
    return bundle.get(key)
}

/**
 * A null message reaches logNetworkError as an empty string. The returned array is the stack trace
 * that the exception reports.
 */
fun FirebaseAnalytics.logErrorStackTrace(code: Int?, message: String?, detail: String?, index: Int, e: Exception, label: String?): Array<StackTraceElement> {
    logNetworkError(null, message.orEmpty(), null)
    return e.stackTrace
}

/**
 * Appends to the receiver and returns its whole contents, so text appended earlier is part of the
 * result. The other StringBuilder extensions that return String work the same way.
 */
fun StringBuilder.appendIntAndChar(value: Int, c: Char): String {
    append(value)
    append(c)
    return toString()
}

fun newBuilderWith(s: String?): StringBuilder {
    return StringBuilder().append(s)
}

/**
 * Kotlin's nullable plus turns a null s into the text null, so ("id", 7) gives id7 and (null, 7)
 * gives null7. The other concat helpers treat each null string the same way.
 */
fun concatStringInt(s: String?, value: Int): String {
    return s + value
}

fun concatStringIntString(s: String?, value: Int, suffix: String?): String {
    return s + value + suffix
}

fun mapLinear(value: Float, offset: Float, scale: Float, base: Float): Float {
    return (value - offset) * scale + base
}

fun concatThreeStrings(s: String?, s1: String?, s2: String?): String {
    return s + s1 + s2
}

fun StringBuilder.appendIntAndString(value: Int, s: String?): String {
    append(value)
    append(s)
    return toString()
}

/**
 * Int arithmetic wraps on overflow without error. For "a", whose hashCode is 97, offset 1 and
 * factor 31 give (97 + 1) * 31 = 3038.
 */
fun hashCombine(s: String, offset: Int, factor: Int): Int {
    return (s.hashCode() + offset) * factor
}

fun appendViewText(recyclerView: RecyclerView, builder: StringBuilder): String {
    builder.append(recyclerView.exceptionLabel())
    return builder.toString()
}

fun concatStringIntStringInt(s: String?, first: Int, s1: String?, second: Int): String {
    return s + first + s1 + second
}

/**
 * The caller gets back the same single-instance factory that the module registers under key.
 * allowOverride is passed to saveMapping unchanged.
 */
fun <T> declareSingle(definition: BeanDefinition<T>, module: Module, key: String, allowOverride: Boolean): SingleInstanceFactory<T> {
    val singleInstanceFactory = SingleInstanceFactory(definition)
    module.saveMapping(key, singleInstanceFactory, allowOverride)
    return singleInstanceFactory
}

fun newBuilderWithTwoStrings(s: String?, s1: String?): StringBuilder {
    return StringBuilder().append(s) .append(s1)
}

fun StringBuilder.appendFragmentAndString(fragment: Fragment?, s: String?): String {
    append(fragment)
    append(s)
    return toString()
}

fun StringBuilder.appendFourStringsInPlace(s: String?, s1: String?, s2: String?, s3: String?) {
    append(s)
    append(s1)
    append(s2)
    append(s3)
}

fun StringBuilder.appendFourStrings(s: String?, s1: String?, s2: String?, s3: String?): String {
    append(s)
    append(s1)
    append(s2)
    append(s3)
    return toString()
}

fun StringBuilder.appendTwoStrings(s: String?, s1: String?): String {
    append(s)
    append(s1)
    return toString()
}

/**
 * Divides where mapLinear multiplies. Value 5, offset 1, scale 2 and base 10 give (5 - 1) / 2 + 10
 * = 12, where mapLinear gives 18. A zero scale follows Float rules and yields infinity or NaN
 * instead of throwing.
 */
fun scaleInverse(value: Float, offset: Float, scale: Float, base: Float): Float {
    return (value - offset) / scale + base
}

fun createObjectRef(result: Any?): Ref.ObjectRef<Any?> {
    // Rethrows the exception held by a failed Result
    if (result is Result.Failure) throw result.exception
    // Any other input, including null, gets a new ObjectRef whose element starts as null.
    return Ref.ObjectRef()
}

/**
 * put replaces any column already stored under the same name. The returned set is new and empty,
 * and a negative capacity makes HashSet throw IllegalArgumentException.
 */
fun <T> putColumnAndNewSet(map: HashMap<String, TableInfo.Column>, name: String, column: TableInfo.Column, capacity: Int): HashSet<T> {
    map.put(name, column)
    return HashSet(capacity)
}

/**
 * Unlike declareSingle, the factory is not returned. A factory definition builds a new instance on
 * each resolution.
 */
fun <T> declareFactory(definition: BeanDefinition<T>, module: Module, key: String, allowOverride: Boolean) {
    module.saveMapping(key, FactoryInstanceFactory(definition), allowOverride)
}

fun concatFragment(s: String?, fragment: Fragment?, suffix: String?): String {
    return s + fragment + suffix
}

fun concatTableInfos(s: String?, info: TableInfo?, s1: String?, otherInfo: TableInfo?): String {
    return s + info + s1 + otherInfo
}

fun newBuilderWithIntAndString(s: String?, value: Int, s1: String?): StringBuilder {
    return StringBuilder().append(s).append(value) .append(s1)
}

fun <T> addForeignKeyAndNewSet(set: HashSet<TableInfo.ForeignKey>, key: TableInfo.ForeignKey, capacity: Int): HashSet<T> {
    set.add(key)
    return HashSet(capacity)
}

fun concatStrings(s: String?, s1: String?): String {
    return s + s1
}

fun StringBuilder.appendThreeStrings(s: String?, s1: String?, s2: String?): String {
    append(s)
    append(s1)
    append(s2)
    return toString()
}

fun newBuilderWithThreeStrings(s: String?, s1: String?, s2: String?): StringBuilder {
    return StringBuilder().append(s).append(s1) .append(s2)
}

fun concatStringLong(s: String?, value: Long): String {
    return s + value
}

/** The names callers write as AppHelpers.x, the way Java sees this file's functions. */
object AppHelpers {
    fun concatStrings(s: String?, s1: String?): String = app.helpers.concatStrings(s, s1)
    fun logErrorStackTrace(analytics: FirebaseAnalytics, code: Int?, message: String?, detail: String?, index: Int, e: Exception, label: String?): Array<StackTraceElement> =
        analytics.logErrorStackTrace(code, message, detail, index, e, label)
}
