package nl.soltezo.connected.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

/**
 * title is a plain text view, while value is another binding, so value's views are reached through
 * its fields.
 */
public final class TemplateCardDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final ViewCardValueDetailBinding value;

  public TemplateCardDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView title, @NonNull ViewCardValueDetailBinding value,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
