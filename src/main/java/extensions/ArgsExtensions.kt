/*
 * Every helper wraps arg in a lazy delegate, so the bundle is read on the first access of the
 * property and the result is cached. Reading before the arguments or intent exist finds no bundle
 * and falls back to the default. The many names are aliases that forward to fragmentArgs, argument
 * or bundleArgs.
 */
package extensions

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment

/*
 * A screen's arguments, read once on first use: a fragment's from its arguments, an activity's
 * from its intent extras, under ARGS_BUNDLE_DATA unless a key is given; the default when absent.
 */

const val ARGS_KEY = "ARGS_BUNDLE_DATA"

/**
 * The cast is unchecked: a value of another type passes here and fails with ClassCastException
 * where the caller uses it. A missing or null value takes the default; if that is null too,
 * IllegalStateException names the key.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
private fun <T> Bundle?.arg(key: String, default: () -> T?): T =
    (this?.get(key) as T?) ?: default() ?: throw IllegalStateException("No argument $key")

fun <T> Fragment.fragmentArgs(default: T): Lazy<T> = lazy { arguments.arg(ARGS_KEY) { default } }
fun <T> Fragment.fragmentArgs(default: () -> T): Lazy<T> = lazy { arguments.arg(ARGS_KEY, default) }
fun <T> Fragment.navArgs(default: T): Lazy<T> = fragmentArgs(default)
fun <T> Fragment.lazyArgs(default: T): Lazy<T> = fragmentArgs(default)
fun <T> Fragment.lazyArgs(default: () -> T): Lazy<T> = fragmentArgs(default)
fun <T> Fragment.argsDelegate(default: T): Lazy<T> = fragmentArgs(default)
fun <T> Fragment.argsDelegate(default: () -> T): Lazy<T> = fragmentArgs(default)
fun <T> Fragment.argsLazy(default: T): Lazy<T> = fragmentArgs(default)
fun <T> Fragment.bundle(default: T): Lazy<T> = fragmentArgs(default)
fun <T> Fragment.bundleArgs(default: T): Lazy<T> = fragmentArgs(default)
/**
 * No default here, so absent arguments throw on first access.
 */
fun <T> Fragment.bundleArgs(): Lazy<T> = lazy { arguments.arg<T>(ARGS_KEY) { null } }
fun <T> Fragment.argument(default: T): Lazy<T> = fragmentArgs(default)
fun <T> Fragment.argument(key: String, default: T): Lazy<T> = lazy { arguments.arg(key) { default } }

/**
 * Without JvmName, this top-level function and the Fragment.fragmentArgs extension would both
 * compile to fragmentArgs(Fragment, Object) in this file's class and clash.
 */
@JvmName("fragmentArgsOf")
fun <T> fragmentArgs(fragment: Fragment, default: T): Lazy<T> = fragment.fragmentArgs(default)
@JvmName("lazyArgsOf")
fun <T> lazyArgs(fragment: Fragment, default: T): Lazy<T> = fragment.fragmentArgs(default)
fun <T> lazyValue(fragment: Fragment, default: T): Lazy<T> = fragment.fragmentArgs(default)
fun <T> lazyArgument(fragment: Fragment, key: String, default: T): Lazy<T> = fragment.argument(key, default)

fun <T> lazyExtra(activity: Activity, default: T): Lazy<T> = lazy { activity.intent?.extras.arg(ARGS_KEY) { default } }
