package bike.pon.connected.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import bike.pon.connected.data.model.BluetoothPeripheral

@Dao
interface BluetoothPeripheralDao {

    /**
     * Inserts the peripheral, or updates the stored row with the same id.
     */
    @Insert
    fun upsert(peripheral: BluetoothPeripheral)

    /**
     * Ids with no stored row are simply absent from the result.
     */
    @Query("SELECT * FROM bluetooth_peripheral_table WHERE id IN (:peripheralIds)")
    fun getPeripheralsByIds(peripheralIds: List<String>): LiveData<List<BluetoothPeripheral>>

    companion object
}
