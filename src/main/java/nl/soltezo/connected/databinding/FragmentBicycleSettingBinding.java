/*
 * Gives the bicycle setting screen typed references to its app bar, switch and footer text. The
 * inflate overloads create fragment_bicycle_setting and pass the root to bind, which calls the
 * private constructor. The constructor casts the root to LinearLayout and fills each field with
 * findViewById, with no missing-id check.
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
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import nl.soltezo.connected.R;

/**
 * Binds fragment_bicycle_setting: the app bar, the setting's switch and its footer text.
 */
public final class FragmentBicycleSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar appBar;

  @NonNull
  public final SwitchMaterial toggle;

  @NonNull
  public final MaterialTextView footer;

  /**
   * The cast runs first, so a root of another type throws ClassCastException before any lookup.
   */
  private FragmentBicycleSettingBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    // findViewById searches the root and every descendant. The layout must contain app_bar, toggle
    // and footer.
    this.appBar = rootView.findViewById(R.id.app_bar);
    this.toggle = rootView.findViewById(R.id.toggle);
    this.footer = rootView.findViewById(R.id.footer);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBicycleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBicycleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bicycle_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBicycleSettingBinding bind(@NonNull View rootView) {
    // No lookup is checked here; all three fields come from the constructor.
    return new FragmentBicycleSettingBinding(rootView);
  }
}
