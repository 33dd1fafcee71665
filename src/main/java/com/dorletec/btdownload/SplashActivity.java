/*
 * Runs the app's launch screen: it shows the installed version, fetches a remote configuration on
 * a background thread, then chooses between a privacy consent dialog, a full-screen splash ad, or
 * going straight to MainActivity. The worker thread stores the raw response in jsoninfo and posts
 * a status code to mHandler. On the main thread, 200 copies each config field into shared
 * preferences, while 404 and 405 skip that step, and all three continue to message 0. Message 0
 * shows the privacy dialog until the user has accepted it once; after that it applies the ad
 * rules, which use the istoutiao flag, the vip flag and, for some manufacturers, a launch
 * countdown. Navigation ends in message 555 or in the ad's close callback, both of which start
 * MainActivity and finish this activity; the dialog's exit button only finishes it.
 */
package com.dorletec.btdownload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.huangyong.com.common.HttpToolkit;
import app.huangyong.com.common.SharePreferencesUtil;

import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.huangyong.downloadlib.utils.MD5Utils;
import com.dorletec.btdownload.utils.SplashCardManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    LinearLayout splash_holder;
    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 5000;
    private static final int MSG_GO_MAIN = 1;
    ViewGroup splash_container;
    TextView txt_version;
    String version = "";
    /**
     * Flags are kept as the strings "0"/"1". isTOUTIAOAD is re-read from preferences in message 0,
     * while ischecked and vip are read once in onCreate. jsoninfo holds the last server response;
     * the worker thread writes it and message 200 reads it.
     */
    String jsoninfo = "",isTOUTIAOAD="1",ischecked="0",vip="0";
    public boolean canJump = false;
    private boolean mHasLoaded;
    /**
     * The rendered ad, kept while its splash view is shown inside splash_container.
     */
    private CSJSplashAd mSplashAd;
    private TTAdNative mTTAdNative;
    /**
     * Runs on a plain Thread because the HTTP call blocks. It only sets jsoninfo and posts a
     * status code, leaving all parsing and UI work to mHandler on the main thread.
     */
    Runnable loadinfo = new Runnable() {//任务就是一个Runnable对象

        @Override
        public void run() {
            try {
                jsoninfo = HttpToolkit
                        .getResult("http://app.example/nfc/btdownload/getbtxiazaiinfo.php?version=" + version);
                System.out.println("jsoninfo==" + jsoninfo);
                // Status mapping: a non-empty response other than "[]" gives 200, exactly "[]"
                // gives 405, and an empty response gives 404. A thrown exception also gives 404.
                if (!TextUtils.isEmpty(jsoninfo)) {
                    if (jsoninfo.equals("[]")) {
                        mHandler.sendEmptyMessage(405);
                    } else
                        mHandler.sendEmptyMessage(200);
                } else
                    mHandler.sendEmptyMessage(404);

            } catch (Exception e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(404);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Binding must follow setContentView, because SplashActivity_ViewBinding looks the views
        // up in the window; txt_version is used just below.
        ButterKnife.bind(this);
        // ischecked becomes "1" once the privacy dialog has been accepted. vip defaults to "0",
        // which keeps the user eligible for the splash ad.
        ischecked = SharePreferencesUtil.getStringSharePreferences(this, "ischecked",
                "0");
        vip = SharePreferencesUtil.getStringSharePreferences(SplashActivity.this,
                "vip", "0");

        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo;
            try {
                packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                version = packageInfo.versionName;
                // If the package is not found, version stays empty and the label is left
                // unchanged, but the fetch below still starts.
                txt_version.setText("V" + version);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            Thread thread = new Thread(loadinfo);
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
            Thread thread = new Thread(loadinfo);
            thread.start();
        }

    }

    /**
     * Initialises and starts the ad SDK through TTAdManagerHolder, then requests one splash ad
     * sized 1080x1920 with deep links allowed, giving up after AD_TIME_OUT (5000 ms). Outcomes
     * other than a shown non-download ad post 555 after 1 s; a shown ad leads to MainActivity
     * through its close callbacks instead.
     */
    private void loadSplashAd() {
        TTAdManagerHolder.init(this);
        // step3:创建TTAdNative对象
        TTAdManagerHolder.start(this);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // step4:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // false is passed through as the click-eye flag; the listener holds this activity only
        // through a weak reference.
        SplashAdListener listener = new SplashAdListener(this, false);
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // A null ad is ignored, and no 555 is posted for it.
                if (csjSplashAd == null) {
                    return;
                }
                //下载类广告不展示，直接进入主页
                boolean isDownload = csjSplashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
                if (isDownload) {
                    mHandler.sendEmptyMessageDelayed(555, 1000);
                } else {
                    mSplashAd = csjSplashAd;
                    // INVISIBLE hides the default splash content but keeps its space in the layout
                    // while the ad view is added to the container.
                    splash_holder.setVisibility(View.INVISIBLE);
                    //把SplashView 添加到ViewGroup中
                    mSplashAd.showSplashView(splash_container);
                    //设置SplashView的交互监听器
                    mSplashAd.setSplashAdListener(listener);
                    // The card manager receives the ad and its view; its onClose posts 555 after 1
                    // s, separately from SplashAdListener's own close handling.
                    SplashCardManager.getInstance().init(SplashActivity.this, mSplashAd, mSplashAd.getSplashView(), new SplashCardManager.Callback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onClose() {
                            mHandler.sendEmptyMessageDelayed(555, 1000);
                        }
                    });
                }
            }

            // Loading on its own does nothing; the ad is displayed only once rendering succeeds.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // Load and render failures both fall through to MainActivity after a 1 s delay.
                mHandler.sendEmptyMessageDelayed(555, 1000);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError csjAdError) {
                mHandler.sendEmptyMessageDelayed(555, 1000);
            }
        }, AD_TIME_OUT);
    }

    /**
     * Collects the permissions still to be requested. With none missing, it goes straight to the
     * ad-or-main decision. With some missing, it requests them under code 1024, which
     * onRequestPermissionsResult checks for.
     */
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (isTOUTIAOAD.equals("1")) {
        }

        if (lackedPermission.size() == 0) {//已经获取全部权限了
            if (isTOUTIAOAD.equals("1") && vip.equals("0")) {
                loadSplashAd();
            } else
                mHandler.sendEmptyMessageDelayed(555, 2000);
        } else {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Returns true when no entry is PERMISSION_DENIED, so an empty result array also counts as
     * granted. For example, {GRANTED, DENIED} gives false.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        System.out.println("permissions.length==" + permissions.length);
        // Granted or denied, both branches make the same decision: the splash ad when istoutiao is
        // "1" and vip is "0", otherwise MainActivity after 2 s. Only the logging differs.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {//当requestCode==1024时，并且全部授权了
            System.out.println("1024 同意了==grantResults.length" + grantResults.length);
            for (int i = 0; i < permissions.length; i++) {
                System.out.println("1024 同意了==permissions===" + permissions[i]);
            }
            if (isTOUTIAOAD.equals("1") && vip.equals("0")) {
                loadSplashAd();
            } else
                mHandler.sendEmptyMessageDelayed(555, 2000);
            // 权限均申请成功
        } else {
            System.out.println("1024 拒绝了==grantResults.length" + grantResults.length);
            for (int i = 0; i < permissions.length; i++) {
                System.out.println("1024 拒绝了==permissions===" + permissions[i]);
            }
            if (isTOUTIAOAD.equals("1") && vip.equals("0")) {
                loadSplashAd();
            } else
                mHandler.sendEmptyMessageDelayed(555, 2000);
        }
    }

    /**
     * The first call only arms canJump. A later call while canJump is still true refetches the
     * config through loadinfo; onPause disarms it again.
     */
    private void next() {
        if (canJump) {
            //已经到达跳转条件
            Thread thread = new Thread(loadinfo);
            thread.start();
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages stops a delayed 555 from launching MainActivity again after
        // this activity is gone, for example when the ad's close listener has already finished it.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events are consumed so they cannot be used to leave the splash flow;
        // other keys get the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created on the main thread, so it runs on the main looper; the worker thread and the ad
     * callbacks post status codes here. Codes: 404/405 mean no config, 200 means config received,
     * 0 means decide the next step, and 555 means open MainActivity.
     */
    Handler mHandler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 404:
                case 405:
                    // With no config, the flow continues to the decision step using whatever the
                    // preferences already hold.
                    mHandler.sendEmptyMessage(0);
                    break;
                case 0:
                    // Read here rather than in onCreate so that a value just saved by message 200
                    // takes effect. Without any server value it defaults to "1".
                    isTOUTIAOAD = SharePreferencesUtil.getStringSharePreferences(SplashActivity.this, "istoutiao",
                            "1");
                    // Until the enter button stores ischecked "1", the privacy dialog is shown
                    // instead, and that button repeats the ad decision below.
                    if (ischecked.equals("0")) {
                        showPrivacy();
                    } else
                        if (isTOUTIAOAD.equals("1") && vip.equals("0")) {
                            String manufacturer = Build.MANUFACTURER;// 获取手机的制造商
                            // On most devices the ad loads at once. For manufacturers whose name
                            // contains either listed string, a stored countdown must first drop
                            // below zero.
                            if (!manufacturer.toLowerCase().contains("huawei") && !manufacturer.toLowerCase().contains("oppo")) {
                                //加载开屏海报
                                loadSplashAd();
                            } else {
                                // The countdown starts from "leftcount", falls back to the
                                // server's "adcount", and then to 1. Example with nothing stored:
                                // 1 becomes 0, is saved, and no ad is shown; on the next launch 0
                                // becomes -1 and the ad loads. Later launches keep decreasing, so
                                // the ad loads every time from then on. A server adcount of 0
                                // makes the first launch reach -1 already.
                                int adcount = SharePreferencesUtil.getIntSharePreferences(SplashActivity.this, "leftcount",
                                        SharePreferencesUtil.getIntSharePreferences(SplashActivity.this, "adcount",
                                                1));
                                adcount--;// 为负数时才加载开屏广告
                                System.out.println("leftcount==" + adcount);
                                SharePreferencesUtil.setIntSharePreferences(SplashActivity.this, "leftcount",
                                        adcount);
                                if (adcount < 0) {
                                    //加载开屏海报
                                    loadSplashAd();
                                } else {
                                    // When the ad is skipped, the splash shows for a fixed 2 s
                                    // before MainActivity opens.
                                    mHandler.sendEmptyMessageDelayed(555, 2000);
                                }
                            }
                        } else
                            mHandler.sendEmptyMessageDelayed(555, 2000);
                    break;
                case 200:
                    try {
                        // Only the first array element is used. If the text is not an array or the
                        // first element is not an object, the exception is caught below before
                        // anything is stored.
                        JSONArray Jarray = new JSONArray(jsoninfo);
                        JSONObject json_data = Jarray.getJSONObject(0);
                        // Each key is copied to a preference of the same name. optString returns
                        // "" for a missing key, so an absent field overwrites an earlier value
                        // with an empty one.
                        String title = json_data.optString("title");
                        SharePreferencesUtil.setStringSharePreferences(SplashActivity.this,
                                "title",
                                title);
                        String content = json_data.optString("content");
                        SharePreferencesUtil.setStringSharePreferences(SplashActivity.this,
                                "content",
                                content);
                        String downurl = json_data.optString("downurl");
                        SharePreferencesUtil.setStringSharePreferences(SplashActivity.this,
                                "downurl",
                                downurl);
                        String isup = json_data.optString("isup");
                        SharePreferencesUtil.setStringSharePreferences(SplashActivity.this,
                                "isup",
                                isup);
                        String rectitle = json_data.optString("rectitle");
                        SharePreferencesUtil.setStringSharePreferences(SplashActivity.this,
                                "rectitle",
                                rectitle);
                        String recontent = json_data.optString("recontent");
                        SharePreferencesUtil.setStringSharePreferences(SplashActivity.this,
                                "recontent",
                                recontent);
                        String redownurl = json_data.optString("redownurl");
                        SharePreferencesUtil.setStringSharePreferences(SplashActivity.this,
                                "redownurl",
                                redownurl);
                        String reisup = json_data.optString("reisup");
                        SharePreferencesUtil.setStringSharePreferences(SplashActivity.this,
                                "reisup",
                                reisup);
                        String isad = json_data.optString("isad");
                        SharePreferencesUtil.setStringSharePreferences(SplashActivity.this,
                                "isad",
                                isad);
                        String gonggaotitle = json_data.optString("gonggaotitle");
                        SharePreferencesUtil.setStringSharePreferences(SplashActivity.this,
                                "gonggaotitle",
                                gonggaotitle);
                        String gonggao = json_data.optString("gonggao");
                        SharePreferencesUtil.setStringSharePreferences(SplashActivity.this,
                                "gonggao",
                                gonggao);
                        String isgonggao = json_data.optString("isgonggao");
                        SharePreferencesUtil.setStringSharePreferences(SplashActivity.this,
                                "isgonggao",
                                isgonggao);
                        String qqgroup = json_data.optString("qqgroup");
                        SharePreferencesUtil.setStringSharePreferences(SplashActivity.this,
                                "qqgroup",
                                qqgroup);
                        String authorization = json_data.optString("authorization");
                        SharePreferencesUtil.setStringSharePreferences(SplashActivity.this,
                                "authorization",
                                authorization);
                        String taokouling = json_data.optString("taokouling");
                        SharePreferencesUtil.setStringSharePreferences(SplashActivity.this,
                                "taokouling",
                                taokouling);
                        String iskouling = json_data.optString("iskouling");
                        SharePreferencesUtil.setStringSharePreferences(SplashActivity.this,
                                "iskouling",
                                iskouling);
                        String repkg = json_data.optString("repkg");
                        SharePreferencesUtil.setStringSharePreferences(SplashActivity.this,
                                "repkg",
                                repkg);
                        String istoutiao = json_data.optString("istoutiao");
                        SharePreferencesUtil.setStringSharePreferences(SplashActivity.this,
                                "istoutiao",
                                istoutiao);
                        String ismeiju = json_data.optString("ismeiju");
                        SharePreferencesUtil.setStringSharePreferences(SplashActivity.this,
                                "ismeiju",
                                ismeiju);
                        String ispinjia = json_data.optString("ispinjia");
                        SharePreferencesUtil.setStringSharePreferences(SplashActivity.this,
                                "ispinjia",
                                ispinjia);
                        String nasahttp = json_data.optString("nasahttp");
                        SharePreferencesUtil.setStringSharePreferences(SplashActivity.this,
                                "nasahttp",
                                nasahttp);
                        String isquanwang = json_data.optString("isquanwang");
                        SharePreferencesUtil.setStringSharePreferences(SplashActivity.this,
                                "isquanwang",
                                isquanwang);
                        String istv = json_data.optString("istv");
                        SharePreferencesUtil.setStringSharePreferences(SplashActivity.this,
                                "istv",
                                istv);
                        String alicode = json_data.optString("alicode");
                        SharePreferencesUtil.setStringSharePreferences(SplashActivity.this,
                                "alicode",
                                alicode);
                        String isxiaomi = json_data.optString("isxiaomi");
                        SharePreferencesUtil.setStringSharePreferences(SplashActivity.this,
                                "isxiaomi",
                                isxiaomi);
                        String isqqbanner = json_data.optString("isqqbanner");
                        SharePreferencesUtil.setStringSharePreferences(SplashActivity.this,
                                "isqqbanner",
                                isqqbanner);
                        String isbanner = json_data.optString("isbanner");
                        SharePreferencesUtil.setStringSharePreferences(SplashActivity.this,
                                "isbanner",
                                isbanner);
                        String money = json_data.optString("money");
                        SharePreferencesUtil.setStringSharePreferences(SplashActivity.this,
                                "money",
                                money);
                        // Numeric fields use optInt, which yields 0 when the key is missing or
                        // cannot be read as a number.
                        int servercount = json_data.optInt("servercount");
                        SharePreferencesUtil.setIntSharePreferences(SplashActivity.this,
                                "servercount",
                                servercount);
                        String isnewchili = json_data.optString("isnewchili");
                        SharePreferencesUtil.setStringSharePreferences(SplashActivity.this,
                                "isnewchili",
                                isnewchili);
                        // This only supplies the countdown's fallback in message 0; an existing
                        // "leftcount" is not reset by it.
                        int adcount = json_data.optInt("adcount");
                        SharePreferencesUtil.setIntSharePreferences(SplashActivity.this,
                                "adcount",
                                adcount);
                    } catch (Exception ex) {
                        System.out.println("error==" + ex.toString());
                    }
                    // Sent even after a parse failure, so startup reaches the decision step either
                    // way.
                    mHandler.sendEmptyMessage(0);
                    break;
                case 555:
                    // The handler's only exit from the splash: it starts MainActivity, finishes
                    // this activity, and replaces the default transition with a fade.
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    //设置退出动画
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    break;
            }
        }

    };

    /**
     * Download progress listener whose only state, hasShow, flips to true on the first
     * active-download callback.
     */
    public static class SplashDownloadListener implements TTAppDownloadListener {
        private boolean hasShow = false;

        @Override
        public void onIdle() {
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (!hasShow) {
                hasShow = true;
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        }

        @Override
        public void onInstalled(String fileName, String appName) {
        }
    }

    /**
     * Splash interaction listener that moves on to MainActivity when the ad closes. It keeps the
     * activity in a WeakReference so the listener does not keep the activity in memory by itself.
     */
    public static class SplashAdListener implements CSJSplashAd.SplashAdListener {
        private boolean mIsSplashClickEye;
        public WeakReference<Activity> mContextRef;

        public SplashAdListener(Activity context, boolean isSplashClickEye) {
            mContextRef = new WeakReference<Activity>(context);
            mIsSplashClickEye = isSplashClickEye;
        }

        @Override
        public void onSplashAdShow(CSJSplashAd ad) {
        }

        @Override
        public void onSplashAdClick(CSJSplashAd ad) {
        }

        //开屏广告关闭事件，进入主页
        @Override
        public void onSplashAdClose(CSJSplashAd ad, int closeType) {
            goToMainActivity(mIsSplashClickEye);
        }

        /**
         * 跳转到主页并关闭开屏页
         *
         * @param isSplashClickEye 是否为闪屏点睛类型
         */
        private void goToMainActivity(boolean isSplashClickEye) {
            // If the activity has already been collected, there is nothing to start from or
            // finish, so the close event is ignored.
            if (mContextRef.get() == null) {
                return;
            }
            Intent intent = new Intent(mContextRef.get(), MainActivity.class);
            mContextRef.get().startActivity(intent);
            mContextRef.get().finish();
        }

        private void showToast(Context context, String text) {
            if (context != null) {
                if (!TextUtils.isEmpty(text)) {
                }
            }
        }
    }

    /**
     * 显示隐私对话框，用于询问用户隐私政策
     */
    private void showPrivacy() {
        // Shows the consent dialog at 80% of the screen width. The two key phrases in the tips
        // text become green 18dp links, one to the terms and one to the privacy policy. Exit
        // finishes this activity; enter records consent and a device id, then runs the same ad
        // decision as message 0.
        PrivacyDialog dialog = new PrivacyDialog(SplashActivity.this);
        TextView tvPrivacyTips = dialog.findViewById(R.id.tv_privacy_tips);
        TextView btnExit = dialog.findViewById(R.id.btn_exit);
        TextView btnEnter = dialog.findViewById(R.id.btn_enter);
        dialog.show();
        String tips = getResources().getString(R.string.privacy_tips);
        String key1 = getResources().getString(R.string.privacy_tips_key1);
        String key2 = getResources().getString(R.string.privacy_tips_key2);
        // Each span starts at the first occurrence of its key in the tips text and runs for the
        // key's length. For example, a key at index 10 with length 4 covers 10 to 14, end
        // exclusive.
        int index1 = tips.indexOf(key1);
        int index2 = tips.indexOf(key2);
        SpannableString spannableString = new SpannableString(tips);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dark_green)), index1, index1 + key1.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dark_green)), index2, index2 + key2.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), index1, index1 + key1.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), index2, index2 + key2.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SplashActivity.this, TermsActivity.class);
                startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, index1, index1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SplashActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, index2, index2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // A transparent highlight stops a tapped link from staying highlighted; LinkMovementMethod
        // is what makes the ClickableSpans respond to taps.
        tvPrivacyTips.setHighlightColor(0);//设置点击后的颜色为透明，否则会一直出现高亮
        tvPrivacyTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyTips.setText(spannableString);

        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  // 获取对话框当前的参数值
        // Example: a 1080 px wide display gives an 864 px dialog, and the cast drops any fraction.
        p.width = (int) (d.getWidth() * 0.8);    //宽度为屏幕的80%
        dialog.getWindow().setAttributes(p);     //设置生效

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining finishes the splash without storing consent, so the dialog appears
                // again on the next launch.
                dialog.dismiss();
                finish();
            }
        });
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // 保存点击已读的状态
                SharePreferencesUtil.setStringSharePreferences(SplashActivity.this,
                        "ischecked",
                        "1");

                // A stored id is reused if present. Otherwise ANDROID_ID is tried, and if it is
                // empty or matches one of the listed values, it is replaced by the MD5 of a random
                // UUID.
                String deviceId = SharePreferencesUtil.getStringSharePreferences(SplashActivity.this, "imei", "");
                try {
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                        System.out.println("deviceId==============" + deviceId);
                        if (TextUtils.isEmpty(deviceId)
                                || deviceId.toLowerCase().equals("null")
                                || deviceId.toLowerCase().equals("mac020000000000")
                                || deviceId.toLowerCase().equals("snunknown")
                                || deviceId.toLowerCase().equals("unknown")) {
                            deviceId = MD5Utils.stringToMD5(UUID.randomUUID().toString());
                            System.out.println("md5 uuid==============" + deviceId);
                        }
                    }

                    // The chosen id is saved under "imei" so later launches reuse it; on any
                    // exception, a fresh random-UUID MD5 is saved instead.
                    SharePreferencesUtil.setStringSharePreferences(SplashActivity.this, "imei", deviceId);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    String uuid = MD5Utils.stringToMD5(UUID.randomUUID().toString());
                    SharePreferencesUtil.setStringSharePreferences(SplashActivity.this, "imei", uuid);
                }
                // 跳转到正常逻辑
                if (isTOUTIAOAD.equals("1") && vip.equals("0")) {
                    String manufacturer = Build.MANUFACTURER;// 获取手机的制造商
                    if (!manufacturer.toLowerCase().contains("huawei") && !manufacturer.toLowerCase().contains("oppo")) {
                        //加载开屏海报
                        loadSplashAd();
                    } else {
                        int adcount = SharePreferencesUtil.getIntSharePreferences(SplashActivity.this, "leftcount",
                                SharePreferencesUtil.getIntSharePreferences(SplashActivity.this, "adcount",
                                        1));
                        adcount--;
                        System.out.println("leftcount==" + adcount);
                        SharePreferencesUtil.setIntSharePreferences(SplashActivity.this, "leftcount",
                                adcount);
                        if (adcount < 0) {
                            //加载开屏海报
                            loadSplashAd();
                        } else {
                            mHandler.sendEmptyMessageDelayed(555, 2000);
                        }
                    }
                } else
                    mHandler.sendEmptyMessageDelayed(555, 2000);
            }
        });
    }
}
