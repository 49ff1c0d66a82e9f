/*
 * Drives MainActivity through Robolectric with no network, so the ad check answers at once and no
 * server is needed. Volumes and ringer mode are set on the shadow AudioManager before launch. They
 * are read back from the label, the progress bar, and the dial's image matrix, whose rotation is
 * expected to be volume / max × 180 degrees. Touch events go straight to dialImage. Tone playback
 * is checked through the shadow of tonePool and through a fake Ringtone placed in the activity's
 * field.
 */
package com.norsato.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.Ringtone;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.norsato.Apps;
import com.norsato.R;
import org.robolectric.android.controller.ActivityController;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private AudioManager audio;

    @Before
    public void setUp() throws Exception {
        // No Server rule is used here, so reset is called directly to clear singletons and adState
        // left by other tests.
        Apps.reset();
        audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // No network: the startup check answers at once instead of on a thread of its own.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    private static float dialDegrees(MainActivity activity) {
        float[] v = new float[9];
        activity.dialImage.getImageMatrix().getValues(v);
        // For a rotation by θ, even with uniform scale, MSCALE_X is proportional to cos θ and
        // MSKEW_Y to sin θ. atan2 therefore gives θ in (-180, 180]. Example: volume 5 of max 15
        // reads as 60°.
        return (float) Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X]));
    }

    private static String label(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.main_type_name)).getText().toString();
    }

    @Test
    public void startShowsMusicVolumeAndRingerMode() {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        MainActivity activity = Apps.launch().get();
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The label is the stream name, a newline, then volume/max.
        assertEquals("多媒体音量\n5/" + max, label(activity));
        ProgressBar bar = activity.findViewById(R.id.main_pb1);
        assertEquals(5, bar.getProgress());
        assertEquals(max, bar.getMax());
        assertEquals(5f / max * 180, dialDegrees(activity), 1f);
        // A non-zero volume is expected to leave the mute icon INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.main_no_sound).getVisibility());
        // RINGER_MODE_VIBRATE is expected to check the second mode button and leave the first
        // unchecked.
        assertTrue(((RadioButton) activity.findViewById(R.id.mode_tab_btn2)).isChecked());
        assertFalse(((RadioButton) activity.findViewById(R.id.mode_tab_btn1)).isChecked());
    }

    @Test
    public void streamButtonsSwitchTheDisplay() {
        int[] streams = {AudioManager.STREAM_MUSIC, AudioManager.STREAM_RING, AudioManager.STREAM_NOTIFICATION,
                AudioManager.STREAM_ALARM, AudioManager.STREAM_VOICE_CALL, AudioManager.STREAM_SYSTEM};
        String[] names = {"多媒体", "铃声", "信息", "闹钟", "通话", "系统"};
        int[] buttons = {R.id.type_tab_btn1, R.id.type_tab_btn2, R.id.type_tab_btn3, R.id.type_tab_btn4,
                R.id.type_tab_btn5, R.id.type_tab_btn6};
        // Volumes 1 to 6 differ per stream, so each label proves its own stream was read. Clicking
        // from the last button backward leaves music, the launch default, for last, so every click
        // changes the display.
        for (int i = 0; i < 6; i++)
            audio.setStreamVolume(streams[i], i + 1, 0);
        MainActivity activity = Apps.launch().get();
        for (int i = 5; i >= 0; i--) {
            activity.findViewById(buttons[i]).performClick();
            int max = audio.getStreamMaxVolume(streams[i]);
            assertEquals(names[i] + "音量\n" + (i + 1) + "/" + max, label(activity));
            assertEquals(i + 1, ((ProgressBar) activity.findViewById(R.id.main_pb1)).getProgress());
            assertEquals((i + 1f) / max * 180, dialDegrees(activity), 0.5f);
        }
    }

    private static void touch(MainActivity activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The arguments are downTime, eventTime, action, x, y and meta state; recycle returns the
        // event to the pool after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.dialImage.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void dialSetsVolumeTurnsAndPlaysOnLift() {
        MainActivity activity = Apps.launch().get();
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The centre comes from the activity's width and height fields. Angles follow
        // getTouchAngle, where straight down is 0 and right of centre is 90.
        float cx = activity.width / 2f, cy = activity.height / 2f;
        touch(activity, MotionEvent.ACTION_DOWN, cx + 50, cy);// right of the centre: 90 degrees
        // The volume is expected to be angle / 180 × max, rounded: 90° with max 15 gives 7.5,
        // which rounds to 8. The dial is then expected to turn to the stored volume, 8 × 180 / 15
        // = 96°, not to the finger's 90°.
        assertEquals(Math.round(max / 2f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(Math.round(max / 2f) * 180f / max, dialDegrees(activity), 1f);
        touch(activity, MotionEvent.ACTION_MOVE, cx, cy - 50);// above: 180 degrees
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Math.abs is used because a half turn can read back from atan2 as -180.
        assertEquals(180f, Math.abs(dialDegrees(activity)), 1f);
        assertEquals("多媒体音量\n" + max + "/" + max, label(activity));
        // No tone is expected while the finger is down or moving; R.raw.other for the music stream
        // is expected only on lift.
        assertFalse(shadowOf(activity.tonePool).wasResourcePlayed(R.raw.other));
        touch(activity, MotionEvent.ACTION_UP, cx, cy - 50);
        assertTrue(shadowOf(activity.tonePool).wasResourcePlayed(R.raw.other));
    }

    /** A ring tone that only remembers whether it plays: Robolectric gives the activity none. */
    private static Ringtone fakeRingtone() {
        return new Ringtone(RuntimeEnvironment.getApplication(), false) {
            boolean playing;

            @Override
            public void play() { playing = true; }

            @Override
            public void stop() { playing = false; }

            @Override
            public boolean isPlaying() { return playing; }
        };
    }

    /** Chooses the ring stream and lifts a finger from the dial, which plays its tone. */
    private static Ringtone playRingTone(MainActivity activity) {
        // The field is swapped before the stream click, so playback on lift goes through the fake.
        // Lifting at (0, 0) is still expected to play, so the lift position does not matter for
        // playback.
        activity.ringRingtone = fakeRingtone();
        activity.findViewById(R.id.type_tab_btn2).performClick();
        touch(activity, MotionEvent.ACTION_UP, 0, 0);
        assertTrue(activity.ringRingtone.isPlaying());
        return activity.ringRingtone;
    }

    @Test
    public void stopButtonSilencesTheTestSound() {
        MainActivity activity = Apps.launch().get();
        Ringtone ring = playRingTone(activity);
        activity.findViewById(R.id.main_control).performClick();
        assertFalse(ring.isPlaying());
    }

    @Test
    public void leavingSilencesAndReportsPauseAndResume() {
        ActivityController<MainActivity> controller = Apps.launch();
        Ringtone ring = playRingTone(controller.get());
        // The calls made on create are cleared, so only the pause and resume calls remain, in that
        // order.
        com.a.a.a.calls.clear();
        controller.pause();
        // Pausing is expected to stop the playing tone.
        assertFalse(ring.isPlaying());
        controller.resume();
        assertEquals(Arrays.asList("a:MainActivity", "b:MainActivity"), com.a.a.a.calls);
    }

    @Test
    public void touchAngleRunsFromStraightDownCounterclockwise() {
        // A bare MainActivity with only width and height set is enough, so getTouchAngle is
        // expected to need nothing else. The centre is (200, 200) and y grows downward: (300,
        // 300), below and to the right, gives 45°.
        MainActivity activity = new MainActivity();
        activity.width = 400;
        activity.height = 400;
        double[][] points = {{200, 300, 0}, {300, 300, 45}, {300, 200, 90}, {300, 100, 135},
                {200, 100, 180}, {100, 100, 225}, {100, 200, 270}, {100, 300, 315}};
        for (double[] p : points)
            assertEquals(Arrays.toString(p), p[2], MainActivity.getTouchAngle(activity, p[0], p[1]), 1e-9);
    }

    @Test
    public void volumeZeroShowsTheMuteIcon() {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        MainActivity activity = Apps.launch().get();
        View mute = activity.findViewById(R.id.main_no_sound);
        assertEquals(View.INVISIBLE, mute.getVisibility());
        // changeVolume called directly with 0 is expected to show the mute icon and set the bar to
        // 0.
        MainActivity.changeVolume(activity, 0);
        assertEquals(View.VISIBLE, mute.getVisibility());
        assertEquals(0, ((ProgressBar) activity.findViewById(R.id.main_pb1)).getProgress());
    }

    @Test
    public void ringerButtonsSetTheRingerMode() {
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        MainActivity activity = Apps.launch().get();
        // Buttons 3, 2 and 1 map to silent, vibrate and normal. Starting from normal, each click
        // changes the mode, so each assertion sees a fresh effect.
        activity.findViewById(R.id.mode_tab_btn3).performClick();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        activity.findViewById(R.id.mode_tab_btn2).performClick();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        activity.findViewById(R.id.mode_tab_btn1).performClick();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void setupButtonOpensSetupScreen() {
        MainActivity activity = Apps.launch().get();
        activity.findViewById(R.id.mode_tab_setup).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetupActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() throws InterruptedException {
        MainActivity activity = Apps.launch().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100);// too late: prompts again
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // A toast count of 2 shows that the late press was treated as a first press, not as a
        // closing one.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        // A third press inside the window of the second is expected to finish the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
