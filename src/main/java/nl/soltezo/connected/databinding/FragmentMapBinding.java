/*
 * Holds the views of the fragment_map layout as typed fields, found once from an inflated tree so
 * callers need no repeated lookups. inflate builds the tree from R.layout.fragment_map and hands
 * its root to bind. bind looks up each view by id with View.findViewById, wraps the four
 * icon-button includes in ViewIconButtonBinding and passes everything to the constructor. getRoot
 * returns the CoordinatorLayout root, and every field is final and set once.
 */
package nl.soltezo.connected.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import nl.soltezo.connected.R;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView headerText;

  @NonNull
  public final FloatingActionButton locateButton;

  /**
   * Nested binding of an included icon-button layout, not a view, so its own views are reached
   * through it; filterButton, menuButton and refreshButton work the same way.
   */
  @NonNull
  public final ViewIconButtonBinding backButton;

  @NonNull
  public final CardView cardPanel;

  @NonNull
  public final ViewIconButtonBinding filterButton;

  @NonNull
  public final Chip firstChip;

  @NonNull
  public final Chip secondChip;

  @NonNull
  public final Chip thirdChip;

  @NonNull
  public final MaterialTextView primaryInfoText;

  @NonNull
  public final MaterialTextView secondaryInfoText;

  @NonNull
  public final LinearLayout mapContainer;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ViewIconButtonBinding menuButton;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final ViewIconButtonBinding refreshButton;

  @NonNull
  public final MaterialTextView statusText;

  @NonNull
  public final MaterialTextView detailText;

  @NonNull
  public final MaterialTextView footerText;

  /**
   * Arguments are matched by position in the order bind passes them, so adding or moving a view
   * means changing the parameter list and the bind call together; several share a type, so a swap
   * would still compile.
   */
  public FragmentMapBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialTextView headerText,
      @NonNull FloatingActionButton locateButton, @NonNull ViewIconButtonBinding backButton,
      @NonNull CardView cardPanel, @NonNull ViewIconButtonBinding filterButton,
      @NonNull Chip firstChip, @NonNull Chip secondChip, @NonNull ChipGroup chips,
      @NonNull Chip thirdChip, @NonNull MaterialTextView primaryInfoText,
      @NonNull MaterialTextView secondaryInfoText, @NonNull LinearLayout mapContainer,
      @NonNull MapView mapView, @NonNull ViewIconButtonBinding menuButton,
      @NonNull FloatingActionButton addButton, @NonNull ViewIconButtonBinding refreshButton,
      @NonNull MaterialTextView statusText, @NonNull MaterialTextView detailText,
      @NonNull MaterialTextView footerText) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.locateButton = locateButton;
    this.backButton = backButton;
    this.cardPanel = cardPanel;
    this.filterButton = filterButton;
    this.firstChip = firstChip;
    this.secondChip = secondChip;
    this.thirdChip = thirdChip;
    this.primaryInfoText = primaryInfoText;
    this.secondaryInfoText = secondaryInfoText;
    this.mapContainer = mapContainer;
    this.mapView = mapView;
    this.menuButton = menuButton;
    this.addButton = addButton;
    this.refreshButton = refreshButton;
    this.statusText = statusText;
    this.detailText = detailText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the root gets no LayoutParams from a
    // container and is returned unattached; the caller must add it to a hierarchy itself.
    return bind(inflater.inflate(R.layout.fragment_map, null, false));
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View root) {
    // The cast requires the layout root to be a CoordinatorLayout, otherwise it throws
    // ClassCastException. findViewById searches the root and its descendants and returns the first
    // match, so each id should occur once in the layout for a field to get the intended view. Each
    // ViewIconButtonBinding.bind receives the root view of its include.
    return new FragmentMapBinding((CoordinatorLayout) root, root.findViewById(R.id.header_text),
        root.findViewById(R.id.locate_button), ViewIconButtonBinding.bind(root.findViewById(R.id.back_button)),
        root.findViewById(R.id.card_panel), ViewIconButtonBinding.bind(root.findViewById(R.id.filter_button)),
        root.findViewById(R.id.first_chip), root.findViewById(R.id.second_chip), root.findViewById(R.id.chips),
        root.findViewById(R.id.third_chip), root.findViewById(R.id.primary_info_text),
        root.findViewById(R.id.secondary_info_text), root.findViewById(R.id.map_container),
        root.findViewById(R.id.map_view), ViewIconButtonBinding.bind(root.findViewById(R.id.menu_button)),
        root.findViewById(R.id.add_button), ViewIconButtonBinding.bind(root.findViewById(R.id.refresh_button)),
        root.findViewById(R.id.status_text), root.findViewById(R.id.detail_text),
        root.findViewById(R.id.footer_text));
  }
}
