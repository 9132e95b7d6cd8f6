// Stand-in for MPAndroidChart v3.1 (com.github.PhilJay, not served by the registry): only the members
// the app calls; it keeps what it is given and draws nothing.
package com.github.mikephil.charting.components;

/** What every chart component has: on/off, text colour and size, offsets. */
public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor;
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
