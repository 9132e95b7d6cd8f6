package nl.soltezo.connected.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Plain holder for three text views; there is no bind(), so the caller passes views already looked
 * up.
 */
public final class ItemTripBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView start;

  @NonNull
  public final MaterialTextView end;

  @NonNull
  public final MaterialTextView duration;

  public ItemTripBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView start,
      @NonNull MaterialTextView end, @NonNull MaterialTextView duration) {
    this.rootView = rootView;
    this.start = start;
    this.end = end;
    this.duration = duration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
