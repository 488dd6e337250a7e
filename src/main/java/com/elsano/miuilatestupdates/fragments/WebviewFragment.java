package com.elsano.miuilatestupdates.fragments;

import android.support.v4.app.Fragment;

/**
 * Takes the main content when a drawer item opens a page. It has no view of its own, so the
 * activity's WebView under the container, which loads the page, is what shows.
 */
public class WebviewFragment extends Fragment {
}
