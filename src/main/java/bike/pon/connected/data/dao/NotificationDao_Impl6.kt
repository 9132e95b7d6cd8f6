/*
 * A Callable typed to return a NotificationWithBicycle or null, but both call and finalize throw
 * NullPointerException straight away and return nothing.
 */
package bike.pon.connected.data.dao

import bike.pon.connected.data.model.NotificationWithBicycle
import java.util.concurrent.Callable

internal class NotificationDao_Impl6 : Callable<NotificationWithBicycle?> {
  public override fun call(): NotificationWithBicycle? {
    throw NullPointerException()
  }

  public fun finalize() {
    throw NullPointerException()
  }
}
