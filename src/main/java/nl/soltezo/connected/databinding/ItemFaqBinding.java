/*
 * Holds typed references to one row's views: a LinearLayout root with an icon, a divider and the
 * text view exposed as question. bind looks up each child by id in a fixed order. It then builds
 * the holder, or throws and names the first id it could not find. getRoot returns the root it was
 * given.
 */
package nl.soltezo.connected.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import nl.soltezo.connected.R;

public final class ItemFaqBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView question;

  public ItemFaqBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull View divider, @NonNull MaterialTextView question) {
    this.rootView = rootView;
    this.icon = icon;
    this.divider = divider;
    this.question = question;
  }

  @NonNull
  public static ItemFaqBinding bind(@NonNull View rootView) {
    // id always holds the id being searched for, so after a break it names the missing view. For
    // example, a row with icon and divider but no text view throws with the resource name of
    // R.id.text.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialTextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      return new ItemFaqBinding((LinearLayout) rootView, icon, divider, question);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
