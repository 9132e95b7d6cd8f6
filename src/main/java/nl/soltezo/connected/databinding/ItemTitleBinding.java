/*
 * Abstract data-binding holder for a layout with a ConstraintLayout container and a title text
 * view. bind asks ViewDataBinding to bind the given view as the item_title layout with the default
 * component, then casts the result to this type. The constructor only forwards the base arguments
 * and stores the two views.
 */
package nl.soltezo.connected.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import nl.soltezo.connected.R;

public abstract class ItemTitleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialTextView title;

  public ItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, MaterialTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.title = title;
  }

  @NonNull
  public static ItemTitleBinding bind(@NonNull View view) {
    // binds with the default binding component
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (ItemTitleBinding)ViewDataBinding.bind(component, view, R.layout.item_title);
  }
}
