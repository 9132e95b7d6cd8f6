/*
 * Gives the range detail screen typed references to its top bar, included value block and list.
 * The inflate overloads create fragment_card_range and pass the root to bind. bind checks
 * top_app_bar, body_card and recycler_view in that order, and throws NullPointerException for the
 * first absent id. When all three exist, it wraps body_card in ViewCardValueDetailBinding and
 * calls the private constructor with the root cast to LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import nl.soltezo.connected.R;

/**
 * The range card's detail modal: toolbar with the info item, card values and the range list.
 */
public final class FragmentCardRangeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * The same nested binding type as the value blocks on the battery and activity detail screens,
   * here bound to the body_card view.
   */
  @NonNull
  public final ViewCardValueDetailBinding bodyCard;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCardRangeBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar topAppBar, @NonNull ViewCardValueDetailBinding bodyCard, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.topAppBar = topAppBar;
    this.bodyCard = bodyCard;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentCardRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.fragment_card_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardRangeBinding bind(@NonNull View rootView) {
    int id;
    // With top_app_bar present and body_card absent, id stays on body_card, and recycler_view is
    // never looked up.
    missingId: {
      id = R.id.top_app_bar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }
      id = R.id.body_card;
      // Kept as a View; it becomes the nested binding's root in the return.
      View bodyCard = ViewBindings.findChildViewById(rootView, id);
      if (bodyCard == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The nested bind runs only after all three checks pass. The cast requires a LinearLayout
      // root.
      return new FragmentCardRangeBinding((LinearLayout) rootView, topAppBar, ViewCardValueDetailBinding.bind(bodyCard), recyclerView);
    }
    // Only a break reaches here. The message carries the id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
