/*
 * A full-screen browser for the url passed in the "BASEURL" extra, with a bar showing the current
 * address. Its WebViewClient keeps ordinary links inside the same view and updates txturl. Links
 * starting with magnet, thunder or ed2k are caught and offered for copying instead of being
 * loaded. Other controls copy the shown address, open a download page from preferences, hide a
 * banner and close the screen. The back key steps through the page history before leaving.
 */
package com.mineza.myapplication.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.huangyong.com.common.SharePreferencesUtil;

import com.mineza.myapplication.R;
import com.mineza.myapplication.webview.X5WebView;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebCrossActivity extends AppCompatActivity {

    private X5WebView web;
    ImageView imback;
    ImageView imgcolose;
    TextView txturl;
    TextView txtcopy;
    TextView txt_download;
    private LinearLayout title;
    private LinearLayout app_logo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_cross_layout);
        app_logo = findViewById(R.id.app_logo);
        web = findViewById(R.id.web);
        imback = findViewById(R.id.imback);
        imgcolose = findViewById(R.id.imgcolose);
        title = findViewById(R.id.titles);
        txturl = findViewById(R.id.txturl);
        txtcopy = findViewById(R.id.txtcopy);
        txt_download = findViewById(R.id.txt_download);


        // JavaScript is turned on and a default WebChromeClient is attached before the first
        // loadUrl, so the first page runs with them.
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebChromeClient(new WebChromeClient());

        // The banner shows when "isquanwang" is "1" (also the default when unset). imgcolose can
        // hide it later.
        String isquanwang = SharePreferencesUtil.getStringSharePreferences(this, "isquanwang", "1");
        if (isquanwang.equals("1")) {
            app_logo.setVisibility(View.VISIBLE);
        } else {
            app_logo.setVisibility(View.GONE);
        }
        web.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);

            }

            // The check runs on a lowercased copy so "MAGNET:?xt=" also matches. The dialog and
            // the clipboard still use the url as received.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                System.out.println("shouldOverrideUrlLoading====" + url);
                String lowerUrl = url.toLowerCase();
                if (lowerUrl.startsWith("magnet:?xt=")||lowerUrl.startsWith("thunder:")||lowerUrl.startsWith("ed2k")) {
                    System.out.println("shouldOverrideUrlLoading====" + lowerUrl);
                    // The dialog offers to copy the link. Returning true afterwards stops the view
                    // from trying to load a scheme it cannot open.
                    new AlertDialog.Builder(WebCrossActivity.this)
                            .setTitle("发现下载链接")
                            .setMessage(url)
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .setPositiveButton("复制", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 将文本内容放到系统剪贴板里。
                                    cm.setPrimaryClip(ClipData.newPlainText(null, url));
                                    Toast.makeText(WebCrossActivity.this, "复制成功!", Toast.LENGTH_SHORT).show();
                                    dialogInterface.dismiss();
                                }
                            }).show();

                    return true;
                }
                // Ordinary links are loaded in this same view, and txturl is updated first so the
                // address bar and the copy button follow each navigation.
                txturl.setText(url);
                webView.loadUrl(url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                return super.shouldInterceptRequest(webView, url);
            }

            // Each subresource url is printed to standard output. A ".m3u8" match has no effect
            // beyond that.
            @Override
            public void onLoadResource(WebView webView, String url) {
                super.onLoadResource(webView, url);
                if (url.contains(".m3u8")) {

                }
                System.out.println("onLoadResource==" + url);
            }

        });
        // The starting url comes only from the "BASEURL" extra, which VipFragment always sets when
        // it opens this screen.
        web.loadUrl(getIntent().getStringExtra("BASEURL"));
        txturl.setText(getIntent().getStringExtra("BASEURL"));
        // Copies the text currently in txturl. That is the start url or the last link handled by
        // shouldOverrideUrlLoading, not necessarily the page after a redirect.
        txtcopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText(null, txturl.getText().toString()));
                    Toast.makeText(WebCrossActivity.this,"已复制网址",Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(WebCrossActivity.this,"wrong",Toast.LENGTH_SHORT).show();
                }
                }

        });
        // Only hides the banner for this screen. It does not change the "isquanwang" preference.
        imgcolose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                app_logo.setVisibility(View.GONE);
            }
        });

        txt_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target comes from the "nasahttp" preference, with a fixed fallback when it
                // is unset. It is opened with ACTION_VIEW, so the system picks the app that
                // handles it.
                Uri uri = Uri.parse(SharePreferencesUtil.getStringSharePreferences(WebCrossActivity.this, "nasahttp", "http://downloads.example"));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        imback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // While the web view has focus, a back key-down goes back in its history when it can and
        // consumes the event. Otherwise the key falls through to onBackPressed.
        web.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack()) {
                    web.goBack();
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Back goes back one page while there is history, and only closes the activity once there is
     * none.
     */
    @Override
    public void onBackPressed() {
        if (web.canGoBack()) {
            web.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
