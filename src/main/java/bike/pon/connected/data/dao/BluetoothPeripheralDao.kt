package bike.pon.connected.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import bike.pon.connected.data.model.BluetoothPeripheral

@Dao
interface BluetoothPeripheralDao {

    /**
     * The default ABORT strategy makes inserting an existing key throw SQLiteConstraintException.
     */
    @Insert
    fun insertPeripheral(peripheral: BluetoothPeripheral)

    /**
     * Ids with no stored row are simply absent from the result.
     */
    @Query("SELECT * FROM bluetooth_peripheral_table WHERE id IN (:peripheralIds)")
    fun getPeripheralsByIds(peripheralIds: List<String>): LiveData<List<BluetoothPeripheral?>>

    companion object
}
