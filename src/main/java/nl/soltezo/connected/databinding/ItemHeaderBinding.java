/*
 * Abstract data-binding holder for a layout with one text view, whose concrete constructor
 * arguments come from a subclass. bind passes the view, the item_header layout id and the default
 * component to ViewDataBinding.bind and casts what comes back.
 */
package nl.soltezo.connected.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import nl.soltezo.connected.R;

public abstract class ItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView text;

  public ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View view) {
    // binds with the default binding component
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (ItemHeaderBinding)ViewDataBinding.bind(component, view, R.layout.item_header);
  }
}
