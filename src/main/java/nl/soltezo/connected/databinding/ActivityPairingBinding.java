/*
 * Wraps a root view supplied by the caller and hands it back unchanged from getRoot; it has no
 * inflate or bind factory and exposes no child views.
 */
package nl.soltezo.connected.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityPairingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public ActivityPairingBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
