package nl.soltezo.connected.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the widget screen. Apart from the root, only the list is exposed.
 */
public final class ActivityWidgetGeneralBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * button and noEntriesText are dropped, so the empty-state text is not reachable here.
   */
  public ActivityWidgetGeneralBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull RecyclerView recycler, @NonNull TextView noEntriesText) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
