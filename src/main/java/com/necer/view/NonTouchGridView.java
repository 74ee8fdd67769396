package com.necer.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 不响应TouchEvent
 *
 */
public class NonTouchGridView extends GridView {
    /**
     * Only a code constructor exists, so this view is built in code rather than inflated from XML.
     * Seven columns are fixed at creation.
     */
    public NonTouchGridView(Context context) {
        super(context);
        setNumColumns(7);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves every touch unhandled, so it passes on to the parent view.
        return false;
    }


}
