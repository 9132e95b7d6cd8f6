/*
 * Holds a single LinearLayout root, set once through the private constructor and returned by
 * getRoot.
 */
package nl.soltezo.connected.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemBicycleCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemBicycleCarouselBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
