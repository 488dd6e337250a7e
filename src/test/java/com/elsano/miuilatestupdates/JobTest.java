package com.elsano.miuilatestupdates;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as a launcher does and taps what a user taps. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected MainActivity main;

    @Before
    public void startApp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = (MainActivity) StartApp.launch();
    }

    protected void drawer(int id) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        idle(Duration.ofMillis(300));
    }

    protected void bottomBar(int id) {
        ((Toolbar) main.findViewById(R.id.bar)).getMenu().performIdentifierAction(id, 0);
        idle(Duration.ZERO);
    }

    protected static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    protected Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    protected static android.app.Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
