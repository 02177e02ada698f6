/*
 * Adds no behaviour to TextView; it keeps only the (Context, AttributeSet) constructor, the one
 * layout inflation calls.
 */
package com.fenralia.amozsh504.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The TextView of the app's layouts.
 */
public class MyTextView extends TextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
