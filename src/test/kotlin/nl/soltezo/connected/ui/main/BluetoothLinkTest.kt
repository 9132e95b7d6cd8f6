package nl.soltezo.connected.ui.main

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import bike.pon.connected.ShadowFirebaseMessaging
import bike.pon.connected.data.model.BluetoothPeripheral
import bike.pon.connected.data.model.telemetry.TheftTelemetry
import bike.pon.connected.util.Comodule
import bike.pon.connected.util.bluetooth.BluetoothHandler.BluetoothState
import nl.soltezo.connected.AppTest
import nl.soltezo.connected.BikeModule
import nl.soltezo.connected.R
import nl.soltezo.connected.await
import nl.soltezo.connected.awaitValue
import nl.soltezo.connected.publish
import nl.soltezo.connected.databinding.ViewCardStatusBinding
import nl.soltezo.connected.switchBluetooth
import nl.soltezo.connected.ui.main.bicycle.BicycleDetailBluetoothFragment
import nl.soltezo.connected.ui.main.bicycle.BicycleDetailFragment
import nl.soltezo.connected.ui.main.bicycle.BicycleFragment
import nl.soltezo.connected.ui.pairing.PairingActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The Bluetooth link to bike-1's module (the bike stand-in), through MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseMessaging::class])
class BluetoothLinkTest : AppTest() {
    private inline fun <reified T : Fragment> current(): T = awaitValue { host.childFragmentManager.fragments.lastOrNull { it is T && it.view != null } as T? }

    private fun text(home: BicycleFragment, card: Int) =
        home.childFragmentManager.findFragmentById(card)!!.requireView().findViewById<TextView>(R.id.first_value)!!.text.toString()

    @Test
    fun theDetailFindsAndStoresTheModuleWhoseLinkBringsTelemetryAndTakesTheLockCommands() {
        bicycle("bike-1")["tripCounterResetPoint"] = 0.0  // the trip counter shows the odometer itself
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        switchBluetooth(true)
        val bike = BikeModule("0a1b2c", charge = 64, odometerKm = 321.0)
        openMain("bike-1")
        publish(TheftTelemetry("bike-1", 1, TheftTelemetry.TheftState.NONE))
        val home = awaitValue { host.childFragmentManager.primaryNavigationFragment as? BicycleFragment }
        await { home.viewModel.bicycleWithTelemetry.value?.bicycle?.id == "bike-1" }

        // home -> detail -> Bluetooth: it offers a scan, which finds bike-1's module and stores it
        home.binding.collapsingToolbar.performClick()
        current<BicycleDetailFragment>().requireView().findViewById<View>(R.id.bluetooth)!!.performClick()
        val bluetooth = current<BicycleDetailBluetoothFragment>()
        awaitValue { ShadowDialog.getLatestDialog() as AlertDialog? }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { bluetooth.bicycleViewModel.bluetoothStateMediator.value == BluetoothState.DISCONNECTED }
        assertEquals(BluetoothPeripheral("bike-1", "0a1b2c", bike.address, true), home.viewModel.bicycleWithTelemetry.value?.bluetoothPeripheral)
        // The handler's own scan, running since the app started, let the module's advertisements
        // pass while no bicycle had it; stored now, the module is linked at its next one.
        val toggle = bluetooth.requireView().findViewById<CompoundButton>(R.id.toggle)!!
        await { bike.advertise(); bluetooth.bicycleViewModel.bluetoothStateMediator.value == BluetoothState.CONNECTED && toggle.isChecked }
        // Bluetooth off reads disabled; on again, the handler links the stored module, which
        // answers its requests.
        switchBluetooth(false, bike)
        await { bluetooth.bicycleViewModel.bluetoothStateMediator.value == BluetoothState.BLUETOOTH_DISABLED && !toggle.isChecked }
        switchBluetooth(true)
        await { bluetooth.bicycleViewModel.bluetoothStateMediator.value == BluetoothState.CONNECTED && toggle.isChecked }
        // the toggle that follows the link opens no scanner
        assertTrue(generateSequence { shadowOf(main.get()).nextStartedActivity }.none { it.component?.className == PairingActivity::class.java.name })

        // the detail's lock button: the module takes the command and reports its new state
        host.navController.navigateUp()
        val lock = current<BicycleDetailFragment>().requireView().findViewById<TextView>(R.id.lock_button)!!
        await { lock.text.toString() == "UNLOCKED" }
        lock.performLongClick()
        await { lock.text.toString() == "LOCKED" }
        assertArrayEquals(Comodule.lockCommand, bike.commands.last())
        lock.performLongClick()
        await { lock.text.toString() == "UNLOCKED" }
        assertArrayEquals(Comodule.unlockCommand, bike.commands.last())

        // home: the charge and odometer the module sent, and the Bluetooth card
        host.navController.navigateUp()
        val back = awaitValue { host.childFragmentManager.primaryNavigationFragment as? BicycleFragment }
        await { text(back, R.id.header_fragment) == "64" && text(back, R.id.trip_counter_card) == "321.0" }
        assertTrue(back.binding.summaryFragment.isVisible)
        val card = ViewCardStatusBinding.bind(back.childFragmentManager.findFragmentById(R.id.summary_fragment)!!.requireView())
        assertEquals(app.getString(R.string.bluetooth_device_is_connected), card.title.text.toString())
    }
}
