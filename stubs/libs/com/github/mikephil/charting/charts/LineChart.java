// Stand-in for MPAndroidChart's LineChart (library not served): keeps the data and settings it is given, draws each
// data set as a plain polyline, and on a tap selects the nearest entry and calls the OnChartValueSelectedListener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Values map linearly onto the area inside the padding: x from the x axis minimum (if set, else the
 * smallest x in the data) to the largest x in the data spans left to right; y from the left axis
 * minimum (if set, else the smallest y) to the largest y spans bottom to top.
 */
public class LineChart extends Chart<LineData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * This stub never reads it, so no right axis is drawn, while MPAndroidChart draws one with
     * labels by default.
     */
    private final YAxis axisRight = new YAxis();
    /**
     * This stub only stores the grid background and border flags and draws neither.
     */
    private boolean drawGridBackground;
    private boolean drawBorders;
    private boolean dragEnabled = true;
    /**
     * This stub stores the drag, scale and double-tap zoom flags but never reads them, so the
     * chart cannot pan or zoom, unlike MPAndroidChart's LineChart.
     */
    private boolean scaleEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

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

    public void setDrawGridBackground(boolean drawGridBackground) {
        this.drawGridBackground = drawGridBackground;
    }

    public void setDrawBorders(boolean drawBorders) {
        this.drawBorders = drawBorders;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean doubleTapToZoomEnabled) {
        this.doubleTapToZoomEnabled = doubleTapToZoomEnabled;
    }

    /**
     * ACTION_UP selects the entry whose x position is nearest to the tap (between sets with the same
     * x, the one whose y position is nearest). Tapping the entry already selected, or a chart whose
     * sets are all empty, clears the selection and calls onNothingSelected. Ignored when touch is
     * disabled or there is no data.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchEnabled() || data == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && isHighlightPerTapEnabled()) {
            tap(event.getX(), event.getY());
        }
        return true;
    }

    private void tap(float touchX, float touchY) {
        Entry best = null;
        int bestSet = -1;
        float bestDx = 0f;
        float bestDy = 0f;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            for (Entry entry : data.getDataSetByIndex(i).getValues()) {
                float dx = Math.abs(pixelX(entry.getX()) - touchX);
                float dy = Math.abs(pixelY(entry.getY()) - touchY);
                if (best == null || dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    best = entry;
                    bestSet = i;
                    bestDx = dx;
                    bestDy = dy;
                }
            }
        }
        if (best != null && best == highlightedEntry && highlighted.getDataSetIndex() == bestSet) {
            best = null;
        }
        select(best, bestSet);
    }

    private float minX() {
        return xAxis.isAxisMinCustom() ? xAxis.getAxisMinimum() : data.getXMin();
    }

    private float minY() {
        return axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : data.getYMin();
    }

    private float pixelX(float x) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float min = minX();
        float max = data.getXMax();
        if (max <= min) {
            return (left + right) / 2f;
        }
        return left + (x - min) / (max - min) * (right - left);
    }

    private float pixelY(float y) {
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float min = minY();
        float max = data.getYMax();
        if (max <= min) {
            return (top + bottom) / 2f;
        }
        return bottom - (y - min) / (max - min) * (bottom - top);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();

        for (LineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            Path line = new Path();
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry entry = set.getEntryForIndex(j);
                if (j == 0) {
                    line.moveTo(pixelX(entry.getX()), pixelY(entry.getY()));
                } else {
                    line.lineTo(pixelX(entry.getX()), pixelY(entry.getY()));
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(pixelX(set.getEntryForIndex(set.getEntryCount() - 1).getX()), bottom);
                fill.lineTo(pixelX(set.getEntryForIndex(0).getX()), bottom);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
                    drawable.draw(canvas);
                    canvas.restore();
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getColor());
                    paint.setAlpha(60);
                    canvas.drawPath(fill, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(line, paint);
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                for (Entry entry : set.getValues()) {
                    canvas.drawCircle(pixelX(entry.getX()), pixelY(entry.getY()), dp(set.getCircleRadius()), paint);
                }
            }
        }

        if (xAxis.isEnabled()) {
            ValueFormatter formatter = xAxis.getValueFormatter();
            float step = xAxis.getGranularity() > 0f ? xAxis.getGranularity() : 1f;
            textPaint.setColor(xAxis.getTextColor());
            textPaint.setTextSize(dp(xAxis.getTextSize()));
            textPaint.setTextAlign(Paint.Align.CENTER);
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom - dp(2f) : top + dp(xAxis.getTextSize());
            int labels = 0;
            // Labels step by granularity, at most 100 of them, and the label count is ignored; the
            // left axis gets no labels and no grid lines are drawn, unlike MPAndroidChart.
            for (float x = minX(); x <= data.getXMax() && labels < 100; x += step, labels++) {
                String label = formatter != null ? formatter.getFormattedValue(x) : String.valueOf(x);
                canvas.drawText(label, pixelX(x), y, textPaint);
            }
        }

        MarkerView marker = getMarker();
        if (marker != null && highlightedEntry != null) {
            marker.refreshContent(highlightedEntry, highlighted);
            marker.draw(canvas, pixelX(highlightedEntry.getX()), pixelY(highlightedEntry.getY()));
        }
    }
}
