/*
 * Holds the fragment_pairing_bluetooth views: a title, the ScanAnimationView, a RecyclerView, an
 * included header and a header action button. inflate creates the tree and calls bind, which
 * resolves title, animation, recycler_view, item_header_text and header_action in that order and
 * stops at the first missing one. The included header is then wrapped by ItemHeaderBinding. Fields
 * and constructor are public, so an instance can also be built directly from existing views.
 */
package nl.soltezo.connected.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import nl.soltezo.connected.R;
import nl.soltezo.connected.ui.pairing.ScanAnimationView;

public final class FragmentPairingBluetoothBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final ScanAnimationView scanAnimation;

  /**
   * A nested binding, not a view: the views inside the item_header_text include are reached
   * through it.
   */
  @NonNull
  public final ItemHeaderBinding headerItem;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton headerAction;

  /**
   * titleText holds the title argument, scanAnimation holds animation, and headerItem holds the
   * itemHeaderText binding.
   */
  public FragmentPairingBluetoothBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView title, @NonNull ScanAnimationView animation,
      @NonNull RecyclerView recyclerView, @NonNull ItemHeaderBinding itemHeaderText,
      @NonNull MaterialButton headerAction) {
    this.rootView = rootView;
    this.titleText = title;
    this.scanAnimation = animation;
    this.recyclerView = recyclerView;
    this.headerItem = itemHeaderText;
    this.headerAction = headerAction;
  }

  @NonNull
  public static FragmentPairingBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back detached, with no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPairingBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the layout root; addView then attaches it, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pairing_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPairingBluetoothBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.animation;
      ScanAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.item_header_text;
      View itemHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (itemHeaderText == null) {
        break missingId;
      }
      id = R.id.header_action;
      MaterialButton headerAction = ViewBindings.findChildViewById(rootView, id);
      if (headerAction == null) {
        break missingId;
      }
      return new FragmentPairingBluetoothBinding((NestedScrollView) rootView, title, animation,
          recyclerView, ItemHeaderBinding.bind(itemHeaderText), headerAction);
    }
    // Reached only through a break, so id names the first view not found, for example
    // R.id.animation when the title exists but the animation does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
