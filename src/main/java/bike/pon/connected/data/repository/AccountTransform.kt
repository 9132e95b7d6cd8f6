package bike.pon.connected.data.repository

import androidx.arch.core.util.Function
import bike.pon.connected.data.model.User

/**
 * Mapping functions over AccountRepository data; [kind] selects the function to apply
 **/
class AccountTransform(
    private val accountRepository: AccountRepository,
    private val kind: Int
) : Function<Any?, Any?> {

    override fun apply(input: Any?): Any? {
        // Kind 0 expects a String cache key; any other kind expects a User? and looks up the
        // dealer by preferredDealerId.
        return when (kind) {
            0 -> {
                accountRepository.cache[input as String]
            }
            else -> {
                accountRepository.serviceRepository.value.dealerRepository.getDealer(
                    (input as User?)?.preferredDealerId
                )
            }
        }
    }
}
