package nl.soltezo.connected.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * The root is a NestedScrollView, so getRoot returns that type instead of a ConstraintLayout.
 */
public final class FragmentIssueBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final TextInputEditText issueContact;

  @NonNull
  public final TextInputLayout issueContactLayout;

  @NonNull
  public final TextInputEditText issueDescription;

  @NonNull
  public final MaterialTextView power;

  @NonNull
  public final ViewProgressButtonBinding sync;

  /**
   * animation, description, header, status and toolbar are discarded; toolbar here is an
   * ItemHeaderBinding, not a toolbar view. issueContact and issueDescription share a type, so
   * their argument order alone keeps them apart.
   */
  public FragmentIssueBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView animation,
      @NonNull LinearLayout form, @NonNull MaterialTextView description,
      @NonNull MaterialTextView header, @NonNull TextInputEditText issueContact,
      @NonNull TextInputLayout issueContactLayout, @NonNull TextInputEditText issueDescription,
      @NonNull MaterialTextView power, @NonNull TextInputLayout status,
      @NonNull ViewProgressButtonBinding sync, @NonNull ItemHeaderBinding toolbar) {
    this.rootView = rootView;
    this.form = form;
    this.issueContact = issueContact;
    this.issueContactLayout = issueContactLayout;
    this.issueDescription = issueDescription;
    this.power = power;
    this.sync = sync;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
