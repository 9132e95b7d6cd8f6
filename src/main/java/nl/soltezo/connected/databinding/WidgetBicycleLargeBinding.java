/*
 * Wraps the large bicycle widget layout's root view, which getRoot hands back unchanged; no child
 * views are exposed as fields.
 */
package nl.soltezo.connected.databinding;

import androidx.annotation.NonNull;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class WidgetBicycleLargeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public WidgetBicycleLargeBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
