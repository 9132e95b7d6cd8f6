package nl.soltezo.connected.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import nl.soltezo.connected.ui.pairing.ScanAnimationView;

/**
 * The root is a NestedScrollView, so getRoot returns that narrower type instead of a plain View.
 */
public final class FragmentPairingBluetoothBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final ScanAnimationView scanAnimation;

  @NonNull
  public final ItemHeaderBinding headerItem;

  /**
   * titleText holds the title argument, scanAnimation holds animation, and headerItem holds the
   * itemHeaderText binding. The remaining views stay only in the view tree.
   */
  public FragmentPairingBluetoothBinding(@NonNull NestedScrollView rootView, @NonNull ImageView illustration,
      @NonNull MaterialTextView title, @NonNull LinearLayout parent,
      @NonNull MaterialTextView description, @NonNull ConstraintLayout content,
      @NonNull ScanAnimationView animation, @NonNull RecyclerView recyclerView,
      @NonNull ItemHeaderBinding itemHeaderText) {
    this.rootView = rootView;
    this.titleText = title;
    this.scanAnimation = animation;
    this.headerItem = itemHeaderText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
