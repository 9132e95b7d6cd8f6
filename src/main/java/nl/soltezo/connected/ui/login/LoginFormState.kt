package nl.soltezo.connected.ui.login

/**
 * Data validation state of the login form.
 */
data class LoginFormState(
        val usernameError: Int? = null,
        val passwordError: Int? = null,
        val isDataValid: Boolean = usernameError == null && passwordError == null
)
