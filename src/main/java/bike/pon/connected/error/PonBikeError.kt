/*
 * Models an API error body and maps it to a ConnectException whose resource id carries the
 * user-facing message. decode parses the raw JSON with Moshi. connectError then picks the
 * exception from errorCode alone, ignoring exceptionType and errorMessage.
 */
package bike.pon.connected.error

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * An error returned by the API.
 * It uses [Companion.decode] to convert json into a PonBikeError object.
 */
@JsonClass(generateAdapter = true)
data class PonBikeError(val exceptionType: String, val errorMessage: String, val errorCode: String) {

    /**
     * Maps the error code into a [ConnectException].
     */
    fun connectError(): ConnectException {
        // Matching is by exact string; for example "APP_017" yields CredentialsInvalidException.
        // Any unlisted or differently cased code falls back to GenericNetworkException.
        return when (errorCode) {
            "ADS_001" -> PairBicycleSameUserException()
            "ADS_012" -> SetInsurerWithDriveUnitLockActiveException()
            "ADS_013" -> SetInsurerWithStolenBicycleException()
            "APP_004" -> ActivationCodeInvalidException()
            "APP_005" -> ActivationCodeOtherBicycleException()
            "APP_006" -> ActivationCodeOtherUserException()
            "APP_007" -> BicycleNotPairedException()
            "APP_008" -> InvalidActivationCodeException()
            "APP_013" -> PairBicycleOtherUserException()
            "APP_014" -> ServiceUnavailableException()
            "APP_017" -> CredentialsInvalidException()
            "APP_018" -> AccountLockedException()
            "APP_022" -> UsernameAlreadyExistsException()
            "APP_023" -> EmailAddressInvalidException()
            "APP_025" -> PasswordDoesNotMeetCriteriaException()
            "APP_026" -> EmailAddressInvalidException()
            "APP_027" -> EmailAddressInvalidException()
            "APP_028" -> UsernameUnknownException()
            "APP_030" -> AccountNotVerifiedException()
            "APP_035" -> PairLostBicycleException()
            "APP_036" -> SetDriveUnitLockWithInsuranceException()
            "BMS_018" -> BicycleInvalidException()
            else -> GenericNetworkException()
        }
    }

    companion object {

        private val moshi = Moshi.Builder().build()

        fun decode(json: String): PonBikeError? {
            // Malformed JSON, or a body missing one of the three non-null fields, throws inside
            // Moshi and becomes null here. A JSON literal null also yields null.
            return try {
                moshi.adapter(PonBikeError::class.java).fromJson(json)
            } catch (e: Exception) { null }
        }
    }
}
