/*
 * Loads an RSS feed into a list of articles and lets the user switch feeds with category buttons,
 * options menu items or pull-to-refresh. Each switch stores a URL in feedUrl and calls loadFeed,
 * which starts a Parser. The parser's completion callback builds a fresh ArticleAdapter, installs
 * it and reveals the category buttons; its error callback hides the spinners and shows a toast.
 * mAdapter stays null until the first successful load, which is why onRefresh, onResume and
 * onDestroy check it. The first load starts only when a network connection is reported; otherwise
 * a dialog asks the user to connect.
 */
package com.elsano.miuilatestupdates.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.prof.rssparser.Article;
import com.prof.rssparser.Parser;
import com.elsano.miuilatestupdates.R;
import com.elsano.miuilatestupdates.adapters.ArticleAdapter;
import com.vlad1m1r.lemniscate.BernoullisProgressView;

import java.util.ArrayList;
import java.util.Objects;

public class NewsActivity extends Fragment {

    /**
     * Read by loadFeed at call time, so assigning it before calling loadFeed chooses which feed is
     * fetched; this is the default shown first.
     */
    private String feedUrl = "https://www.androidauthority.com/feed/";

    private RecyclerView mRecyclerView;
    /**
     * Null until a load completes, then replaced by a new adapter on every completed load.
     */
    private ArticleAdapter mAdapter;
    /**
     * Assigned only in NewsAd; displayInterstitial needs that to have run first.
     */
    private InterstitialAd interstitial;

    private LinearLayout buttonLinearlayout;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    Context mContext;
    private AdView BannerAd;
    private PublisherAdView mPublisherAdView;
    private BernoullisProgressView progressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null parent means the root's layout_* attributes are not applied against the
        // container.
        return inflater.inflate(R.layout.news_main,null);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Banner Ad Code Start

        mPublisherAdView = view.findViewById(R.id.publisherAdView);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mPublisherAdView.loadAd(adRequest);

        //Banner Ad Code End

        progressBar = view.findViewById(R.id.progressBar);
        Button SmartpBtn = view.findViewById(R.id.smartphone_button);
        Button GadgetsBtn = view.findViewById(R.id.gadgets_button);
        Button IndonesiaBtn = view.findViewById(R.id.indonesia_news_button);
        buttonLinearlayout = view.findViewById(R.id.categorie_buttons);
        // INVISIBLE keeps the buttons' space in the layout. They become VISIBLE only in
        // onTaskCompleted, so they cannot be tapped before mAdapter exists, which lets their
        // handlers call it without a null check.
        buttonLinearlayout.setVisibility(View.INVISIBLE);

        GadgetsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // loadFeed returns before the feed arrives, so the notify call below refreshes the
                // adapter still holding the previous feed; the new adapter replaces it when
                // parsing completes.
                feedUrl = "https://m.androidcentral.com/feed";
                loadFeed();
                mAdapter.notifyDataSetChanged();
            }
        });

        SmartpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                feedUrl = "https://www.androidauthority.com/feed/";
                loadFeed();
                mAdapter.notifyDataSetChanged();
            }
        });

        IndonesiaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                feedUrl = "https://selular.id/feed";
                loadFeed();
                mAdapter.notifyDataSetChanged();
            }
        });

        mRecyclerView = view.findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tells the RecyclerView that item changes never change its own size, so it can skip
        // relayout of itself on updates.
        mRecyclerView.setHasFixedSize(true);

        mSwipeRefreshLayout = view.findViewById(R.id.container);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,R.color.colorPrimaryDark);
        mSwipeRefreshLayout.canChildScrollUp();


        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The adapter only exists once a feed has loaded
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // Set before loadFeed so that loadFeed sees a refresh in progress and leaves the
                // central progress bar hidden; the swipe spinner is the only indicator.
                mSwipeRefreshLayout.setRefreshing(true);
                loadFeed();
            }
        });

        // With no connection, the buttons are GONE, taking no space, and no load starts;
        // pull-to-refresh stays available and calls loadFeed later.
        if (isNetworkAvailable() == false) {
            buttonLinearlayout.setVisibility(View.GONE);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Please Connect to Internet and Try Again..")
                    .setTitle("No Internet Connection")
                    .setCancelable(false)
                    .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

        } else if (isNetworkAvailable() == true) {
            loadFeed();
        }

    }
    /**
     * Shows the interstitial only once it has loaded; calls made earlier do nothing.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Shows the progress bar only when the load was not started by pull-to-refresh. Each call
     * creates a new Parser for the current feedUrl.
     */
    public void loadFeed() {
        // A pull-to-refresh already shows its own spinner, so the progress bar is used only for
        // loads started from buttons, menu items or onViewCreated.
        if(!mSwipeRefreshLayout.isRefreshing()){
            progressBar.setVisibility(View.VISIBLE);
        }
        Parser parser = new Parser();
        parser.execute(feedUrl);
        parser.onFinish(new Parser.OnTaskCompleted() {

            @Override
            public void onTaskCompleted(ArrayList<Article> list) {
                // Each completion builds a new adapter over the whole returned list rather than
                // updating the old one, so any earlier feed's articles are dropped.
                mAdapter = new ArticleAdapter(list, R.layout.news_model, getActivity());
                mRecyclerView.setAdapter(mAdapter);
                progressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                // Revealing the buttons here is what makes them usable, since they start hidden or
                // GONE.
                buttonLinearlayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {
                // Once the user has left the screen the fragment has no activity, and there is
                // nothing left to update.
                if (getActivity() == null) {
                    return;
                }
                // The view updates are posted to the main thread so that they run there wherever
                // the parser reports the error from.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        mSwipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(getActivity(), "Unable to load News.", Toast.LENGTH_LONG).show();
                        Log.i("Unable to Fetch News ", "articles");
                    }
                });

            }
        });

    }


    public boolean isNetworkAvailable() {
        // requireNonNull throws a NullPointerException if the fragment is detached; here it is
        // called from onViewCreated while attached.
        ConnectivityManager connectivityManager = (ConnectivityManager) Objects.requireNonNull(getActivity()).getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, and isConnected
        // rules out a network that is only connecting.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the current adapter on return to the screen; before the first load there is
        // nothing to refresh.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            // Clears the adapter's data when the fragment is destroyed.
            mAdapter.clearData();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        // Each item id sets a different feed; the ids differ, so at most one branch runs. The
        // super call returns false, as Fragment's default does, so the event is not marked as
        // handled.
        if (id == R.id.india_lang) {
            feedUrl = "https://gadgets.ndtv.com/rss/feeds";
            loadFeed();
            mAdapter.notifyDataSetChanged();

        }
        if (id == R.id.indonesia_lang) {
            feedUrl = "https://selular.id/feed";
            loadFeed();
            mAdapter.notifyDataSetChanged();
        }
        if (id == R.id.smartphone_news) {
            feedUrl = "https://www.androidauthority.com/feed/";
            loadFeed();
            mAdapter.notifyDataSetChanged();
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Creates a new interstitial each call and shows it as soon as it loads, via the listener
     * calling displayInterstitial.
     */
    public void NewsAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId(getString(R.string.download_rom_ad));
        interstitial.loadAd(adRequest);
        // The listener is attached after loadAd starts; onAdLoaded then shows the ad immediately
        // instead of waiting for a user action.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
    }
}
