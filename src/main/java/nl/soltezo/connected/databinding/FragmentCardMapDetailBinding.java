/*
 * Wraps a caller-supplied root view for the map card's detail screen and returns it unchanged from
 * getRoot; there are no factory methods and no child view fields.
 */
package nl.soltezo.connected.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentCardMapDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public FragmentCardMapDetailBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
