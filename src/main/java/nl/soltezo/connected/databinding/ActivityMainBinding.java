/*
 * Holds typed references to the main activity's three required views. Either inflate overload
 * creates activity_main and passes its root to bind. bind checks fragment_main_container,
 * bottom_navigation and header_text in that order through ViewBindings.findChildViewById, and
 * builds the binding only when all three exist. A missing view ends in NullPointerException
 * carrying that view's resource name.
 */
package nl.soltezo.connected.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textview.MaterialTextView;
import nl.soltezo.connected.R;

/**
 * Binds activity_main: the nav host of the main graph, the bottom navigation bar and the offline banner.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentMainContainer;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final MaterialTextView headerText;

  /**
   * Private, so bind is the only caller, and each stored view has passed a null check before
   * arriving here.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView fragmentMainContainer, @NonNull BottomNavigationView bottomNavigation, @NonNull MaterialTextView headerText) {
    this.rootView = rootView;
    this.fragmentMainContainer = fragmentMainContainer;
    this.bottomNavigation = bottomNavigation;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is only used to derive the root's layout params. Attaching is done
    // here afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If bottom_navigation is absent, header_text is never looked
    // up, and id stays on bottom_navigation for the error below.
    missingId: {
      id = R.id.fragment_main_container;
      FragmentContainerView fragmentMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainContainer == null) {
        break missingId;
      }
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }
      id = R.id.header_text;
      MaterialTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }
      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, fragmentMainContainer, bottomNavigation, headerText);
    }
    // Reached only by a break. The resource name makes the missing id readable in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
