/*
 * Binds fragment_pairing_manual_activation_code: an included activation-code section, a
 * description text, an EditText and an included illustration header under a ScrollView root.
 * inflate builds the tree and bind resolves item_activation_code, description, input and header in
 * that order, throwing for the first id it cannot find. The two includes are wrapped in their own
 * bindings only after all four lookups succeed.
 */
package nl.soltezo.connected.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import nl.soltezo.connected.R;

public final class FragmentPairingManualActivationCodeBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ViewActivationCodeBinding activationCodeSection;

  @NonNull
  public final MaterialTextView descriptionText;

  @NonNull
  public final EditText codeInput;

  /**
   * Nested binding for the header include, so its inner views come from
   * TemplateIllustrationHeaderBinding rather than from this class.
   */
  @NonNull
  public final TemplateIllustrationHeaderBinding illustrationHeader;

  /**
   * activationCodeSection is a nested binding, not a view. descriptionText takes description,
   * codeInput takes input and illustrationHeader takes header.
   */
  public FragmentPairingManualActivationCodeBinding(@NonNull ScrollView rootView,
      @NonNull ViewActivationCodeBinding itemActivationCode, @NonNull MaterialTextView description,
      @NonNull EditText input, @NonNull TemplateIllustrationHeaderBinding header) {
    this.rootView = rootView;
    this.activationCodeSection = itemActivationCode;
    this.descriptionText = description;
    this.codeInput = input;
    this.illustrationHeader = header;
  }

  @NonNull
  public static FragmentPairingManualActivationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPairingManualActivationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout root; the manual addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pairing_manual_activation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPairingManualActivationCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that a break leaves the missing id behind for the
    // message.
    missingId: {
      id = R.id.item_activation_code;
      View itemActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (itemActivationCode == null) {
        break missingId;
      }
      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The cast requires the layout root to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new FragmentPairingManualActivationCodeBinding((ScrollView) rootView,
          ViewActivationCodeBinding.bind(itemActivationCode), description, input,
          TemplateIllustrationHeaderBinding.bind(header));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
