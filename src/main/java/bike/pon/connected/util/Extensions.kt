/*
 * Small Android helpers for fragments, text fields, theme colors, Luhn checks and conversions
 * between hex strings, ints and byte arrays. Helpers built on requireContext throw when the
 * fragment is detached. getAnalyticsOrNull and hideKeyboard return null or do nothing instead.
 * hexStringToBytes reads two characters at a time as base-16 values, so "0aff" gives bytes 10 and
 * -1. toHexString writes each byte back as two lowercase digits, so the two round-trip.
 */
package bike.pon.connected.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics

fun Fragment.getColor(id: Int) = ContextCompat.getColor(requireContext(), id)

fun Activity.getAnalytics(): FirebaseAnalytics = FirebaseAnalytics.getInstance(this)

/**
 * Returns null instead of throwing when the fragment is not attached to a context.
 */
fun Fragment.getAnalyticsOrNull(): FirebaseAnalytics? = context?.let { FirebaseAnalytics.getInstance(it) }

/**
 * A null resource id skips the call; otherwise the id is resolved to its string and passed to
 * callPhone.
 */
fun Fragment.callPhoneFromResource(phoneNumber: Int?) =
    phoneNumber?.let { callPhone(getString(it)) }

fun Fragment.callPhone(phoneNumber: String) {
    // ACTION_CALL places the call directly, so it is started only when CALL_PHONE is already
    // granted; this method never asks for the permission.
    if (ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CALL_PHONE
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        // Permission has not been granted, nothing to do here.
        return
    } else {
        Uri.parse("tel:$phoneNumber")
            ?.also { startActivity(Intent(Intent.ACTION_CALL, it)) }
    }
}

/**
 * Needs both the fragment's view, for the window token, and its activity, for the input method
 * service; if either is null nothing happens.
 */
fun Fragment.hideKeyboard() {
    view?.let {
        activity?.apply {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }
}

/**
 * Only afterTextChanged is used, so the callback gets the whole text after every edit, not the
 * changed range.
 */
fun EditText.setOnTextChangedListener(callback: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            callback(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }
    })
}

/**
 * Checks the string against the Luhn checksum algorithm.
 * A character that is not a digit makes the check fail.
 */
fun String.isLuhnValid(): Boolean {
    // An empty string would otherwise sum to 0 and pass.
    if (isBlank()) return false

    // Reversing puts the check digit at index 0, so every second digit from the right has an odd
    // index.
    val reversedDigits = StringBuilder(this).reverse().map { it.toString() }
    var sum = 0
    reversedDigits.withIndex().forEach { (index, digit) ->
        digit.toIntOrNull()?.let { i ->
            sum += if (index % 2 == 1) {
                // Doubles the digit and adds the two decimal digits of the result, which 2 * i % 9
                // gives for 0..8. 9 doubles to 18 and sums to 9, but 18 % 9 is 0, hence its own
                // branch. Example: "18" reversed is "81"; 8 at index 0 adds 8, 1 at index 1 adds
                // 2, sum 10, valid.
                when (i) {
                    9 -> 9
                    in 0..8 -> 2 * i % 9
                    else -> i
                }
            } else {
                i
            }
        } ?: return false
    }
    return sum % 10 == 0
}

/**
 * Parses a hex string, two characters per byte.
 */
inline fun String.hexStringToBytes(): ByteArray =
    this
        .chunked(2)
        .map { it.uppercase().toInt(16).toByte() }
        .toByteArray()

/**
 * Navigates only when the current destination defines the action, so a repeated tap after
 * navigation has already left does nothing instead of throwing.
 */
fun Fragment.navigateSafely(navDirections: NavDirections) =
    findNavController().let { navController ->
        navController.currentDestination?.getAction(navDirections.actionId)?.let {
            navController.navigate(navDirections.actionId, navDirections.arguments)
        }
    }

@ColorInt
fun Context.getThemeColor(@AttrRes idRes: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(idRes, typedValue, true)
    // A non-zero resourceId means the attribute resolved to a color resource; otherwise data holds
    // the color itself.
    if (typedValue.resourceId == 0) return typedValue.data
    return ContextCompat.getColor(this, typedValue.resourceId)
}

/**
 * Each Int keeps only its low 8 bits, so 255 and -1 both give the byte -1.
 */
fun toByteArray(vararg ints: Int) = ByteArray(ints.size) { ints[it].toByte() }

/**
 * Each byte becomes exactly two lowercase hex digits, -1 giving "ff", so the output is twice the
 * array length.
 */
fun ByteArray.toHexString() = joinToString(separator = "") { "%02x".format(it) }

/**
 * A click listener that hands the holder's adapter position (NO_POSITION while unbound) to [action].
 */
fun RecyclerView.ViewHolder.onClickDispatcher(action: (Int) -> Unit): View.OnClickListener =
    DispatchingClickListener(action, this, 0)
