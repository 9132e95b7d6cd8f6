/*
 * Holds typed references to the views of the template_flow layout so callers can use them without
 * repeated lookups. inflate() builds the view tree from R.layout.template_flow, adds it to a
 * parent only when asked, and hands the root to bind(). bind() finds each required child by id and
 * wraps the header, progress-button and item-header subtrees in their own bindings. It then passes
 * everything to the constructor. A binding is produced only when every id resolves; the first
 * missing one ends the search with a NullPointerException naming that id.
 */
package nl.soltezo.connected.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import nl.soltezo.connected.R;
import nl.soltezo.connected.util.ErrorSnackBar;

public final class TemplateFlowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  /**
   * The view with id body.
   */
  @NonNull
  public final MaterialTextView titleText;

  /**
   * Created through TemplateIllustrationHeaderBinding.bind(), so this is a data-binding object for
   * the header subtree rather than a plain view.
   */
  @NonNull
  public final TemplateIllustrationHeaderBinding header;

  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Wraps the progress_button subtree; its inner views are reached through this binding, not
   * through fields of this class.
   */
  @NonNull
  public final ViewProgressButtonBinding progressButton;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final SwitchMaterial firstSwitch;

  @NonNull
  public final SwitchMaterial secondSwitch;

  /**
   * Wraps the subtree whose id is title.
   */
  @NonNull
  public final ItemHeaderBinding itemHeader;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final CardView card;

  @NonNull
  public final ErrorSnackBar errorSnackBar;

  /**
   * Stores the given views as they are, with no lookups or checks of its own; bind() is the path
   * that makes sure they all come from one template_flow tree.
   */
  public TemplateFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull MaterialButton thirdButton, @NonNull MaterialTextView titleText,
      @NonNull LinearLayout layout,
      @NonNull TemplateIllustrationHeaderBinding header, @NonNull TextInputEditText inputText,
      @NonNull TextInputLayout inputLayout, @NonNull ViewProgressButtonBinding progressButton,
      @NonNull MaterialTextView subtitleText, @NonNull SwitchMaterial firstSwitch,
      @NonNull SwitchMaterial secondSwitch, @NonNull ItemHeaderBinding itemHeader,
      @NonNull MaterialToolbar toolbar, @NonNull CardView card, @NonNull ErrorSnackBar errorSnackBar) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.titleText = titleText;
    this.header = header;
    this.inputText = inputText;
    this.inputLayout = inputLayout;
    this.progressButton = progressButton;
    this.subtitleText = subtitleText;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.itemHeader = itemHeader;
    this.toolbar = toolbar;
    this.card = card;
    this.errorSnackBar = errorSnackBar;
  }

  @NonNull
  public static TemplateFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout parameters of the root tag are not resolved against
    // any container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only resolves the root's layout
    // parameters and inflate returns the layout root itself rather than parent. When
    // attachToParent is true, the addView below does the attaching and needs a non-null parent.
    View rootView = inflater.inflate(R.layout.template_flow, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static TemplateFlowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out to the error path below with id still holding the failing
    // resource, while a complete run returns from inside the block. Lookups run in a fixed order,
    // so if both toolbar and card are absent the message names toolbar, the earlier one.
    missingId: {
      id = R.id.first_button;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.third_button;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.body;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view is wrapped only after its null check, so the nested bind never receives
      // null.
      TemplateIllustrationHeaderBinding binding_header = TemplateIllustrationHeaderBinding.bind(header);

      id = R.id.input_text;
      TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.progress_button;
      View progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }
      // ViewProgressButtonBinding.bind() works inside this subtree, separately from the lookups of
      // this method.
      ViewProgressButtonBinding binding_progressButton = ViewProgressButtonBinding.bind(progressButton);

      id = R.id.subtitle_text;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.first_switch;
      SwitchMaterial firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.second_switch;
      SwitchMaterial secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.title;
      View itemHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemHeader == null) {
        break missingId;
      }
      ItemHeaderBinding binding_itemHeader = ItemHeaderBinding.bind(itemHeader);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.error_snack_bar;
      ErrorSnackBar errorSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (errorSnackBar == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new TemplateFlowBinding((ConstraintLayout) rootView, firstButton, secondButton,
          thirdButton, titleText, layout, binding_header, inputText, inputLayout,
          binding_progressButton, subtitleText, firstSwitch, secondSwitch, binding_itemHeader,
          toolbar, card, errorSnackBar);
    }
    // Reached only through a break. getResourceName turns the numeric id held at that moment into
    // its full resource name for the message, such as a name ending in id/card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was passed to bind(), typed as ConstraintLayout.
    return rootView;
  }
}
