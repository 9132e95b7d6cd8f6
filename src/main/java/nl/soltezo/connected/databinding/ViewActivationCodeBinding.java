/*
 * Binds a tree with a single required child. bind() finds the LinearLayout with id root below the
 * given view and pairs it with the view itself, cast to LinearLayout, or throws a
 * NullPointerException naming the id when that child is absent.
 */
package nl.soltezo.connected.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.soltezo.connected.R;

/**
 * Exposes one LinearLayout field, the row of code boxes (id root) inside the root view.
 */
public final class ViewActivationCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  public ViewActivationCodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @NonNull
  public static ViewActivationCodeBinding bind(@NonNull View rootView) {
    // With only one lookup there is no labeled block; the failure message is built directly in the
    // branch.
    int id = R.id.root;
    LinearLayout root = ViewBindings.findChildViewById(rootView, id);
    if (root == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The outer view is cast as well, so both the given view and the found child must be
    // LinearLayouts.
    return new ViewActivationCodeBinding((LinearLayout) rootView, root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
