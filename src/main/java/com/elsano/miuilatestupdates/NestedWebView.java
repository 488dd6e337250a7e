/*
 * Passes each scroll change to a single listener, after the WebView has handled the change itself,
 * so a caller can react to scroll position without subclassing.
 */
package com.elsano.miuilatestupdates;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that hands every scroll change to one callback. MainActivity uses it to hide the
 * floating button while the page scrolls down and to show it again on the way up.
 */
public class NestedWebView extends WebView {
    /**
     * Null until the setter runs; while null, scroll changes stop at WebView. Setting again
     * replaces the listener, since only one is kept.
     */
    private OnScrollChangedCallback mOnScrollChangedCallback;

    public NestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null) {
            mOnScrollChangedCallback.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

    public interface OnScrollChangedCallback {
        void onScrollChange(WebView webView, int l, int t, int oldl, int oldt);
    }
}
