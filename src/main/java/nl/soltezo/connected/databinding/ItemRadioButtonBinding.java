/*
 * Abstract data-binding holder for a row with a radio button and a text view. It hands the
 * component, root and local field count to ViewDataBinding and stores the two views it receives.
 */
package nl.soltezo.connected.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ItemRadioButtonBinding extends ViewDataBinding {
  @NonNull
  public final MaterialRadioButton radioButton;

  @NonNull
  public final MaterialTextView text;

  public ItemRadioButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialRadioButton radioButton, MaterialTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.text = text;
  }
}
