/*
 * Declares the data-binding holder for the template_illustration_header layout, which exposes its
 * illustration image and progress bar. bind() fetches the binding for an existing view through the
 * default DataBindingComponent and the layout id. TemplateIllustrationHeaderBindingImpl supplies
 * the concrete behaviour.
 */
package nl.soltezo.connected.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.soltezo.connected.R;

public abstract class TemplateIllustrationHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView illustration;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Forwards the component, root and local field count to ViewDataBinding and keeps the two child
   * views it is given.
   */
  public TemplateIllustrationHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView illustration, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.illustration = illustration;
    this.progressBar = progressBar;
  }

  public static TemplateIllustrationHeaderBinding bind(@NonNull View view) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // The cast holds only if the view was inflated from
    // template_illustration_header.
    return (TemplateIllustrationHeaderBinding) ViewDataBinding.bind(component, view, R.layout.template_illustration_header);
  }
}
