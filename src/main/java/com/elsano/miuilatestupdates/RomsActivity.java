/*
 * Builds a WebView as the whole screen, enables JavaScript and keeps link taps inside it with a
 * plain WebViewClient. A download listener is attached only on the permission library's granted
 * path. Whatever arrives in the intent's "URL" extra is loaded after the check is started. Each
 * download is queued with the system DownloadManager into the public Downloads folder, and a toast
 * is shown.
 */
package com.elsano.miuilatestupdates;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

/**
 * Shows the ROM page passed under the extra "URL". Links stay in this page, and a ROM file link
 * downloads into the public Downloads folder, as in MainActivity.
 */
public class RomsActivity extends AppCompatActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final WebView romsPage = new WebView(this);
        setContentView(romsPage);
        romsPage.getSettings().setJavaScriptEnabled(true);
        // Without a client, a tapped link would be handed to another app; the default client keeps
        // navigation in this WebView.
        romsPage.setWebViewClient(new WebViewClient());
        Permissions.check(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, null, new PermissionHandler() {
            @Override
            public void onGranted() {
                romsPage.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                        // Media scanning lets the finished file show up for other apps, and the
                        // notification stays after completion so the user can open the file from
                        // it.
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        // The name comes from the Content-Disposition header when one is given,
                        // else from the URL; a URL ending in rom.tgz with no header lands as
                        // Download/rom.tgz, as DownloadTest checks.
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, ".zip"));
                        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
                        Toast.makeText(getApplicationContext(), "Downloading ROM, Check Notification", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
        romsPage.loadUrl(getIntent().getStringExtra("URL"));
    }
}
