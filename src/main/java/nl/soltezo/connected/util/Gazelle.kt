/*
 * Validates ids by type, reports the first unmet password rule as a string resource id, and
 * exposes a fixed id, a phone number resource and length values. It keeps no state.
 */
package nl.soltezo.connected.util

import bike.pon.connected.util.Manufacturer
import bike.pon.connected.util.Manufacturer.ValidationType
import bike.pon.connected.util.isLuhnValid
import nl.soltezo.connected.R

/*
 * Gazelle implementation of the Manufacturer interface.
 *
 * Functions:
 * - Verification of a Gazelle frame number.
 */
object Gazelle : Manufacturer {
    /**
     * A null id is never valid. ACTIVATION_CODE needs 12 characters that pass the Luhn check, and
     * FRAME_NUMBER needs exactly 8 characters.
     */
    override fun isValid(id: String?, type: ValidationType): Boolean {
        return when (type) {
            ValidationType.ACTIVATION_CODE -> id?.let { isFrameNumberValid(it) } ?: false
            ValidationType.FRAME_NUMBER -> id?.let { isEmailValid(it) } ?: false
        }
    }

    override fun getCheckDigit(password: String): Int? {
        // Rules run in order: at least 8 characters, an uppercase letter, a lowercase letter, then
        // a digit. The first rule that fails gives its resource id, and null means all passed;
        // e.g. "abcdefg1" fails the uppercase rule.
        return when {
            password.length < 8 -> {
                R.string.check_password_min_length
            }
            "\\p{Lu}".toRegex().containsMatchIn(password).not() -> {
                R.string.check_password_uppercase
            }
            "\\p{Ll}".toRegex().containsMatchIn(password).not() -> {
                R.string.check_password_lowercase
            }
            "[0-9]".toRegex().containsMatchIn(password).not() -> {
                R.string.check_password_specialCharacters
            }
            else -> null
        }
    }

    override val id = "GZ"

    override val phoneNumber = R.string.gazelle_phone_number

    override fun getValidationLength(type: ValidationType): Int {
        return when (type) {
            ValidationType.ACTIVATION_CODE -> 256
            ValidationType.FRAME_NUMBER -> 1
        }
    }

    override fun getMinIdLength(): Int {
        return R.string.gazelle_frame_number_min_length
    }

    override fun getMaxIdLength(): Int {
        return 527
    }

    private fun isFrameNumberValid(frameNumber: String): Boolean {
        // Both conditions must hold; the Luhn check runs before the length check.
        return if (frameNumber.isLuhnValid() && frameNumber.length == 12) true else false
    }

    private fun isEmailValid(email: String): Boolean {
        return if (email.length == 8) true else false
    }


}
