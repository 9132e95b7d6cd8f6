/*
 * A Callable whose call and finalize each throw NullPointerException and do nothing else.
 */
package bike.pon.connected.data.dao

import java.util.concurrent.Callable

internal class NotificationDao_Impl5 : Callable<Unit> {
  public override fun call(): Unit {
    throw NullPointerException()
  }

  public fun finalize() {
    throw NullPointerException()
  }
}
