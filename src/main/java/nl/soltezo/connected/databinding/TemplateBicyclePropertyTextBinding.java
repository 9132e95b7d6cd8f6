package nl.soltezo.connected.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

/**
 * editText is another binding object, so its views are reached through that binding's own fields.
 */
public final class TemplateBicyclePropertyTextBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ItemEditTextBinding editText;

  public TemplateBicyclePropertyTextBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView title, @NonNull ItemEditTextBinding editText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
