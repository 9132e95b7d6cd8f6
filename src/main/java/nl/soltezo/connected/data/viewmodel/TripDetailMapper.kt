/*
 * Maps a Trip for TripDetailViewModel according to kind: 0 gives the bicycle LiveData for the
 * trip's bike, 1 the formatted completion date, and any other kind the formatted start time.
 */
package nl.soltezo.connected.data.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.Transformations

import bike.pon.connected.data.model.Trip

class TripDetailMapper(val viewModel: TripDetailViewModel, val kind: Int) : Function<Trip?, Any?> {
    override fun apply(argument: Trip?): Any? {
        return when(kind){
            0 -> {
                // distinctUntilChanged keeps observers from firing again when the lookup emits an
                // equal bicycle.
                Transformations.distinctUntilChanged(viewModel.bicycleRepository.bicycleDao.getBicycleById(argument?.bikeId))
            }
            1 -> {
                argument?.let { viewModel.dateFormat.format(it.completedOn) }
            }
            else -> {
                argument?.let { viewModel.timeFormat.format(it.startedOn) }
            }
        }
    }
}
