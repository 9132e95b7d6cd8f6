/*
 * Plain holder for a LinearLayout root and two text views, key and value. It does no lookups
 * itself, so the caller of the public constructor must already have found all three views. getRoot
 * returns the root unchanged.
 */
package nl.soltezo.connected.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ItemKeyValueBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView key;

  @NonNull
  public final MaterialTextView value;

  public ItemKeyValueBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView key,
      @NonNull MaterialTextView value) {
    this.rootView = rootView;
    this.key = key;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
