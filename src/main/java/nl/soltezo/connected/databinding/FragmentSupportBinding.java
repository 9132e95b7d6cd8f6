/*
 * Collects the fragment_support views into typed fields: inflate creates the tree and bind
 * resolves fourteen ids in a fixed order, leaving the labeled block at the first one missing and
 * throwing with its resource name. Four of those ids are includes, wrapped in ItemFaqBinding,
 * ItemInfoBinding or ItemHeaderBinding once every lookup has succeeded. The constructor takes its
 * arguments in an order different from the field declarations and stores several under other
 * names, so the bind call, the parameter list and the assignments must change together.
 */
package nl.soltezo.connected.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import nl.soltezo.connected.R;

/**
 * Binds fragment_support: the search field, the panels it shows and hides, the lists and the
 * support rows.
 */
public final class FragmentSupportBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextInputEditText inputEdit;

  @NonNull
  public final ConstraintLayout firstPanel;

  @NonNull
  public final ConstraintLayout secondPanel;

  @NonNull
  public final LinearLayout lowerLayout;

  /**
   * Nested binding of the faq_container include.
   */
  @NonNull
  public final ItemFaqBinding psFaqContainer;

  /**
   * Nested binding of the help_info include, of type ItemInfoBinding.
   */
  @NonNull
  public final ItemInfoBinding psText;

  @NonNull
  public final RecyclerView psRecyclerView;

  @NonNull
  public final ItemHeaderBinding psFaqHeader;

  @NonNull
  public final RecyclerView psSearchRecyclerView;

  /**
   * Nested binding of the footer include; psFaqHeader is the other ItemHeaderBinding, taken from
   * faq_header.
   */
  @NonNull
  public final ItemHeaderBinding psFooter;

  @NonNull
  public final MaterialToolbar psToolbar;

  @NonNull
  public final MaterialButton psDisclaimerButton;

  /**
   * Argument to field mapping, as bind passes them: faq_container to psFaqContainer, help_info to
   * psText, content_layout to leftLayout, faq_recycler_view to psRecyclerView, faq_header to
   * psFaqHeader, support_label to textView, search to inputEdit, search_recycler_view to
   * psSearchRecyclerView, footer to psFooter, toolbar to psToolbar and disclaimer_button to
   * psDisclaimerButton; the two panels and lower_layout keep their names.
   */
  public FragmentSupportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ItemFaqBinding itemFaqChangeNumber, @NonNull ItemInfoBinding itemFaqTtryAgain,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView faqRecyclerView,
      @NonNull ItemHeaderBinding itemHeaderFaq, @NonNull TextView label,
      @NonNull TextInputEditText input, @NonNull ConstraintLayout changeNumberSection,
      @NonNull RecyclerView listView, @NonNull ConstraintLayout submitSection,
      @NonNull LinearLayout textLayout, @NonNull ItemHeaderBinding itemHeader,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.leftLayout = contentLayout;
    this.textView = label;
    this.inputEdit = input;
    this.firstPanel = changeNumberSection;
    this.secondPanel = submitSection;
    this.lowerLayout = textLayout;
    this.psFaqContainer = itemFaqChangeNumber;
    this.psText = itemFaqTtryAgain;
    this.psRecyclerView = faqRecyclerView;
    this.psFaqHeader = itemHeaderFaq;
    this.psSearchRecyclerView = listView;
    this.psFooter = itemHeader;
    this.psToolbar = toolbar;
    this.psDisclaimerButton = button;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves the failed id for the message.
    // Example: if first_panel is missing, the seven lookups before it succeed, id is
    // R.id.first_panel at the break, and search_recycler_view and the later ids are never
    // searched.
    missingId: {
      id = R.id.faq_container;
      View faqContainer = ViewBindings.findChildViewById(rootView, id);
      if (faqContainer == null) {
        break missingId;
      }
      id = R.id.help_info;
      View helpInfo = ViewBindings.findChildViewById(rootView, id);
      if (helpInfo == null) {
        break missingId;
      }
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.faq_recycler_view;
      RecyclerView faqRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (faqRecyclerView == null) {
        break missingId;
      }
      id = R.id.faq_header;
      View faqHeader = ViewBindings.findChildViewById(rootView, id);
      if (faqHeader == null) {
        break missingId;
      }
      id = R.id.support_label;
      // Typed as a plain TextView, unlike the Material text views used elsewhere; the view under
      // this id must be a TextView or a subclass, otherwise the assignment throws
      // ClassCastException.
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      id = R.id.search;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }
      id = R.id.first_panel;
      ConstraintLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }
      id = R.id.search_recycler_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }
      id = R.id.second_panel;
      ConstraintLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }
      id = R.id.lower_layout;
      LinearLayout lowerLayout = ViewBindings.findChildViewById(rootView, id);
      if (lowerLayout == null) {
        break missingId;
      }
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.disclaimer_button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      // Included layouts are found as plain Views and then bound by their own binding.
      return new FragmentSupportBinding((CoordinatorLayout) rootView,
          ItemFaqBinding.bind(faqContainer), ItemInfoBinding.bind(helpInfo), contentLayout,
          faqRecyclerView, ItemHeaderBinding.bind(faqHeader), label, input, firstPanel, listView,
          secondPanel, lowerLayout, ItemHeaderBinding.bind(footer), toolbar, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
