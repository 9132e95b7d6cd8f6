/*
 * Concrete holder behind ItemSwitchBinding. A four-slot array from mapBindings holds the root at
 * slot 0 and three views found by id, which the private constructor passes to the base class in
 * the base class's order. It then clears the root's tag, stores itself on the root and requests a
 * rebind that only resets mDirtyFlags.
 */
package nl.soltezo.connected.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import nl.soltezo.connected.R;

public class ItemSwitchBindingImpl extends ItemSwitchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.text, 2);
        sViewsWithIds.put(R.id.switch_widget, 3);
    }

    public ItemSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is divider, switch, label, so the slots go 1, 3, 2. The switch is
        // registered as switch_widget in slot 3, and the label is the view with id text in slot 2.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (SwitchMaterial) bindings[3]
            , (MaterialTextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
