package nl.soltezo.connected.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * name, version and sync are nested bindings rather than views, so their inner views are reached
 * through them.
 */
public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ItemSubtitleBinding name;

  @NonNull
  public final ViewProgressButtonBinding sync;

  @NonNull
  public final ItemSubtitleBinding version;

  /**
   * card, logout and toolbar are accepted but not stored. name and version share a type, so
   * swapping them still compiles.
   */
  public FragmentAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ItemInfoBinding card, @NonNull ViewProgressButtonBinding logout,
      @NonNull ItemSubtitleBinding name, @NonNull ViewProgressButtonBinding sync,
      @NonNull MaterialToolbar toolbar, @NonNull ItemSubtitleBinding version) {
    this.rootView = rootView;
    this.name = name;
    this.sync = sync;
    this.version = version;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
