/*
 * Robolectric tests of UpdateManager against Apps.Server, which serves a 16-byte update.apk. A
 * stopped download resumes from its partial file and then offers the install. A failed request
 * leaves the partial file and state ready to resume. An installer that cannot start gives the
 * toast and keeps the APK.
 */
package com.melvarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import com.norsato.Apps;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
    @Rule
    public Apps.Server server = new Apps.Server();
    private File dir;

    @Before
    public void setUp() throws Exception {
        // Sixteen known bytes, so each test can tell exactly which part of the file was written.
        server.write("update.apk", "0123456789abcdef");
        dir = server.newFolder("apk");
    }

    private String apk() throws Exception {
        return new String(Files.readAllBytes(new File(dir, "u.apk").toPath()));
    }

    @Test
    public void stoppedDownloadContinuesFromItsPartialFileThenOffersInstall() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateManager manager = new UpdateManager(activity, "http://www.adserver.example/update.apk", dir.getPath(), "u.apk");
        // The 3-byte file makes the request ask for bytes=3-. Its content differs from the
        // server's, so the result shows the old bytes were kept and not fetched again.
        Apps.write(new File(dir, "u.apk"), "XYZ");// a cut-off start that differs from the server's
        manager.state = DownloadState.STOPPED;
        manager.resume = true;
        manager.update();
        Apps.await(() -> manager.state == DownloadState.FINISHED);
        // XYZ followed by the server's bytes from offset 3 on, which proves the 206 response was
        // appended.
        assertEquals("XYZ3456789abcdef", apk());
        // The download itself starts the installer once, through InstallHandler.
        assertEquals("file://" + dir + "/u.apk", shadowOf(activity).getNextStartedActivity().getDataString());

        manager.update();// finished: the install dialog, not another download
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Pressing Install goes through InstallClickListener to the same file.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Apps.idle();
        assertEquals("file://" + dir + "/u.apk", shadowOf(activity).getNextStartedActivity().getDataString());
        // Only one request reached the server across both update calls.
        assertEquals(1, server.requests("/"));
    }

    @Test
    public void cutOffDownloadStopsForResume() throws Exception {
        UpdateManager manager = new UpdateManager(RuntimeEnvironment.getApplication(),
                "http://www.adserver.example/missing.apk", dir.getPath(), "u.apk");
        Apps.write(new File(dir, "u.apk"), "XYZ");
        manager.update();
        Apps.await(() -> manager.state == DownloadState.STOPPED);
        assertTrue(manager.resume);
        // The partial file is untouched, because the failure came before the file was opened.
        assertEquals("XYZ", apk());
    }

    @Test
    public void installThatCannotStartIsReported() throws Exception {
        // startActivity here always throws, as it does when no app handles the package archive
        // intent.
        ContextWrapper noInstaller = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent intent) {
                throw new ActivityNotFoundException("no installer");
            }
        };
        UpdateManager manager = new UpdateManager(noInstaller, "http://www.adserver.example/update.apk", dir.getPath(), "u.apk");
        manager.update();
        // Waits for the toast from showInstallFailed, which comes after the full download.
        Apps.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("无法启动安装: " + dir + "/u.apk", ShadowToast.getTextOfLatestToast());
        // The whole file stays on disk for a later install.
        assertEquals("0123456789abcdef", apk());
    }
}
