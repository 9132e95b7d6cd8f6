/*
 * Parcelable holder of three Int values (illustration, title, body) with a companion string key
 * for each.
 */
package bike.pon.connected.data.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Content(val illustration: Int, val title: Int, val body: Int) : Parcelable {
    companion object {
        const val illustrationKey = "ILLUSTRATION"
        const val titleKey = "TITLE"
        const val bodyKey = "BODY"
    }
}
