/*
 * Concrete binding for view_icon_button, with no bound expressions. The constructor maps the tree
 * into a four-slot array and passes the button, progress bar and badge to the superclass. It then
 * tags the root with this binding and requests a rebind. executeBindings() only clears the dirty
 * flags that hasPendingBindings() checks.
 */
package nl.soltezo.connected.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import nl.soltezo.connected.R;

public class ViewIconButtonBindingImpl extends ViewIconButtonBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The slots do not follow field order: progress_bar is 1 and button is 2, which is why the
        // constructor reads bindings[2] for the button and bindings[1] for the progress bar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.button, 2);
        sViewsWithIds.put(R.id.badge, 3);
    }
    /**
     * All bits are set until executeBindings() clears them.
     */
    public long mDirtyFlags = -1L;

    public ViewIconButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ViewIconButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[2]
            , (ProgressBar) bindings[1]
            , (View) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets one pending bit under the lock before requesting the rebind, so
        // hasPendingBindings() is true until executeBindings() runs.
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
}
