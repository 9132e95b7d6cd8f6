/*
 * Concrete binding for template_illustration_header, with no bound expressions. The constructor
 * maps the tree once into an array indexed by sViewsWithIds and hands slots 1 and 2 to the
 * superclass. It then tags the root with itself and schedules a rebind. executeBindings() only
 * clears the dirty flags that hasPendingBindings() reports.
 */
package nl.soltezo.connected.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.soltezo.connected.R;

public class TemplateIllustrationHeaderBindingImpl extends TemplateIllustrationHeaderBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each child id to its slot in the array that mapBindings fills; slot 0 is the root,
        // which is why the array size passed below is 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.illustration, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
    }
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until executeBindings() clears it.
     */
    public long mDirtyFlags = -1L;

    public TemplateIllustrationHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the views placed at the slots given above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private TemplateIllustrationHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ProgressBar) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with R.id.dataBinding lets later lookups for this view find this
        // binding instead of building another.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Narrows the flags to a single pending bit under the lock before requestRebind(), so
            // the pending state is in place before any rebind runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Clears all pending bits under the same lock that hasPendingBindings() reads them with.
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
