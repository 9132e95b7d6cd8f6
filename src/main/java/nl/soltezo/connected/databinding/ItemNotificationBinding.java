/*
 * Inflates or binds a notification card layout and keeps typed references to its views. Both
 * inflate overloads end in bind, which resolves seven children by id in order, stops at the first
 * missing one and throws with its resource name. The root is exposed twice, as rootView through
 * getRoot and as card, so card needs no lookup of its own.
 */
package nl.soltezo.connected.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import nl.soltezo.connected.R;

/**
 * Binds item_notification, one notification card (also the card of BasicNotificationFragment).
 */
public final class ItemNotificationBinding implements ViewBinding {
  /**
   * Same object as card; kept private and reached through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CardView unreadIndicator;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView body;

  @NonNull
  public final MaterialTextView timestamp;

  @NonNull
  public final CardView valueCard;

  @NonNull
  public final MaterialTextView value;

  private ItemNotificationBinding(@NonNull CardView rootView, @NonNull CardView card, @NonNull LinearLayout content, @NonNull CardView unreadIndicator, @NonNull MaterialTextView title, @NonNull MaterialTextView body, @NonNull MaterialTextView timestamp, @NonNull CardView valueCard, @NonNull MaterialTextView value) {
    this.rootView = rootView;
    this.card = card;
    this.content = content;
    this.unreadIndicator = unreadIndicator;
    this.title = title;
    this.body = body;
    this.timestamp = timestamp;
    this.valueCard = valueCard;
    this.value = value;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so no parent supplies layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false and applied by hand below. The inflater
    // still uses parent for layout params, while bind always receives the inflated card rather
    // than the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. For example, with content, unread_indicator and title present
    // but body missing, the thrown message names body.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.unread_indicator;
      CardView unreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unreadIndicator == null) {
        break missingId;
      }
      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.body;
      MaterialTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }
      id = R.id.timestamp;
      MaterialTextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }
      id = R.id.value_card;
      CardView valueCard = ViewBindings.findChildViewById(rootView, id);
      if (valueCard == null) {
        break missingId;
      }
      id = R.id.value;
      MaterialTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }
      // The root is cast to CardView and passed as both rootView and card; a root of any other
      // type throws ClassCastException.
      return new ItemNotificationBinding((CardView) rootView, (CardView) rootView, content, unreadIndicator, title, body, timestamp, valueCard, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
