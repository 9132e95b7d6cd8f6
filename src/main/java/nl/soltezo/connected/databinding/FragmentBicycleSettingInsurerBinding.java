/*
 * Gives the insurer setting screen typed references to its toolbar, terms text and insurer list.
 * The inflate overloads create fragment_bicycle_setting_insurer and pass the root to bind. bind
 * calls the private constructor, which casts the root to LinearLayout and finds each view with
 * findViewById without checking the result.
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
import com.google.android.material.textview.MaterialTextView;
import androidx.recyclerview.widget.RecyclerView;

import nl.soltezo.connected.R;

/**
 * Binds fragment_bicycle_setting_insurer: the toolbar, the insurance terms link and the insurer list.
 */
public final class FragmentBicycleSettingInsurerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView insuranceTerms;

  @NonNull
  public final RecyclerView insurers;

  /**
   * Any root type other than LinearLayout throws ClassCastException at the cast, before any
   * lookup.
   */
  private FragmentBicycleSettingInsurerBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    // Each id is searched in the root and all its descendants, so the layout must hold toolbar,
    // insurance_terms and insurers.
    this.toolbar = rootView.findViewById(R.id.toolbar);
    this.insuranceTerms = rootView.findViewById(R.id.insurance_terms);
    this.insurers = rootView.findViewById(R.id.insurers);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBicycleSettingInsurerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBicycleSettingInsurerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root layout params; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.fragment_bicycle_setting_insurer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBicycleSettingInsurerBinding bind(@NonNull View rootView) {
    // No id check runs here; all lookups happen in the constructor.
    return new FragmentBicycleSettingInsurerBinding(rootView);
  }
}
