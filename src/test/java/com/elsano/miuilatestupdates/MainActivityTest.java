/*
 * Checks MainActivity through what a user sees: drawer and bottom-bar actions, the shared
 * NestedWebView that drawer pages load into, its refresh and error behaviour, back handling,
 * downloads and links to other apps. Every test starts from the activity JobTest launched with
 * storage permission granted. started() consumes recorded intents in order, so each assertion
 * reads the intent fired by the action just before it.
 */
package com.elsano.miuilatestupdates;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Build;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elsano.miuilatestupdates.fragments.NewsActivity;
import com.elsano.miuilatestupdates.fragments.WebviewFragment;
import com.nabinbhandari.android.permissions.PermissionsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends JobTest {
    /**
     * The store page the app opens for rating and from the exit dialog.
     */
    private static final String STORE = "market://details?id=com.elsano.miuilatestupdates";

    /**
     * The activity's single NestedWebView, which every drawer page loads into.
     */
    private NestedWebView page() {
        return main.findViewById(R.id.webView);
    }

    private ShadowWebView shadowPage() {
        return shadowOf(page());
    }

    private String title() {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString();
    }

    @Test
    public void mainScreen() {
        TextView model = ((android.support.design.widget.NavigationView) main.findViewById(R.id.nav_view))
                .getHeaderView(0).findViewById(R.id.model);
        assertEquals(Build.MODEL, model.getText().toString());
        // The news fragment fills the content container at launch.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.maincontent) instanceof NewsActivity);
        Toolbar bar = main.findViewById(R.id.bar);
        assertNotNull(bar.getMenu().findItem(R.id.gotonews));
        assertNotNull(bar.getMenu().findItem(R.id.ratingapp));
        assertEquals(View.VISIBLE, main.findViewById(R.id.floatingActionButton).getVisibility());
    }

    @Test
    public void shareFromBarAndDrawer() {
        // The bar's share item and the drawer's share item must both send the same plain-text
        // share ending with the Play Store link.
        bottomBar(R.id.share);
        Intent fromBar = started();
        drawer(R.id.nav_share);
        for (Intent share : new Intent[]{fromBar, started()}) {
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("text/plain", share.getType());
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                    .endsWith("https://play.google.com/store/apps/details?id=com.elsano.miuilatestupdates"));
        }
    }

    private void rate(int stars) {
        // The rating dialog is the latest dialog shown; button1 is the submit button inside its
        // layout.
        Dialog rating = dialog();
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(stars);
        rating.findViewById(R.id.button1).performClick();
    }

    @Test
    public void rateFiveStarsOpensStoreFewerOpensFeedbackMail() {
        // Five stars opens the store and three opens a feedback mail, while the drawer's rate item
        // opens the store even at one star.
        bottomBar(R.id.ratingapp);
        rate(5);
        assertEquals(STORE, started().getDataString());

        bottomBar(R.id.ratingapp);
        rate(3);
        Intent mail = started();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Feedback of MIUP App", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        drawer(R.id.rateUs);
        rate(1);
        assertEquals(STORE, started().getDataString());
    }

    @Test
    public void drawerPagesLoadInTheActivityWebView() {
        // WebviewFragment adds no view, so the container stays empty and the page shows in the
        // activity's WebView; both the toolbar and the action bar take the page title.
        drawer(R.id.miuiForum);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.maincontent) instanceof WebviewFragment);
        assertEquals(0, ((android.view.ViewGroup) main.findViewById(R.id.maincontent)).getChildCount());
        assertEquals("http://en.miui.com/forum.php", shadowPage().getLastLoadedUrl());
        assertEquals("MiUI Forum", title());
        assertEquals("MiUI Forum", main.getSupportActionBar().getTitle());

        drawer(R.id.russia);
        assertEquals("http://mi-shop.com/ru", shadowPage().getLastLoadedUrl());
        assertEquals("Mi Store Russia", title());

        // Going back to news swaps the news fragment in again.
        bottomBar(R.id.gotonews);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.maincontent) instanceof NewsActivity);
    }

    @Test
    public void browserSpinnerErrorPageAndRefresh() {
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe);
        WebViewClient client = shadowPage().getWebViewClient();
        // The client's callbacks are called directly, as the WebView would: a page start turns the
        // swipe spinner on and a finish turns it off.
        client.onPageStarted(page(), "http://en.miui.com/forum.php", null);
        assertTrue(swipe.isRefreshing());
        client.onPageFinished(page(), "http://en.miui.com/forum.php");
        assertFalse(swipe.isRefreshing());

        // An error loads the bundled error page; the first pull then loads the failed URL again,
        // and the next pull calls reload once.
        client.onReceivedError(page(), -2, "offline", "http://en.miui.com/forum.php");
        assertEquals("file:///android_asset/error.html", shadowPage().getLastLoadedUrl());
        pull(swipe);
        assertEquals("http://en.miui.com/forum.php", shadowPage().getLastLoadedUrl());
        pull(swipe);
        assertEquals(1, shadowPage().getReloadInvocations());
    }

    @Test
    public void buttonHidesOnScrollDownAndShowsOnScrollUp() {
        FloatingActionButton button = main.findViewById(R.id.floatingActionButton);
        // scrollTo reaches onScrollChanged and so the scroll callback; moving down hides the
        // button and moving up shows it, with one second of idle for the animations to finish.
        page().scrollTo(0, 300);
        idle(Duration.ofSeconds(1));
        assertFalse(button.isShown());
        page().scrollTo(0, 100);
        idle(Duration.ofSeconds(1));
        assertTrue(button.isShown());
    }

    @Test
    public void backStepsBackClosesDrawerThenTwiceLeaves() {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // With history, back steps back in the page rather than leaving.
        shadowPage().setCanGoBack(true);
        main.onBackPressed();
        assertEquals(1, shadowPage().getGoBackInvocations());
        shadowPage().setCanGoBack(false);

        drawer.openDrawer(Gravity.START, false);
        main.onBackPressed();
        // Sixty frames of 16 ms give the drawer about a second to finish closing.
        for (int frame = 0; frame < 60; frame++) {
            // Robolectric draws no frames: run the drawer's settling as drawing would.
            drawer.computeScroll();
            idle(Duration.ofMillis(16));
        }
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        // With nothing else to close, back toasts a prompt. After 2.1 s that press has expired, so
        // the next press only counts as a first press again, and the one after it leaves.
        main.onBackPressed();
        assertEquals("Tap again to Exit", ShadowToast.getTextOfLatestToast());
        idle(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void downloadLinkGoesToDownloadsOnlyWithStoragePermission() throws Exception {
        // The Content-Disposition header names the file miui_9.zip, which becomes the destination
        // under Download.
        shadowPage().getDownloadListener().onDownloadStart("http://bigota.example/miui_9.zip", "",
                "attachment; filename=miui_9.zip", "application/zip", 1024);
        DownloadManager downloads = (DownloadManager) main.getSystemService(MainActivity.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals("http://bigota.example/miui_9.zip", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().toString().endsWith("Download/miui_9.zip"));
        assertEquals("Downloading ROM, Check Notification", ShadowToast.getTextOfLatestToast());

        // With storage denied, a fresh launch attaches no download listener and hands the request
        // to the permissions library's own activity.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity denied = (MainActivity) StartApp.launch();
        assertNull(shadowOf((NestedWebView) denied.findViewById(R.id.webView)).getDownloadListener());
        assertEquals(PermissionsActivity.class.getName(), shadowOf(denied).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherAppsAndLinks() {
        // Each drawer item starts another app's component, a store page or the privacy policy
        // page.
        drawer(R.id.DeviceTest);
        assertEquals("com.mediatek.factorymode.FactoryModeActivity", started().getComponent().getClassName());
        drawer(R.id.createWallpaper);
        assertEquals("com.soepic.wallmaker", started().getComponent().getPackageName());
        drawer(R.id.allinone);
        assertEquals("market://details?id=com.shakya.soshell", started().getDataString());
        drawer(R.id.privacy_policy);
        assertEquals("https://policy.example/privacy-policy/", started().getDataString());

        // checkActivities(true) makes starting an intent that nothing resolves throw
        // ActivityNotFoundException, so the fallbacks run: a toast for the device test and a
        // download prompt for the wallpaper app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        drawer(R.id.DeviceTest);
        assertEquals("Device Test is not Available", ShadowToast.getTextOfLatestToast());
        drawer(R.id.createWallpaper);
        assertEquals("Download Wallmaker?", shadowOf((AlertDialog) dialog()).getTitle().toString());
    }

    @Test
    public void exitAndAbout() {
        // About shows a dialog; the exit dialog's negative button opens the store and keeps the
        // activity, and its positive button finishes it.
        drawer(R.id.about_miui);
        assertTrue(dialog().isShowing());
        drawer(R.id.exitApp);
        AlertDialog exit = (AlertDialog) dialog();
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Dialog button clicks are dispatched through a handler, so the looper is idled before
        // checking.
        idle(Duration.ZERO);
        assertEquals(STORE, started().getDataString());
        assertFalse(main.isFinishing());
        drawer(R.id.exitApp);
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(Duration.ZERO);
        assertTrue(main.isFinishing());
    }
}
