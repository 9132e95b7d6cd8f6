/*
 * Holds a titled link target of one of four kinds; Moshi can serialise it, and it can be passed as
 * a Parcelable.
 */
package bike.pon.connected.data.model

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Link(val target: String, val title: String, val type: LinkType) : Parcelable {
    enum class LinkType {
        FAQ, PDF, TEL, WEB
    }
}
