/*
 * Wraps a caller-supplied root view for the custom marker and returns it unchanged from getRoot;
 * there is no inflate or bind factory and no child view field.
 */
package nl.soltezo.connected.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomMarkerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public CustomMarkerViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
