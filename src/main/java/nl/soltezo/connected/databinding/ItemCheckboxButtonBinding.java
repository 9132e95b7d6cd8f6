/*
 * Abstract data-binding base for a layout with a MaterialCheckBox and a MaterialTextView; its
 * constructor passes the binding component, root view and local field count to ViewDataBinding,
 * and ItemCheckboxButtonBindingImpl extends it.
 */
package nl.soltezo.connected.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public abstract class ItemCheckboxButtonBinding extends ViewDataBinding {
  public ItemCheckboxButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox item, MaterialTextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
