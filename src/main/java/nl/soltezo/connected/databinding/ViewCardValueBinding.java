/*
 * Holds typed references to view_card_value: four value text views and a country text under a
 * LinearLayout root. inflate() creates the tree, adds it to a parent only when asked, and
 * delegates to bind(). bind() looks up the five ids in order and throws a NullPointerException
 * naming the first one that is missing.
 */
package nl.soltezo.connected.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import nl.soltezo.connected.R;

public final class ViewCardValueBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView firstValue;

  /**
   * The view with id title.
   */
  @NonNull
  public final MaterialTextView secondValue;

  @NonNull
  public final MaterialTextView thirdValue;

  @NonNull
  public final MaterialTextView fourthValue;

  @NonNull
  public final MaterialTextView countryText;

  public ViewCardValueBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView firstValue, @NonNull MaterialTextView secondValue,
      @NonNull MaterialTextView thirdValue, @NonNull MaterialTextView fourthValue,
      @NonNull MaterialTextView countryText) {
    this.rootView = rootView;
    this.firstValue = firstValue;
    this.secondValue = secondValue;
    this.thirdValue = thirdValue;
    this.fourthValue = fourthValue;
    this.countryText = countryText;
  }

  @NonNull
  public static ViewCardValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view stays detached and its root layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself. The addView below attaches
    // it when asked, which needs a non-null parent.
    View rootView = inflater.inflate(R.layout.view_card_value, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static ViewCardValueBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any missing id breaks out with id set to that id; a full run returns from inside the block.
    missingId: {
      id = R.id.first_value;
      MaterialTextView firstValue = ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView secondValue = ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      id = R.id.third_value;
      MaterialTextView thirdValue = ViewBindings.findChildViewById(rootView, id);
      if (thirdValue == null) {
        break missingId;
      }

      id = R.id.fourth_value;
      MaterialTextView fourthValue = ViewBindings.findChildViewById(rootView, id);
      if (fourthValue == null) {
        break missingId;
      }

      id = R.id.country_text;
      MaterialTextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }
      // The cast requires the bound root to be a LinearLayout.
      return new ViewCardValueBinding((LinearLayout) rootView, firstValue, secondValue, thirdValue,
          fourthValue, countryText);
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
