/*
 * Distance statistics for one id, with a value list tagged by period and resolution, serialized by
 * Moshi and stored through Room.
 */
package bike.pon.connected.data.model

import androidx.room.Entity

import com.squareup.moshi.JsonClass

import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date

@JsonClass(generateAdapter = true)
@Entity
data class Distance(
    val id: String,
    val average: Double,
    val maximum: Double,
    val minimum: Double,
    val period: Interval,
    val resolution: Interval,
    val values: List<Double>
) {
    enum class Interval {
        DAY,
        WEEK;

        /**
         * Same result for both constants: seven short weekday names in the default locale, oldest
         * first and ending with today, e.g. on a Wednesday Thu, Fri, Sat, Sun, Mon, Tue, Wed.
         */
        val labels: List<String>
            get() {
                val calendar = Calendar.getInstance()
                calendar.time = Date()

                val pastWeek = mutableListOf<String>()
                var todayOfWeek: String
                for (i in 0..6) {
                    todayOfWeek =
                        DateFormatSymbols.getInstance().shortWeekdays[calendar[Calendar.DAY_OF_WEEK]]
                    pastWeek.add(todayOfWeek)
                    calendar.add(Calendar.DAY_OF_WEEK, -1)
                }
                pastWeek.reverse()

                return pastWeek
            }
    }
}
