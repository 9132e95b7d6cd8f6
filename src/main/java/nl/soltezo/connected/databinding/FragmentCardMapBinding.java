/*
 * Wraps a caller-supplied root view for the map card and returns it unchanged from getRoot; it has
 * no factory methods and no child view fields.
 */
package nl.soltezo.connected.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentCardMapBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public FragmentCardMapBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
