// Stand-in for MPAndroidChart v3.1 (com.github.PhilJay, not served by the registry): only the members
// the app calls; the bar chart draws its data plainly and reports a tapped bar.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** What every chart component has: on/off, text colour and size (dp), offsets (dp). */
public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = 10f;
    private float yOffset;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public int getTextColor() { return textColor; }
    public void setTextColor(int color) { this.textColor = color; }
    public float getTextSize() { return textSize; }
    public void setTextSize(float size) { this.textSize = size; }
    public float getYOffset() { return yOffset; }
    public void setYOffset(float offset) { this.yOffset = offset; }
}
