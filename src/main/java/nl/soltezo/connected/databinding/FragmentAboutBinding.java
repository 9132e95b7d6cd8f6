/*
 * Gives the about screen typed references to its toolbar and four included parts. inflate creates
 * fragment_about and passes the root to bind. bind finds toolbar, terms_service, privacy_policy,
 * app_version and analytics_info in that order with ViewBindings.findChildViewById, and stops at
 * the first missing one with a NullPointerException that names it. When all five exist, the four
 * included views are wrapped in their own bindings and handed, with the root, to the private
 * constructor.
 */
package nl.soltezo.connected.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import nl.soltezo.connected.R;

/**
 * Binds fragment_about: the toolbar, the terms, privacy and version rows and the analytics card.
 */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Three fields share the ItemSubtitleBinding type. Each holds its own instance, bound to a
   * different included view.
   */
  @NonNull
  public final ItemSubtitleBinding termsService;

  @NonNull
  public final ItemSubtitleBinding privacyPolicy;

  @NonNull
  public final ItemSubtitleBinding appVersion;

  @NonNull
  public final ItemInfoBinding analyticsInfo;

  private FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar,
      @NonNull ItemSubtitleBinding termsService, @NonNull ItemSubtitleBinding privacyPolicy,
      @NonNull ItemSubtitleBinding appVersion, @NonNull ItemInfoBinding analyticsInfo) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.termsService = termsService;
    this.privacyPolicy = privacyPolicy;
    this.appVersion = appVersion;
    this.analyticsInfo = analyticsInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the three-argument overload exists here. parent supplies layout params and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. With toolbar and terms_service present but privacy_policy
    // absent, the break leaves id on privacy_policy, and the last two are never looked up.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.terms_service;
      // Kept as a plain View because it becomes the root of an ItemSubtitleBinding in the return.
      // The same holds for the next three lookups, the last of which goes to ItemInfoBinding.
      View termsService = ViewBindings.findChildViewById(rootView, id);
      if (termsService == null) {
        break missingId;
      }
      id = R.id.privacy_policy;
      View privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }
      id = R.id.app_version;
      View appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }
      id = R.id.analytics_info;
      View analyticsInfo = ViewBindings.findChildViewById(rootView, id);
      if (analyticsInfo == null) {
        break missingId;
      }
      // The nested bindings are built only after all five checks pass. The LinearLayout cast
      // requires that root type; any other throws ClassCastException.
      return new FragmentAboutBinding((LinearLayout) rootView, toolbar,
          ItemSubtitleBinding.bind(termsService), ItemSubtitleBinding.bind(privacyPolicy),
          ItemSubtitleBinding.bind(appVersion), ItemInfoBinding.bind(analyticsInfo));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
