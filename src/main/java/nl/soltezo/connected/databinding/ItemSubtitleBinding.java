/*
 * Abstract data-binding holder for a layout with a title, a LinearLayout container, a divider and
 * a subtitle text view. The constructor forwards the component, root and local field count to
 * ViewDataBinding and stores the four views. bind resolves an existing view against the
 * item_subtitle layout using the default component and casts the result.
 */
package nl.soltezo.connected.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import nl.soltezo.connected.R;

public abstract class ItemSubtitleBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView subtitle;

  /**
   * Subclasses must pass the views positionally in the order title, container, divider, subtitle.
   */
  public ItemSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView title, LinearLayout container, View divider, MaterialTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.container = container;
    this.divider = divider;
    this.subtitle = subtitle;
  }

  @NonNull
  public static ItemSubtitleBinding bind(@NonNull View view) {
    // binds with the default binding component
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (ItemSubtitleBinding)ViewDataBinding.bind(component, view, R.layout.item_subtitle);
  }
}
