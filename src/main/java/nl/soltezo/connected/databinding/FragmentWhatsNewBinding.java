/*
 * Gives typed access to the LinearLayout root of fragment_whats_new and to its illustration, title
 * and body views. inflate creates the views, attaches them only when asked, and hands the root to
 * bind. bind resolves the three children by id, in order, and returns a holder only if each one is
 * present.
 */
package nl.soltezo.connected.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import nl.soltezo.connected.R;

/**
 * Binds one page of the what's-new pager: illustration, title and body.
 */
public final class FragmentWhatsNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView body;

  private FragmentWhatsNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView illustration, @NonNull MaterialTextView title, @NonNull MaterialTextView body) {
    this.rootView = rootView;
    this.illustration = illustration;
    this.title = title;
    this.body = body;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so addView, guarded by attachToParent, does any
    // attaching. When attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run illustration, then title, then body, and only the first absent view is
      // reported; for example, a missing title stops the lookups before body is checked.
      id = R.id.illustration;
      ImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }
      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.body;
      MaterialTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }
      return new FragmentWhatsNewBinding((LinearLayout) rootView, illustration, title, body);
    }
    // id still holds the failed lookup's id, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
