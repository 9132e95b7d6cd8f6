/*
 * Gives the barcode capture screen typed references to its views, so callers avoid repeated
 * lookups. Both inflate overloads build the tree from activity_barcode_capture and hand its root
 * to bind. bind casts the root to ConstraintLayout, finds each view with findViewById and calls
 * the public constructor. It then fills closeButton, hintText and resultText on the new object, so
 * those three are set only on bindings made through bind.
 */
package nl.soltezo.connected.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import nl.soltezo.connected.R;
import nl.soltezo.connected.ui.pairing.CameraMask;
import nl.soltezo.connected.ui.pairing.CameraSourcePreview;

public final class ActivityBarcodeCaptureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView flashButton;

  @NonNull
  public final ImageView flashImage;

  @NonNull
  public final CameraSourcePreview cameraPreview;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final MaterialTextView qrText;

  /** The scan icon, the hint shown while not scanning and the text over the camera. */
  @NonNull
  public ImageView closeButton;

  @NonNull
  public MaterialTextView hintText;

  @NonNull
  public MaterialTextView resultText;

  /**
   * Stores six of its ten arguments. The others, among them mask, placeholder and the trailing
   * rootView_, are accepted but dropped, so reaching those views needs a separate lookup on
   * getRoot().
   */
  public ActivityBarcodeCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView flashButton, @NonNull CameraMask mask,
      @NonNull ImageView flashImage, @NonNull View placeholder, @NonNull ImageView qrCodeImage,
      @NonNull CameraSourcePreview preview, @NonNull ImageView qrImage,
      @NonNull MaterialTextView qrText, @NonNull ConstraintLayout rootView_) {
    this.rootView = rootView;
    this.flashButton = flashButton;
    this.flashImage = flashImage;
    this.cameraPreview = preview;
    this.qrCodeImage = qrImage;
    this.qrText = qrText;
  }

  @NonNull
  public static ActivityBarcodeCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params derived from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarcodeCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so it can build layout params for the root. Attaching
    // happens below, and when attachToParent is true parent must not be null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_barcode_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarcodeCaptureBinding bind(@NonNull View rootView) {
    // The cast requires a ConstraintLayout root; any other root view fails here with
    // ClassCastException. findViewById searches the root itself as well as all its descendants.
    ConstraintLayout root = (ConstraintLayout) rootView;
    ActivityBarcodeCaptureBinding binding = new ActivityBarcodeCaptureBinding(root,
        root.findViewById(R.id.flash_button), root.findViewById(R.id.mask),
        root.findViewById(R.id.flash_image), root.findViewById(R.id.placeholder),
        root.findViewById(R.id.qr_code_image), root.findViewById(R.id.preview),
        root.findViewById(R.id.qr_image), root.findViewById(R.id.qr_text), root);
    // Assigned after construction because the constructor has no parameters for these three
    // fields. A binding built by calling the constructor directly leaves all three null.
    binding.closeButton = root.findViewById(R.id.close_button);
    binding.hintText = root.findViewById(R.id.hint_text);
    binding.resultText = root.findViewById(R.id.result_text);
    return binding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
