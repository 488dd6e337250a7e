/*
 * Stand-in for the lemniscate progress view library, which no registry here serves: a plain
 * spinning progress indicator.
 */
package com.vlad1m1r.lemniscate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A ProgressBar here, while the library's view draws a lemniscate curve itself.
 */
public class BernoullisProgressView extends ProgressBar {
    public BernoullisProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
