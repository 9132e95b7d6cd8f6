/*
 * Holds the registration form's per-field validation errors as string resource ids, and
 * isDataValid defaults to true only when all five errors are null unless a value is passed
 * explicitly.
 */
package nl.soltezo.connected.ui.login

import androidx.annotation.StringRes

data class RegistrationFormState(
    @StringRes val firstNameError: Int? = null,
    @StringRes val lastNameError: Int? = null,
    @StringRes val usernameError: Int? = null,
    @StringRes val usernameConfirmationError: Int? = null,
    @StringRes val passwordError: Int? = null,
    val isDataValid: Boolean = firstNameError == null && lastNameError == null && usernameError == null && usernameConfirmationError == null && passwordError == null
)
