/*
 * Persists one Token as JSON in the private SharedPreferences file named by prefsKey, under the
 * "TOKEN" key, and mirrors it into LiveData. Each read of token decodes the stored string afresh,
 * so no copy is cached in memory. Each write serializes and stores the value, or removes the key
 * on null, before observers hear of it.
 */
package bike.pon.connected.network

import android.content.Context
import androidx.lifecycle.MutableLiveData
import bike.pon.connected.data.model.Token
import com.squareup.moshi.Moshi
import timber.log.Timber

class PersistentTokenProvider(
    private val context: Context,
    private val prefsKey: String,
) : TokenProvider {
    private val tokenKey = "TOKEN"
    private val moshi = Moshi.Builder().build()

    /**
     * Seeded by calling the token getter during construction, which works only because tokenKey
     * and moshi are declared, and so initialized, above this line.
     */
    override val tokenLiveData: MutableLiveData<Token?> = MutableLiveData(token)

    override var token: Token?
        get() {
            val jsonString = context.getSharedPreferences(prefsKey, Context.MODE_PRIVATE)
                .getString(tokenKey, null)
                ?: return null

            return try {
                moshi.adapter(Token::class.java).fromJson(jsonString)
            } catch (e: Exception) {
                null
            }
        }
        set(value) {
            // Read from storage before writing, so the comparison below is against what was
            // persisted, using Token's equals.
            val oldValue = token

            if (value != null) {
                try {
                    val jsonString = moshi.adapter(Token::class.java).toJson(value)
                    with(context.getSharedPreferences(prefsKey, Context.MODE_PRIVATE).edit()) {
                        putString(tokenKey, jsonString)
                        commit()
                        apply()
                    }
                } catch (e: Exception) {
                    e.localizedMessage?.let { Timber.e(it) }
                }
            } else {
                with(context.getSharedPreferences(prefsKey, Context.MODE_PRIVATE).edit()) {
                    remove(tokenKey)
                    commit()
                    apply()
                }
            }

            // Observers are notified only on change; postValue, as the token is set from IO and
            // OkHttp threads too.
            if (value != oldValue) {
                tokenLiveData.postValue(value)
            }
        }

}
