/*
 * Concrete data binding for the checkbox item layout. The public constructor maps the view tree
 * once through ViewDataBinding.mapBindings, and the private one tags the root and schedules a
 * first rebind. Pending work is tracked in one dirtyFlags word, and with no variables or observed
 * fields a rebind only clears it.
 */
package nl.soltezo.connected.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import nl.soltezo.connected.R;

public class ItemCheckboxButtonBindingImpl extends ItemCheckboxButtonBinding {
  /**
   * Maps child view ids to slots in the array from mapBindings: item to 1 and item_text to 2, with
   * slot 0 holding the root.
   */
  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();
  /**
   * Non-zero means bindings are pending; set to 1 by the constructor and invalidateAll, cleared by
   * executeBindings and read by hasPendingBindings, each under the instance lock.
   */
  public long dirtyFlags = -1L;

  static {
    viewIds.put(R.id.item, 1);
    viewIds.put(R.id.item_text, 2);
  }

  public ItemCheckboxButtonBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
    // 3 is the slot count: the root plus the two ids in viewIds.
    this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, viewIds));
  }

  private ItemCheckboxButtonBindingImpl(DataBindingComponent component, View root,
      Object[] components) {
    super(component, root, 0, (MaterialCheckBox) components[1], (MaterialTextView) components[2]);
    ((ConstraintLayout) components[0]).setTag(null);
    // Storing this under R.id.dataBinding lets the data binding library find this binding from its
    // root view.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
      return;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  // This layout declares no variables
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  // This layout observes no fields
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
