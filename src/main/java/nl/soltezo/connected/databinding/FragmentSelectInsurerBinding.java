/*
 * Binds fragment_select_insurer under a NestedScrollView root. bind looks up footer_text, header,
 * insurer_list, progress_button and title in that order, throws for the first missing id, and
 * wraps the two includes in TemplateIllustrationHeaderBinding and ViewProgressButtonBinding.
 * inflate builds the tree first and passes its root to bind.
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

import com.google.android.material.textview.MaterialTextView;

import nl.soltezo.connected.R;

/**
 * Holds the illustration header, the header and footer texts, the insurer list and the progress
 * button.
 */
public final class FragmentSelectInsurerBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView footerText;

  @NonNull
  public final TemplateIllustrationHeaderBinding illustrationHeader;

  @NonNull
  public final RecyclerView insurerList;

  @NonNull
  public final ViewProgressButtonBinding progressButton;

  /**
   * Holds the text found under R.id.title; the view with id R.id.header is the include wrapped in
   * illustrationHeader.
   */
  @NonNull
  public final MaterialTextView header;

  /**
   * Arguments map by position: agreementText goes to footerText, header to illustrationHeader and
   * title to header, in the order bind passes them.
   */
  public FragmentSelectInsurerBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView agreementText, @NonNull TemplateIllustrationHeaderBinding header,
      @NonNull RecyclerView insurerList, @NonNull ViewProgressButtonBinding progressButton,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.footerText = agreementText;
    this.illustrationHeader = header;
    this.insurerList = insurerList;
    this.progressButton = progressButton;
    this.header = title;
  }

  @NonNull
  public static FragmentSelectInsurerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: returns a detached root without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectInsurerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the result; attaching then relies on addView and
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_insurer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectInsurerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.footer_text;
      MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }
      id = R.id.header;
      // Included layouts are found as plain View and bound only once all five lookups have
      // succeeded.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.insurer_list;
      RecyclerView insurerList = ViewBindings.findChildViewById(rootView, id);
      if (insurerList == null) {
        break missingId;
      }
      id = R.id.progress_button;
      View progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }
      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      return new FragmentSelectInsurerBinding((NestedScrollView) rootView, footerText,
          TemplateIllustrationHeaderBinding.bind(header), insurerList,
          ViewProgressButtonBinding.bind(progressButton), title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
