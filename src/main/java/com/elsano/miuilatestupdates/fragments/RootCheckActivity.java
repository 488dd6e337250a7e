/*
 * Shows device details read from android.os.Build, a card that runs a RootBeer root check and then
 * tries to show an interstitial ad, a banner ad, and a button that opens the app's store page.
 * onViewCreated shows the first-run notice first, then starts loading the interstitial, so
 * mPublisherInterstitialAd exists before the card can be tapped. The notice depends on the
 * "is_first_time" flag in "Myprefs", which this screen only reads. HiddenSettingsActivity writes
 * that flag, so once that screen has cleared it, a toast appears here instead of the dialog.
 */
package com.elsano.miuilatestupdates.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.scottyab.rootbeer.RootBeer;
import com.elsano.miuilatestupdates.R;
import com.elsano.miuilatestupdates.adapters.DeviceInfoRecyclerViewAdapter;
import com.elsano.miuilatestupdates.models.InfoListModel;

import java.util.ArrayList;
import java.util.List;

public class RootCheckActivity extends Fragment {
    /**
     * Copied from android.os.Build when the fragment is constructed; these values do not change
     * while the process runs. CheckRoot reuses Model in its message.
     */
    private String Brand = android.os.Build.BRAND
            ,Model = android.os.Build.MODEL
            ,Codename = android.os.Build.DEVICE
            ,Hardware = android.os.Build.HARDWARE
            ,Serial = android.os.Build.SERIAL
            ,BootloaderVersion = android.os.Build.BOOTLOADER
            ,releaseVersion = android.os.Build.VERSION.RELEASE
            ,SecurityPatch = android.os.Build.VERSION.SECURITY_PATCH
            ,incremental = android.os.Build.VERSION.INCREMENTAL;
    /**
     * Rebuilt as a new list on every Infolist call and passed by reference to the adapter.
     */
    List<InfoListModel> Infolist;
    Context context;
    /**
     * checkRootText and iconRoot are found in onViewCreated and rewritten by CheckRoot, so
     * CheckRoot must not run before that lookup.
     */
    private TextView checkRootText;
    private ImageView iconRoot;
    private PublisherAdView mPublisherAdView;
    private PublisherInterstitialAd mPublisherInterstitialAd;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_root_check,null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Warning and LoadAd run before the views are found; LoadAd must precede any card tap,
        // because displayInterstitial uses its interstitial without a null check.
        Warning();
        LoadAd();

        //Banner Ad Code Start

        mPublisherAdView = view.findViewById(R.id.publisherAdView);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mPublisherAdView.loadAd(adRequest);

        //Banner Ad Code End

        iconRoot = view.findViewById(R.id.rootcheckicon);
        checkRootText = view.findViewById(R.id.rootchecktext);
        FloatingActionButton fab = view.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market: scheme is handled by an installed store app; if none can handle it,
                // startActivity throws and the catch falls back to a web URL.
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY drops the store activity from history once the user leaves it.
                // NEW_DOCUMENT together with MULTIPLE_TASK opens it as a separate task in recents.
                int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
                goToMarket.addFlags(flags);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/details?id=" + getActivity().getPackageName())));
                }
            }
        });

        // Builds the Build-based rows, which need the view to find their RecyclerView.
        Infolist(view);

        CardView cardView = view.findViewById(R.id.cardview_id);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Root check first, so the result text is updated before the interstitial, if
                // loaded, covers the screen.
                CheckRoot();
                displayInterstitial();
            }
        });

    }

    public void CheckRoot() {
        RootBeer rootBeer = new RootBeer(getActivity());
        // isRooted is true when RootBeer's checks find any sign of root; the text and icon are set
        // for both outcomes, so each tap overwrites the previous result.
        if (rootBeer.isRooted()) {
            //we found indication of root
            checkRootText.setText("Your " + Model + " is ROOTED");
            iconRoot.setImageResource(R.drawable.ic_check);
        } else {
            //we didn't find indication of root
            checkRootText.setText("Your " + Model + " is NOT ROOTED");
            iconRoot.setImageResource(R.drawable.ic_close);
        }
    }

    public void displayInterstitial() {
        // If loading has not finished, only a log line is written and nothing is retried; the next
        // card tap checks again.
        if (mPublisherInterstitialAd.isLoaded()) {
            mPublisherInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    public void LoadAd() {
        // A new interstitial is created on each call, replacing any previous one.
        mPublisherInterstitialAd = new PublisherInterstitialAd(getActivity());
        mPublisherInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Create ad request.
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();

        // Begin loading your interstitial.
        mPublisherInterstitialAd.loadAd(adRequest);
    }

    public void Infolist(View view) {

        // Each row pairs a label with a Build value; labels are kept exactly as written, including
        // their spelling.
        Infolist = new ArrayList<>();
        Infolist.add(new InfoListModel("Brand", Brand));
        Infolist.add(new InfoListModel("Model", Model));
        Infolist.add(new InfoListModel("Codename", Codename));
        Infolist.add(new InfoListModel("Processor", Hardware));
        Infolist.add(new InfoListModel("Serial No.", Serial));
        Infolist.add(new InfoListModel("Bootloader Version", BootloaderVersion));
        Infolist.add(new InfoListModel("Release Version", releaseVersion));
        Infolist.add(new InfoListModel("Security Patch", SecurityPatch));
        Infolist.add(new InfoListModel("Increamental Pack", incremental));
        RecyclerView rv = view.findViewById(R.id.recyclerview_phoneinfo);
        DeviceInfoRecyclerViewAdapter deviceInfoRecyclerViewAdapter = new DeviceInfoRecyclerViewAdapter(getActivity(), Infolist);
        // Span count 1 gives a single column of label and value rows.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        rv.setAdapter(deviceInfoRecyclerViewAdapter);
        // Stops the list from taking part in nested scrolling with a scrolling parent, and
        // stopNestedScroll ends any nested scroll already in progress.
        rv.setNestedScrollingEnabled(false);
        rv.stopNestedScroll();


    }

    public void Warning() {
        // Same file and key as HiddenSettingsActivity. A missing key defaults to true, so the
        // dialog shows until that other screen stores false.
        SharedPreferences checkFirstTime = getActivity().getSharedPreferences("Myprefs", Context.MODE_PRIVATE);
        // Check if its opened for first time
        if (checkFirstTime.getBoolean("is_first_time", true)) {

            Log.d("TAG", "FIRST TIME");

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

            // set title
            alertDialogBuilder
                    .setTitle("Important");

            // set dialog message
            alertDialogBuilder
                    .setMessage("This feature DOES NOT ROOT your " + android.os.Build.MODEL + " "
                            + "It only checks whether device is Rooted or Not")
                    .setCancelable(false)
                    .setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                        // Continue only dismisses the dialog; the flag is left unchanged.
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();
            // show alert
            alertDialog.show();

        } else {
           // This is Not first time
            Toast.makeText(getActivity(), "Device Info & Root Checker", Toast.LENGTH_SHORT).show();
        }

    }
}
