/*
 * Builds a typed holder for the what's-new screen. The inflate overloads create activity_whats_new
 * and pass the root to bind. bind looks up progress_button, pager, toolbar and indicator in that
 * order, breaking out at the first one absent so the thrown NullPointerException names it. Only
 * after all four are found does it wrap the progress button view in ViewProgressButtonBinding and
 * call the private constructor.
 */
package nl.soltezo.connected.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.MaterialToolbar;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import nl.soltezo.connected.R;

/**
 * Binds the what's-new screen: the pager with its dots indicator, the close toolbar and the
 * progress button (a nested binding, not a plain view).
 */
public final class ActivityWhatsNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view, so the button's inner views are reached through it
   * and not through this class.
   */
  @NonNull
  public final ViewProgressButtonBinding progressButton;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final WormDotsIndicator indicator;

  private ActivityWhatsNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewProgressButtonBinding progressButton, @NonNull ViewPager2 pager,
      @NonNull MaterialToolbar toolbar, @NonNull WormDotsIndicator indicator) {
    this.rootView = rootView;
    this.progressButton = progressButton;
    this.pager = pager;
    this.toolbar = toolbar;
    this.indicator = indicator;
  }

  @NonNull
  public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhatsNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_button;
      // Kept as a plain View here because it becomes the root of ViewProgressButtonBinding, and it
      // is wrapped only in the return below.
      View progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.indicator;
      WormDotsIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }
      // The nested bind runs after all four null checks, so it is never reached when a sibling id
      // is missing. The cast requires a ConstraintLayout root.
      return new ActivityWhatsNewBinding((ConstraintLayout) rootView,
          ViewProgressButtonBinding.bind(progressButton), pager, toolbar, indicator);
    }
    // Reached only by a break. The message carries the resource name of the id where the lookups
    // stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
