/*
 * Maps ten layouts to their generated data-binding classes for androidx data binding.
 * getDataBinder turns a layout resource ID into a local index through layoutIdLookup, checks the
 * root view's tag against that layout's expected tag string and constructs the binding;
 * getLayoutId runs the other way, from tag string to layout ID through InnerLayoutIdLookup. The
 * lookup tables and the switch share one order and must stay in step, and collectDependencies adds
 * the library's base adapters mapper alongside this one.
 */
package nl.soltezo.connected;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.soltezo.connected.databinding.ItemCheckboxButtonBindingImpl;
import nl.soltezo.connected.databinding.ItemHeaderBindingImpl;
import nl.soltezo.connected.databinding.ItemRadioButtonBindingImpl;
import nl.soltezo.connected.databinding.ItemSubtitleBindingImpl;
import nl.soltezo.connected.databinding.ItemSwitchBindingImpl;
import nl.soltezo.connected.databinding.ItemTitleBindingImpl;
import nl.soltezo.connected.databinding.TemplateIllustrationHeaderBindingImpl;
import nl.soltezo.connected.databinding.ViewHairlineHorizontalBindingImpl;
import nl.soltezo.connected.databinding.ViewIconButtonBindingImpl;
import nl.soltezo.connected.databinding.ViewProgressButtonBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps each layout ID to a local index from 1 to 10 used by the switch in getDataBinder.
     * SparseIntArray.get returns 0 for IDs it lacks, and both getDataBinder methods treat 0 as not handled here. Each
     * ID must stay paired with the same index and tag string in getDataBinder, so adding a layout means
     * updating the table and the switch together.
     */
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(10);

    /**
     * Resolves binding-resource IDs to names for convertBrIdToString; the only entry is ID 0, so
     * every other ID yields null from SparseArray.get.
     */
    public static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Reverse table from root-view tag string to layout ID; keys use the same layout/<name>_0 form
     * that getDataBinder compares against the view tag.
     */
    public static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> map = new HashMap<>(10);

        static {
            map.put("layout/item_checkbox_button_0", R.layout.item_checkbox_button);
            map.put("layout/item_header_0", R.layout.item_header);
            map.put("layout/item_radio_button_0", R.layout.item_radio_button);
            map.put("layout/item_subtitle_0", R.layout.item_subtitle);
            map.put("layout/item_switch_0", R.layout.item_switch);
            map.put("layout/item_title_0", R.layout.item_title);
            map.put("layout/template_illustration_header_0", R.layout.template_illustration_header);
            map.put("layout/view_hairline_horizontal_0", R.layout.view_hairline_horizontal);
            map.put("layout/view_icon_button_0", R.layout.view_icon_button);
            map.put("layout/view_progress_button_0", R.layout.view_progress_button);
        }
    }

    static {
        // Values 1 to 10 here are the case labels in getDataBinder, so item_header's 2 selects the
        // ItemHeaderBindingImpl branch.
        layoutIdLookup.put(R.layout.item_checkbox_button, 1);
        layoutIdLookup.put(R.layout.item_header, 2);
        layoutIdLookup.put(R.layout.item_radio_button, 3);
        layoutIdLookup.put(R.layout.item_subtitle, 4);
        layoutIdLookup.put(R.layout.item_switch, 5);
        layoutIdLookup.put(R.layout.item_title, 6);
        layoutIdLookup.put(R.layout.template_illustration_header, 7);
        layoutIdLookup.put(R.layout.view_hairline_horizontal, 8);
        layoutIdLookup.put(R.layout.view_icon_button, 9);
        layoutIdLookup.put(R.layout.view_progress_button, 10);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList(1);
        // Only one dependency is listed, the data-binding library's own base adapters mapper.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: R.layout.item_header gives 2; a view tagged layout/item_header_0 then yields an
        // ItemHeaderBindingImpl, while any other tag throws IllegalArgumentException. An ID
        // outside the table gives 0 and skips to the null return below.
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A known layout whose root view has no tag never reaches the switch and fails with
            // the RuntimeException after it.
            if (tag != null) {
                switch (localizedLayoutId) {
                    case 1:
                        // Each case compares with equals on the expected string, so a tag that is
                        // not a String, or another layout's tag, throws with the received value in
                        // the message.
                        if ("layout/item_checkbox_button_0".equals(tag)) {
                            return new ItemCheckboxButtonBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for item_checkbox_button is invalid. Received: " + tag);
                    case 2:
                        if ("layout/item_header_0".equals(tag)) {
                            return new ItemHeaderBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for item_header is invalid. Received: " + tag);
                    case 3:
                        if ("layout/item_radio_button_0".equals(tag)) {
                            return new ItemRadioButtonBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for item_radio_button is invalid. Received: " + tag);
                    case 4:
                        if ("layout/item_subtitle_0".equals(tag)) {
                            return new ItemSubtitleBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for item_subtitle is invalid. Received: " + tag);
                    case 5:
                        if ("layout/item_switch_0".equals(tag)) {
                            return new ItemSwitchBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for item_switch is invalid. Received: " + tag);
                    case 6:
                        if ("layout/item_title_0".equals(tag)) {
                            return new ItemTitleBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for item_title is invalid. Received: " + tag);
                    case 7:
                        if ("layout/template_illustration_header_0".equals(tag)) {
                            return new TemplateIllustrationHeaderBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for template_illustration_header is invalid. Received: " + tag);
                    case 8:
                        if ("layout/view_hairline_horizontal_0".equals(tag)) {
                            return new ViewHairlineHorizontalBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for view_hairline_horizontal is invalid. Received: " + tag);
                    case 9:
                        if ("layout/view_icon_button_0".equals(tag)) {
                            return new ViewIconButtonBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for view_icon_button is invalid. Received: " + tag);
                    case 10:
                        if ("layout/view_progress_button_0".equals(tag)) {
                            return new ViewProgressButtonBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for view_progress_button is invalid. Received: " + tag);
                    // Reached only if layoutIdLookup gains an index with no case here; the method
                    // then returns null rather than throwing.
                    default:
                        return null;
                }
            }
            throw new RuntimeException("view must have a tag");
        }
        // Null marks a layout ID that is not in this mapper's table, unlike the exceptions above
        // for known layouts.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Never returns a binding: null for a null or empty array, an unknown layout, or a tagged
        // first view, and only a known layout whose first view lacks a tag throws. Only views[0]
        // is inspected; the remaining views are not read.
        if (views == null || views.length == 0 || layoutIdLookup.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unmatched tag returns 0, the same value used for missing layouts; for example
        // layout/item_title_0 returns R.layout.item_title.
        Integer layoutId = tag == null ? null : InnerLayoutIdLookup.map.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }
}
