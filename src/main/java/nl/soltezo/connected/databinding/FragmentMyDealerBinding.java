/*
 * Wraps fragment_my_dealer in typed fields. inflate creates the tree and hands its root to bind,
 * which resolves each required view by id in a fixed order and builds the holder through the
 * private constructor, so inflate and bind are the only ways to get one. Four entries are included
 * layouts, found as plain Views and then wrapped in ItemSubtitleBinding or ItemInfoBinding. The
 * root stays private and is reached through getRoot.
 */
package nl.soltezo.connected.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import nl.soltezo.connected.R;

/**
 * Binds fragment_my_dealer: the toolbar; the dealer layout (name, type, address, phone and email
 * rows) and the layout shown without a dealer (the info section).
 */
public final class FragmentMyDealerBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the inflated root to it; any other root type in the
   * layout makes bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout firstContentLayout;

  @NonNull
  public final MaterialTextView firstLabel;

  @NonNull
  public final MaterialTextView secondLabel;

  /**
   * headerSection, secondSubtitle and firstSubtitle are all ItemSubtitleBinding instances, told
   * apart only by the id each include carries in the layout.
   */
  @NonNull
  public final ItemSubtitleBinding headerSection;

  @NonNull
  public final ItemSubtitleBinding secondSubtitle;

  @NonNull
  public final ItemSubtitleBinding firstSubtitle;

  @NonNull
  public final LinearLayout secondContentLayout;

  @NonNull
  public final ItemInfoBinding infoSection;

  private FragmentMyDealerBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar,
      @NonNull LinearLayout firstContentLayout, @NonNull MaterialTextView firstLabel,
      @NonNull MaterialTextView secondLabel, @NonNull ItemSubtitleBinding headerSection,
      @NonNull ItemSubtitleBinding secondSubtitle, @NonNull ItemSubtitleBinding firstSubtitle,
      @NonNull LinearLayout secondContentLayout, @NonNull ItemInfoBinding infoSection) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.firstContentLayout = firstContentLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.headerSection = headerSection;
    this.secondSubtitle = secondSubtitle;
    this.firstSubtitle = firstSubtitle;
    this.secondContentLayout = secondContentLayout;
    this.infoSection = infoSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false inflate returns the layout root itself; the optional addView then
    // attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_dealer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDealerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break as soon as a lookup returns null, and id always holds the
    // id just searched for, so the code after the block can name it. Example: toolbar and
    // first_content_layout found, first_label missing, so id is R.id.first_label when the
    // exception is built.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.first_content_layout;
      LinearLayout firstContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstContentLayout == null) {
        break missingId;
      }
      id = R.id.first_label;
      MaterialTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }
      id = R.id.second_label;
      MaterialTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }
      id = R.id.header_section;
      // Included layouts are looked up as plain View and only wrapped after every lookup succeeds,
      // so no nested binding is created for a tree that fails.
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      id = R.id.second_subtitle;
      View secondSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (secondSubtitle == null) {
        break missingId;
      }
      id = R.id.first_subtitle;
      View firstSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (firstSubtitle == null) {
        break missingId;
      }
      id = R.id.second_content_layout;
      LinearLayout secondContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondContentLayout == null) {
        break missingId;
      }
      id = R.id.info_section;
      View infoSection = ViewBindings.findChildViewById(rootView, id);
      if (infoSection == null) {
        break missingId;
      }
      return new FragmentMyDealerBinding((LinearLayout) rootView, toolbar, firstContentLayout,
          firstLabel, secondLabel, ItemSubtitleBinding.bind(headerSection),
          ItemSubtitleBinding.bind(secondSubtitle), ItemSubtitleBinding.bind(firstSubtitle),
          secondContentLayout, ItemInfoBinding.bind(infoSection));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
