package nl.soltezo.connected.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the insurer list and progress button. The header and texts stay in the view tree.
 */
public final class FragmentSelectInsurerBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RecyclerView insurerList;

  @NonNull
  public final ViewProgressButtonBinding progressButton;

  /**
   * insurerList and progressButton keep their argument names.
   */
  public FragmentSelectInsurerBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView agreementText, @NonNull TemplateIllustrationHeaderBinding header,
      @NonNull RecyclerView insurerList, @NonNull ViewProgressButtonBinding progressButton,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.insurerList = insurerList;
    this.progressButton = progressButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
