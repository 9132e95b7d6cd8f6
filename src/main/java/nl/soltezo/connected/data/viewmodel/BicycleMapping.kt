/*
 * Turns a BicycleWithTelemetry, or null, into the strings the bicycle screen shows. Each function
 * reads one part of the telemetry and falls back to a resource string or an empty string when any
 * link of that chain is null. Numbers go through String.format in the default locale, so the
 * decimal separator follows the device locale. The range and assist texts check the assist level
 * OFF first, so OFF overrides a known value.
 */
package nl.soltezo.connected.data.viewmodel

import android.content.Context
import bike.pon.connected.data.model.BicycleWithTelemetry
import bike.pon.connected.data.model.telemetry.AssistLevelTelemetry
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.absoluteValue
import nl.soltezo.connected.R
import nl.soltezo.connected.util.Bosch

/**
 * What [BicycleViewModel] maps the selected bicycle to: the range card's list and the telemetry
 * texts of the same names (BicycleMappingFunction's selectors 4 to 15 call these too).
 */
object BicycleMapping {
    /**
     * The range card's list: each assist level with its range, from the range at the current
     * level and Bosch's multipliers (TURBO is 1.0). Empty without a range or a level, and with
     * assistance off.
     */
    fun getBicycleDetails(input: BicycleWithTelemetry?): List<Pair<String, String>> {
        // A null input, range or level returns the empty list before the division below is
        // reached.
        val range = input?.rangeTelemetry?.rangeInKm ?: return emptyList()
        val current = input.assistLevelTelemetry?.name ?: return emptyList()
        if (current == AssistLevelTelemetry.AssistLevel.OFF) return emptyList()
        // Scales the reported range back to the TURBO equivalent. For example, 42 km at TURBO
        // (multiplier 1.0) gives 42, and each level then shows 42 times its own multiplier.
        val turboRange = range / Bosch.assistMultiplier(current)
        // Entries follow the enum's declaration order, without OFF. Names are lowercased in the
        // default locale, and ranges are rounded half up to whole km.
        return AssistLevelTelemetry.AssistLevel.values().filter { it != AssistLevelTelemetry.AssistLevel.OFF }.map { level ->
            level.name.lowercase(Locale.getDefault()) to String.format("%.0f", turboRange * Bosch.assistMultiplier(level))
        }
    }

    /**
     * 80.0 shows as 80, and null anywhere in the chain gives the unknown text.
     */
    fun chargePercentageText(context: Context, input: BicycleWithTelemetry?): String =
        when (val chargePct = input?.chargeTelemetry?.chargePercentage) {
            null -> context.getString(R.string.bicycle_data_unknown)
            else -> String.format("%.0f", chargePct)
        }

    fun rangeText(context: Context, input: BicycleWithTelemetry?): String = when {
        // OFF is tested before the range, so with assistance off no range number is shown even
        // when one is known.
        input?.assistLevelTelemetry?.name == AssistLevelTelemetry.AssistLevel.OFF ->
            context.getString(R.string.speed_unit)
        else ->
            when (val range = input?.rangeTelemetry?.rangeInKm) {
                null -> context.getString(R.string.bicycle_data_unknown)
                else -> String.format("%.0f", range)
            }
    }

    /**
     * A null input or level is not OFF, so it takes the on branch, with the unknown text in place
     * of the level name.
     */
    fun assistSummaryText(context: Context, input: BicycleWithTelemetry?): String = when {
        input?.assistLevelTelemetry?.name == AssistLevelTelemetry.AssistLevel.OFF ->
            context.getString(R.string.card_assist_summary_off)
        else ->
            context.getString(
                R.string.card_assist_summary_on,
                input?.assistLevelTelemetry?.name?.name?.lowercase(Locale.getDefault())
                    ?: context.getString(R.string.bicycle_data_unknown)
            )
    }

    fun assistDescriptionText(context: Context, input: BicycleWithTelemetry?): String = when {
        input?.assistLevelTelemetry?.name == AssistLevelTelemetry.AssistLevel.OFF ->
            context.getString(R.string.card_assist_description_off)
        else ->
            context.getString(
                R.string.card_assist_description_on,
                input?.assistLevelTelemetry?.name?.name?.lowercase(Locale.getDefault())
                    ?: context.getString(R.string.bicycle_data_unknown)
            )
    }

    /**
     * Distance since the last reset, |km − tripCounterResetPoint| to one decimal. 1234.5 with a
     * reset point of 1200.0 gives 34.5, and a reading below the point also comes out positive.
     * input is non-null here because tripMeter was read through it.
     */
    fun tripCounterText(context: Context, input: BicycleWithTelemetry?): String =
        when (val tripMeter = input?.odometerTelemetry?.km) {
            null -> context.getString(R.string.bicycle_data_unknown)
            else -> String.format(
                "%.1f",
                tripMeter.minus(input!!.bicycle.tripCounterResetPoint).absoluteValue
            )
        }

    /**
     * Empty when no reset time is stored. Otherwise it shows the unpadded day of month and the
     * full month name, without a year, in the default locale.
     */
    fun tripResetDateText(context: Context, input: BicycleWithTelemetry?): String =
        when (val d = input?.bicycle?.tripCounterResetOn) {
            null -> ""
            else ->
                context.getString(
                    R.string.trip_info_summary,
                    SimpleDateFormat("d MMMM", Locale.getDefault()).format(d)
                )
        }

    // Same as tripResetDateText, but with the locale's long date and short time.
    fun tripResetDateTimeText(context: Context, input: BicycleWithTelemetry?): String =
        when (val d = input?.bicycle?.tripCounterResetOn) {
            null -> ""
            else ->
                context.getString(
                    R.string.trip_info_summary,
                    DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, Locale.getDefault())
                        .format(d)
                )
        }

    /**
     * Whole kilometres, rounded half up, so 1234.5 shows as 1235.
     */
    fun odometerText(context: Context, input: BicycleWithTelemetry?): String =
        when (val trackOdo = input?.odometerTelemetry?.km) {
            null -> context.getString(R.string.bicycle_data_unknown)
            else -> String.format("%.0f", trackOdo)
        }

    /**
     * Compared with true, so a null input, telemetry or flag gives the disabled title.
     */
    fun theftProtectionTitleText(context: Context, input: BicycleWithTelemetry?): String =
        when (input?.theftProtectionTelemetry?.switchedOn == true) {
            true -> context.getString(R.string.theft_protection_title_enabled)
            else -> context.getString(R.string.theft_protection_title_disabled)
        }
}
