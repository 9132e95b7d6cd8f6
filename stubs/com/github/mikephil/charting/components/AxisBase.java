// Stand-in for MPAndroidChart v3.1 (com.github.PhilJay, not served by the registry): only the members
// the app calls; the bar chart draws its data plainly and reports a tapped bar.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import com.github.mikephil.charting.formatter.ValueFormatter;
import java.util.ArrayList;
import java.util.List;

/** An axis: its lines, labels, range and limit lines. */
public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;
    private int gridColor = Color.GRAY;
    private float gridLineWidth = 1f;
    private int axisLineColor = Color.GRAY;
    private float axisLineWidth = 1f;
    private int labelCount = 6;
    private boolean forceLabels;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private boolean drawLimitLinesBehindData;
    private DashPathEffect gridDashPathEffect;
    private final List<LimitLine> limitLines = new ArrayList<>();
    private float spaceMin;
    private Float axisMinimum;
    private Float axisMaximum;

    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(ValueFormatter f) { this.valueFormatter = f; }
    public int getGridColor() { return gridColor; }
    public void setGridColor(int color) { this.gridColor = color; }
    public float getGridLineWidth() { return gridLineWidth; }
    public void setGridLineWidth(float width) { this.gridLineWidth = width; }
    public int getAxisLineColor() { return axisLineColor; }
    public void setAxisLineColor(int color) { this.axisLineColor = color; }
    public float getAxisLineWidth() { return axisLineWidth; }
    public void setAxisLineWidth(float width) { this.axisLineWidth = width; }
    public int getLabelCount() { return labelCount; }
    /**
     * This stub keeps any count as given and leaves the force flag untouched, unlike
     * MPAndroidChart, which clamps the count to between 2 and 25 and clears the force flag.
     */
    public void setLabelCount(int count) { this.labelCount = count; }
    /**
     * This stub does not clamp the count, unlike MPAndroidChart, which limits it to between 2 and
     * 25 before setting the flag.
     */
    public void setLabelCount(int count, boolean force) { this.labelCount = count; this.forceLabels = force; }
    public boolean isForceLabelsEnabled() { return forceLabels; }
    public float getGranularity() { return granularity; }
    public void setGranularity(float granularity) { this.granularity = granularity; this.granularityEnabled = true; }
    public boolean isGranularityEnabled() { return granularityEnabled; }
    public void setGranularityEnabled(boolean enabled) { this.granularityEnabled = enabled; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setDrawGridLines(boolean enabled) { this.drawGridLines = enabled; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public void setDrawAxisLine(boolean enabled) { this.drawAxisLine = enabled; }
    public boolean isDrawLabelsEnabled() { return drawLabels; }
    public void setDrawLabels(boolean enabled) { this.drawLabels = enabled; }
    public boolean isDrawLimitLinesBehindDataEnabled() { return drawLimitLinesBehindData; }
    public void setDrawLimitLinesBehindData(boolean enabled) { this.drawLimitLinesBehindData = enabled; }
    public DashPathEffect getGridDashPathEffect() { return gridDashPathEffect; }
    public void setGridDashedLine(DashPathEffect effect) { this.gridDashPathEffect = effect; }
    public List<LimitLine> getLimitLines() { return limitLines; }
    public void addLimitLine(LimitLine line) { limitLines.add(line); }
    public void removeAllLimitLines() { limitLines.clear(); }
    public float getSpaceMin() { return spaceMin; }
    public void setSpaceMin(float space) { this.spaceMin = space; }
    public boolean isAxisMinCustom() { return axisMinimum != null; }
    /**
     * Without a custom minimum this stub gives 0, unlike MPAndroidChart, which gives the minimum
     * it computed from the chart data.
     */
    public float getAxisMinimum() { return axisMinimum == null ? 0f : axisMinimum; }
    public void setAxisMinimum(float min) { this.axisMinimum = min; }
    public boolean isAxisMaxCustom() { return axisMaximum != null; }
    /**
     * Without a custom maximum this stub gives 0, unlike MPAndroidChart, which gives the maximum
     * computed from the data.
     */
    public float getAxisMaximum() { return axisMaximum == null ? 0f : axisMaximum; }
    public void setAxisMaximum(float max) { this.axisMaximum = max; }
}
