// Stand-in for cz.intik:overflow-pager-indicator's OverflowPagerIndicator (not served by the registry):
// the page-dot view that fragment_bicycle holds under the bicycle carousel; it draws nothing here.
package cz.intik.overflowindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class OverflowPagerIndicator extends LinearLayout {
    public OverflowPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
