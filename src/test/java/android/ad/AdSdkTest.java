/*
 * Robolectric tests of the ad SDK against the local Apps.Server, which counts the requests for
 * each path. They cover fetching and storing a newer ad set, the offers list and its
 * tap-to-download, the three sources of the image loader, an app download with its notification
 * and saved keys, and install reporting inside a time window.
 */
package android.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.ad.appoffer.AOActivity;
import android.ad.appoffer.AppOfferManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;
import com.norsato.Apps;
import com.norsato.R;
import com.norsato.ui.MainActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    @Rule
    public Apps.Server server = new Apps.Server();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds one ad's JSON from name: "alpha" gives title alpha, memo "alpha memo", link
     * .../alpha.apk and appPackage org.alpha. The assertions below rely on these forms.
     */
    private static String ad(String name) {
        return "{\"logo\":\"http://www.adserver.example/" + name + ".png\",\"caption\":\"c\",\"title\":\"" + name
                + "\",\"memo\":\"" + name + " memo\",\"link\":\"http://www.adserver.example/" + name
                + ".apk\",\"appPackage\":\"org." + name + "\",\"message\":\"m\"}";
    }

    private SharedPreferences config() {
        return app.getSharedPreferences("AdConfig", Context.MODE_PRIVATE);
    }

    @Test
    public void newerAdVersionIsFetchedAndStoredEqualIsNot() throws Exception {
        server.write("usereg.json", Apps.usereg(1, 3, 0));
        server.write("advertise.json",
                "{\"adVer\":{\"adVer\":3},\"adContent\":[" + ad("alpha") + "," + ad("beta") + "]}");
        Apps.launch();
        // Polls until the stored version is 3. storeAds writes it only after saving the ads, so
        // loadAds afterwards sees both of them.
        Apps.await(() -> config().getInt("version", -1) == 3);
        List ads = AppConnect.getInstance(app).getAdManager(app).loadAds();
        assertEquals(2, ads.size());
        AdItem first = (AdItem) ads.get(0);
        assertEquals("org.alpha", first.packageName);
        assertEquals("http://www.adserver.example/alpha.apk", first.link);
        assertEquals("alpha memo", first.memo);

        List<Integer> results = new ArrayList<>();
        // A second start with the same server data must not fetch the ads again, because version 3
        // is already stored.
        AppConnect.getInstance(app).start2(app, results::add);
        Apps.await(() -> !results.isEmpty());
        // The short sleep gives any late request time to reach the server before the count is
        // checked.
        Thread.sleep(300);
        assertEquals(1, server.requests("/json/advertise.jsp"));
    }

    @Test
    public void offersListShowsStoredAdsAndATapDownloads() throws Exception {
        List<AdItem> ads = new ArrayList<>();
        for (String name : new String[] {"alpha", "beta"}) {
            AdItem item = new AdItem();
            item.title = name;
            item.memo = name + " memo";
            item.packageName = "org." + name;
            item.link = "http://www.adserver.example/" + name + ".apk";
            ads.add(item);
        }
        // Stores two ads directly at version 5, so the list fills without any server data.
        AppConnect.getInstance(app).getAdManager(app).storeAds(5, ads);
        MainActivity main = Apps.launch().get();
        // The button starts AOActivity; the intent it started is taken from the shadow and used to
        // build the activity.
        main.findViewById(R.id.main_recommend).performClick();
        AOActivity offers = Robolectric.buildActivity(AOActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = offers.getListView();
        // Measuring and laying out the ListView makes it create the child rows that getChildAt
        // reads.
        list.measure(0, 0);
        list.layout(0, 0, 320, 400);
        assertEquals(2, list.getCount());
        assertEquals("beta", ((TextView) list.getChildAt(1).findViewById(R.id.android_ad_txtName)).getText());
        assertEquals("beta memo", ((TextView) list.getChildAt(1).findViewById(R.id.android_ad_txtMemo)).getText());
        // Tapping row 1 downloads beta, which shows up as one request for /beta.apk.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Apps.await(() -> server.requests("/beta.apk") == 1);
    }

    @Test
    public void iconsComeFromDownloadThenFileThenMemory() throws Exception {
        // Writes an 8x8 PNG into the server root so that /i.png is served.
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new File(server.getRoot(), "i.png"))) {
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String url = "http://www.adserver.example/i.png";
        ImageLoader loader = AppConnect.getInstance(app).getImageLoader();
        Bitmap[] got = new Bitmap[1];
        // The first load returns false, and the test waits for the callback that comes after the
        // download.
        assertFalse(loader.loadImage(url, 0, (bitmap, u) -> got[0] = bitmap));
        Apps.await(() -> got[0] != null);
        assertEquals(1, server.requests("/i.png"));

        // With memory cleared, the next load can only use the file that ImageDownloader cached.
        loader.clear();
        got[0] = null;
        assertTrue(loader.loadImage(url, 0, (bitmap, u) -> got[0] = bitmap));// from the file cache
        // The result from the file cache comes through the main looper, so the looper must idle
        // before the check.
        Apps.idle();
        assertNotNull(got[0]);
        got[0] = null;
        // The previous load put the bitmap in memory, so this callback runs before loadImage
        // returns.
        assertTrue(loader.loadImage(url, 0, (bitmap, u) -> got[0] = bitmap));// from memory, at once
        assertNotNull(got[0]);
        // Still one request in total: neither of the later loads used the network.
        assertEquals(1, server.requests("/i.png"));
    }

    @Test
    public void downloadShowsProgressOpensInstallerAndSavesWhatInstallReceiverReads() throws Exception {
        // The served APK is a 19-byte string; its content is compared, not installed.
        server.write("gamma.apk", "gamma package bytes");
        File dir = new File(server.getRoot(), "download");
        AppOfferManager.getInstance(app).startDownload(app, 7, "http://www.adserver.example/gamma.apk", "Gamma",
                "org.gamma", dir, 0, "thanks");
        Intent[] install = new Intent[1];
        // Waits for the installer intent, which the download thread sends only after the file is
        // complete.
        Apps.await(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals(Uri.fromFile(new File(dir, "org.gamma.apk")), install[0].getData());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("gamma package bytes", new String(java.nio.file.Files.readAllBytes(new File(dir, "org.gamma.apk").toPath())));
        // Progress 100 comes from 19 bytes read out of a 19-byte length: 19 * 100 / 19.
        assertEquals(100, config().getInt("org.gamma_p", 0));
        assertEquals(7, config().getInt("org.gamma_n", 0));
        assertEquals("org.gamma.apk", config().getString("org.gamma_f", null));
        assertEquals("thanks", config().getString("org.gamma_m", null));
        // _t must be recent by Robolectric's clock, within ten seconds.
        assertTrue(ShadowSystem.currentTimeMillis() - config().getLong("org.gamma_t", 0) < 10000);
        // Notification 7, the id passed in, now shows the finished text.
        Notification done = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
        assertEquals("下载完成", done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void installWithinTwoMinutesIsReportedAndItsNotificationCancelled() throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts notification 4, the id saved under org.fresh_n, so its cancellation can be
        // checked.
        nm.notify(4, new Notification());
        // The SDK's classes (android.*) read Robolectric's clock, so the test does too.
        long now = ShadowSystem.currentTimeMillis();
        // org.fresh finished one second ago and org.stale three minutes ago, one on each side of
        // the two-minute window.
        config().edit().putLong("org.fresh_t", now - 1000).putInt("org.fresh_n", 4)
                .putLong("org.stale_t", now - 3 * 60 * 1000).commit();
        // Robolectric registers the manifest's receiver without its data scheme, so it is called here.
        new InstallReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.fresh")));
        // The report URL carries the manifest's app id and ads id along with the package name, as
        // reportInstall builds it.
        Apps.await(() -> server.requests("/json/install.jsp?pos=norsato_volume&spos=norsato_volume_ads&app=org.fresh") == 1);
        // Afterwards the notification is gone, the package is marked in the applist preferences,
        // and its _t is back to 0.
        assertEquals(0, shadowOf(nm).size());
        assertTrue(app.getSharedPreferences("applist_" + app.getPackageName(), 0).getBoolean("org.fresh", false));
        assertEquals(0, config().getLong("org.fresh_t", -1));

        // The stale package must send no report, so the count stays at the single org.fresh
        // request.
        new InstallReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.stale")));
        Thread.sleep(300);
        assertEquals(1, server.requests("/json/install.jsp"));
    }
}
