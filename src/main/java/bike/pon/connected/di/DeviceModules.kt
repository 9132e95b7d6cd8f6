package bike.pon.connected.di

import androidx.lifecycle.LifecycleOwner
import bike.pon.connected.data.viewmodel.BluetoothViewModel
import bike.pon.connected.network.MqttManager
import bike.pon.connected.util.bluetooth.BicycleScanner
import bike.pon.connected.util.bluetooth.BluetoothHandler
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The MQTT and Bluetooth definitions, moved here from Modules.kt's networkModule and utilModule
 * so that Modules.kt compiles before MQTT and Bluetooth are in the build.
 */
val deviceModule = module {
    // Callers must pass a LifecycleOwner as a parameter. Each call creates a new MqttManager.
    factory { (lifecycleOwner: LifecycleOwner) -> MqttManager(lifecycleOwner, get(), get(), get(), manufacturer = get()) }
    single { BicycleScanner(androidContext(), get()) }
    single { BluetoothHandler(androidContext(), get(), get()) }
}

val sharedViewModelModule = module {
    factory { BluetoothViewModel(get(), get(), get()) }
}
