/*
 * Shows the running device's model, codename and build string, picks a header picture from the
 * codename, loads a banner ad, and wires three buttons that each open RomsActivity with a page
 * address under the extra key "URL". The fastboot and all-devices buttons always send fixed
 * addresses. The download button instead matches Build.DEVICE against a chain of known codenames,
 * and any codename not in that chain falls back to the unfiltered list. ImageDevice and the
 * download listener keep parallel codename chains, so both need the same edits.
 */
package com.elsano.miuilatestupdates;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class DownloadActivity extends AppCompatActivity
{
    /**
     * These values are read from android.os.Build when the activity instance is constructed. They
     * describe the running device and stay fixed for the activity's lifetime, so Codename gives
     * the same picture and download target on every call.
     */
    private String
            Brand = Build.BRAND,
            Model = Build.MODEL,
            Codename = Build.DEVICE,
            Hardware = Build.HARDWARE,
            Serial= Build.SERIAL,
            BootloaderVersion = Build.BOOTLOADER,
            releaseVersion = Build.VERSION.RELEASE,
            SecurityPatch = Build.VERSION.SECURITY_PATCH,
            incremental = Build.VERSION.INCREMENTAL;

    /**
     * Looked up and given its click listener in DownloadIdentity.
     */
    private Button btDownload;
    private TextView
            textViewDeviceName,
            textViewCodename,
            textViewRomver;
    private ImageView imgDevice;
    private AdView BannerAd;
    private PublisherAdView mPublisherAdView;
    private CardView cvAllDevices;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ShowBackButton, DownloadIdentity and ImageDevice run,
        // because each of them looks up views in this layout; called earlier, findViewById would
        // find nothing to bind.
        setContentView(R.layout.download_page);
        ShowBackButton();
        DownloadIdentity();
        ImageDevice();


        // The ads SDK is initialised before the request is built and loaded into the dl_banner
        // view of the layout set above.
        MobileAds.initialize(this,"YOUR_ADMOB_APP_ID");
        mPublisherAdView = findViewById(R.id.dl_banner);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mPublisherAdView.loadAd(adRequest);

        textViewDeviceName = findViewById(R.id.dl_devicename);
        textViewCodename = findViewById(R.id.dl_codename);
        textViewRomver = findViewById(R.id.dl_installedVer);

        // Model, the incremental build string and the codename come straight from Build. For
        // example, a device whose Build.DEVICE is "mido" shows mido in the codename field.
        textViewDeviceName.setText(Model);
        textViewRomver.setText(incremental);
        textViewCodename.setText(Codename);

        // This button ignores the codename and always opens the same fixed page.
        Button fastboot = findViewById(R.id.cv_fastboot);
        fastboot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(DownloadActivity.this, RomsActivity.class);
                // Every launch in this class passes its page under the same extra key "URL", so
                // renaming the key means changing each putExtra call.
                intent.putExtra("URL","http://fastboot-files.example/fastboot/Folder/index.html");
                startActivity(intent);
            }
        });

        // This sends the unfiltered query with no r parameter, the same address the download
        // button falls back to for an unrecognised codename.
        Button allDevices = findViewById(R.id.bt_alldevices);
        allDevices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DownloadActivity.this, RomsActivity.class);
                intent.putExtra("URL","http://en.miui.com/getrom.php?m=yes&app=true");
                startActivity(intent);
            }
        });

    }

    /**
     * This enables the up arrow and titles the bar with the model; presses on the arrow are
     * handled by onSupportNavigateUp.
     */
    public void ShowBackButton()
    {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(Model);
        actionBar.setHomeButtonEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish closes this screen and returns to whatever activity is below it on the stack.
        // Returning true tells the support library that the up press has been handled.
        finish();
        return true;
    }

    /**
     * This picks the picture by exact, case-sensitive comparison with Codename. The string literal
     * is the receiver of equals, so a null Codename matches nothing and falls to the default.
     * Several codenames share one drawable: vince, ugg and rosy all map to rmn5.
     */
    public void ImageDevice()
    {
        imgDevice = findViewById(R.id.img_device);

            // Branches are tested in order and the first match wins. For example, "tissot" fails
            // the first eight tests and matches the ninth, giving mia1.
            if ("vince".equals(Codename)) {
                imgDevice.setImageResource(R.drawable.rmn5);
            } else if ("whryed".equals(Codename)) {
                imgDevice.setImageResource(R.drawable.rmn5pro);
            } else if ("santoni".equals(Codename)) {
                imgDevice.setImageResource(R.drawable.rm4x);
            } else if ("ugg".equals(Codename)) {
                imgDevice.setImageResource(R.drawable.rmn5);
            } else if ("chiron".equals(Codename)) {
                imgDevice.setImageResource(R.drawable.mix2s);
            } else if ("rosy".equals(Codename)) {
                imgDevice.setImageResource(R.drawable.rmn5);
            } else if ("rolex".equals(Codename)) {
                imgDevice.setImageResource(R.drawable.rm4a);
            } else if ("sagit".equals(Codename)) {
                imgDevice.setImageResource(R.drawable.mi6);
            } else if ("tissot".equals(Codename)) {
                imgDevice.setImageResource(R.drawable.mia1);
            } else if ("scorpio".equals(Codename)) {
                imgDevice.setImageResource(R.drawable.minote2);
            } else if ("oxygen".equals(Codename)) {
                imgDevice.setImageResource(R.drawable.max2);
            } else if ("gemini".equals(Codename)) {
                imgDevice.setImageResource(R.drawable.mi5);
            } else if ("hydrogen".equals(Codename)) {
                imgDevice.setImageResource(R.drawable.max);
            } else if ("capricorn".equals(Codename)) {
                imgDevice.setImageResource(R.drawable.mi5s);
            } else if ("natrium".equals(Codename)) {
                imgDevice.setImageResource(R.drawable.mi5splus);
            } else if ("mido".equals(Codename)) {
                imgDevice.setImageResource(R.drawable.rmn4x);
            } else {
                // Any codename outside the sixteen listed gets the generic phone_dev picture.
                imgDevice.setImageResource(R.drawable.phone_dev);
            }

    }

    /**
     * This only binds the button; the codename is compared each time it is clicked. Because
     * Codename never changes, every click goes to the same page. The chain below lists the same
     * sixteen codenames in the same order as ImageDevice. A codename added to only one chain would
     * get its own picture but the generic download page, or the reverse.
     */
    public void DownloadIdentity()
    {

        btDownload = findViewById(R.id.bt_download);

        //Check your device code name
        btDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each known branch differs only in the r parameter of the query. For example,
                // Codename "santoni" fails the first two tests, matches the third, and launches
                // the query with r=323.
                if ("vince".equals(Codename)) {
                    Intent intent;
                    intent = new Intent(DownloadActivity.this, RomsActivity.class);
                    intent.putExtra("URL","http://en.miui.com/getrom.php?r=342&m=yes&app=true");
                    startActivity(intent);
                } else if
                ("whryed".equals(Codename)){
                    Intent intent;
                    intent = new Intent(DownloadActivity.this, RomsActivity.class);
                    intent.putExtra("URL","http://en.miui.com/getrom.php?r=341&m=yes&app=true");
                    startActivity(intent);
                } else if
                ("santoni".equals(Codename)){
                    Intent intent;
                    intent = new Intent(DownloadActivity.this, RomsActivity.class);
                    intent.putExtra("URL","http://en.miui.com/getrom.php?r=323&m=yes&app=true");
                    startActivity(intent);
                } else if
                ("ugg".equals(Codename)){
                    Intent intent;
                    intent = new Intent(DownloadActivity.this, RomsActivity.class);
                    intent.putExtra("URL","http://en.miui.com/getrom.php?r=332&m=yes&app=true");
                    startActivity(intent);
                } else if
                ("chiron".equals(Codename)){
                    Intent intent;
                    intent = new Intent(DownloadActivity.this, RomsActivity.class);
                    intent.putExtra("URL","http://en.miui.com/getrom.php?r=334&m=yes&app=true");
                    startActivity(intent);
                } else if
                ("rosy".equals(Codename)){
                    Intent intent;
                    intent = new Intent(DownloadActivity.this, RomsActivity.class);
                    intent.putExtra("URL","http://en.miui.com/getrom.php?r=340&m=yes&app=true");
                    startActivity(intent);
                } else if
                ("rolex".equals(Codename)){
                    Intent intent;
                    intent = new Intent(DownloadActivity.this, RomsActivity.class);
                    intent.putExtra("URL","http://en.miui.com/getrom.php?r=319&m=yes&app=true");
                    startActivity(intent);
                } else if
                ("sagit".equals(Codename)){
                    Intent intent;
                    intent = new Intent(DownloadActivity.this, RomsActivity.class);
                    intent.putExtra("URL","http://en.miui.com/getrom.php?r=326&m=yes&app=true");
                    startActivity(intent);
                } else if
                ("tissot".equals(Codename)){
                    Intent intent;
                    intent = new Intent(DownloadActivity.this, RomsActivity.class);
                    intent.putExtra("URL","http://en.miui.com/getrom.php?r=333&m=yes&app=true");
                    startActivity(intent);
                } else if
                ("scorpio".equals(Codename)){
                    Intent intent;
                    intent = new Intent(DownloadActivity.this, RomsActivity.class);
                    intent.putExtra("URL","http://en.miui.com/getrom.php?r=316&m=yes&app=true");
                    startActivity(intent);
                } else if
                ("oxygen".equals(Codename)){
                    Intent intent;
                    intent = new Intent(DownloadActivity.this, RomsActivity.class);
                    intent.putExtra("URL","http://en.miui.com/getrom.php?r=328&m=yes&app=true");
                    startActivity(intent);
                } else if
                ("gemini".equals(Codename)){
                    Intent intent;
                    intent = new Intent(DownloadActivity.this, RomsActivity.class);
                    intent.putExtra("URL","http://en.miui.com/getrom.php?r=299&m=yes&app=true");
                    startActivity(intent);
                } else if
                ("hydrogen".equals(Codename)){
                    Intent intent;
                    intent = new Intent(DownloadActivity.this, RomsActivity.class);
                    intent.putExtra("URL","http://en.miui.com/getrom.php?r=302&m=yes&app=true");
                    startActivity(intent);
                } else if
                ("capricorn".equals(Codename)){
                    Intent intent;
                    intent = new Intent(DownloadActivity.this, RomsActivity.class);
                    intent.putExtra("URL","http://en.miui.com/getrom.php?r=314&m=yes&app=true");
                    startActivity(intent);
                } else if
                ("natrium".equals(Codename)){
                    Intent intent;
                    intent = new Intent(DownloadActivity.this, RomsActivity.class);
                    intent.putExtra("URL","http://en.miui.com/getrom.php?r=315&m=yes&app=true");
                    startActivity(intent);
                } else if
                ("mido".equals(Codename)){
                    Intent intent;
                    intent = new Intent(DownloadActivity.this, RomsActivity.class);
                    intent.putExtra("URL","http://en.miui.com/getrom.php?r=321&m=yes&app=true");
                    startActivity(intent);
                } else {
                    // For an unmatched codename, a short "Manual Mode" toast is shown first, then
                    // the unfiltered query is opened, the same one used by the all-devices button.
                    Toast.makeText(DownloadActivity.this, "Manual Mode", Toast.LENGTH_SHORT)
                            .show();
                    Intent intent;
                    intent = new Intent(DownloadActivity.this, RomsActivity.class);
                    intent.putExtra("URL","http://en.miui.com/getrom.php?m=yes&app=true");
                    startActivity(intent);
                }
            }
        });
    }
}
