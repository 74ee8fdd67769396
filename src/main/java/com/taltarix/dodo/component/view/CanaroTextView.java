package com.taltarix.dodo.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.taltarix.dodo.Application;

public class CanaroTextView extends TextView {

    public CanaroTextView(Context context) {
        this(context, null);
    }

    public CanaroTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanaroTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every constructor ends here, so each instance uses Application.fontTypeface, overriding
        // any typeface from the XML attributes.
        setTypeface(Application.fontTypeface);
    }
}
