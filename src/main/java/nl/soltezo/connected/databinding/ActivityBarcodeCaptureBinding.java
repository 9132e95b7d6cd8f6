package nl.soltezo.connected.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import nl.soltezo.connected.ui.pairing.CameraMask;
import nl.soltezo.connected.ui.pairing.CameraSourcePreview;

/**
 * Holds the views of the barcode capture screen. Only six of the ten constructor arguments are
 * kept as fields.
 */
public final class ActivityBarcodeCaptureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView flashButton;

  @NonNull
  public final ImageView flashImage;

  @NonNull
  public final CameraSourcePreview preview;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final MaterialTextView qrText;

  /**
   * Arguments are matched by position. mask, placeholder, qrCodeImage and rootView_ are accepted
   * but never stored.
   */
  public ActivityBarcodeCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView flashButton, @NonNull CameraMask mask,
      @NonNull ImageView flashImage, @NonNull View placeholder, @NonNull ImageView qrCodeImage,
      @NonNull CameraSourcePreview preview, @NonNull ImageView qrImage,
      @NonNull MaterialTextView qrText, @NonNull ConstraintLayout rootView_) {
    this.rootView = rootView;
    this.flashButton = flashButton;
    this.flashImage = flashImage;
    this.preview = preview;
    // This field takes the argument named qrImage, not the one named qrCodeImage.
    this.qrCodeImage = qrImage;
    this.qrText = qrText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
