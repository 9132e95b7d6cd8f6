/*
 * Drives a resizable home-screen widget that shows one bicycle's nickname, battery percentage,
 * range, theft-protection status and update time. The system's onUpdate, size changes, and the
 * custom refresh and toggle broadcasts handled in onReceive all end in updateWidget. updateWidget
 * reads the bicycle and telemetry from the injected repository on a background coroutine, picks
 * the no-module, login, theft or normal display, and pushes a fresh RemoteViews. applyState
 * switches which of the content, error and login sections is visible, and showError fills the
 * error section and wires its taps. Text sizes are derived from the widget's max height and pushed
 * separately, before the data is rebound.
 */
package nl.soltezo.connected.util.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews

import bike.pon.connected.data.model.telemetry.TheftTelemetry
import bike.pon.connected.data.repository.WidgetRepository

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import nl.soltezo.connected.R
import nl.soltezo.connected.ui.splash.SplashActivity

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BicycleLargeWidgetProvider : AppWidgetProvider(), KoinComponent {
    /**
     * Resolved lazily through Koin on first access, which in updateWidget happens on an IO thread.
     */
    private val repository: WidgetRepository by inject()
    /**
     * Shared by updateWidget and the toggle path in onReceive, so all repository work launched
     * from this instance runs on the IO dispatcher.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    /**
     * Selects which of the three mutually exclusive sections applyState leaves visible.
     */
    private enum class State {
        NORMAL,
        ERROR,
        LOGIN
    }

    companion object {
        /**
         * onReceive compares incoming actions against these two strings; any other action only
         * gets text sizes applied.
         */
        const val ACTION_REFRESH_DATA = "nl.soltezo.connected.util.widget.REFRESH_DATA"
        const val ACTION_TOGGLE_THEFT_PROTECTION = "nl.soltezo.connected.util.widget.TOGGLE_THEFT_PROTECTION"
        /**
         * Carries the bicycle id to SplashActivity and on the toggle intent; BICYCLE_ID_NONE is
         * sent instead when no user is logged in.
         */
        const val EXTRA_BICYCLE_ID = "nl.soltezo.connected.util.widget.EXTRA_BICYCLE_ID"
        const val BICYCLE_ID_NONE = "-1"

        /**
         * Sends an explicit broadcast to this provider, which onReceive answers by showing the
         * loading icon and calling updateWidget.
         */
        fun sendRefreshBroadcast(context: Context, appWidgetId: Int) {
            val intent = Intent(context, BicycleLargeWidgetProvider::class.java).apply {
                action = ACTION_REFRESH_DATA
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                // toUri runs after putExtra, so the data URI embeds the action and widget id;
                // intents for different widgets then differ in data, which Intent.filterEquals
                // compares, so their PendingIntents are not merged.
                data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
            }
            context.sendBroadcast(intent)
        }

        /**
         * Refresh all the active large bicycle widgets on the home screen.
         * @param context The context.
         */
        fun refreshAllWidgets(context: Context) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // Holds the ids of every placed instance of this provider; when none are placed the
            // array is empty and no broadcast is sent.
            val appWidgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(context, BicycleLargeWidgetProvider::class.java)
            )
            for (id in appWidgetIds) {
                sendRefreshBroadcast(context, id)
            }
        }
    }

    /**
     * Builds the whole widget for one id in a coroutine; after the two-second minimum wait it
     * pushes the views with updateAppWidget.
     */
    private fun updateWidget(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
    ) {
        scope.launch(Dispatchers.IO) {
            // Taken before the repository fetch, so the minimum display time below includes the
            // fetch.
            val startTime = System.currentTimeMillis()
            val repository = this@BicycleLargeWidgetProvider.repository
            // Fetched before the branches, even when the id is 0; a null result selects the
            // no-data branch.
            val bicycleWithTelemetry = repository.getBicycleWithTelemetry(appWidgetId)

            val views = createRemoteViews(context)
            // Branch order sets priority: invalid id, then login, then missing data, then theft,
            // then module presence. A logged-out user therefore sees the login prompt even if
            // bicycle data exists.
            when {
                // 0 is AppWidgetManager.INVALID_APPWIDGET_ID, and onReceive also reads 0 when the
                // id extra is missing.
                appWidgetId == 0 -> {
                    showError(
                        views,
                        context,
                        appWidgetId,
                        context?.getString(R.string.fragment_home_no_module),
                        ""
                    )
                }
                !repository.accountRepository.isLoggedIn() -> {
                    // User is not logged in, so we need to ask them to do so.
                    applyState(views, State.LOGIN)

                    views.setTextViewText(
                        R.id.widget_nickname,
                        context?.getString(R.string.fragment_home_no_login)
                    )

                    // No bicycle is known before login, so the splash screen receives
                    // BICYCLE_ID_NONE.
                    val loginIntent = createSplashIntent(
                        context,
                        appWidgetId,
                        BICYCLE_ID_NONE
                    )
                    // Request code 0 is reused everywhere; different widget ids still get separate
                    // PendingIntents only because each intent's data URI differs.
                    val loginPendingIntent = PendingIntent.getActivity(
                        context,
                        0,
                        loginIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )

                    views.setOnClickPendingIntent(R.id.action_login, loginPendingIntent)
                    views.setOnClickPendingIntent(
                        R.id.widget_refresh, PendingIntent.getBroadcast(
                            context,
                            0,
                            createRefreshIntent(context, appWidgetId),
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                }
                // applyState is not called and no tap targets are set here, so only the loading
                // and theft indicators are reset.
                bicycleWithTelemetry == null -> {
                    // No bicycle data for this widget yet.
                    views.setViewVisibility(R.id.widget_loading_icon, View.INVISIBLE)
                    views.setViewVisibility(R.id.widget_refresh, View.VISIBLE)
                    views.setViewVisibility(R.id.widget_theft_protection_loading, View.GONE)
                    views.setViewVisibility(R.id.widget_theft_protection, View.VISIBLE)
                }
                // Smart cast makes bicycleWithTelemetry non-null here; a null theftTelemetry
                // yields null, which is not NONE, so that case also lands here and shows the
                // module-theft text.
                bicycleWithTelemetry.theftTelemetry?.theftState != TheftTelemetry.TheftState.NONE -> {
                    views.setTextViewText(
                        R.id.widget_nickname,
                        bicycleWithTelemetry.bicycle.nickname
                    )
                    // Passing the bicycle id lets a tap on the error open the splash screen for
                    // that bicycle.
                    showError(
                        views,
                        context,
                        appWidgetId,
                        context?.getString(
                            if (bicycleWithTelemetry.theftTelemetry?.theftState == TheftTelemetry.TheftState.LOST)
                                R.string.fragment_home_theft_lost
                            else
                                R.string.fragment_home_module_theft
                        ),
                        bicycleWithTelemetry.bicycle.id
                    )
                }
                // Reached only when the theft state is NONE and a module id is present.
                bicycleWithTelemetry.bicycle.moduleId != null -> {
                    // Fetched the bicycle and it has a module. Below will fill the telemetry data.
                    applyState(views, State.NORMAL)
                    views.setTextViewText(R.id.widget_nickname, bicycleWithTelemetry.bicycle.nickname)
                    // roundToInt rounds half up, so a charge of 87.5 shows as 88 and 87.4 as 87.
                    views.setTextViewText(
                        R.id.widget_battery_percentage,
                        "${bicycleWithTelemetry.chargeTelemetry?.chargePercentage?.roundToInt()}"
                    )
                    views.setTextViewText(
                        R.id.widget_battery_range_km,
                        "${bicycleWithTelemetry.rangeTelemetry?.rangeInKm?.roundToInt()}"
                    )
                    // Shows when this update ran, not when the telemetry was recorded; the pattern
                    // gives day, short month name and a 24-hour time in the default locale.
                    views.setTextViewText(
                        R.id.widget_date,
                        LocalDateTime.now()
                            .format(DateTimeFormatter.ofPattern("dd MMM HH:mm"))
                    )
                    // Null telemetry passes null as the text; a null context gives an empty string
                    // instead of the on or off label.
                    views.setTextViewText(
                        R.id.widget_theft_protection,
                        bicycleWithTelemetry.theftProtectionTelemetry?.let { telemetry ->
                            return@let if (context == null) "" else if (telemetry.switchedOn) context.getString(R.string.fragment_home_theft_protection_on) else context.getString(
                                R.string.fragment_home_theft_protection_off
                            )
                        }
                    )
                    // Undoes the spinner that the toggle path in onReceive shows while the toggle
                    // runs.
                    views.setViewVisibility(R.id.widget_theft_protection_loading, View.GONE)
                    views.setViewVisibility(R.id.widget_theft_protection, View.VISIBLE)

                    // Setup button
                    if (!bicycleWithTelemetry.bicycle.hasLock) {
                        // onReceive handles this broadcast; it carries the bicycle id and widget
                        // id, and toUri is called after both extras so they are part of the data.
                        val toggleIntent = Intent(context, BicycleLargeWidgetProvider::class.java).apply {
                            action = ACTION_TOGGLE_THEFT_PROTECTION
                            putExtra(EXTRA_BICYCLE_ID, bicycleWithTelemetry.bicycle.id)
                            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                            data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
                        }
                        val togglePendingIntent = PendingIntent.getBroadcast(
                            context,
                            0,
                            toggleIntent,
                            PendingIntent.FLAG_IMMUTABLE
                        )

                        views.setOnClickPendingIntent(
                            R.id.widget_theft_protection_toggle,
                            togglePendingIntent
                        )
                    } else {
                        // Bicycles with a lock get no theft protection toggle in the widget.
                        views.setViewVisibility(R.id.widget_theft_protection_toggle, View.GONE)
                    }

                    // A tap on the map opens the splash screen with this bicycle's id.
                    val intent = createSplashIntent(
                        context,
                        appWidgetId,
                        bicycleWithTelemetry.bicycle.id
                    )
                    val pendingIntent = PendingIntent.getActivity(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    views.setOnClickPendingIntent(R.id.widget_map, pendingIntent)
                    views.setOnClickPendingIntent(
                        R.id.widget_refresh, PendingIntent.getBroadcast(
                            context,
                            0,
                            createRefreshIntent(context, appWidgetId),
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                }
                else -> {
                    // Here the theft state is NONE but the bicycle has no module id.
                    views.setTextViewText(R.id.widget_nickname, bicycleWithTelemetry.bicycle.nickname)
                    showError(
                        views,
                        context,
                        appWidgetId,
                        context?.getString(R.string.fragment_home_no_module),
                        bicycleWithTelemetry.bicycle.id
                    )
                }
            }

            // So the loading icon does not just flash by for a second, we keep it visible for at least 2 seconds.
            runBlocking {
                // Example: a 600 ms fetch waits another 1400 ms, while a 2500 ms fetch waits
                // nothing; runBlocking holds the IO thread for that delay.
                val elapsedTime = System.currentTimeMillis() - startTime
                if (elapsedTime < 2_000) {
                    delay(2_000 - elapsedTime)
                }
            }

            // The only push in this method, so the user sees either the old views or the fully
            // built new ones.
            appWidgetManager?.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * Each call starts from the bare layout, so every change on one instance must be pushed with
     * updateAppWidget to take effect.
     */
    private fun createRemoteViews(context: Context?): RemoteViews =
        RemoteViews(context?.packageName, R.layout.widget_bicycle_large)

    /**
     * Hides the other two sections first and then shows the chosen one; it also always restores
     * the refresh button in place of the loading icon.
     */
    private fun applyState(rv: RemoteViews, state: State): RemoteViews {
        // Hide every section except the one for this state
        if (state != State.NORMAL)
            rv.setViewVisibility(R.id.widget_content, View.GONE)
        if (state != State.ERROR)
            rv.setViewVisibility(R.id.widget_error, View.GONE)
        if (state != State.LOGIN)
            rv.setViewVisibility(R.id.action_login, View.GONE)

        // INVISIBLE keeps the icon's layout space, so swapping it with the refresh button does not
        // shift the other views.
        rv.setViewVisibility(R.id.widget_loading_icon, View.INVISIBLE)
        rv.setViewVisibility(R.id.widget_refresh, View.VISIBLE)

        // ERROR is covered by the else branch.
        when (state) {
            State.NORMAL -> {
                rv.setViewVisibility(R.id.widget_content, View.VISIBLE)
            }
            State.LOGIN -> {
                rv.setViewVisibility(R.id.action_login, View.VISIBLE)
            }
            else -> {
                rv.setViewVisibility(R.id.widget_error, View.VISIBLE)
            }
        }
        return rv
    }

    /**
     * Builds the same intent as sendRefreshBroadcast, used as the refresh button's broadcast
     * target.
     */
    private fun createRefreshIntent(context: Context?, appWidgetId: Int): Intent {
        return Intent(context, BicycleLargeWidgetProvider::class.java).apply {
            action = ACTION_REFRESH_DATA
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
        }
    }

    /**
     * Gives SplashActivity the widget id and bicycle id; the data URI keeps PendingIntents for
     * different widgets apart.
     */
    private fun createSplashIntent(
        context: Context?,
        appWidgetId: Int,
        bicycleId: String?,
    ): Intent {
        return Intent(context, SplashActivity::class.java).apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            putExtra(EXTRA_BICYCLE_ID, bicycleId)
            data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
        }
    }

    /**
     * Switches to the error section, stamps the update time and wires both the error text and the
     * refresh button.
     */
    private fun showError(
        rv: RemoteViews,
        context: Context?,
        appWidgetId: Int,
        errorMsg: String?,
        bicycleId: String?,
    ) {
        applyState(
            rv,
            State.ERROR
        )
        // errorMsg is null when the context was null, since the callers build it with
        // context?.getString.
        rv.setTextViewText(R.id.widget_error, errorMsg)
        rv.setTextViewText(
            R.id.widget_date,
            LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd MMM HH:mm"))
        )

        // A tap on the error text opens the splash screen with the given bicycle id, or an empty
        // string when the id is 0.
        val errorPendingIntent = PendingIntent.getActivity(
            context,
            0,
            createSplashIntent(context, appWidgetId, bicycleId),
            PendingIntent.FLAG_IMMUTABLE
        )

        rv.setOnClickPendingIntent(R.id.widget_error, errorPendingIntent)
        rv.setOnClickPendingIntent(
            R.id.widget_refresh, PendingIntent.getBroadcast(
                context,
                0,
                createRefreshIntent(context, appWidgetId),
                PendingIntent.FLAG_IMMUTABLE
            )
        )
    }

    /**
     * Scales text from the widget's max height in dp. At 132 dp the ratio is 1.0: large text 30 is
     * capped to 22 and small text is 17.5. At 82 dp the ratio is 0.5, giving 15 and 8.75, with the
     * nickname at 11.75.
     */
    private fun applyTextSizes(
        rv: RemoteViews,
        maxHeight: Int,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
    ) {
        // Scale every fontSize according to the ratio between the current widget height and the default height of 100dp.
        val ratio = ((maxHeight - 32) / 100f)
        var bigText = 30f * ratio
        var smallText = (35f * ratio) / 2
        // Large text reaches the 22 cap from about 106 dp upward; small text reaches 18 from about
        // 135 dp.
        if (bigText > 22f) {
            bigText = 22f
        }
        if (smallText > 18f) {
            smallText = 18f
        }
        rv.setTextViewTextSize(R.id.widget_nickname, TypedValue.COMPLEX_UNIT_DIP, smallText + 3)
        rv.setTextViewTextSize(R.id.widget_battery_percentage_unit, TypedValue.COMPLEX_UNIT_DIP, smallText)
        rv.setTextViewTextSize(R.id.widget_battery_percentage, TypedValue.COMPLEX_UNIT_DIP, bigText)
        rv.setTextViewTextSize(R.id.widget_battery_percentage_dot, TypedValue.COMPLEX_UNIT_DIP, smallText)
        rv.setTextViewTextSize(R.id.widget_battery_range_km_unit, TypedValue.COMPLEX_UNIT_DIP, smallText)
        rv.setTextViewTextSize(R.id.widget_battery_range_km, TypedValue.COMPLEX_UNIT_DIP, bigText)
        rv.setTextViewTextSize(R.id.widget_battery_range_km_dot, TypedValue.COMPLEX_UNIT_DIP, smallText)
        rv.setTextViewTextSize(R.id.widget_battery_range_km_text, TypedValue.COMPLEX_UNIT_DIP, smallText)
        rv.setTextViewTextSize(R.id.widget_theft_protection, TypedValue.COMPLEX_UNIT_DIP, bigText)
        rv.setTextViewTextSize(R.id.widget_theft_protection_label, TypedValue.COMPLEX_UNIT_DIP, bigText)
        rv.setTextViewTextSize(R.id.widget_date, TypedValue.COMPLEX_UNIT_DIP, smallText - 1)
        // setFloat calls TextView.setTextSize(float), which uses scaled pixels, not the dip unit
        // used for the other views.
        rv.setFloat(R.id.action_login, "setTextSize", smallText + 3)

        // Pushed immediately, separate from the later data update that updateWidget makes.
        appWidgetManager?.updateAppWidget(appWidgetId, rv)
    }

    /**
     * How much space this widget is granted on the home screen has changed.
     *
     * @param newOptions Holds the new size bounds of this widget
     */
    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        // Only the max height of the widget matters here; it is used to scale the text sizes.
        val views = createRemoteViews(context)
        // getInt returns 0 when the key is absent, so only a null bundle skips the resize.
        newOptions?.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)?.also {
            applyTextSizes(
                views,
                it,
                appWidgetManager,
                appWidgetId,
            )
        }

        // Rebind the widget data
        updateWidget(context, appWidgetManager, appWidgetId)
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        // The base implementation is called first; each id is then rebuilt by updateWidget.
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Update all widgets
        appWidgetIds?.forEach {
            updateWidget(
                context, appWidgetManager, it
            )
        }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)

        // Drops the stored bicycle assignment, keyed by the widget id as a string.
        appWidgetIds?.forEach { appWidgetId ->
            // Remove saved preferences for this widget id
            repository.preferences.removeBicycleIdForWidget(appWidgetId.toString())
        }
    }

    /**
     * super dispatches the standard widget broadcasts to onUpdate, onDeleted and
     * onAppWidgetOptionsChanged; the code below runs afterwards for every intent that has extras.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        // The intents this provider builds always carry extras, so only intents without any stop
        // here.
        val extras = intent?.extras ?: return
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Defaults to 0 when absent, for example on update broadcasts that carry
        // EXTRA_APPWIDGET_IDS instead.
        val appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID)
        // Text sizes are applied from the current options before the loading state, so the interim
        // frame is scaled too.
        val height = appWidgetManager?.getAppWidgetOptions(appWidgetId)
            ?.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
        val views = createRemoteViews(context)
        height?.also { applyTextSizes(views, it, appWidgetManager, appWidgetId) }

        when (intent?.action) {
            ACTION_REFRESH_DATA -> {
                // The spinner replaces the refresh button right away; updateWidget keeps it for at
                // least two seconds before applyState restores the button.
                views.setViewVisibility(R.id.widget_refresh, View.INVISIBLE)
                views.setViewVisibility(R.id.widget_loading_icon, View.VISIBLE)
                appWidgetManager.updateAppWidget(appWidgetId, views)
                updateWidget(context, appWidgetManager, appWidgetId)
            }
            ACTION_TOGGLE_THEFT_PROTECTION -> {
                // Prepare UI for lock toggle
                views.setViewVisibility(R.id.widget_theft_protection, View.GONE)
                views.setViewVisibility(R.id.widget_theft_protection_loading, View.VISIBLE)
                // Pushed before the coroutine starts, so the spinner shows during the repository
                // call.
                appWidgetManager.updateAppWidget(appWidgetId, views)

                // Toggle theft protection off the main thread and then update the widget.
                scope.launch {
                    // The toggle is keyed by widget id, not by the bicycle id extra; it finishes
                    // before updateWidget reads the new state.
                    repository.toggleTheftProtection(appWidgetId)
                    updateWidget(context, appWidgetManager, appWidgetId)
                }
            }
        }
    }
}
