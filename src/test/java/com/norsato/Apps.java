/*
 * Shared helpers for the Robolectric tests. launch builds and fully starts MainActivity, then
 * drains the main looper. await polls a condition that a background thread makes true, draining
 * the looper between polls. reset clears SDK statics by reflection, so each test begins with fresh
 * singletons and adState 0. Server is a JUnit rule that makes a temporary folder, resets, and
 * starts an AdServer over it as the HTTP proxy; it stops the server before the folder is deleted.
 * usereg builds the registration JSON that the server hands back.
 */
package com.norsato;

import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.content.Intent;
import android.os.Looper;
import com.norsato.ui.MainActivity;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helpers: the app's start, the ad-server stand-in, and the SDK singletons reset. */
public final class Apps {

    /** Starts MainActivity as the launcher does, and lets its layout and messages run. */
    public static ActivityController<MainActivity> launch() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() drives create, start, postCreate, resume and visible in order. The idle
        // afterwards runs the messages those steps posted, so callers see the laid-out screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        idle();
        return controller;
    }

    /**
     * Runs the messages now due on the main looper, which the test thread has to drive itself;
     * posted work, toasts and dialogs appear only after this.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to 10 s for a background thread to make the condition true, running main-thread messages. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms against a deadline fixed before the first check. A condition that is
        // already true returns after one idle, with no sleep. Idling between polls lets results
        // posted to the main thread land while waiting.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            idle();
        }
        // One last drain, so main-thread work posted just as the condition turned true has run
        // before the caller asserts.
        idle();
    }

    /**
     * Forgets the SDK state of an earlier test: statics outlive a Robolectric test. Startup checks
     * still running are waited for first (their threads never end, they idle in their loopers).
     */
    public static void reset() throws Exception {
        // Waits at most 10 s for no thread named AsyncRunnable to be RUNNABLE. A thread that is
        // waiting or blocked counts as done, since these threads stay alive idling and cannot be
        // joined. If the deadline passes, the reset goes ahead anyway.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20))
            if (Thread.getAllStackTraces().keySet().stream()
                    .noneMatch(t -> t.getName().equals("AsyncRunnable") && t.getState() == Thread.State.RUNNABLE))
                break;
        set(Class.forName("android.ad.AppConnect"), "instance", null);
        set(Class.forName("android.ad.appoffer.AppOfferManager"), "instance", null);
        set(Class.forName("com.norsato.ads.AdManager"), "adState", 0);
    }

    /** The state the last startup check left in com.norsato.ads.AdManager. */
    public static int adState() {
        // Reflection lets tests in other packages read the field whatever its access. A missing
        // class or field becomes an AssertionError, so the calling test fails.
        try {
            Field field = Class.forName("com.norsato.ads.AdManager").getDeclaredField("adState");
            field.setAccessible(true);
            return field.getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Works only for static fields: the null target means no instance. For an int field, the boxed
     * 0 passed by reset is unwrapped.
     */
    private static void set(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * A folder served by the ad-server stand-in, reached through the proxy setting; the SDK state
     * of earlier tests is reset first.
     */
    public static final class Server extends TemporaryFolder {
        private AdServer server;

        @Override
        protected void before() throws Throwable {
            // super.before creates the root folder that AdServer then serves. reset comes before
            // the server, so a test using this rule starts with cleared SDK state.
            super.before();
            reset();
            server = new AdServer(getRoot());
            server.useAsProxy();
        }

        @Override
        protected void after() {
            // The server stops before super.after deletes the folder it reads from. The proxy
            // properties are left pointing at the stopped port until the next useAsProxy.
            server.stop();
            super.after();
        }

        public void write(String name, String text) throws IOException {
            // The server reads files on each request, so writing between requests changes the next
            // answer.
            Apps.write(new File(getRoot(), name), text);
        }

        /** How many requests for paths starting with prefix the server has had. */
        public long requests(String prefix) {
            // Entries are stored as path?query and matched by prefix, so "/" counts every request.
            return server.requests.stream().filter(r -> r.startsWith(prefix)).count();
        }
    }

    public static void write(File file, String text) throws IOException {
        // Replaces any existing file, writing the text as UTF-8 bytes.
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** A registration answer: verId against the app's versionCode 1, adVer against the stored ads. */
    public static String usereg(int verId, int adVer, int showPoint) {
        // Example: usereg(2, 0, 0) gives verId 2, above versionCode 1, which the tests pair with
        // adState 3 and the update prompt. usereg(1, 0, 1) gives showPoint 1, which they pair with
        // a hidden recommend button. The (br/) in desc is what the prompt test expects to see as a
        // line break.
        return "{\"desc\":\"新(br/)版\",\"version\":\"1.1\",\"link\":\"http://www.adserver.example/update.apk\","
                + "\"verId\":" + verId + ",\"adVer\":" + adVer + ",\"pushVer\":0,\"showPoint\":" + showPoint + "}";
    }
}
