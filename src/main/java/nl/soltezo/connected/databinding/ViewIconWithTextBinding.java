/*
 * Wraps a given view with no child lookups or checks; getRoot() hands back that same view.
 */
package nl.soltezo.connected.databinding;

import androidx.annotation.NonNull;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewIconWithTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public ViewIconWithTextBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
