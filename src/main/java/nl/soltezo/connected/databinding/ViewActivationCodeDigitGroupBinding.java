/*
 * Wraps a view that already exists, with no child lookups; getRoot() returns exactly the view
 * given to the constructor.
 */
package nl.soltezo.connected.databinding;

import androidx.annotation.NonNull;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewActivationCodeDigitGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public ViewActivationCodeDigitGroupBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
