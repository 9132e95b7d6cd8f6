package nl.soltezo.connected.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holder for the dealer screen. All fields are final and never reassigned after construction.
 */
public final class FragmentMyDealerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ItemSubtitleBinding headerSection;

  @NonNull
  public final LinearLayout firstContentLayout;

  @NonNull
  public final LinearLayout secondContentLayout;

  @NonNull
  public final MaterialTextView firstLabel;

  @NonNull
  public final MaterialTextView secondLabel;

  @NonNull
  public final ItemSubtitleBinding firstSubtitle;

  @NonNull
  public final ItemSubtitleBinding secondSubtitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Field names differ from argument names. firstContentLayout takes contentlayout,
   * secondContentLayout takes parent, firstLabel takes phone, secondLabel takes redLabels,
   * firstSubtitle takes sideSubtitle and secondSubtitle takes subtitle. Arguments sharing a type
   * still compile if swapped.
   */
  public FragmentMyDealerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ItemSubtitleBinding headerSection,
      @NonNull MaterialTextView headersubtitle, @NonNull LinearLayout contentlayout,
      @NonNull LinearLayout parent, @NonNull MaterialTextView phone,
      @NonNull MaterialTextView redLabels, @NonNull ItemSubtitleBinding sideSubtitle,
      @NonNull ItemInfoBinding infoSection, @NonNull ItemSubtitleBinding subtitle,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.headerSection = headerSection;
    this.firstContentLayout = contentlayout;
    this.secondContentLayout = parent;
    this.firstLabel = phone;
    this.secondLabel = redLabels;
    this.firstSubtitle = sideSubtitle;
    this.secondSubtitle = subtitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
