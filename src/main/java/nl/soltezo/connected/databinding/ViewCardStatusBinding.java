/*
 * Holds typed references to the view_card_status layout: a title, a subtitle, an icon and four
 * action buttons. inflate() builds the tree from R.layout.view_card_status, attaches it to a
 * parent only when asked, and hands the root to bind(). bind() resolves eight ids in a fixed order
 * and stops at the first one that is missing, throwing a NullPointerException that names it.
 * Otherwise the found views go to the constructor, and getRoot() returns the ConstraintLayout they
 * were found in.
 */
package nl.soltezo.connected.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import nl.soltezo.connected.R;

public final class ViewCardStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The view with id body.
   */
  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialButton firstAction;

  @NonNull
  public final MaterialButton secondAction;

  @NonNull
  public final MaterialButton thirdAction;

  /**
   * The view with id title.
   */
  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialButton closeAction;

  /**
   * Stores the given views without lookups of its own; bind() is what makes sure they belong to
   * one tree.
   */
  public ViewCardStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView title, @NonNull ImageView icon, @NonNull MaterialButton firstAction,
      @NonNull MaterialButton secondAction, @NonNull MaterialButton thirdAction,
      @NonNull MaterialTextView subtitle, @NonNull LinearLayout root, @NonNull MaterialButton closeAction) {
    this.rootView = rootView;
    this.title = title;
    this.icon = icon;
    this.firstAction = firstAction;
    this.secondAction = secondAction;
    this.thirdAction = thirdAction;
    this.subtitle = subtitle;
    this.closeAction = closeAction;
  }

  @NonNull
  public static ViewCardStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that bind() always receives the layout root. The addView below
    // attaches it when asked, and that requires a non-null parent.
    View rootView = inflater.inflate(R.layout.view_card_status, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static ViewCardStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in declaration order. If both icon and close_action are absent, id still holds
    // icon when the block is left, so the message names icon.
    missingId: {
      id = R.id.body;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.first_action;
      MaterialButton firstAction = ViewBindings.findChildViewById(rootView, id);
      if (firstAction == null) {
        break missingId;
      }

      id = R.id.second_action;
      MaterialButton secondAction = ViewBindings.findChildViewById(rootView, id);
      if (secondAction == null) {
        break missingId;
      }

      id = R.id.third_action;
      MaterialButton thirdAction = ViewBindings.findChildViewById(rootView, id);
      if (thirdAction == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The LinearLayout with id root is required; if it is absent the bind fails like it does for
      // any other id.
      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.close_action;
      MaterialButton closeAction = ViewBindings.findChildViewById(rootView, id);
      if (closeAction == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout.
      return new ViewCardStatusBinding((ConstraintLayout) rootView, title, icon, firstAction,
          secondAction, thirdAction, subtitle, root, closeAction);
    }
    // Reached only through a break; turns the numeric id held at that moment into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
