package nl.soltezo.connected.databinding;

import androidx.annotation.NonNull;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Defines no view fields; the root accessor is its only member.
 */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public FragmentAboutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
