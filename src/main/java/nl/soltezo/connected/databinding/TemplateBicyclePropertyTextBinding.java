/*
 * Inflates or wraps a LinearLayout screen with a toolbar and an included edit-text block. bind
 * simply calls the private constructor. The constructor fetches the toolbar with findViewById and
 * hands the view with id edit_text to ItemEditTextBinding.bind.
 */
package nl.soltezo.connected.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import nl.soltezo.connected.R;

/**
 * Binds template_bicycle_property_text: the app bar and the included text field.
 */
public final class TemplateBicyclePropertyTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar appBar;

  @NonNull
  public final ItemEditTextBinding editText;

  private TemplateBicyclePropertyTextBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.appBar = rootView.findViewById(R.id.app_bar);
    // The view found under edit_text becomes the root passed to ItemEditTextBinding.bind, so
    // editText wraps that subtree.
    this.editText = ItemEditTextBinding.bind(rootView.findViewById(R.id.edit_text));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBicyclePropertyTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBicyclePropertyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand so that bind always gets the template's root; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.template_bicycle_property_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBicyclePropertyTextBinding bind(@NonNull View rootView) {
    return new TemplateBicyclePropertyTextBinding(rootView);
  }
}
