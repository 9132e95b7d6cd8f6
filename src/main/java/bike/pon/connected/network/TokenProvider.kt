/*
 * Contract for a read-write token whose changes are observable through LiveData.
 */
package bike.pon.connected.network

import androidx.lifecycle.LiveData
import bike.pon.connected.data.model.Token

interface TokenProvider {
    var token: Token?

    val tokenLiveData: LiveData<Token?>
}
