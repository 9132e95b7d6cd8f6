/*
 * Lists the kinds of point of interest. Each kind maps to a string resource id for its label and
 * to a travel-mode word.
 */
package bike.pon.connected.data.model

import bike.pon.connected.R

enum class PointOfInterestType {
    BICYCLE,
    CHARGING_POINT,
    EXPERIENCE_CENTER,
    GUARDED_PARKING,
    MY_DEALER,
    PREMIUM_DEALER,
    REGULAR_DEALER,
    UNGUARDED_PARKING,
    UNKNOWN;

    /**
     * Returns a resource id, not text, so callers still resolve it through Resources. Because this
     * when has no else branch, adding a constant forces a new branch here.
     */
    fun getDisplayName(): Int = when (this) {
        BICYCLE -> R.string.poi_type_bicycle
        CHARGING_POINT -> R.string.poi_type_charging_point
        EXPERIENCE_CENTER -> R.string.poi_type_experience_center
        GUARDED_PARKING -> R.string.poi_type_guarded_parking
        MY_DEALER -> R.string.poi_type_my_dealer
        PREMIUM_DEALER -> R.string.poi_type_premium_dealer
        REGULAR_DEALER -> R.string.poi_type_regular_dealer
        UNGUARDED_PARKING -> R.string.poi_type_unguarded_parking
        UNKNOWN -> R.string.poi_type_unknown
    }

    /**
     * Only BICYCLE gives "bicycling". Every other kind, including UNKNOWN, gives "walking".
     */
    fun getTravelMode(): String = when (this) {
        BICYCLE -> "bicycling"
        else -> "walking"
    }
}
