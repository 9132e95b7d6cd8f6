/*
 * Lets the user pick which bicycle a home-screen widget shows, acting as the widget's
 * configuration screen. onCreate reads the widget id from the launching intent and sets a canceled
 * result up front, so leaving early cancels the widget placement. Picking a list item through
 * onItemSelected stores the bicycle id in the view model. saveSelection then reads that id, so it
 * does nothing until a bicycle has been picked. When it runs, it stores the widget-to-bicycle
 * mapping, asks the provider to refresh, replaces the result with OK and closes.
 */
package nl.soltezo.connected.ui.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.data.repository.WidgetRepository
import bike.pon.connected.util.ConnectivityListener

import nl.soltezo.connected.data.viewmodel.AccountViewModel
import nl.soltezo.connected.data.viewmodel.BicycleViewModel
import nl.soltezo.connected.ui.pairing.PairingDispatchListener
import nl.soltezo.connected.util.RadioInteractionListener
import nl.soltezo.connected.util.widget.BicycleLargeWidgetProvider

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class WidgetBicycleConfigActivity : AppCompatActivity(), RadioInteractionListener<Bicycle> {
    private val connectivityListener: ConnectivityListener by inject()
    internal val viewModel: BicycleViewModel by viewModel()
    internal val accountViewModel: AccountViewModel by viewModel()
    private val widgetRepository: WidgetRepository by inject()

    /**
     * Stays at 0 when the intent has no extras, and becomes INVALID_APPWIDGET_ID when the extras
     * lack the key.
     */
    private var appWidgetId: Int = DEFAULT_APP_WIDGET_ID

    override fun onItemSelected(item: Bicycle) {
        viewModel.selectedBicycleId.value = item.id
    }

    fun saveSelection() {
        // With no bicycle picked, this returns early, so the canceled result from onCreate stays
        // and the activity stays open.
        val id = viewModel.selectedBicycleId.value ?: return
        widgetRepository.setBicycleId(widgetId = appWidgetId, bicycleId = id)

        // Sent only after the repository write, for the same widget id.
        BicycleLargeWidgetProvider.sendRefreshBroadcast(applicationContext, appWidgetId)

        // Set the result to be sent back to the widget host
        val resultValue = Intent().apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }
        setResult(RESULT_OK, resultValue)

        finish()
    }

    companion object {
        const val DEFAULT_APP_WIDGET_ID = 0
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Find the widget id from the intent.
        intent.extras?.let {
            appWidgetId = it.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
        }

        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        val resultValue = Intent().apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }
        setResult(RESULT_CANCELED, resultValue)


        // AppWidgetManager.INVALID_APPWIDGET_ID is 0, the same as DEFAULT_APP_WIDGET_ID, so an
        // intent without extras also ends here and the host gets the canceled result.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        connectivityListener.observe(this, PairingDispatchListener(this, 10))
    }
}
