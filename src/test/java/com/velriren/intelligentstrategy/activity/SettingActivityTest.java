/*
 * Drives the settings screen under Robolectric against the test server used by AppTestBase,
 * covering logout, what the screen shows when the server has nothing newer, and the full update
 * path. That path runs from the hint screen through UpdateService to the install notification.
 * Each test logs in, builds its own SettingActivity and waits for the asynchronous version check
 * to fill tv_desc before acting. The download tests first mark external storage mounted and give
 * it free-space stats, because the service saves the apk under that directory.
 */
package com.velriren.intelligentstrategy.activity;

import static com.velriren.intelligentstrategy.activity.IdentityScreensTest.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import com.google.gson.Gson;

import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.AppTestBase;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.dialog.InfoConfirmDialog;
import com.velriren.intelligentstrategy.service.UpdateService;
import com.velriren.model.GmVersion;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Settings: log out, and check for an update and download it.
 */
public class SettingActivityTest extends AppTestBase {

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        // The session must exist first, so the test can then prove that logout clears it.
        login();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.btn_logout);
        // Tapping logout only opens the confirm dialog, which is found through
        // IdentityScreensTest's helper; the session is cleared only once its confirm button is
        // pressed.
        dialog(settings, InfoConfirmDialog.class).getView().findViewById(R.id.btn_confirm).performClick();
        assertNull(Session.getSessionKey());
        assertFalse(Session.getUserIsLogin());
        // Logout must both start LoginActivity and finish settings, so back cannot return to a
        // screen that needs the cleared session.
        next(settings, LoginActivity.class);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void latestVersionOffersNoDownload() {
        login();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The version request is asynchronous, so the text is polled until it names the server's
        // 1.0 with the up-to-date wording.
        waitFor("the version", () -> text(settings, R.id.tv_desc).equals("当前已是最新版本1.0"));
        click(settings, R.id.btn_update);
        assertEquals("当前已是最新版本", toast());
        // When already up to date, the button only shows a toast and must start no activity.
        assertNull(shadowOf(settings).getNextStartedActivity());

        server.answerEmptyOnce("/api/checkVersion.htm");   // no version published
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A fresh activity is needed to issue a new request; an empty answer must lead to the same
        // up-to-date text as a version equal to the installed one.
        waitFor("the version", () -> text(again, R.id.tv_desc).equals("当前已是最新版本1.0"));
    }

    @Test
    public void updateIsDownloadedAndHandedToTheInstaller() throws Exception {
        login();
        Application app = RuntimeEnvironment.getApplication();
        // the installed build is older than the server's 1.0
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Both the int and the long version code are set to 0, because which field the app reads
        // depends on the platform level.
        installed.versionCode = 0;
        installed.setLongVersionCode(0);
        // Without the storage permission, a mounted state and nonzero StatFs numbers, the download
        // would have nowhere to write.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Unlike the previous test, the wording here signals that 1.0 is newer than the installed
        // 0.
        waitFor("the version", () -> text(settings, R.id.tv_desc).equals("当前最新版本1.0"));
        click(settings, R.id.btn_update);
        UpdateHintDialogActivity hint = next(settings, UpdateHintDialogActivity.class);
        assertEquals("发现新版本1.0，是否立即下载？", text(hint, R.id.tv_content));
        click(hint, R.id.btn_confirm);
        assertTrue(hint.isFinishing());
        Intent start = shadowOf(hint).getNextStartedService();
        // The hint screen's started-service intent is replayed into a real UpdateService with
        // flags 0 and start id 1, because Robolectric records service starts without running them.
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();

        // the main thread's messages one at a time: the service stops only once the finished
        // download has been offered for installing
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // This gives a wall-clock limit of ten seconds, so a hung download fails the test instead
        // of looping forever.
        long end = System.currentTimeMillis() + 10000;
        while (!shadowOf(service).isStoppedBySelf()) {
            if (System.currentTimeMillis() > end) {
                fail("the service did not stop");
            }
            // When the looper is idle, the download is still working on another thread, so the
            // test sleeps briefly instead of spinning.
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                // Running one task at a time lets the stop check see isStoppedBySelf as soon as
                // the service calls stopSelf.
                looper.runOneTask();
            }
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The finished download is looked up by notification id 100; its content intent is what a
        // tap would launch.
        Notification done = shadowOf(nm).getNotification(100);
        Intent install = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The length check proves the whole body reached the file the install intent points at,
        // not just that the file was created.
        assertEquals(16384, new File(install.getData().getPath()).length());
    }

    @Test
    public void failedDownloadStopsTheService() {
        // No login is needed here, because the service is started directly with a version object
        // instead of through the settings screen.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // This version points at a file path the download cannot fetch, so the service has to take
        // its failure path.
        GmVersion missing = new Gson().fromJson("{\"versionCode\":2,\"versionName\":\"2.0\",\"filePath\":\"/download/none.apk\"}", GmVersion.class);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UpdateService.class).putExtra("applicationInfo", missing);
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
        // The service must stop itself even when the download fails; otherwise it would stay
        // running.
        waitFor("the stop", () -> shadowOf(service).isStoppedBySelf());
        // No partial apk may be left at the path the service writes to.
        assertFalse(new File(Environment.getExternalStorageDirectory() + "/cnb/apk/intelligentstrategy.apk").exists());
    }
}
