// Stand-in for the timeline library's TimeLineDecoration (library not served): draws a vertical
// line down the left of a RecyclerView with a marker per item (a circle, or the begin drawable for
// BEGIN items) and leaves that space to the left of every item.
package com.lin.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sizes are in dp. The line runs at leftOffset from the RecyclerView's left padding; each item is
 * moved right by twice leftOffset. A marker sits on the line, topOffset below the item's top; a
 * BEGIN item's line starts at its marker.
 */
public class TimeLineDecoration extends RecyclerView.ItemDecoration {
    private static final int BEGIN = 1;

    /** Tells the decoration the type of the item at a position: 0 normal, 1 begin (anything else draws as normal). */
    public abstract static class TimeLineCallback {
        public abstract int getTimeLineType(int position);
    }

    private final Context context;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lineWidth = 1f;
    private int leftOffset = 16;
    private int topOffset = 16;
    private Drawable beginMarker;
    private float markerRadius = 4f;
    private TimeLineCallback callback;

    public TimeLineDecoration(Context context) {
        this.context = context;
        linePaint.setColor(Color.LTGRAY);
        markerPaint.setColor(Color.GRAY);
        markerPaint.setStyle(Paint.Style.FILL);
    }

    /** Line colour, a colour resource id. */
    public TimeLineDecoration setLineColor(int colorRes) {
        linePaint.setColor(context.getColor(colorRes));
        return this;
    }

    /** Line width. */
    public TimeLineDecoration setLineWidth(float width) {
        lineWidth = width;
        return this;
    }

    /** Left offset of the line. */
    public TimeLineDecoration setLeft(int offset) {
        leftOffset = offset;
        return this;
    }

    /** Offset of the marker below the item's top. */
    public TimeLineDecoration setTop(int offset) {
        topOffset = offset;
        return this;
    }

    /** Marker for BEGIN items, a drawable resource id. */
    public TimeLineDecoration setBeginMarker(int drawableRes) {
        beginMarker = context.getDrawable(drawableRes);
        return this;
    }

    /** Radius of the circle marker. */
    public TimeLineDecoration setMarkerRadius(float radius) {
        markerRadius = radius;
        return this;
    }

    /** Circle marker colour, a colour resource id. */
    public TimeLineDecoration setMarkerColor(int colorRes) {
        markerPaint.setColor(context.getColor(colorRes));
        return this;
    }

    /** The callback giving each item's type. */
    public TimeLineDecoration setCallback(TimeLineCallback callback) {
        this.callback = callback;
        return this;
    }

    private float dp(float value) {
        return value * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(Math.round(dp(2 * leftOffset)), 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        float lineX = parent.getPaddingLeft() + dp(leftOffset);
        linePaint.setStrokeWidth(dp(lineWidth));
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            int type = callback != null ? callback.getTimeLineType(position) : 0;
            float markerY = child.getTop() + dp(topOffset);
            canvas.drawLine(lineX, type == BEGIN ? markerY : child.getTop(), lineX, child.getBottom(), linePaint);
            if (type == BEGIN && beginMarker != null) {
                int radius = Math.round(dp(markerRadius));
                int halfWidth = beginMarker.getIntrinsicWidth() > 0 ? beginMarker.getIntrinsicWidth() / 2 : radius;
                int halfHeight = beginMarker.getIntrinsicHeight() > 0 ? beginMarker.getIntrinsicHeight() / 2 : radius;
                beginMarker.setBounds(Math.round(lineX) - halfWidth, Math.round(markerY) - halfHeight,
                        Math.round(lineX) + halfWidth, Math.round(markerY) + halfHeight);
                beginMarker.draw(canvas);
            } else {
                canvas.drawCircle(lineX, markerY, dp(markerRadius), markerPaint);
            }
        }
    }
}
