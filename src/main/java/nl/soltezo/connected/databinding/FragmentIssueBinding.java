/*
 * Gives the issue form typed references to its included header, texts, list, input fields and
 * submit button. The inflate overloads create fragment_issue and pass the root to bind. bind
 * checks eight ids in a fixed order with ViewBindings.findChildViewById, and throws
 * NullPointerException naming the first absent one. When all eight exist, the header and
 * submit_button views are wrapped in their own bindings and passed with the rest to the private
 * constructor, with the root cast to NestedScrollView.
 */
package nl.soltezo.connected.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import nl.soltezo.connected.R;

/**
 * Binds fragment_issue: the header, the bicycle list, the description and phone-number fields, the
 * phone-number text and the submit button.
 */
public final class FragmentIssueBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as NestedScrollView, so callers get the scroll container without a
   * cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A nested binding; the header's own views are reached through it.
   */
  @NonNull
  public final ItemHeaderBinding header;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextInputLayout descriptionLayout;

  @NonNull
  public final TextInputEditText descriptionInput;

  @NonNull
  public final TextInputEditText titleInput;

  @NonNull
  public final MaterialTextView phoneNumberBody;

  @NonNull
  public final ViewProgressButtonBinding submitButton;

  /**
   * Private, so only bind creates instances. Two TextInputEditText and two MaterialTextView
   * parameters are passed by position, so swapping either pair in the call from bind compiles and
   * attaches fields to the wrong views.
   */
  private FragmentIssueBinding(@NonNull NestedScrollView rootView, @NonNull ItemHeaderBinding header,
      @NonNull MaterialTextView title, @NonNull RecyclerView recyclerview,
      @NonNull TextInputLayout descriptionLayout, @NonNull TextInputEditText descriptionInput,
      @NonNull TextInputEditText titleInput, @NonNull MaterialTextView phoneNumberBody,
      @NonNull ViewProgressButtonBinding submitButton) {
    this.rootView = rootView;
    this.header = header;
    this.title = title;
    this.recyclerview = recyclerview;
    this.descriptionLayout = descriptionLayout;
    this.descriptionInput = descriptionInput;
    this.titleInput = titleInput;
    this.phoneNumberBody = phoneNumberBody;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIssueBinding bind(@NonNull View rootView) {
    int id;
    // id names the view being looked up at each step. With the first five present and title_input
    // absent, the break leaves id on title_input, and the last two are never looked up.
    missingId: {
      id = R.id.header;
      // A plain View, wrapped in ItemHeaderBinding only in the return.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }
      id = R.id.description_layout;
      TextInputLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }
      id = R.id.description_input;
      TextInputEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }
      id = R.id.title_input;
      TextInputEditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }
      id = R.id.phone_number_body;
      MaterialTextView phoneNumberBody = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberBody == null) {
        break missingId;
      }
      id = R.id.submit_button;
      // Likewise kept as a View until the return wraps it in ViewProgressButtonBinding.
      View submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      // Both nested binds run only after all eight checks pass. The cast requires a
      // NestedScrollView root.
      return new FragmentIssueBinding((NestedScrollView) rootView, ItemHeaderBinding.bind(header),
          title, recyclerview, descriptionLayout, descriptionInput, titleInput, phoneNumberBody,
          ViewProgressButtonBinding.bind(submitButton));
    }
    // The message carries the resource name of the id where the checks stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
