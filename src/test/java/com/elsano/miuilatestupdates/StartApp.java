/*
 * Launches the app's launcher activity under Robolectric and prints what it shows. launch resolves
 * the activity that answers a MAIN/LAUNCHER intent within the app's own package, loads that class
 * by name, runs it through setup and drains the main looper before returning it. start prints the
 * activity's component and the fragment in R.id.maincontent.
 */
package com.elsano.miuilatestupdates;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric the way a launcher does: the manifest's MAIN / LAUNCHER activity,
 * created, started and resumed. Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static Activity launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Gives null when the manifest has no matching activity, and the next line then throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent)
                .setup().get();
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        // The cast fails unless the launcher activity is MainActivity.
        System.out.println("Started " + activity.getComponentName().flattenToShortString() + ", showing "
                + ((MainActivity) activity).getSupportFragmentManager().findFragmentById(R.id.maincontent));
    }
}
