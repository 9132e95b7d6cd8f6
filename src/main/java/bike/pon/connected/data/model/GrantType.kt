/*
 * Maps each grant type to its wire string, which toString also returns.
 */
package bike.pon.connected.data.model

enum class GrantType(val value: String) {
    PASSWORD("password"),
    REFRESH_TOKEN("refresh_token");

    override fun toString() = this.value
}
