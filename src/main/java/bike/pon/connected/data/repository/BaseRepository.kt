/*
 * Gives repository subclasses a FirebaseAnalytics instance injected by Koin, resolved on first
 * access to analytics.
 */
package bike.pon.connected.data.repository

import com.google.firebase.analytics.FirebaseAnalytics

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class BaseRepository : KoinComponent {
  private val analyticsLazy: Lazy<FirebaseAnalytics> = inject()
  val analytics get() = analyticsLazy.value
}
