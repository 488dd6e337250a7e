/*
 * Base for the app's Robolectric tests. A static block reroutes https URLs to test resources.
 * Before each test the storage permission is granted and the app is started through StartApp,
 * leaving the activity in main. Subclasses then act through the helpers: they reach the drawer and
 * bottom-bar menus, lay lists out, trigger a refresh and advance the main looper by a chosen time
 * so delayed posts run.
 */
package com.elsano.miuilatestupdates;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as a launcher does and taps what a user taps. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    // No test reaches the network: https feeds are served from src/test/resources/feeds, one file
    // per host, and any other host fails to load.
    static {
        try {
            // Returning null leaves http and every other protocol to the JVM's built-in handlers.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) {
                    return new URLConnection(url) {
                        @Override
                        public void connect() {
                        }

                        @Override
                        public InputStream getInputStream() throws IOException {
                            // The resource name is the bare host plus .xml, so path and query are
                            // ignored and every https URL on one host gets the same feed.
                            InputStream feed = JobTest.class.getResourceAsStream("/feeds/" + url.getHost() + ".xml");
                            if (feed == null) {
                                throw new IOException("unreachable: " + url);
                            }
                            return feed;
                        }
                    };
                }
            });
        } catch (Error factoryAlreadySet) {
            // A sandbox loaded this class before and installed the same factory.
        }
    }

    protected MainActivity main;

    @Before
    public void startApp() throws Exception {
        // Granted before launch, so MainActivity's permission check passes at once and attaches
        // its download listener; a test that wants denial must revoke and relaunch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = (MainActivity) StartApp.launch();
    }

    protected void drawer(int id) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        // Advances the main looper by 300 ms so work the drawer item posts with a delay has run
        // when this returns.
        idle(Duration.ofMillis(300));
    }

    protected void bottomBar(int id) {
        ((Toolbar) main.findViewById(R.id.bar)).getMenu().performIdentifierAction(id, 0);
        idle(Duration.ZERO);
    }

    /** Lays a list out as a screen would, so that its rows exist. */
    protected RecyclerView laidOut(int id) {
        RecyclerView list = main.findViewById(id);
        // Zero specs are UNSPECIFIED measure specs; the fixed 320 by 2000 layout then gives the
        // list room to create rows, so getChildAt reaches the first ones.
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);
        return list;
    }

    /** A pull to refresh: the layout's own listener, which a drag would call. */
    protected static void pull(SwipeRefreshLayout swipe) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    }

    protected static void idle(Duration duration) {
        // idleFor runs every task due within the duration; Duration.ZERO runs only those already
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    protected Intent started() {
        // Each call removes and returns the next recorded start, or null when none is left.
        return shadowOf(main).getNextStartedActivity();
    }

    protected static android.app.Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
