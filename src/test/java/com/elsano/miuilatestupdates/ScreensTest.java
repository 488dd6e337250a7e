/*
 * Opens the hidden-settings and root-check screens from the drawer and checks their lists, taps
 * and first-open dialogs. Both screens read and write the boolean is_first_time in the Myprefs
 * preferences. The order of steps in the warning test therefore matters: each drawer visit depends
 * on what the previous dialog left in that flag.
 */
package com.elsano.miuilatestupdates;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsano.miuilatestupdates.fragments.HiddenSettingsActivity;
import com.elsano.miuilatestupdates.fragments.RootCheckActivity;
import com.scottyab.rootbeer.RootBeer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hidden-settings and root-check screens, which share the first-open preference. */
public class ScreensTest extends JobTest {

    private boolean firstTime() {
        // A missing key reads as true, the same as never having answered.
        return main.getSharedPreferences("Myprefs", Context.MODE_PRIVATE).getBoolean("is_first_time", true);
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }

    private static void press(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        // Idles so the click the dialog dispatches through its handler runs before the flag is
        // read.
        idle(Duration.ZERO);
    }

    @Test
    public void hiddenSettingsListsRowsThatStartTheirActivity() {
        drawer(R.id.miSettings);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.maincontent) instanceof HiddenSettingsActivity);
        RecyclerView list = laidOut(R.id.recyclerview_settings);
        // Twenty-four settings are listed; row 0 is Notification Log with its log icon.
        assertEquals(24, list.getAdapter().getItemCount());
        TextView title = list.getChildAt(0).findViewById(R.id.settings_title);
        assertEquals("Notification Log", title.getText().toString());
        assertEquals(R.drawable.ic_log_black_24dp,
                shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.settings_icon)).getDrawable()).getCreatedFromResId());

        // The first tap starts the Settings activity by class; after checkActivities(true) the
        // same tap resolves nothing and shows the toast.
        list.getChildAt(0).performClick();
        assertEquals("com.android.settings.Settings$NotificationStationActivity", started().getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        list.getChildAt(0).performClick();
        assertEquals("Notification Log is not Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstOpenWarningIsSharedAndNoBringsItBack() {
        // Root check's first visit shows "Important"; dismissing it presses no button.
        drawer(R.id.rootcheck);
        assertEquals("Important", title(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().dismiss();

        drawer(R.id.miSettings);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("Warning", title(warning));
        // Showing the warning has already cleared the flag; No sets it back to true so the warning
        // returns next visit, while Yes leaves it false.
        assertFalse(firstTime());
        press(warning, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(firstTime());

        drawer(R.id.miSettings);
        press(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(firstTime());
        // After the reset, neither screen shows a dialog, which proves the flag is shared; root
        // check now only toasts its title.
        ShadowDialog.reset();
        drawer(R.id.miSettings);
        assertNull(ShadowDialog.getLatestDialog());

        drawer(R.id.rootcheck);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Device Info & Root Checker", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rootCheckShowsDeviceInfoAndTheRootResult() {
        drawer(R.id.rootcheck);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.maincontent) instanceof RootCheckActivity);
        // The root-check screen hides the main floating button.
        assertFalse(main.findViewById(R.id.floatingActionButton).isShown());
        RecyclerView info = laidOut(R.id.recyclerview_phoneinfo);
        // Nine device properties are listed; row 1 is Model, showing Build.MODEL.
        assertEquals(9, info.getAdapter().getItemCount());
        assertEquals("Model", ((TextView) info.getChildAt(1).findViewById(R.id.info_category)).getText().toString());
        assertEquals(android.os.Build.MODEL, ((TextView) info.getChildAt(1).findViewById(R.id.info_detail)).getText().toString());

        main.findViewById(R.id.cardview_id).performClick();
        // The expected text and icon come from running the same RootBeer check, so the test holds
        // whether or not the environment counts as rooted.
        boolean rooted = new RootBeer(main).isRooted();
        assertEquals("Your " + android.os.Build.MODEL + (rooted ? " is ROOTED" : " is NOT ROOTED"),
                ((TextView) main.findViewById(R.id.rootchecktext)).getText().toString());
        assertEquals(rooted ? R.drawable.ic_check : R.drawable.ic_close,
                shadowOf(((ImageView) main.findViewById(R.id.rootcheckicon)).getDrawable()).getCreatedFromResId());

        // The screen's own fab opens the store page.
        main.findViewById(R.id.fab).performClick();
        assertEquals("market://details?id=com.elsano.miuilatestupdates", started().getDataString());
    }
}
