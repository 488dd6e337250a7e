/*
 * Drives the ROM finder from the main screen's floating button and follows its buttons to
 * RomsActivity, checking the URL extra each one passes. Build.DEVICE is a static field shared by
 * the whole process. A test that rewrites it through reflection relies on restoreDevice putting
 * back the value captured when the test instance was made. openFinder needs JobTest's startApp to
 * have run first, since it clicks inside the launched MainActivity.
 */
package com.elsano.miuilatestupdates;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ROM finder, opened from the main screen's button, and the ROM page it opens. */
public class DownloadTest extends JobTest {
    /**
     * JUnit builds a new instance for each test, so this holds the device value from before that
     * test changed it.
     */
    private final String device = Build.DEVICE;

    @After
    public void restoreDevice() {
        ReflectionHelpers.setStaticField(Build.class, "DEVICE", device);
    }

    /**
     * Takes the intent MainActivity fired, checks its target, and builds the real activity from
     * it; setup runs create, start and resume.
     */
    private DownloadActivity openFinder() {
        main.findViewById(R.id.floatingActionButton).performClick();
        Intent open = started();
        assertEquals(DownloadActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(DownloadActivity.class, open).setup().get();
    }

    private static String text(DownloadActivity finder, int id) {
        return ((TextView) finder.findViewById(id)).getText().toString();
    }

    private static int picture(DownloadActivity finder) {
        return shadowOf(((ImageView) finder.findViewById(R.id.img_device)).getDrawable()).getCreatedFromResId();
    }

    /**
     * getNextStartedActivity removes what it returns, so each click's intent must be read before
     * the next click.
     */
    private static String romPage(DownloadActivity finder, int button) {
        finder.findViewById(button).performClick();
        Intent rom = shadowOf(finder).getNextStartedActivity();
        assertEquals(RomsActivity.class.getName(), rom.getComponent().getClassName());
        return rom.getStringExtra("URL");
    }

    @Test
    public void unknownDeviceGetsManualModeAndTheGenericList() {
        DownloadActivity finder = openFinder();
        assertEquals(Build.MODEL, finder.getSupportActionBar().getTitle().toString());
        assertEquals(Build.MODEL, text(finder, R.id.dl_devicename));
        assertEquals(Build.DEVICE, text(finder, R.id.dl_codename));
        assertEquals(Build.VERSION.INCREMENTAL, text(finder, R.id.dl_installedVer));
        assertEquals(R.drawable.phone_dev, picture(finder));
        assertEquals("http://en.miui.com/getrom.php?m=yes&app=true", romPage(finder, R.id.bt_download));
        assertEquals("Manual Mode", ShadowToast.getTextOfLatestToast());
        assertEquals("http://fastboot-files.example/fastboot/Folder/index.html", romPage(finder, R.id.cv_fastboot));
        assertEquals("http://en.miui.com/getrom.php?m=yes&app=true", romPage(finder, R.id.bt_alldevices));
        finder.onSupportNavigateUp();
        assertTrue(finder.isFinishing());
    }

    @Test
    public void listedCodenamePicksItsPictureAndRomPage() {
        // chiron is a listed codename; it selects the mix2s picture and the ROM page with r=334.
        ReflectionHelpers.setStaticField(Build.class, "DEVICE", "chiron");
        DownloadActivity finder = openFinder();
        assertEquals(R.drawable.mix2s, picture(finder));
        assertEquals("http://en.miui.com/getrom.php?r=334&m=yes&app=true", romPage(finder, R.id.bt_download));
    }

    @Test
    public void drawerOpensTheFinder() {
        drawer(R.id.romsActivity);
        assertEquals(DownloadActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void romPageShowsTheUrlAndDownloadsRomFiles() {
        DownloadActivity finder = openFinder();
        finder.findViewById(R.id.bt_alldevices).performClick();
        RomsActivity roms = Robolectric.buildActivity(RomsActivity.class, shadowOf(finder).getNextStartedActivity()).setup().get();
        // RomsActivity hands its WebView to setContentView, so it is the only child of the content
        // frame.
        android.webkit.WebView page = (android.webkit.WebView) ((android.view.ViewGroup) roms.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://en.miui.com/getrom.php?m=yes&app=true", shadowOf(page).getLastLoadedUrl());
        // The listener exists because startApp granted storage permission; a null
        // Content-Disposition makes the file name come from the URL.
        shadowOf(page).getDownloadListener().onDownloadStart("http://bigota.example/rom.tgz", "", null, "application/gzip", 1);
        idle(Duration.ZERO);
        DownloadManager downloads = (DownloadManager) roms.getSystemService(RomsActivity.DOWNLOAD_SERVICE);
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getDestination().toString().endsWith("Download/rom.tgz"));
        assertEquals("Downloading ROM, Check Notification", ShadowToast.getTextOfLatestToast());
    }
}
