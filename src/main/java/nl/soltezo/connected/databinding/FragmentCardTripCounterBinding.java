/*
 * Gives the trip counter detail screen typed references to its top bar, included value block, two
 * texts and two buttons. The inflate overloads create fragment_card_trip_counter and pass the root
 * to bind. bind checks six ids in order and throws NullPointerException naming the first absent
 * one. When all six exist, body_card is wrapped in ViewCardValueDetailBinding, and the private
 * constructor receives everything with the root cast to LinearLayout.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import nl.soltezo.connected.R;

/**
 * The trip counter card's detail modal: toolbar with the info item, card values, a text, the number of trips and the edit trip A and reset buttons.
 */
public final class FragmentCardTripCounterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * A nested binding bound to the body_card view; its inner views are reached through it.
   */
  @NonNull
  public final ViewCardValueDetailBinding bodyCard;

  @NonNull
  public final MaterialTextView firstText;

  @NonNull
  public final MaterialTextView counterText;

  @NonNull
  public final MaterialButton editTripA;

  @NonNull
  public final MaterialButton reset;

  /**
   * Two MaterialTextView and two MaterialButton parameters sit side by side. Swapping either pair
   * in the call from bind compiles and binds fields to the wrong views, so keep both in step.
   */
  private FragmentCardTripCounterBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar topAppBar, @NonNull ViewCardValueDetailBinding bodyCard, @NonNull MaterialTextView firstText, @NonNull MaterialTextView counterText, @NonNull MaterialButton editTripA,
      @NonNull MaterialButton reset) {
    this.rootView = rootView;
    this.topAppBar = topAppBar;
    this.bodyCard = bodyCard;
    this.firstText = firstText;
    this.counterText = counterText;
    this.editTripA = editTripA;
    this.reset = reset;
  }

  @NonNull
  public static FragmentCardTripCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardTripCounterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_card_trip_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardTripCounterBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. For example, if edit_trip_a is missing, four lookups
    // succeed, id holds edit_trip_a, reset is never looked up, and the message names edit_trip_a.
    missingId: {
      id = R.id.top_app_bar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }
      id = R.id.body_card;
      // A plain View here; it becomes the root of the nested binding in the return.
      View bodyCard = ViewBindings.findChildViewById(rootView, id);
      if (bodyCard == null) {
        break missingId;
      }
      id = R.id.first_text;
      MaterialTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }
      id = R.id.counter_text;
      MaterialTextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }
      id = R.id.edit_trip_a;
      MaterialButton editTripA = ViewBindings.findChildViewById(rootView, id);
      if (editTripA == null) {
        break missingId;
      }
      id = R.id.reset;
      MaterialButton reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }
      // The nested bind runs only after all six checks pass. The cast requires a LinearLayout
      // root.
      return new FragmentCardTripCounterBinding((LinearLayout) rootView, topAppBar, ViewCardValueDetailBinding.bind(bodyCard), firstText, counterText, editTripA, reset);
    }
    // The message carries the resource name of the id where the lookups stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
