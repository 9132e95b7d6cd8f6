package nl.soltezo.connected.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

/**
 * Exposes the root, a loading label and the insurers list.
 */
public final class FragmentBicycleSettingInsurerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView loadingText;

  @NonNull
  public final RecyclerView insurers;

  /**
   * error and vehicleToolbar are not stored. error and loadingText are both MaterialTextView, so
   * only their order decides which one is kept.
   */
  public FragmentBicycleSettingInsurerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView error, @NonNull MaterialTextView loadingText,
      @NonNull RecyclerView insurers, @NonNull MaterialToolbar vehicleToolbar) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.insurers = insurers;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
