/*
 * Abstract data-binding holder for a row with a divider, a switch widget and a label text view. It
 * passes the component, root and local field count to ViewDataBinding and keeps the three views,
 * leaving their lookup to a subclass.
 */
package nl.soltezo.connected.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public abstract class ItemSwitchBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final SwitchMaterial switchWidget;

  @NonNull
  public final MaterialTextView label;

  public ItemSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, SwitchMaterial switchWidget, MaterialTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.switchWidget = switchWidget;
    this.label = label;
  }
}
