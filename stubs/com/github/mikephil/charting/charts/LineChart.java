// Stand-in for com.github.mikephil.charting.charts.LineChart (MPAndroidChart, which Maven Central
// does not serve): keeps the data and settings the app gives it and draws them plainly: the line
// (one colour per segment, dashed if asked), its fill, the right or left axis labels with grid
// lines, and the x labels at each whole step. No touch, zoom, markers or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Draws the chart plainly from the axes and data sets it holds, each frame in onDraw; settings it
 * stores but never reads, such as touch, markers and grid background, change nothing on screen.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final ComponentBase legend = new ComponentBase();
    private final ComponentBase description = new ComponentBase();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean drawGridBackground = false;
    private boolean drawMarkers = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * Neither the legend nor the description is ever drawn here, while MPAndroidChart draws both
     * unless they are disabled.
     */
    public ComponentBase getLegend() {
        return legend;
    }

    public ComponentBase getDescription() {
        return description;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /**
     * Only stored here; MPAndroidChart handles touch, dragging and pinch zoom when these are on.
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /**
     * Stored but never read: no highlight marker is drawn, unlike MPAndroidChart.
     */
    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
        float labelWidth = paint.measureText("100%") + 6 * density;
        float left = getPaddingLeft() + (axisLeft.isEnabled() ? labelWidth : 0);
        float right = getWidth() - getPaddingRight() - (axisRight.isEnabled() ? labelWidth : 0);
        float top = getPaddingTop() + paint.getTextSize();
        float bottom = getHeight() - getPaddingBottom() - (xAxis.isEnabled() ? 2 * paint.getTextSize() : 0);
        if (right <= left || bottom <= top) {
            return;
        }
        drawYAxis(canvas, axisLeft, left, right, top, bottom, left - 3 * density, Paint.Align.RIGHT);
        drawYAxis(canvas, axisRight, left, right, top, bottom, right + 3 * density, Paint.Align.LEFT);
        float xMin = xAxis.getAxisMinimum();
        float xSpan = Math.max(xAxis.getAxisMaximum() - xMin, 1e-3f);
        if (xAxis.isEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            paint.setTextAlign(Paint.Align.CENTER);
            // One label per whole x value, while MPAndroidChart spaces x labels by its label count
            // and granularity.
            for (int step = (int) Math.ceil(xMin); step <= xAxis.getAxisMaximum(); step++) {
                float x = left + (step - xMin) / xSpan * (right - left);
                canvas.drawText(xAxis.getLabel(step), x, bottom + 1.5f * paint.getTextSize(), paint);
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setAlpha(60);
                    canvas.drawLine(x, top, x, bottom, paint);
                    paint.setAlpha(255);
                }
            }
        }
        if (data == null) {
            return;
        }
        for (int s = 0; s < data.getDataSetCount(); s++) {
            drawDataSet(canvas, data.getDataSetByIndex(s), left, right, top, bottom, xMin, xSpan);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float left, float right, float top, float bottom,
                           float textX, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        float min = axis.getAxisMinimum();
        float span = Math.max(axis.getAxisMaximum() - min, 1e-3f);
        float step = axis.isGranularityEnabled() && axis.getGranularity() > 0 ? axis.getGranularity() : span / 5;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(align);
        for (float value = min; value <= axis.getAxisMaximum() + 1e-3f; value += step) {
            float y = bottom - (value - min) / span * (bottom - top);
            paint.setColor(axis.getTextColor());
            canvas.drawText(axis.getLabel(value), textX, y + paint.getTextSize() / 3, paint);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setAlpha(60);
                canvas.drawLine(left, y, right, y, paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(axis.getTextColor());
            float x = axis.getAxisDependency() == YAxis.AxisDependency.LEFT ? left : right;
            canvas.drawLine(x, top, x, bottom, paint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, float left, float right, float top, float bottom,
                             float xMin, float xSpan) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
        float yMin = axis.getAxisMinimum();
        float ySpan = Math.max(axis.getAxisMaximum() - yMin, 1e-3f);
        float[] xs = new float[count];
        float[] ys = new float[count];
        for (int i = 0; i < count; i++) {
            Entry entry = set.getEntryForIndex(i);
            xs[i] = left + (entry.getX() - xMin) / xSpan * (right - left);
            ys[i] = bottom - (entry.getY() - yMin) / ySpan * (bottom - top);
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path();
            fill.moveTo(xs[0], bottom);
            for (int i = 0; i < count; i++) {
                fill.lineTo(xs[i], ys[i]);
            }
            fill.lineTo(xs[count - 1], bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
        float[] dash = set.getDash();
        paint.setPathEffect(dash != null ? new DashPathEffect(dash, set.getDashPhase()) : null);
        for (int i = 0; i < count - 1; i++) {
            paint.setColor(set.getColor(i));
            canvas.drawLine(xs[i], ys[i], xs[i + 1], ys[i + 1], paint);
        }
        paint.setPathEffect(null);
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            // Circles take the line colour here; MPAndroidChart colours them from the set's own
            // circle colours.
            paint.setColor(set.getColor(i));
            if (set.isDrawCirclesEnabled()) {
                canvas.drawCircle(xs[i], ys[i], 3 * getResources().getDisplayMetrics().density, paint);
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(set.getValueTextColor());
                paint.setTextAlign(Paint.Align.CENTER);
                // Raw float text, where MPAndroidChart formats each value through the set's value
                // formatter.
                canvas.drawText(String.valueOf(set.getEntryForIndex(i).getY()), xs[i], ys[i] - 4, paint);
            }
        }
    }
}
