/*
 * Gives typed access to the fragment_more views: inflate builds the layout, optionally adds it to
 * a parent, and hands the root to bind. bind finds the app bar and toolbar, then the six rows in a
 * fixed order driven by an id array, and builds the immutable holder. The first id it cannot find
 * is reported in the exception.
 */
package nl.soltezo.connected.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import nl.soltezo.connected.R;

/**
 * Binds fragment_more: the app bar, its toolbar and the six rows (item_title).
 */
public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ItemTitleBinding quit;

  @NonNull
  public final ItemTitleBinding faq;

  @NonNull
  public final ItemTitleBinding privacy;

  @NonNull
  public final ItemTitleBinding support;

  @NonNull
  public final ItemTitleBinding settings;

  @NonNull
  public final ItemTitleBinding myDealer;

  public FragmentMoreBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialToolbar toolbar, @NonNull ItemTitleBinding quit,
      @NonNull ItemTitleBinding faq, @NonNull ItemTitleBinding privacy,
      @NonNull ItemTitleBinding support, @NonNull ItemTitleBinding settings,
      @NonNull ItemTitleBinding myDealer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.quit = quit;
    this.faq = faq;
    this.privacy = privacy;
    this.support = support;
    this.settings = settings;
    this.myDealer = myDealer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout root rather than the parent,
    // while the parent still supplies LayoutParams; the manual addView needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The rows are included layouts: found as plain Views, then bound by ItemTitleBinding.
      int[] ids = {R.id.quit, R.id.faq, R.id.privacy, R.id.support, R.id.settings, R.id.my_dealer};
      // rows[i] pairs with ids[i], and the constructor call reads rows[0] to rows[5] as quit, faq,
      // privacy, support, settings and myDealer, so reordering the id array reassigns the fields
      // without any compile error.
      ItemTitleBinding[] rows = new ItemTitleBinding[ids.length];
      for (int i = 0; i < ids.length; i++) {
        id = ids[i];
        View row = ViewBindings.findChildViewById(rootView, id);
        if (row == null) {
          // Breaking from inside the loop leaves id at ids[i]: if privacy is absent the loop stops
          // at i = 2, the message names R.id.privacy, and the rows already bound are discarded.
          break missingId;
        }
        rows[i] = ItemTitleBinding.bind(row);
      }
      return new FragmentMoreBinding((CoordinatorLayout) rootView, appBar, toolbar, rows[0],
          rows[1], rows[2], rows[3], rows[4], rows[5]);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
