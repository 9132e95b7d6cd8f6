/*
 * Inflates or binds a LinearLayout screen with a top toolbar, a title, a nested card and a first
 * text view. bind resolves the four ids in order, turns the view found under body_card into a
 * ViewCardValueDetailBinding and builds the holder. If any id is absent, it throws a
 * NullPointerException carrying that id's resource name. Both inflate overloads lead into bind.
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
 * A card's detail modal (protection): toolbar with the info item, a title, card values and a text.
 */
public final class TemplateCardDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final ViewCardValueDetailBinding bodyCard;

  @NonNull
  public final MaterialTextView firstText;

  private TemplateCardDetailBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar topAppBar, @NonNull MaterialTextView title, @NonNull ViewCardValueDetailBinding bodyCard, @NonNull MaterialTextView firstText) {
    this.rootView = rootView;
    this.topAppBar = topAppBar;
    this.title = title;
    this.bodyCard = bodyCard;
    this.firstText = firstText;
  }

  @NonNull
  public static TemplateCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateCardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false here, with addView below, keeps root as the inflated template rather than the parent.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.template_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateCardDetailBinding bind(@NonNull View rootView) {
    // id names the lookup in progress. For example, with toolbar, title and card present but
    // first_text absent, the message carries first_text's resource name.
    int id;
    missingId: {
      id = R.id.top_app_bar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }
      // Looked up before the card, which holds a view of the same id.
      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The card is fetched as a plain View and only wrapped in ViewCardValueDetailBinding once
      // all four lookups succeed, so a missing first_text throws before the card is bound.
      id = R.id.body_card;
      View bodyCard = ViewBindings.findChildViewById(rootView, id);
      if (bodyCard == null) {
        break missingId;
      }
      id = R.id.first_text;
      MaterialTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }
      return new TemplateCardDetailBinding((LinearLayout) rootView, topAppBar, title, ViewCardValueDetailBinding.bind(bodyCard), firstText);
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
