/*
 * Holds typed references to the views of template_property_key_value, rooted in a
 * CoordinatorLayout. inflate() builds the tree and passes its root to bind(). bind() looks up the
 * button, toggle, text, included item, separator and toolbar in that order. The included item is
 * bound in place: its key and value text views are found inside the item view and combined into an
 * ItemKeyValueBinding. The first missing id, whether in the root or inside the item, raises a
 * NullPointerException that names it.
 */
package nl.soltezo.connected.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import nl.soltezo.connected.R;

public final class TemplatePropertyKeyValueBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final SwitchMaterial toggle;

  @NonNull
  public final MaterialTextView text;

  @NonNull
  public final ItemKeyValueBinding item;

  @NonNull
  public final View separator;

  @NonNull
  public final MaterialToolbar toolbar;

  public TemplatePropertyKeyValueBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton button, @NonNull SwitchMaterial toggle, @NonNull MaterialTextView text,
      @NonNull ItemKeyValueBinding item, @NonNull View separator, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.toggle = toggle;
    this.text = text;
    this.item = item;
    this.separator = separator;
    this.toolbar = toolbar;
  }

  @NonNull
  public static TemplatePropertyKeyValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent. When
    // asked, the addView below attaches it, which needs a non-null parent.
    View rootView = inflater.inflate(R.layout.template_property_key_value, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static TemplatePropertyKeyValueBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The button field comes from the id property_button, and the text field below from
      // property_text.
      id = R.id.property_button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchMaterial toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.property_text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.item;
      View item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // Views of the included item are looked up inside the item and reported against it.
      int itemId;
      // A miss inside the item breaks this inner block and is reported through itemId and the
      // item's resources. A miss among the later root lookups breaks the outer block and reports
      // id instead. For example, an absent value view yields a message naming the value id.
      missingItemId: {
        itemId = R.id.key;
        MaterialTextView itemKey = ViewBindings.findChildViewById(item, itemId);
        if (itemKey == null) {
          break missingItemId;
        }

        itemId = R.id.value;
        MaterialTextView itemValue = ViewBindings.findChildViewById(item, itemId);
        if (itemValue == null) {
          break missingItemId;
        }
        // The item view is cast to LinearLayout, so the included layout needs a LinearLayout at
        // its top.
        ItemKeyValueBinding binding_item = new ItemKeyValueBinding((LinearLayout) item, itemKey,
            itemValue);

        // separator and toolbar are looked up inside the inner block because binding_item is in
        // scope only there. Their misses still break the outer block and use its message.
        id = R.id.separator;
        View separator = ViewBindings.findChildViewById(rootView, id);
        if (separator == null) {
          break missingId;
        }

        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        // The cast requires the bound root to be a CoordinatorLayout.
        return new TemplatePropertyKeyValueBinding((CoordinatorLayout) rootView, button, toggle, text,
            binding_item, separator, toolbar);
      }
      String missingItemId = item.getResources().getResourceName(itemId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingItemId));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
