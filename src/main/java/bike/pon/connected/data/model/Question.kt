/*
 * Parcelable question record that a Moshi adapter reads from and writes to JSON.
 */
package bike.pon.connected.data.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Question(
    val body: String,
    val id: String,
    val language: String,
    val links: List<Link>,
    val sequence: Int,
    val title: String
) : Parcelable {
    /**
     * Returns only the title, leaving the other fields out of the string form.
     */
    override fun toString(): String {
        return title
    }
}
