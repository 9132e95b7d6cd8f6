/*
 * Serves as both a LiveData mapping function and an observer for the map screen, with the selector
 * fixing one behaviour per instance. As a function, selector 0, 1 or any other value turns a
 * Boolean toggle into a point-of-interest query for charging points, dealers or parking. When the
 * toggle is off, the query gets an empty type list. As an observer, selectors 3 and 4 write a
 * string resource id into dealerMarkerLevel, and selector 5 or any other value writes a View
 * visibility constant into dealerMarkerColor.
 */
package nl.soltezo.connected.data.viewmodel

import android.view.View
import androidx.arch.core.util.Function
import androidx.lifecycle.Observer
import bike.pon.connected.data.model.ClusterItem
import bike.pon.connected.data.model.PointOfInterest
import bike.pon.connected.data.model.PointOfInterestType
import nl.soltezo.connected.R

/**
 * Function to map the point-of-interest toggles from the [MapViewModel] onto
 * point-of-interest queries, and observer that updates the dealer marker label
 * and visibility for the selected item.
 */
class MapViewModelFunction(
    val model: MapViewModel,
    val selector: Int
) : Function<Any?, Any?>, Observer<Any?> {
    /**
     * Selectors 3 and 5 take a PointOfInterest and change nothing while selectedItem has no value.
     * Selector 4 and the fallback take a ClusterItem: a null value sets the level to null or hides
     * the marker.
     */
    override fun onChanged(value: Any?) {
        when (selector) {
            3 -> {
                model.selectedItem.value?.also {
                    // If the selected item's id equals the observed point's id, the label is
                    // R.string.my_dealer; otherwise it is the selected item's type display name.
                    model.dealerMarkerLevel.value =
                        when (it.id == (value as PointOfInterest?)?.id) {
                            true -> R.string.my_dealer
                            else -> it.type.getDisplayName()
                        }
                }
            }
            4 -> model.dealerMarkerLevel.value =
                (value as ClusterItem?)?.let {
                    when (it.type) {
                        PointOfInterestType.MY_DEALER -> R.string.my_dealer
                        else -> it.type.getDisplayName()
                    }
                }
            5 -> {
                model.selectedItem.value?.also {
                    model.dealerMarkerColor.value =
                        when {
                            // A selected item matching the observed point is hidden; otherwise
                            // only the regular and premium dealer types are visible.
                            it.id == (value as PointOfInterest?)?.id ->
                                View.GONE
                            listOf(
                                PointOfInterestType.REGULAR_DEALER,
                                PointOfInterestType.PREMIUM_DEALER
                            ).contains(it.type) ->
                                View.VISIBLE
                            else -> View.GONE
                        }
                }
            }
            else -> model.dealerMarkerColor.value =
                when ((value as ClusterItem?)?.type) {
                    PointOfInterestType.REGULAR_DEALER, PointOfInterestType.PREMIUM_DEALER ->
                        View.VISIBLE
                    else -> View.GONE
                }
        }
    }

    /**
     * The input must be a non-null Boolean, because the cast throws on null. A false toggle still
     * calls getPointsOfInterestByType, but with no types.
     */
    override fun apply(input: Any?): Any? {
        return when (selector) {
            0 ->
                model.serviceRepository.getPointsOfInterestByType(
                    when (input as Boolean) {
                        true -> listOf(PointOfInterestType.CHARGING_POINT)
                        else -> emptyList<PointOfInterestType>()
                    }
                )
            1 ->
                model.serviceRepository.getPointsOfInterestByType(
                    when (input as Boolean) {
                        true -> listOf(
                            PointOfInterestType.PREMIUM_DEALER,
                            PointOfInterestType.REGULAR_DEALER
                        )
                        else -> emptyList<PointOfInterestType>()
                    }
                )
            else ->
                model.serviceRepository.getPointsOfInterestByType(
                    when (input as Boolean) {
                        true -> listOf(
                            PointOfInterestType.GUARDED_PARKING,
                            PointOfInterestType.UNGUARDED_PARKING
                        )
                        else -> emptyList<PointOfInterestType>()
                    }
                )
        }
    }
}
