/*
 * Shows a single-column list of system screens, each built as an entry in SettingsList and handed
 * to HiddenSettingsAdapter, with a banner ad above or beside it. onViewCreated builds the list
 * first, then loads the banner, then reads the "is_first_time" flag in the "Myprefs" preferences
 * to decide whether to show a warning dialog. RootCheckActivity reads the same flag but never
 * writes it. Once this screen clears the flag, that screen shows a toast instead of its own
 * first-run dialog. The list is rebuilt from scratch every time the view is created, so no entries
 * carry over between views.
 */
package com.elsano.miuilatestupdates.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.elsano.miuilatestupdates.R;
import com.elsano.miuilatestupdates.adapters.HiddenSettingsAdapter;
import com.elsano.miuilatestupdates.models.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment whose whole setup happens in onViewCreated; it keeps no state between views apart from
 * the shared preference flag.
 */
public class HiddenSettingsActivity extends Fragment {

    private AdView BannerAd;
    /**
     * Replaced with a new list on every SettingsList call, and the adapter is handed this same
     * list reference.
     */
    List<Settings> HiddenSettings;
    private PublisherAdView mPublisherAdView;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_* attributes are not resolved
        // against the container; the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.hidden_settings_activity,null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after inflation because it needs the view to find the RecyclerView; the ad and the
        // dialog below do not depend on it.
        SettingsList(view);
        mPublisherAdView = view.findViewById(R.id.publisherAdView);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mPublisherAdView.loadAd(adRequest);
        // Private preferences file shared with RootCheckActivity. The key defaults to true, so a
        // fresh install with no stored value counts as the first visit.
        final SharedPreferences checkFirstTime = getActivity().getSharedPreferences("Myprefs", Context.MODE_PRIVATE);
        // Check if its opened for first time
        if (checkFirstTime.getBoolean("is_first_time", true)) {
            Log.d("TAG", "FIRST TIME");
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            // set title
            alertDialogBuilder.setTitle("Warning");
            // set dialog message
            alertDialogBuilder.setMessage(R.string.warning_hidden_settings);

            // Yes only dismisses the dialog; the flag was already cleared by the write after
            // show().
            alertDialogBuilder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                }
            });
            alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // show() does not block, so this handler runs after the flag has already been
                    // set to false below. Writing true again undoes that, and the warning
                    // reappears the next time the view is created. commit() writes synchronously.
                    checkFirstTime.edit().putBoolean("is_first_time", true).commit();

                }
            });
            // show alert
            alertDialogBuilder.setCancelable(false);
            // Because the dialog cannot be cancelled, back presses and outside touches do not
            // dismiss it, and the user must pick Yes or No.
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
            // Clears the flag as soon as the dialog is shown. Trace: first visit reads the default
            // true, shows the dialog and stores false. Yes leaves false, so later visits skip the
            // dialog. No stores true, so the next visit shows it again.
            checkFirstTime.edit().putBoolean("is_first_time", false).commit();
        }
    }

    public void SettingsList(View view) {
        // Each entry takes a label, a package name, a class name inside that package and a
        // drawable id, in that order.
        HiddenSettings = new ArrayList<>();
        HiddenSettings.add(new Settings("Notification Log", "com.android.settings", "com.android.settings.Settings$NotificationStationActivity", R.drawable.ic_log_black_24dp));
        HiddenSettings.add(new Settings("Network Test", "com.miui.securitycenter", "com.miui.networkassistant.ui.activity.NetworkDiagnosticsActivity", R.drawable.ic_network_check_black_24dp));
        HiddenSettings.add(new Settings("Detailed RAM Info.", "com.android.settings", "com.android.settings.Settings$MemorySettingsActivity", R.drawable.ic_memory_black_24dp));
        HiddenSettings.add(new Settings("Power Mode", "com.android.settings", "com.android.settings.fuelgauge.PowerModeSettings", R.drawable.ic_power_black_24dp));
        HiddenSettings.add(new Settings("Font Type", "com.android.settings", "com.android.settings.Settings$FontSettingsActivity", R.drawable.ic_font));
        HiddenSettings.add(new Settings("Overlay Settings", "com.android.settings", "com.android.settings.Settings$OverlaySettingsActivity", R.drawable.ic_settings_overscan_black_24dp));
        HiddenSettings.add(new Settings("WiFi Information", "com.android.settings", "com.android.settings.Settings$WifiInfoActivity", R.drawable.ic_wifi));
        HiddenSettings.add(new Settings("Apps Usage Time", "com.android.settings", "com.android.settings.UsageStatsActivity", R.drawable.ic_access_time_black_24dp));
        HiddenSettings.add(new Settings("Notification Manager", "com.android.settings", "com.android.settings.Settings$NotificationAppListActivity", R.drawable.ic_notifications_active_black_24dp));
        HiddenSettings.add(new Settings("App Manager", "com.android.settings", "com.android.settings.Settings$ManageApplicationsActivity", R.drawable.ic_phonelink_setup_black_24dp));
        HiddenSettings.add(new Settings("App Memory Usage", "com.android.settings", "com.android.settings.Settings$AppMemoryUsageActivity", R.drawable.ic_data_usage_black_24dp));
        HiddenSettings.add(new Settings("Battery Optimisation", "com.android.settings", "com.android.settings.Settings$HighPowerApplicationsActivity", R.drawable.ic_battery_90_black_24dp));
        HiddenSettings.add(new Settings("Battery Info.", "com.android.settings", "com.android.settings.BatteryInfo", R.drawable.ic_battery_unknown_black_24dp));
        HiddenSettings.add(new Settings("IMEI", "com.android.settings", "com.android.settings.msim.StatusImei", R.drawable.ic_settings));
        HiddenSettings.add(new Settings("Demo Mode", "com.android.systemui", "com.android.systemui.DemoMode", R.drawable.ic_demo));
        HiddenSettings.add(new Settings("About ROOT Access", "com.miui.securityadd", "com.miui.permcenter.RootManagerNote", R.drawable.ic_perm_device_information_black_24dp));
        HiddenSettings.add(new Settings("Screen Timeout", "com.android.settings", "com.android.settings.display.ScreenTimeoutDialogActivity", R.drawable.ic_timer_10_black_24dp));
        HiddenSettings.add(new Settings("Vision Settings", "com.android.settings", "com.android.settings.accessibility.AccessibilitySettingsForSetupWizardActivity", R.drawable.ic_remove_red_eye_black_24dp));
        HiddenSettings.add(new Settings("Wallpaper Picker", "com.android.settings", "com.android.settings.Settings$WallpaperSuggestionActivity", R.drawable.ic_wallpaper_black_24dp));
        HiddenSettings.add(new Settings("Emergency Info.", "com.android.emergency", "com.android.emergency.view.ViewInfoActivity", R.drawable.ic_emergency));
        HiddenSettings.add(new Settings("Account Protection", "com.xiaomi.account", "com.xiaomi.account.ui.AccountProtectionActivity", R.drawable.ic_security_green_24dp));
        HiddenSettings.add(new Settings("SVI Settings (Only SD)", "com.qualcomm.svi", "com.qualcomm.svi.SVIPreferences", R.drawable.ic_airplay_black_24dp));   //  Only from SD card
        HiddenSettings.add(new Settings("Fast App Uninstall", "com.miui.cleanmaster", "com.miui.optimizecenter.deepclean.installedapp.InstalledAppsActivity", R.drawable.ic_delete_sweep_black_24dp));
        HiddenSettings.add(new Settings("Default Apps", "com.android.settings", "com.android.settings.applications.PreferredListSettings", R.drawable.ic_phonelink_setup_black_24dp));
        // Must be looked up in the view passed in, because this runs from onViewCreated before the
        // fragment's getView() is used anywhere.
        RecyclerView rv = view.findViewById(R.id.recyclerview_settings);
        HiddenSettingsAdapter hiddenSettingsAdapter = new HiddenSettingsAdapter(getActivity(),HiddenSettings);
        // Span count 1 gives one item per row, so the grid behaves like a plain vertical list.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        rv.setAdapter(hiddenSettingsAdapter);

    }



}
