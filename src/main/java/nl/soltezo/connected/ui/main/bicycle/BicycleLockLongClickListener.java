/*
 * Handles a long click on the bicycle detail screen. It reads the current bicycle from the
 * fragment's view model and asks that view model to send the lock command opposite to the reported
 * lock state.
 */
package nl.soltezo.connected.ui.main.bicycle;

import android.view.View;

import bike.pon.connected.data.model.BicycleWithTelemetry;
import bike.pon.connected.data.model.telemetry.LockTelemetry;

/**
 * Toggles the bicycle lock on a long click.
 * @see BicycleDetailFragment
 */
public final class BicycleLockLongClickListener implements View.OnLongClickListener {
	public final BicycleDetailFragment fragment;

	public BicycleLockLongClickListener(BicycleDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onLongClick(View view) {
		BicycleDetailFragment detailFragment = this.fragment;
		int defaultIndex = BicycleDetailFragment.DEFAULT_INDEX;
		BicycleWithTelemetry bicycle = detailFragment.getViewModel().getBicycleWithTelemetry().getValue();
		if (bicycle != null) {
			LockTelemetry lockTelemetry = bicycle.getLockTelemetry();
			LockTelemetry.LockState lockState;
			if (lockTelemetry == null) {
				lockState = null;
			} else {
				lockState = lockTelemetry.getLockState();
			}

			// No command is sent when the bicycle, its lock telemetry or the lock state is null.
			// LOCKED leads to sendLockCommand(false), and any other state leads to
			// sendLockCommand(true).
			if (lockState != null) {
				boolean locked;
				if (lockState == LockTelemetry.LockState.LOCKED) {
					locked = true;
				} else {
					locked = false;
				}

				detailFragment.getViewModel().sendLockCommand(!locked);
			}
		}

		// Returns true even when no command was sent, so the long click is always consumed.
		return true;
	}
}
