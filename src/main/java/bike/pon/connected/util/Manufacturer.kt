/*
 * Describes what a manufacturer supplies to validate an id: length limits, a length per validation
 * type, a validity check and a check digit.
 */
package bike.pon.connected.util

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

interface Manufacturer {
    /**
     * Parcelable so a validation type can travel in bundles and navigation arguments.
     */
    @Parcelize
    enum class ValidationType: Parcelable {
        ACTIVATION_CODE,
        FRAME_NUMBER
    }

    val id: String

    /** String resource of the customer-service number that Support calls; null: none. */
    val phoneNumber: Int? get() = null

    fun getMinIdLength(): Int
    fun getMaxIdLength(): Int
    fun getValidationLength(validationType: ValidationType): Int

    fun isValid(id: String?, validationType: ValidationType): Boolean
    fun getCheckDigit(id: String): Int?
}
