/*
 * Typed view holder for a LinearLayout row with a label, a positive button, a negative button and
 * a text view. bind checks the four children by id in the order label, positive_button,
 * negative_button, text and stops at the first one that is absent. It then either constructs the
 * holder or throws a NullPointerException that names that id through the root's resources.
 */
package nl.soltezo.connected.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import nl.soltezo.connected.R;

public final class ItemInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView label;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final MaterialTextView text;

  public ItemInfoBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView label,
      @NonNull MaterialButton positiveButton, @NonNull MaterialButton negativeButton,
      @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.label = label;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.text = text;
  }

  @NonNull
  public static ItemInfoBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so the error path always sees the id that failed.
    // With the label and both buttons present but no text view, the message ends in the resource
    // name for text.
    int id;
    missingId: {
      id = R.id.label;
      MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.positive_button;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.negative_button;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemInfoBinding((LinearLayout) rootView, label, positiveButton, negativeButton,
          text);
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
