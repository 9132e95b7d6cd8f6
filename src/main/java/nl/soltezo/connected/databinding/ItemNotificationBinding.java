package nl.soltezo.connected.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final CardView card;

  @NonNull
  public final MaterialTextView value;

  @NonNull
  public final CardView valueCard;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView footer;

  public ItemNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView title, @NonNull MaterialTextView subtitle,
      @NonNull CardView card, @NonNull MaterialTextView value, @NonNull CardView valueCard,
      @NonNull ConstraintLayout content, @NonNull View divider, @NonNull Space labelSpace,
      @NonNull MaterialTextView footer) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.card = card;
    this.value = value;
    this.valueCard = valueCard;
    this.content = content;
    this.divider = divider;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
