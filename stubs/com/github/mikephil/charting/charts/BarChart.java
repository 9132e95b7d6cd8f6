// Stand-in for MPAndroidChart v3.1 (com.github.PhilJay, not served by the registry): only the members
// the app calls; the bar chart draws its data plainly and reports a tapped bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import java.util.ArrayList;
import java.util.List;

/**
 * A bar chart view: one filled bar per entry, scaled to the axis ranges, with the limit lines, the
 * left and the x axis (lines, grid, the labels their formatters give) and the marker of the selected
 * bar. A tap selects the bar under it and reports it to the listener; a tap off the bars reports
 * that nothing is selected. The legend, the description and the right axis are not drawn.
 */
public class BarChart extends View {
    private BarData data;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private IMarker marker;
    private OnChartValueSelectedListener selectionListener;
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    private boolean scaleEnabled = true;
    private boolean drawGridBackground;
    private boolean drawBarShadow;
    private float extraTopOffset;
    private BarEntry selected;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // the area of the bars and the value ranges it shows, set by measureChart()
    private final RectF content = new RectF();
    private float xMin, xMax, yMin, yMax;

    public BarChart(Context context) { super(context); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarData getData() { return data; }
    public void setData(BarData data) { this.data = data; this.selected = null; }
    public Description getDescription() { return description; }
    public void setDescription(Description description) { this.description = description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public IMarker getMarker() { return marker; }
    public void setMarker(IMarker marker) { this.marker = marker; }
    public OnChartValueSelectedListener getOnChartValueSelectedListener() { return selectionListener; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { this.selectionListener = l; }
    public String getNoDataText() { return noDataText; }
    public void setNoDataText(String text) { this.noDataText = text; }
    public boolean isTouchEnabled() { return touchEnabled; }
    public void setTouchEnabled(boolean enabled) { this.touchEnabled = enabled; }
    /**
     * The flag is only kept; in the library it lets pinch and double-tap gestures zoom the chart,
     * which this stub never does.
     */
    public void setScaleEnabled(boolean enabled) { this.scaleEnabled = enabled; }
    /**
     * Kept but never read here; the library fills the content area with the grid background color
     * when it is on.
     */
    public void setDrawGridBackground(boolean enabled) { this.drawGridBackground = enabled; }
    /**
     * Kept but never read here; the library draws a full-height shadow behind each bar when it is
     * on.
     */
    public void setDrawBarShadow(boolean enabled) { this.drawBarShadow = enabled; }
    public float getExtraTopOffset() { return extraTopOffset; }
    /**
     * The offset is used as pixels as it stands, while the library converts it from dp when it is
     * set.
     */
    public void setExtraTopOffset(float offset) { this.extraTopOffset = offset; }

    private List<BarEntry> entries() {
        List<BarEntry> entries = new ArrayList<>();
        if (data != null) for (IBarDataSet set : data.getDataSets()) entries.addAll(set.getEntries());
        return entries;
    }

    /** Sets the value ranges and the content area: room for the labels, the extra top offset. */
    private void measureChart(List<BarEntry> entries) {
        float half = data.getBarWidth() / 2f;
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        float low = 0f, high = 0f;
        for (BarEntry e : entries) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            low = Math.min(low, e.getY());
            high = Math.max(high, e.getY());
        }
        xMin -= half + xAxis.getSpaceMin();
        // Only the x axis's space minimum widens the range; the library also adds the axis's space
        // maximum on the right.
        xMax += half;
        // With no custom bound, the range runs from the data, taking in 0, with no margin; the
        // library's y axis adds its top and bottom space, 10 percent each by default.
        yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : low;
        yMax = axisLeft.isAxisMaxCustom() ? axisLeft.getAxisMaximum() : high;
        if (yMax <= yMin) yMax = yMin + 1f;

        float pad = Utils.convertDpToPixel(4f);
        content.set(pad, pad + extraTopOffset, getWidth() - pad, getHeight() - pad);
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            textPaint(axisLeft);
            float widest = 0f;
            for (float value : yLabelValues()) widest = Math.max(widest, paint.measureText(label(axisLeft, value)));
            content.left += widest + pad;
        }
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            float height = textPaint(xAxis).getFontSpacing() + pad;
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) content.bottom -= height; else content.top += height;
        }
    }

    private float px(float x) { return content.left + (x - xMin) / (xMax - xMin) * content.width(); }

    private float py(float y) {
        float clamped = Math.max(yMin, Math.min(yMax, y));
        return content.bottom - (clamped - yMin) / (yMax - yMin) * content.height();
    }

    private float[] yLabelValues() {
        int count = Math.max(2, axisLeft.getLabelCount());
        float[] values = new float[count];
        // The labels split the range into equal steps from end to end; the library rounds the step
        // to a round figure and places labels on its multiples unless the count is forced.
        for (int i = 0; i < count; i++) values[i] = yMin + i * (yMax - yMin) / (count - 1);
        return values;
    }

    /** Whole steps of the granularity within the range, thinned out to at most the label count. */
    private List<Float> xLabelValues() {
        float step = xAxis.getGranularity() > 0f ? xAxis.getGranularity() : 1f;
        int count = (int) (Math.floor(xMax / step) - Math.ceil(xMin / step)) + 1;
        if (count > xAxis.getLabelCount() && xAxis.getLabelCount() > 0) step *= (float) Math.ceil(count / (double) xAxis.getLabelCount());
        List<Float> values = new ArrayList<>();
        for (float x = (float) Math.ceil(xMin / step) * step; x <= xMax; x += step) values.add(x);
        return values;
    }

    private static String label(AxisBase axis, float value) {
        ValueFormatter formatter = axis.getValueFormatter();
        return formatter != null ? formatter.getFormattedValue(value) : String.valueOf(value);
    }

    private Paint textPaint(ComponentBase component) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(component.getTextColor());
        paint.setTextSize(Utils.convertDpToPixel(component.getTextSize()));
        return paint;
    }

    private Paint linePaint(int color, float width) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        return paint;
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<BarEntry> entries = entries();
        // The library shows this text only when no data is set; here, data whose sets hold no
        // entries shows it too.
        if (entries.isEmpty()) {
            paint.reset();
            paint.setTextSize(Utils.convertDpToPixel(12f));
            paint.setTextAlign(Paint.Align.CENTER);
            if (noDataText != null) canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        measureChart(entries);
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float pad = Utils.convertDpToPixel(4f);
        if (axisLeft.isEnabled()) {
            for (float value : yLabelValues()) {
                float y = py(value);
                if (axisLeft.isDrawGridLinesEnabled()) {
                    linePaint(axisLeft.getGridColor(), axisLeft.getGridLineWidth()).setPathEffect(axisLeft.getGridDashPathEffect());
                    canvas.drawLine(content.left, y, content.right, y, paint);
                }
                if (axisLeft.isDrawLabelsEnabled()) {
                    textPaint(axisLeft).setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(label(axisLeft, value), content.left - pad, y - (paint.ascent() + paint.descent()) / 2f, paint);
                }
            }
            if (axisLeft.isDrawAxisLineEnabled()) {
                canvas.drawLine(content.left, content.top, content.left, content.bottom, linePaint(axisLeft.getAxisLineColor(), axisLeft.getAxisLineWidth()));
            }
        }
        if (xAxis.isEnabled()) {
            for (float value : xLabelValues()) {
                float x = px(value);
                if (xAxis.isDrawGridLinesEnabled()) {
                    linePaint(xAxis.getGridColor(), xAxis.getGridLineWidth()).setPathEffect(xAxis.getGridDashPathEffect());
                    canvas.drawLine(x, content.top, x, content.bottom, paint);
                }
                if (xAxis.isDrawLabelsEnabled()) {
                    textPaint(xAxis).setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(label(xAxis, value), x, xBottom ? content.bottom + pad - paint.ascent() : content.top - pad - paint.descent(), paint);
                }
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                float y = xBottom ? content.bottom : content.top;
                canvas.drawLine(content.left, y, content.right, y, linePaint(xAxis.getAxisLineColor(), xAxis.getAxisLineWidth()));
            }
        }
        if (xAxis.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(canvas, xAxis, false);
        if (axisLeft.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(canvas, axisLeft, true);
        float half = data.getBarWidth() / 2f;
        for (IBarDataSet set : data.getDataSets()) {
            paint.reset();
            paint.setColor(set.getColor());
            for (BarEntry e : set.getEntries()) {
                canvas.drawRect(px(e.getX() - half), py(e.getY()), px(e.getX() + half), py(0f), paint);
            }
        }
        if (!xAxis.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(canvas, xAxis, false);
        if (!axisLeft.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(canvas, axisLeft, true);
        if (marker != null && selected != null) {
            marker.refreshContent(selected, new Highlight(selected.getX(), selected.getY()));
            marker.draw(canvas, px(selected.getX()), py(selected.getY()));
        }
    }

    /** An axis's limit lines: across the chart at their value (a y value if horizontal), each with its label. */
    private void drawLimitLines(Canvas canvas, AxisBase axis, boolean horizontal) {
        for (LimitLine line : axis.getLimitLines()) {
            if (!line.isEnabled()) continue;
            float at = horizontal ? py(line.getLimit()) : px(line.getLimit());
            // The paint reset drops any dash set on the limit line; the library draws limit lines
            // with their dash effect.
            linePaint(line.getLineColor(), line.getLineWidth());
            if (horizontal) canvas.drawLine(content.left, at, content.right, at, paint);
            else canvas.drawLine(at, content.top, at, content.bottom, paint);
            if (line.getLabel() == null || line.getLabel().isEmpty()) continue;
            textPaint(line);
            float gap = Utils.convertDpToPixel(4f + line.getYOffset());
            boolean left = line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP
                    || line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_BOTTOM;
            boolean top = line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP
                    || line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP;
            float x, y;
            if (horizontal) {
                paint.setTextAlign(left ? Paint.Align.LEFT : Paint.Align.RIGHT);
                x = left ? content.left + gap : content.right - gap;
                y = top ? at - gap - paint.descent() : at + gap - paint.ascent();
            } else {
                paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                x = left ? at - gap : at + gap;
                y = top ? content.top - paint.ascent() : content.bottom - paint.descent();
            }
            canvas.drawText(line.getLabel(), x, y, paint);
        }
    }

    /** A tap selects the bar whose column holds it (nothing off the bars); no drag, no zoom. */
    @Override public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) return false;
        // Any gesture that ends on the chart selects, drags included; the library takes only a
        // single tap as a selection.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            select(event.getX(), event.getY());
        }
        return true;
    }

    private void select(float x, float y) {
        List<BarEntry> entries = entries();
        BarEntry hit = null;
        if (!entries.isEmpty()) {
            measureChart(entries);
            float value = xMin + (x - content.left) / content.width() * (xMax - xMin);
            for (BarEntry e : entries) {
                if (content.contains(x, y) && Math.abs(value - e.getX()) <= data.getBarWidth() / 2f) hit = e;
            }
        }
        // Tapping the selected bar again keeps it selected; the library clears the selection then
        // and reports that nothing is selected.
        selected = hit;
        if (selectionListener != null) {
            if (hit != null) selectionListener.onValueSelected(hit, new Highlight(hit.getX(), hit.getY()));
            else selectionListener.onNothingSelected();
        }
        invalidate();
    }
}
