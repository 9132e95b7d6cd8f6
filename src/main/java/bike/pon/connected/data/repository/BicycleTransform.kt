package bike.pon.connected.data.repository

import androidx.arch.core.util.Function
import androidx.lifecycle.Transformations
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.data.model.User

/**
 * Mapping functions over BicycleRepository data; [kind] selects the function to apply
 **/
class BicycleTransform(private val bicycleRepository: BicycleRepository, private val kind: Int) :
    Function<Any?, Any> {

    /**
     * Kinds 0 and 1 expect a User? and query by its id, null when there is no user; other kinds
     * expect a List<Bicycle>.
     */
    override fun apply(input: Any?): Any {
        return when (kind) {
            0 -> {
                // distinctUntilChanged keeps observers from receiving repeated identical lists.
                Transformations.distinctUntilChanged(bicycleRepository.bicycleDao.getBicyclesForUser((input as User?)?.id))
            }
            1 -> {
                Transformations.distinctUntilChanged(bicycleRepository.bicycleDao.getActiveBicyclesForUser((input as User?)?.id))
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val ids = (input as List<Bicycle>).mapNotNull {
                    it.id
                }
                Transformations.distinctUntilChanged(bicycleRepository.bluetoothPeripheralDao.getPeripheralsByIds(ids))
            }
        }
    }
}
