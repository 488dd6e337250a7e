/*
 * Hosts the app's main screen: a navigation drawer, a bottom app bar, a pull-to-refresh web view
 * and a fragment container whose content the menu items swap. onCreate lays out the views, shows
 * the news fragment and calls initializeLogic, which wires the web view, the refresh gesture, the
 * download button and the drawer; LoadWeb then attaches the page-loading callbacks. The updatePage
 * and swipe fields are shared by those callbacks, the back handling and the drawer items, so
 * initializeLogic must run before anything touches them. Interstitial ads are requested by LoadAd
 * and shown by ShowAd only once one has loaded.
 */
package com.elsano.miuilatestupdates;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.bottomappbar.BottomAppBar;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.elsano.miuilatestupdates.fragments.HiddenSettingsActivity;
import com.elsano.miuilatestupdates.fragments.NewsActivity;
import com.elsano.miuilatestupdates.fragments.RootCheckActivity;
import com.elsano.miuilatestupdates.fragments.WebviewFragment;

/**
 * Implementing the navigation listener lets initializeLogic register the activity itself, so every
 * drawer item click ends up in onNavigationItemSelected.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Read once when the activity is constructed and written into the drawer header in onCreate.
     */
    private String Model = Build.MODEL;
    /**
     * The activity's single web view (R.id.webView); the store and forum drawer items, the back
     * button, the swipe refresh and the scroll callback all act on this one view.
     */
    private NestedWebView updatePage;
    /**
     * LoadWeb's client turns this spinner on when a page starts and off when it finishes, so it
     * must be assigned before the first page load begins.
     */
    private SwipeRefreshLayout swipe;
    /**
     * Replaced by a fresh ad object on every LoadAd call; ShowAd reads whichever instance was
     * created last.
     */
    private PublisherInterstitialAd mPublisherInterstitialAd;


    /**
     * Builds the screen in a fixed order: the layout, the drawer header text, the first fragment,
     * then initializeLogic, ads, the bottom bar listeners and finally the scroll callback, which
     * needs updatePage to be set already.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        View headerView = ((NavigationView) findViewById(R.id.nav_view)).getHeaderView(0);
        TextView model_text = headerView.findViewById(R.id.model);
        model_text.setText(Model);
        // The news fragment is the default content of R.id.maincontent; the "gotonews" and
        // "newsActivity" items put it back the same way.
        NewsActivity newsActivity = new NewsActivity();
        getSupportFragmentManager().beginTransaction().replace(R.id.maincontent, newsActivity).commit();
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("MIUP");
        // Must come before the scroll callback below, because this call is what assigns
        // updatePage; swapping the order would make that call hit a null field.
        initializeLogic();

        // The ads SDK is initialized before the first interstitial request in LoadAd().
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        LoadAd();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        new InterstitialAd(this);
        // This is the last setSupportActionBar call made during onCreate, so the bottom bar, not
        // the top toolbar, ends up as the support action bar.
        BottomAppBar bar = findViewById(R.id.bar);
        setSupportActionBar(bar);

        // The bottom bar's navigation icon opens the drawer from the start edge, the same drawer
        // the top toolbar's toggle controls.
        bar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final DrawerLayout drawer = findViewById(R.id.drawer_layout);
                drawer.openDrawer(GravityCompat.START);
            }
        });

        bar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // The checks below are separate ifs on distinct ids, so at most one runs;
                // returning true for every item marks the click as handled, even for ids that
                // match nothing.
                int id = item.getItemId();

                if (id == R.id.gotonews) {
                    toolbar.setTitle("MIUP");
                    NewsActivity newsActivity = new NewsActivity();
                    getSupportFragmentManager().beginTransaction().replace(R.id.maincontent, newsActivity).commit();
                }

                // Sends the share text to whatever app handles plain-text ACTION_SEND; no chooser
                // is built here.
                if (id == R.id.share) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Do something more with your Smartphone. " +
                            "Install MIUP App now and stay updated : " + "https://play.google.com/store/apps/details?id=com.elsano.miuilatestupdates");
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                }

                if (id == R.id.ratingapp) {
                    // The rating dialog is inflated from a custom layout, and its button decides
                    // where the user goes based on the stars chosen when it is pressed.
                    View v = LayoutInflater.from(MainActivity.this).inflate(R.layout.rating_dialog, null);
                    final android.app.AlertDialog customRate = new AlertDialog.Builder(MainActivity.this).create();
                    customRate.setView(v);
                    customRate.show();

                    Button button_rate = v.findViewById(R.id.button1);
                    final RatingBar ratingBar = v.findViewById(R.id.ratingBar);

                    button_rate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customRate.dismiss();
                            // Five stars go to the store page, anything less opens a feedback mail
                            if (ratingBar.getRating() == 5) {
                                // The market: scheme opens the store app; the flags keep the store
                                // screen out of this app's history and let it open as a separate
                                // task or document.
                                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                // If no app handles market: links, ActivityNotFoundException is
                                // caught and the same listing opens as a web URL instead.
                                try {
                                    startActivity(myAppLinkToMarket);
                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/details?id=" + getApplicationContext().getPackageName())));
                                }

                            } else {

                                try {
                                    // The toast appears before the mail intent starts; if nothing
                                    // can handle the intent, the catch shows the feedback address
                                    // in a toast instead.
                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.setData(Uri.parse("mailto:"));
                                    intent.setType("text/plain");
                                    Toast.makeText(MainActivity.this, "Choose Email App", Toast.LENGTH_SHORT).show();
                                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
                                    intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback of MIUP App");

                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(MainActivity.this, "No App found. Email us at feedback@app.example", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                }
                return true;
            }
        });
        // The same button that initializeLogic hides and wires to DownloadActivity.
        final FloatingActionButton floatingActionButton = findViewById(R.id.floatingActionButton);
        // Hides the button while scrolling down and shows it while scrolling up; for example oldt
        // 100 to t 140 hides it, t 60 shows it again, and an equal t changes nothing. The t > 0
        // check keeps scrolling at the top from hiding it.
        updatePage.setOnScrollChangedCallback(new NestedWebView.OnScrollChangedCallback() {
            @Override
            public void onScrollChange(WebView webView, int l, int t, int oldl, int oldt) {
                if ((t > oldt) && t > 0) {
                    floatingActionButton.hide();
                }
                if (t < oldt) {
                    floatingActionButton.show();
                }
            }
        });

        // initializeLogic hid the button, so this makes it visible once setup has finished.
        floatingActionButton.show();
    }

    /**
     * Wires the web view, the refresh gesture, the floating button, the storage permission check
     * and the drawer, in that order.
     */
    private void initializeLogic() {
        updatePage = findViewById(R.id.webView);
        swipe = findViewById(R.id.swipe);
        // A pull always reloads the current page until onReceivedError in LoadWeb swaps in a
        // listener that can retry the failed URL.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updatePage.reload();
            }
        });
        final FloatingActionButton floatingActionButton = findViewById(R.id.floatingActionButton);
        // Hidden here and shown again at the end of onCreate.
        floatingActionButton.hide();
        // Tapping the floating button opens DownloadActivity.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent download = new Intent(MainActivity.this, DownloadActivity.class);
                startActivity(download);
            }
        });

        // The download listener is attached only inside onGranted, so if the storage permission is
        // never granted, the web view has no download listener at all. No rationale text is
        // passed.
        Permissions.check(this/*context*/, Manifest.permission.WRITE_EXTERNAL_STORAGE, null/*rationale*/, new PermissionHandler() {
            @Override
            public void onGranted() {
                updatePage = findViewById(R.id.webView);
                updatePage.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                        // Each web download becomes a DownloadManager request: it is visible to
                        // the media scanner, shows a notification that stays after completion, and
                        // is saved to the public Downloads folder under a name guessed from the
                        // URL and the Content-Disposition header.
                        DownloadManager.Request request = new DownloadManager.Request(
                                Uri.parse(url));
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, ".zip"));
                        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                        dm.enqueue(request);
                        Toast.makeText(getApplicationContext(), "Downloading ROM, Check Notification", Toast.LENGTH_LONG).show();
                        // Requests a fresh interstitial after each download, which ShowAd can
                        // later display.
                        LoadAd();

                    }
                });

            }
        });
        // Has to run after swipe is assigned above, since the client installed by LoadWeb uses
        // swipe in its page callbacks.
        LoadWeb();

        // The drawer toggle links the top toolbar's hamburger icon to the drawer, and syncState
        // makes the icon match the drawer's current state.
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("MIUP");
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Routes drawer item clicks to onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);

    }

    /**
     * A no-argument helper that makes the top toolbar the support action bar again; the drawer
     * items that show web pages call it before changing the title.
     */
    private void setSupportActionBar() {
        setSupportActionBar(findViewById(R.id.toolbar));
    }

    /**
     * Creates a new interstitial each time and starts loading it at once; the request builds with
     * default options, so no targeting is set.
     */
    public void LoadAd() {
        mPublisherInterstitialAd = new PublisherInterstitialAd(this);
        mPublisherInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mPublisherInterstitialAd.loadAd(adRequest);
    }

    /**
     * Shows the ad only if loading has finished; otherwise it just logs, so the user sees nothing.
     * It relies on LoadAd having run, which onCreate ensures.
     */
    public void ShowAd() {
        if (mPublisherInterstitialAd.isLoaded()) {
            mPublisherInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Set by the first back press on the root screen and cleared 2000 ms later by a posted
     * runnable.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * If the web view can go back or the drawer is open, one press both closes the drawer and
     * steps the web view back. Otherwise the activity exits only on a second press within two
     * seconds.
     */
    @Override
    public void onBackPressed() {
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (updatePage.canGoBack() || drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            updatePage.goBack();
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }

            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Tap again to Exit", Toast.LENGTH_SHORT).show();
            // For example, a press at 0 s sets the flag, and a press at 1.5 s reaches
            // super.onBackPressed; by 2.5 s the runnable has cleared the flag, so that press only
            // shows the toast again.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }

    }

    /**
     * The local updatePage looks up the same R.id.webView as the field; the anonymous client below
     * replaces the plain client set first, and turns on JavaScript for every page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void LoadWeb() {
        final WebView updatePage = findViewById(R.id.webView);
        updatePage.setWebViewClient(new WebViewClient());
        updatePage.getSettings().setJavaScriptEnabled(true);
        updatePage.setWebViewClient(new WebViewClient() {
            // Starts the refresh spinner for each page load, whether triggered by the user, a pull
            // to refresh or a drawer item.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                swipe.setRefreshing(true);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Replaces the failed page with the bundled error page; once it loads,
                // onPageFinished stops the spinner.
                updatePage.loadUrl("file:///android_asset/error.html");
                // This re-registers the swipe handler so that a pull on the error page loads the
                // page that failed again. On any other page it reloads, as the listener set in
                // initializeLogic does.
                swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    public void onRefresh() {
                        if ("file:///android_asset/error.html".equals(updatePage.getUrl())) {
                            updatePage.loadUrl(failingUrl);
                        } else {
                            updatePage.reload();
                        }
                    }
                });

            }

            // Stops the spinner, which pairs with onPageStarted, so a page that never finishes
            // leaves it running.
            @Override
            public void onPageFinished(WebView view, String url) {
                swipe.setRefreshing(false);

            }
        });
    }

    /**
     * Returning true lets the inflated menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }

    /**
     * Only "gotonews" is handled here, and it rebuilds the news fragment as the bottom bar does;
     * every item is then passed to the superclass, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.gotonews) {
            final Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle("MIUP");
            NewsActivity newsActivity = new NewsActivity();
            getSupportFragmentManager().beginTransaction().replace(R.id.maincontent, newsActivity).commit();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles drawer items with a series of independent ifs on distinct ids, so at most one branch
     * runs; the drawer is closed afterwards in every case.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.DeviceTest) {
            try {
                // The intent starts out pointing at this class, but setClassName replaces the
                // component with the factory-mode activity. If that activity is missing,
                // ActivityNotFoundException is caught; the toolbar title has already changed by
                // then.
                Intent i = new Intent(this, getClass());
                final Toolbar toolbar = findViewById(R.id.toolbar);
                toolbar.setTitle("Device Test");
                i.setClassName("com.mediatek.factorymode", "com.mediatek.factorymode.FactoryModeActivity");
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Device Test is not Available", Toast.LENGTH_LONG).show();
            }
        }
        // Launches the wallpaper app by explicit component; if it is not installed, a dialog
        // offers its store page through a market: link.
        if (id == R.id.createWallpaper) {
            try {
                Intent i = new Intent(this, getClass());
                i.setClassName("com.soepic.wallmaker", "com.soepic.wallmaker.MainActivity");
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                builder.setTitle("Download Wallmaker?")
                        .setMessage("Wallmaker is not Installed. Install from market?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri uri1 = Uri.parse("market://details?id=com.soepic.wallmaker");
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri1);
                                startActivity(goToMarket);
                            }
                        })
                        .create().show();

            }
        }
        // The fragment swap is only committed and runs later, while loadUrl acts at once on the
        // activity's own web view.
        if (id == R.id.miuiSubForum) {
            final Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar();
            WebviewFragment webviewFragment = new WebviewFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.maincontent, webviewFragment).commit();
            toolbar.setTitle("Subforums");
            updatePage.loadUrl("http://api.en.miui.com/app/forum/h5forumlist");

        }
        if (id == R.id.finddevice) {
            final Toolbar toolbar = findViewById(R.id.toolbar);
            WebviewFragment webviewFragment = new WebviewFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.maincontent, webviewFragment).commit();
            setSupportActionBar();
            toolbar.setTitle("Find Device Lock Status");
            updatePage.loadUrl("https://i.mi.com/find/device/activationlock#/status?_k=hn5baa");

        }

        // Unlike the bottom-bar rating dialog, this button ignores the stars chosen and always
        // opens the store listing, with the same web fallback.
        if (id == R.id.rateUs) {
            View v = LayoutInflater.from(this).inflate(R.layout.rating_dialog, null);
            final android.app.AlertDialog customRate = new AlertDialog.Builder(this).create();
            customRate.setView(v);
            customRate.show();
            final Button button_rate = v.findViewById(R.id.button1);
            button_rate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/details?id=" + getApplicationContext().getPackageName())));
                    }
                }
            });
        }

        if (id == R.id.miuiForum) {
            final Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar();
            WebviewFragment webviewFragment = new WebviewFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.maincontent, webviewFragment).commit();
            updatePage.loadUrl("http://en.miui.com/forum.php");
            toolbar.setTitle("MiUI Forum");
        }
        // The hidden settings fragment is swapped in 250 ms later through a Handler, while the
        // drawer close at the end of this method begins right away.
        if (id == R.id.miSettings) {
            final Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle("Hidden Settings");
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    HiddenSettingsActivity activity = new HiddenSettingsActivity();
                    getSupportFragmentManager().beginTransaction().replace(R.id.maincontent, activity).commit();
                }
            }, 250);

        }
        if (id == R.id.newsActivity) {
            final Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle("MIUP");
            NewsActivity activity = new NewsActivity();
            getSupportFragmentManager().beginTransaction().replace(R.id.maincontent, activity).commit();
        }

        // Opens another app's store listing, with the same market-to-web fallback used for rating.
        if (id == R.id.allinone) {
            Uri uri = Uri.parse("market://details?id=com.shakya.soshell");
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/details?id=com.shakya.soshell")));
            }

        }
        // Opens the policy URL in whatever app handles ACTION_VIEW, not in the in-app web view.
        if (id == R.id.privacy_policy) {
            Uri uri = Uri.parse("https://policy.example/privacy-policy/");
            Intent privacyPolicy = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(privacyPolicy);
        }
        // Same steps as the other web items: restore the toolbar, swap in a WebviewFragment, load
        // the page into updatePage, then set the title.
        if (id == R.id.miStore) {
            final Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar();
            WebviewFragment miStore = new WebviewFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.maincontent, miStore).commit();
            updatePage.loadUrl("http://mobile.mi.com/in");
            toolbar.setTitle("Mi Store");
        }
        // Sets the activity title instead of the toolbar title the other items change; the
        // fragment swap and the hiding of the floating button run 200 ms later.
        if (id == R.id.rootcheck) {
            setTitle("Root Checker");

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RootCheckActivity activity = new RootCheckActivity();
                    getSupportFragmentManager().beginTransaction().replace(R.id.maincontent, activity).commit();
                    final FloatingActionButton floatingActionButton = findViewById(R.id.floatingActionButton);
                    floatingActionButton.hide();
                }
            }, 200);

        }

        // Starts DownloadActivity after a 200 ms delay, the same screen the floating button opens.
        if (id == R.id.romsActivity) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent download = new Intent(MainActivity.this, DownloadActivity.class);

                    startActivity(download);


                }
            }, 200);

        }
        // The regional store items below repeat the web-item pattern and differ only in URL and
        // title.
        if (id == R.id.india) {
            final Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar();
            WebviewFragment miStore = new WebviewFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.maincontent, miStore).commit();
            updatePage.loadUrl("http://mobile.mi.com/in");
            toolbar.setTitle("Mi Store India");
        }
        if (id == R.id.bangladesh) {
            final Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar();
            WebviewFragment miStore = new WebviewFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.maincontent, miStore).commit();
            updatePage.loadUrl("https://www.xiaomibangladesh.com.bd");
            toolbar.setTitle("Mi Store Bangladesh");
        }
        if (id == R.id.russia) {
            final Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar();
            WebviewFragment miStore = new WebviewFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.maincontent, miStore).commit();
            updatePage.loadUrl("http://mi-shop.com/ru");
            toolbar.setTitle("Mi Store Russia");
            // Shows an interstitial only if one has already loaded; otherwise ShowAd just logs.
            ShowAd();
        }
        if (id == R.id.unitedkingdom) {
            final Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar();
            WebviewFragment miStore = new WebviewFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.maincontent, miStore).commit();
            updatePage.loadUrl("https://mobile.mi.com/uk/index.html");
            toolbar.setTitle("Mi Store UK");
            ShowAd();


        }
        if (id == R.id.philipines) {
            final Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar();
            WebviewFragment miStore = new WebviewFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.maincontent, miStore).commit();
            updatePage.loadUrl("http://mobile.mi.com/ph");
            toolbar.setTitle("Mi Store Philippines");
        }
        if (id == R.id.indonesia) {
            final Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar();
            WebviewFragment miStore = new WebviewFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.maincontent, miStore).commit();
            updatePage.loadUrl("http://mobile.mi.com/id");
            toolbar.setTitle("Mi Store Indonesia");
        }
        if (id == R.id.hongKong) {
            final Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar();
            WebviewFragment miStore = new WebviewFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.maincontent, miStore).commit();
            updatePage.loadUrl("http://mobile.mi.com/hk");
            toolbar.setTitle("Mi Store Hong Kong");
        }
        if (id == R.id.taiwan) {
            final Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar();
            WebviewFragment miStore = new WebviewFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.maincontent, miStore).commit();
            updatePage.loadUrl("http://mobile.mi.com/tw");
            toolbar.setTitle("Mi Store Taiwan");
        }


        // Same share text and intent as the bottom bar's share item.
        if (id == R.id.nav_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Do something more with your Smartphone. " +
                    "Install MIUP App now and stay updated : " + "https://play.google.com/store/apps/details?id=com.elsano.miuilatestupdates");
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }
        // OK finishes this activity; the negative button opens the store listing, with the same
        // web fallback.
        if (id == R.id.exitApp) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Exit")
                    .setMessage("Do you really want to Exit?")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }

                    })
                    .setNegativeButton("Rate this App", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/details?id=" + getApplicationContext().getPackageName())));
                            }
                        }
                    })
                    .create().show();

        }

        // Shows the about layout in a dialog that has no buttons of its own.
        if (id == R.id.about_miui) {
            View v = LayoutInflater.from(this).inflate(R.layout.about_dialog, null);
            final android.app.AlertDialog aboutDialog = new AlertDialog.Builder(this).create();
            aboutDialog.setView(v);
            aboutDialog.show();
        }

        // Runs for every item, even ones no branch handled, and returning true marks the clicked
        // item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
