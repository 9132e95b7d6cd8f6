/*
 * Maps each assist level to a multiplier through an exhaustive when, so a new enum constant will
 * not compile until it gets a value here; OFF yields positive infinity.
 */
package nl.soltezo.connected.util

import bike.pon.connected.data.model.telemetry.AssistLevelTelemetry

class Bosch {
    companion object {
        fun assistMultiplier(st: AssistLevelTelemetry.AssistLevel): Double {
            return when (st) {
                AssistLevelTelemetry.AssistLevel.OFF -> Double.POSITIVE_INFINITY
                AssistLevelTelemetry.AssistLevel.ECO -> 2.431
                AssistLevelTelemetry.AssistLevel.TOUR -> 1.430
                AssistLevelTelemetry.AssistLevel.SPORT -> 1.10
                AssistLevelTelemetry.AssistLevel.TURBO -> 1.0
            }
        }
    }
}
