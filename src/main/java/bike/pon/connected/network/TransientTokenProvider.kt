/*
 * Keeps the token only in a field of this instance, starting out null.
 */
package bike.pon.connected.network

import androidx.lifecycle.LiveData
import bike.pon.connected.data.model.Token

class TransientTokenProvider : TokenProvider {

    override var token: Token? = null

    override val tokenLiveData: LiveData<Token?>
        get() = TODO("not implemented")
}
