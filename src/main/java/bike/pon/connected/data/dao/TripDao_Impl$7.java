/*
 * Callable stub whose call() and finalize() both throw NullPointerException immediately.
 */
package bike.pon.connected.data.dao;

import java.util.concurrent.Callable;

class TripDao_Impl$7 implements Callable {
  @Override
  public void finalize() {
    throw null;
  }

  @Override
  public Object call() {
    throw null;
  }
}
