/*
 * Declares the data-binding holder for view_icon_button, which exposes its button, progress bar
 * and badge view. bind() fetches the binding for an existing view through the default
 * DataBindingComponent and casts it, which succeeds only for views inflated from that layout.
 */
package nl.soltezo.connected.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import nl.soltezo.connected.R;

public abstract class ViewIconButtonBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View badge;

  /**
   * Forwards the data-binding arguments to ViewDataBinding and keeps the three child views the
   * subclass passes in.
   */
  public ViewIconButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton button, ProgressBar progressBar, View badge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.progressBar = progressBar;
    this.badge = badge;
  }

  public static ViewIconButtonBinding bind(@NonNull View view) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (ViewIconButtonBinding) ViewDataBinding.bind(component, view, R.layout.view_icon_button);
  }
}
