/*
 * Runs the real start against AdServer serving a fixed data folder and waits up to 10 s for the
 * startup check. It then prints the main screen's label, volume bar, mute icon, checked mode
 * buttons and recommend button, and saves a native-graphics render of the window. It asserts
 * nothing, so it fails only on an exception, such as a missing view or a missing target folder.
 */
package com.norsato.ads;

import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.norsato.R;
import com.norsato.ui.MainActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: launches MainActivity as the launcher does, with the ad-server stand-in
 * serving stubs/adserver/data, prints what the main screen shows and writes it to
 * target/main-screen.png. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The folder path is resolved against the working directory. No reset runs first, so the
        // statics are whatever this JVM holds.
        AdServer server = new AdServer(new File("stubs/adserver/data"));
        server.useAsProxy();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Unlike Apps.await, this loop does not idle while waiting, and a timeout just prints
        // state 0 instead of failing.
        for (long end = System.currentTimeMillis() + 10000; AdManager.adState == 0 && System.currentTimeMillis() < end; )
            Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("startup check: state " + AdManager.adState + ", server saw " + server.requests);
        System.out.println("label: " + ((TextView) activity.findViewById(R.id.main_type_name)).getText().toString().replace("\n", " | "));
        ProgressBar bar = activity.findViewById(R.id.main_pb1);
        System.out.println("bar: " + bar.getProgress() + " of " + bar.getMax());
        System.out.println("mute icon shown: " + (activity.findViewById(R.id.main_no_sound).getVisibility() == View.VISIBLE));
        for (int group : new int[] {R.id.type_tab_radio, R.id.mode_tab_radio}) {
            int checked = ((RadioGroup) activity.findViewById(group)).getCheckedRadioButtonId();
            // getCheckedRadioButtonId gives -1 when no button in the group is checked, which
            // prints as none.
            System.out.println("checked: " + (checked == -1 ? "none" : ((RadioButton) activity.findViewById(checked)).getText()));
        }
        System.out.println("recommend button shown: " + (activity.findViewById(R.id.main_recommend).getVisibility() == View.VISIBLE));
        View screen = activity.getWindow().getDecorView();
        // NATIVE graphics mode makes draw produce real pixels. The decor view's laid-out size sets
        // the bitmap's size, and PNG, being lossless, ignores the quality of 100.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/main-screen.png");
        server.stop();
    }
}
