package nl.soltezo.connected.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds six views from the support screen. The FAQ bindings, lists and button passed in are not
 * kept.
 */
public final class FragmentSupportBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextInputEditText inputEdit;

  @NonNull
  public final ConstraintLayout firstPanel;

  @NonNull
  public final ConstraintLayout secondPanel;

  @NonNull
  public final LinearLayout lowerLayout;

  /**
   * leftLayout takes contentLayout, textView takes label, inputEdit takes input, firstPanel takes
   * changeNumberSection, secondPanel takes submitSection and lowerLayout takes textLayout. Each
   * pair of ConstraintLayouts or LinearLayouts can be swapped without a compile error.
   */
  public FragmentSupportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ItemFaqBinding itemFaqChangeNumber, @NonNull ItemInfoBinding itemFaqTtryAgain,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView faqRecyclerView,
      @NonNull ItemHeaderBinding itemHeaderFaq, @NonNull NestedScrollView parent,
      @NonNull Guideline guideline, @NonNull TextView label, @NonNull TextInputEditText input,
      @NonNull ConstraintLayout changeNumberSection, @NonNull RecyclerView listView,
      @NonNull ConstraintLayout submitSection, @NonNull LinearLayout textLayout,
      @NonNull ItemHeaderBinding itemHeader, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.leftLayout = contentLayout;
    this.textView = label;
    this.inputEdit = input;
    this.firstPanel = changeNumberSection;
    this.secondPanel = submitSection;
    this.lowerLayout = textLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
