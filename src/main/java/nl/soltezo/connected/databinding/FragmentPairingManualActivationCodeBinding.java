package nl.soltezo.connected.databinding;

import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Holder for manual code entry. Its root is a ScrollView.
 */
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
   * activationCodeSection is a nested binding, not a view. descriptionText takes description and
   * codeInput takes input.
   */
  public FragmentPairingManualActivationCodeBinding(@NonNull ScrollView rootView,
      @NonNull ViewActivationCodeBinding itemActivationCode, @NonNull MaterialTextView description,
      @NonNull EditText input, @NonNull TemplateIllustrationHeaderBinding header) {
    this.rootView = rootView;
    this.activationCodeSection = itemActivationCode;
    this.descriptionText = description;
    this.codeInput = input;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
