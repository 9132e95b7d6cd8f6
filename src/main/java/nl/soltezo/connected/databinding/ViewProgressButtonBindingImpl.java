/*
 * Concrete binding for the progress-button layout: the public constructor maps the inflated
 * hierarchy into a three-slot array, and the private one takes the button and progress bar from
 * it, tags the root and schedules a first rebind. The layout binds no variables, so
 * executeBindings only clears dirtyFlags.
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

public class ViewProgressButtonBindingImpl extends ViewProgressButtonBinding {
	@Nullable
	public static final SparseIntArray viewsWithIds = new SparseIntArray();
	public long dirtyFlags = -1L;

	static {
		// Slot 0 of the mapped array holds the root, so the two views with ids take slots 1 and 2.
		viewsWithIds.put(R.id.progress_bar, 1);
		viewsWithIds.put(R.id.button, 2);
	}

	public ViewProgressButtonBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
		this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, viewsWithIds));
	}

	private ViewProgressButtonBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
		super(dataBindingComponent, view, 0, (MaterialButton) objects[2], (ProgressBar) objects[1]);
		((ConstraintLayout) objects[0]).setTag(null);
		view.setTag(R.id.dataBinding, this);
		// Setting the flag to 1 before requestRebind makes hasPendingBindings return true until
		// executeBindings resets it to 0.
		synchronized (this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
			return;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
			return false;
		}
	}
}
