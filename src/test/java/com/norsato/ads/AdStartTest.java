/*
 * Each test runs under the Server rule, so AdServer answers the SDK's requests from a fresh folder
 * and the SDK statics start cleared. Tests write usereg.json, launch, wait for AdManager.adState
 * to leave 0, and usually launch again. The expectations place the update prompt and the recommend
 * button's visibility on the start after a check has finished. Dialogs and toasts are read back
 * through Robolectric shadows.
 */
package com.norsato.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.ad.AppConnect;
import android.ad.appoffer.AOActivity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;
import com.norsato.Apps;
import com.norsato.R;
import com.norsato.ui.MainActivity;
import java.io.File;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The ad SDK as the app's start joins it: the startup check, its prompt and the recommend button. */
@RunWith(RobolectricTestRunner.class)
public class AdStartTest {
    @Rule
    public Apps.Server server = new Apps.Server();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    /** Starts the app, waits for the startup check to reach AdCallback, and starts it again. */
    private MainActivity secondStart(String answer) throws Exception {
        server.write("usereg.json", answer);
        // The answer is written before the first launch, because that launch starts the check that
        // requests it.
        Apps.launch();
        Apps.await(() -> AdManager.adState != 0);
        // Only the second activity is returned, so assertions see what a start with a finished
        // check shows.
        return Apps.launch().get();
    }

    @Test
    public void newerVersionIsSavedAndPromptedOnTheNextStart() throws Exception {
        server.write("usereg.json", Apps.usereg(2, 0, 0));
        Apps.launch();
        // Right after the first launch no dialog exists: the check has not answered yet, and this
        // start shows no prompt.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Apps.await(() -> AdManager.adState != 0);
        // verId 2, above versionCode 1, is expected to become state 3, with the update link stored
        // under preferences softUrl, key url, before any prompt is shown.
        assertEquals(3, AdManager.adState);
        assertEquals("http://www.adserver.example/update.apk",
                app.getSharedPreferences("softUrl", Context.MODE_PRIVATE).getString("url", null));
        // On the second start, the prompt title joins the version 1.1, and the message shows the
        // (br/) from desc as a newline.
        Apps.launch();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("更新提示:1.1", shadowOf(prompt).getTitle().toString());
        assertEquals("新\n版", shadowOf(prompt).getMessage().toString());
    }

    @Test
    public void otherAnswersBecomeTheirStates() throws Exception {
        MainActivity activity = secondStart(Apps.usereg(1, 0, 0));
        // verId 1, equal to versionCode 1, is expected to become state 2.
        assertEquals(2, AdManager.adState);// latest
        // Deleting usereg.json makes the server answer 404, which is expected to become state 1.
        // adState is cleared by hand first, so await waits for the new check rather than seeing
        // the old value.
        new File(server.getRoot(), "usereg.json").delete();
        AdManager.adState = 0;
        AdManager.init(activity);
        Apps.await(() -> AdManager.adState != 0);
        assertEquals(1, AdManager.adState);// error
        // Clearing the shadow ConnectivityManager's active network takes the no-network path,
        // where the state comes back as init's return value.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(4, AdManager.init(activity));// no network, answered at once
    }

    @Test
    public void updatePromptDownloadsOrCloses() throws Exception {
        // The APK is in place before the check, so the download started by the positive button
        // finds it.
        server.write("update.apk", "the new version");
        secondStart(Apps.usereg(2, 0, 0));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toast shows only after the posted work runs. The download itself runs on another
        // thread, hence the await on the server's request count.
        Apps.idle();
        assertEquals("下载更新包...", ShadowToast.getTextOfLatestToast());
        Apps.await(() -> server.requests("/update.apk") == 1);
        // A later start is expected to show the prompt again even after a download; the negative
        // button only dismisses it.
        Apps.launch();
        prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Apps.idle();
        assertTrue(!prompt.isShowing());
    }

    @Test
    public void recommendButtonOpensOffersOrHidesWhenTheServerSays() throws Exception {
        MainActivity activity = secondStart(Apps.usereg(1, 0, 0));
        // showPoint 0 is expected to leave the button visible and make it open AOActivity.
        View recommend = activity.findViewById(R.id.main_recommend);
        assertEquals(View.VISIBLE, recommend.getVisibility());
        recommend.performClick();
        Intent offers = shadowOf(activity).getNextStartedActivity();
        assertEquals(AOActivity.class.getName(), offers.getComponent().getClassName());
        // The rule reset only once, before the test, so this clears the finished check for the
        // showPoint 1 run.
        Apps.reset();
        activity = secondStart(Apps.usereg(1, 0, 1));
        assertEquals(View.GONE, activity.findViewById(R.id.main_recommend).getVisibility());
    }

    @Test
    public void missingPermissionIsNamedAndNothingIsChecked() throws Exception {
        // The mutable PackageInfo drops WRITE_EXTERNAL_STORAGE from the requested permissions and
        // keeps the four others.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.requestedPermissions = new String[] {"android.permission.INTERNET", "android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_WIFI_STATE", "android.permission.ACCESS_NETWORK_STATE"};
        Apps.launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请添加:android.permission.WRITE_EXTERNAL_STORAGE权限", shadowOf(dialog).getMessage().toString());
        // Calling start2 directly is expected to report the same missing permission, here as a
        // toast.
        AppConnect.getInstance(app).start2(app, null);
        assertEquals("请添加:android.permission.WRITE_EXTERNAL_STORAGE权限", ShadowToast.getTextOfLatestToast());
        // The 300 ms gives any stray request time to arrive. Counting with the "/" prefix covers
        // every path, so 0 means no request at all.
        Thread.sleep(300);
        assertEquals(0, server.requests("/"));
    }
}
