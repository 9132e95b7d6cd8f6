/*
 * Wraps a single root view for view binding: the constructor stores it and getRoot hands back that
 * same instance, with no child views looked up or exposed.
 */
package nl.soltezo.connected.databinding;

import androidx.annotation.NonNull;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemScannedBicycleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public ItemScannedBicycleBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
