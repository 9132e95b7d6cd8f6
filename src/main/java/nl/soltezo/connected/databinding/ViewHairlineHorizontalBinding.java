/*
 * Abstract data-binding holder with no child views; it only forwards the component, root and local
 * field count to ViewDataBinding.
 */
package nl.soltezo.connected.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewHairlineHorizontalBinding extends ViewDataBinding {
  public ViewHairlineHorizontalBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
