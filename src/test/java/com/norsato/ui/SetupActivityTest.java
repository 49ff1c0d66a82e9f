/*
 * Reaches SetupActivity the way a user does. With the Server rule answering the check,
 * MainActivity's setup button starts it, and the captured intent is used to build it. The update
 * button is expected either to download the link the check saved and start an installer, or to say
 * the app is current and fetch nothing.
 */
package com.norsato.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.norsato.Apps;
import com.norsato.R;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {
    @Rule
    public Apps.Server server = new Apps.Server();

    @Before
    public void setUp() throws Exception {
        // The APK body is written for every test, so any download that does happen finds it.
        server.write("update.apk", "the whole new version");
    }

    /** Starts the app with the server's answer, waits for its check, and opens setup from its button. */
    private SetupActivity openSetup(int verId) throws Exception {
        server.write("usereg.json", Apps.usereg(verId, 0, 0));
        MainActivity main = Apps.launch().get();
        // Setup opens only after the check has stored its state and link, so the update button
        // sees a finished check.
        Apps.await(() -> Apps.adState() != 0);
        main.findViewById(R.id.mode_tab_setup).performClick();
        return Robolectric.buildActivity(SetupActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void backClosesSetup() throws Exception {
        SetupActivity setup = openSetup(1);
        setup.findViewById(R.id.setup_back).performClick();
        assertTrue(setup.isFinishing());
    }

    @Test
    public void updateDownloadsTheSavedLinkAndInstalls() throws Exception {
        SetupActivity setup = openSetup(2);
        setup.findViewById(R.id.setup_update).performClick();
        Intent[] install = new Intent[1];
        // The download runs off the main thread. The one-element array lets the lambda keep the
        // started intent it polled for.
        Apps.await(() -> (install[0] = shadowOf(setup).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(install[0].getData().getPath());
        assertEquals("com.norsato.apk", apk.getName());
        // Both the file name and the full bytes are checked, so a partial download fails.
        assertEquals("the whole new version", new String(Files.readAllBytes(apk.toPath())));
    }

    @Test
    public void withNoNewerVersionNothingIsDownloaded() throws Exception {
        SetupActivity setup = openSetup(1);
        setup.findViewById(R.id.setup_update).performClick();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // The 300 ms gives any stray download time to reach the server.
        Thread.sleep(300);
        assertEquals(0, server.requests("/update.apk"));
    }
}
