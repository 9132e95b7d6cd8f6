/*
 * Gives typed access to a layout holding a MaterialButton and a ProgressBar: the constructor
 * stores both views, and bind attaches a binding to an already inflated view using the
 * view_progress_button layout id and the default binding component.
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

public abstract class ViewProgressButtonBinding extends ViewDataBinding {
	@NonNull
	public final MaterialButton progressButton;
	@NonNull
	public final ProgressBar progressBar;

	public ViewProgressButtonBinding(Object obj, View view, int i, MaterialButton materialButton, ProgressBar progressBar) {
		super(obj, view, i);
		this.progressButton = materialButton;
		this.progressBar = progressBar;
	}

	/**
	 * The result is cast to this type, so the view passed in must have been inflated from
	 * view_progress_button.
	 */
	public static ViewProgressButtonBinding bind(@NonNull View view) {
		// Binds with the default binding component.
		DataBindingComponent component = DataBindingUtil.getDefaultComponent();
		return (ViewProgressButtonBinding) ViewDataBinding.bind(component, view, R.layout.view_progress_button);
	}
}
