/*
 * Exercises the news fragment against the feed files JobTest serves, so every fetch is local and a
 * host with no file fails. Feeds load on a background executor. waitForFeed therefore sleeps real
 * time and steps the main looper until the progress bar is gone and the swipe spinner has stopped.
 * rows() then lays the list out so rows can be read by position.
 */
package com.elsano.miuilatestupdates;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends JobTest {
    private void waitForFeed() throws InterruptedException {
        View progress = main.findViewById(R.id.progressBar);
        SwipeRefreshLayout container = main.findViewById(R.id.container);
        // At most 500 rounds of 10 ms sleep plus 10 ms of looper time, about 5 s, after which the
        // caller's asserts decide; the sleep lets the background fetch finish and the looper time
        // delivers its result.
        for (int i = 0; i < 500 && (progress.getVisibility() == View.VISIBLE || container.isRefreshing()); i++) {
            Thread.sleep(10);
            idle(Duration.ofMillis(10));
        }
    }

    private RecyclerView rows() throws InterruptedException {
        waitForFeed();
        return laidOut(R.id.list);
    }

    private String row(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void feedShowsOneRowPerArticleAndOpensItsLink() throws Exception {
        RecyclerView list = rows();
        // The default feed file holds two articles; tapping the second opens its link with
        // ACTION_VIEW.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("A new phone is out", row(list, 0, R.id.title));
        assertEquals("Sun, 13 Dec 2026 09:00:00 +0000", row(list, 1, R.id.pubDate));
        list.getChildAt(1).performClick();
        Intent open = started();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://www.androidauthority.com/which-phone/", open.getDataString());
    }

    @Test
    public void categoryButtonAndPullToRefreshBringTheChosenFeed() throws Exception {
        rows();
        // A category button switches to a feed with one article, and a pull refresh reloads that
        // chosen feed rather than the default.
        main.findViewById(R.id.indonesia_news_button).performClick();
        RecyclerView list = rows();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Ponsel baru dirilis", row(list, 0, R.id.title));

        pull(main.findViewById(R.id.container));
        assertEquals("Ponsel baru dirilis", row(rows(), 0, R.id.title));
    }

    @Test
    public void failedFetchSaysUnableToLoad() throws Exception {
        rows();
        // This category's host has no feed file, so the fetch throws and the fragment shows its
        // failure toast.
        main.findViewById(R.id.gadgets_button).performClick();
        waitForFeed();
        assertEquals("Unable to load News.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedFetchAfterLeavingTheScreenIsDropped() throws Exception {
        rows();
        main.findViewById(R.id.gadgets_button).performClick();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.miuiForum, 0);
        main.getSupportFragmentManager().executePendingTransactions();
        // The feeds load one after another: once this runs, the failed result waits on the main thread.
        CountDownLatch fetched = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks in order, so the latch opens only after the fetch task ends.
        // The idle then delivers its result to a fragment that is gone, and the title staying on
        // the forum shows the result was dropped.
        AsyncTask.SERIAL_EXECUTOR.execute(fetched::countDown);
        fetched.await();
        idle(Duration.ZERO);
        assertEquals("MiUI Forum", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void noNetworkShowsDialogAndFetchesNothing() throws Exception {
        // Lets the first launch's fetch end before the network is removed and the app relaunched.
        waitForFeed();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline: the relaunch shows the dialog, hides the
        // category buttons and progress bar, and sets no adapter.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main = (MainActivity) StartApp.launch();
        assertEquals("No Internet Connection", shadowOf((AlertDialog) dialog()).getTitle().toString());
        assertEquals(View.GONE, main.findViewById(R.id.categorie_buttons).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.progressBar).getVisibility());
        assertTrue(((RecyclerView) main.findViewById(R.id.list)).getAdapter() == null);
    }
}
