/*
 * Runs a volume screen: a rotating dial image, a label and a progress bar show one of six audio
 * streams, picked by volumeMode, and a second radio group sets the ringer mode. onCreate finds the
 * views, registers listeners and builds two SoundPools and three ringtones. Radio changes reach
 * onCheckedChanged, which silences every sound and calls updateVolumeDisplay; that method reads
 * the stream and turns the shared static rotateMatrix by the difference from dialAngle.
 * changeVolume and playTestSound act on the stream volumeMode selects, and onPause and onDestroy
 * stop and release the sound sources.
 */
package com.norsato.ui;

import android.ad.AppConnect;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.feedback.a_2;
import com.feedback.b_2;
import com.norsato.R;
import com.norsato.ads.AdManager;
import com.norsato.ads.ToastUtil;

/**
 * Both radio groups and the three buttons use this activity as their listener, so onCheckedChanged
 * and onClick tell the sources apart by view id.
 */
public class MainActivity extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener
{
    TextView volumeLabel;
    ProgressBar volumeBar;
    TextView muteIcon;

    /**
     * Volume and maximum of the stream volumeMode selects, written by loadStreamVolume and
     * changeVolume; maxVolume is the divisor when the dial angle is derived.
     */
    int currentVolume;
    int maxVolume;
    // 1 media, 2 ring, 3 notification, 4 alarm, 5 voice call, 6 system
    int volumeMode = 1;

    /**
     * Size used as the dial's rotation pivot and by getTouchAngle; both start at 0, and while they
     * are 0 the pivot is (0, 0).
     */
    int width;
    int height;
    /**
     * Static, so only the first instance that finds it null decodes it, and later instances reuse
     * it.
     */
    static Bitmap dialBitmap;
    /**
     * Static and shared by every instance; each postRotate adds to the rotation it already holds.
     */
    private static Matrix rotateMatrix;
    ImageView dialImage;

    /**
     * Rotation last applied to rotateMatrix by updateVolumeDisplay, from 0 at silence to 180 at
     * max.
     */
    float dialAngle = 0;
    int tempValue = 0;

    AudioManager audioManager;

    private View stopButton;

    private RadioGroup streamGroup;
    private View streamPanel;

    private View settingsPanel;

    private RadioGroup ringerGroup;
    private RadioButton loudButton;
    private RadioButton vibrateButton;
    private RadioButton silentButton;
    private Button setupButton;

    private Button adButton;

    /**
     * Default ringtones, each null if RingtoneManager could not supply one, which is why every use
     * is null-checked.
     */
    Ringtone ringRingtone;
    Ringtone notificationRingtone;
    Ringtone alarmRingtone;

    /**
     * Each pool allows one stream at a time and loads the same raw sound; tonePool plays it on the
     * media stream and systemSoundPool on the system stream.
     */
    SoundPool tonePool;
    SoundPool systemSoundPool;

    /**
     * Sound ids from load, handed to play.
     */
    int toneSoundId;
    int systemSoundId;
    // Stream ids that the last play returned; stop takes these, not the sound ids.
    int toneStreamId;
    int systemStreamId;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always shows it.
     */
    private long lastBackPressTime;

    // Angle in degrees of the point (x, y) around the centre of the dial
    static double getTouchAngle(MainActivity activity, double x, double y)
    {
        // Offsets from the dial centre, with dy flipped so that up is positive, since screen y
        // grows downward. At the exact centre hypot is 0 and each formula gives NaN.
        double dx = x - activity.width / 2.0;
        double dy = activity.height - y - activity.height / 2.0;
        // The angle starts at 0 straight below the centre and grows through 90 to the right, 180
        // above and 270 to the left, nearing 360 just left of straight down. Example with width
        // and height 200: touch (250, 100) gives dx 150, dy 0, quadrant 1, asin 0, so 90.
        double angle;
        // Quadrant: 1 upper right, 2 upper left, 3 lower left, 4 lower right
        switch(dx >= 0.0 ? dy >= 0.0 ? 1 : 4 : dy >= 0.0 ? 2 : 3)
        {
        // Quadrant 2 maps to 180..270: 270 minus an asin of 0..90 degrees.
        case 2:
            angle = 270.0 - Math.asin(dy / Math.hypot(dx, dy)) * 180.0 / Math.PI;
            break;
        // Quadrant 3 maps to 270..360; touch (50, 150) with size 200 gives dx -50, dy -50, asin
        // -45, so 315.
        case 3:
            angle = Math.asin(dy / Math.hypot(dx, dy)) * -1.0 * 180.0 / Math.PI + 270.0;
            break;
        // Quadrant 4 shares quadrant 1's formula: a negative dy gives asin -90..0, hence 0..90.
        case 4:
            angle = Math.asin(dy / Math.hypot(dx, dy)) * 180.0 / Math.PI + 90.0;
            break;
        // Quadrant 1, with dx and dy both at least 0: 90 on the right, rising to 180 straight
        // above.
        default:
            angle = Math.asin(dy / Math.hypot(dx, dy)) * 180.0 / Math.PI + 90.0;
            break;
        }
        return angle;
    }

    private void rotateDial(float degrees)
    {
        // postRotate adds to the current matrix, so the argument is a change of angle, not an
        // absolute one; the pivot uses integer halves of width and height.
        rotateMatrix.postRotate(degrees, width / 2, height / 2);
        dialImage.setImageMatrix(rotateMatrix);
    }

    private void loadStreamVolume(int streamType)
    {
        // The maximum differs per stream, so it is read again with the volume on every call.
        currentVolume = audioManager.getStreamVolume(streamType);
        maxVolume = audioManager.getStreamMaxVolume(streamType);
        if(currentVolume == 0)
            muteIcon.setVisibility(View.VISIBLE);
        else
            muteIcon.setVisibility(View.INVISIBLE);
    }

    static void applyDialRotation(MainActivity activity, float degrees)
    {
        // Static entry to the private rotateDial for code holding the activity; the relative-angle
        // rule still applies.
        activity.rotateDial(degrees);
    }

    final void updateVolumeDisplay()
    {
        // Each case loads its stream into currentVolume and maxVolume before setting the label;
        // with volumeMode outside 1..6 no case runs, and the bar and dial reuse the last values.
        switch(volumeMode)
        {
        case 1:
            loadStreamVolume(AudioManager.STREAM_MUSIC);
            volumeLabel.setText("多媒体音量\n" + currentVolume + "/" + maxVolume);
            break;
        case 2:
            loadStreamVolume(AudioManager.STREAM_RING);
            volumeLabel.setText("铃声音量\n" + currentVolume + "/" + maxVolume);
            break;
        case 3:
            loadStreamVolume(AudioManager.STREAM_NOTIFICATION);
            volumeLabel.setText("信息音量\n" + currentVolume + "/" + maxVolume);
            break;
        case 4:
            loadStreamVolume(AudioManager.STREAM_ALARM);
            volumeLabel.setText("闹钟音量\n" + currentVolume + "/" + maxVolume);
            break;
        case 5:
            loadStreamVolume(AudioManager.STREAM_VOICE_CALL);
            volumeLabel.setText("通话音量\n" + currentVolume + "/" + maxVolume);
            break;
        case 6:
            loadStreamVolume(AudioManager.STREAM_SYSTEM);
            volumeLabel.setText("系统音量\n" + currentVolume + "/" + maxVolume);
            break;
        }
        // ProgressBar clamps progress to its max, so setting max first keeps a value above the
        // previous stream's max from being cut.
        volumeBar.setMax(maxVolume);
        volumeBar.setProgress(currentVolume);

        // The float cast makes the division fractional; without it 5 / 15 would be 0. The matrix
        // only takes changes, so the dial turns by the new angle minus dialAngle, and dialAngle
        // then stores the new angle. Example: going from 3 of 15 (36 degrees) to 5 of 15 (60)
        // turns the dial 24 degrees.
        rotateDial((float) currentVolume / maxVolume * 180 - dialAngle);
        dialAngle = (float) currentVolume / maxVolume * 180;
    }

    // Sets the volume of the stream chosen by volumeMode and refreshes the label and bar
    static void changeVolume(MainActivity activity, int volume)
    {
        // Unlike updateVolumeDisplay, this leaves the bar's max and the dial alone, so the bar
        // keeps the max from the last updateVolumeDisplay call.
        switch(activity.volumeMode)
        {
        case 1:
            // Flags 0 asks for no system volume UI or sound; the stream is read back afterward, so
            // the label, bar and mute icon show what it holds after the call rather than the
            // requested value.
            activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            activity.currentVolume = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            activity.maxVolume = activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            if(activity.currentVolume == 0)
                activity.muteIcon.setVisibility(View.VISIBLE);
            else
                activity.muteIcon.setVisibility(View.INVISIBLE);
            activity.volumeLabel.setText("多媒体音量\n" + activity.currentVolume + "/" + activity.maxVolume);
            activity.volumeBar.setProgress(activity.currentVolume);
            break;
        case 2:
            activity.audioManager.setStreamVolume(AudioManager.STREAM_RING, volume, 0);
            activity.currentVolume = activity.audioManager.getStreamVolume(AudioManager.STREAM_RING);
            activity.maxVolume = activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
            if(activity.currentVolume == 0)
                activity.muteIcon.setVisibility(View.VISIBLE);
            else
                activity.muteIcon.setVisibility(View.INVISIBLE);
            activity.volumeLabel.setText("铃声音量\n" + activity.currentVolume + "/" + activity.maxVolume);
            activity.volumeBar.setProgress(activity.currentVolume);
            break;
        case 3:
            activity.audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, volume, 0);
            activity.currentVolume = activity.audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
            activity.maxVolume = activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
            if(activity.currentVolume == 0)
                activity.muteIcon.setVisibility(View.VISIBLE);
            else
                activity.muteIcon.setVisibility(View.INVISIBLE);
            activity.volumeLabel.setText("信息音量\n" + activity.currentVolume + "/" + activity.maxVolume);
            activity.volumeBar.setProgress(activity.currentVolume);
            break;
        case 4:
            activity.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, volume, 0);
            activity.currentVolume = activity.audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
            activity.maxVolume = activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
            if(activity.currentVolume == 0)
                activity.muteIcon.setVisibility(View.VISIBLE);
            else
                activity.muteIcon.setVisibility(View.INVISIBLE);
            activity.volumeLabel.setText("闹钟音量\n" + activity.currentVolume + "/" + activity.maxVolume);
            activity.volumeBar.setProgress(activity.currentVolume);
            break;
        case 5:
            activity.audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, volume, 0);
            activity.currentVolume = activity.audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            activity.maxVolume = activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
            if(activity.currentVolume == 0)
                activity.muteIcon.setVisibility(View.VISIBLE);
            else
                activity.muteIcon.setVisibility(View.INVISIBLE);
            activity.volumeLabel.setText("通话音量\n" + activity.currentVolume + "/" + activity.maxVolume);
            activity.volumeBar.setProgress(activity.currentVolume);
            break;
        case 6:
            activity.audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, volume, 0);
            activity.currentVolume = activity.audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
            activity.maxVolume = activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
            if(activity.currentVolume == 0)
                activity.muteIcon.setVisibility(View.VISIBLE);
            else
                activity.muteIcon.setVisibility(View.INVISIBLE);
            activity.volumeLabel.setText("系统音量\n" + activity.currentVolume + "/" + activity.maxVolume);
            activity.volumeBar.setProgress(activity.currentVolume);
            break;
        }
    }

    // Plays a sample sound on the stream chosen by volumeMode and stops the others
    static void playTestSound(MainActivity activity)
    {
        switch(activity.volumeMode)
        {
        case 1:
            // Each call starts a new stream of the tone; its id is kept so the stop paths can halt
            // it.
            activity.toneStreamId = activity.tonePool.play(activity.toneSoundId, 3.0F, 3.0F, 1, 0, 1.0F);
            // The other sources are stopped so only the selected stream's sound is heard.
            if(activity.ringRingtone != null)
            {
                activity.ringRingtone.stop();
            }
            if(activity.notificationRingtone != null)
            {
                activity.notificationRingtone.stop();
            }
            if(activity.alarmRingtone != null)
            {
                activity.alarmRingtone.stop();
            }
            activity.systemSoundPool.stop(activity.systemStreamId);
            break;
        case 2:
            // Started only when not already playing, so repeated calls do not restart the
            // ringtone.
            if(activity.ringRingtone != null && !activity.ringRingtone.isPlaying())
            {
                activity.ringRingtone.play();
            }
            if(activity.notificationRingtone != null)
            {
                activity.notificationRingtone.stop();
            }
            if(activity.alarmRingtone != null)
            {
                activity.alarmRingtone.stop();
            }
            activity.tonePool.stop(activity.toneStreamId);
            activity.systemSoundPool.stop(activity.systemStreamId);
            break;
        case 3:
            if(activity.notificationRingtone != null && !activity.notificationRingtone.isPlaying())
            {
                activity.notificationRingtone.play();
            }
            if(activity.ringRingtone != null)
            {
                activity.ringRingtone.stop();
            }
            if(activity.alarmRingtone != null)
            {
                activity.alarmRingtone.stop();
            }
            activity.tonePool.stop(activity.toneStreamId);
            activity.systemSoundPool.stop(activity.systemStreamId);
            break;
        case 4:
            if(activity.alarmRingtone != null && !activity.alarmRingtone.isPlaying())
            {
                activity.alarmRingtone.play();
            }
            if(activity.ringRingtone != null)
            {
                activity.ringRingtone.stop();
            }
            if(activity.notificationRingtone != null)
            {
                activity.notificationRingtone.stop();
            }
            activity.tonePool.stop(activity.toneStreamId);
            activity.systemSoundPool.stop(activity.systemStreamId);
            break;
        // The voice-call stream has no test sound; this case only stops the others, like the
        // default.
        case 5:
            if(activity.ringRingtone != null)
            {
                activity.ringRingtone.stop();
            }
            if(activity.notificationRingtone != null)
            {
                activity.notificationRingtone.stop();
            }
            if(activity.alarmRingtone != null)
            {
                activity.alarmRingtone.stop();
            }
            activity.tonePool.stop(activity.toneStreamId);
            activity.systemSoundPool.stop(activity.systemStreamId);
            break;
        case 6:
            // The separate pool bound to STREAM_SYSTEM plays the same sound at the system stream's
            // level.
            activity.systemStreamId = activity.systemSoundPool.play(activity.systemSoundId, 1.0F, 1.0F, 1, 0, 1.0F);
            if(activity.ringRingtone != null)
            {
                activity.ringRingtone.stop();
            }
            if(activity.notificationRingtone != null)
            {
                activity.notificationRingtone.stop();
            }
            if(activity.alarmRingtone != null)
            {
                activity.alarmRingtone.stop();
            }
            activity.tonePool.stop(activity.toneStreamId);
            break;
        default:
            if(activity.ringRingtone != null)
            {
                activity.ringRingtone.stop();
            }
            if(activity.notificationRingtone != null)
            {
                activity.notificationRingtone.stop();
            }
            if(activity.alarmRingtone != null)
            {
                activity.alarmRingtone.stop();
            }
            activity.tonePool.stop(activity.toneStreamId);
            activity.systemSoundPool.stop(activity.systemStreamId);
            break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Both groups land here, and any change first silences all five sources so a test sound of
        // the previous selection does not keep playing.
        if(ringRingtone != null)
        {
            ringRingtone.stop();
        }
        if(notificationRingtone != null)
        {
            notificationRingtone.stop();
        }
        if(alarmRingtone != null)
        {
            alarmRingtone.stop();
        }
        tonePool.stop(toneStreamId);
        systemSoundPool.stop(systemStreamId);
        switch(checkedId)
        {
        case R.id.mode_tab_btn1:
            // The display is reread so it shows the selected stream's volume after the ringer mode
            // change; volumeMode stays as it was.
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            updateVolumeDisplay();
            break;
        case R.id.mode_tab_btn2:
            audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
            updateVolumeDisplay();
            break;
        case R.id.mode_tab_btn3:
            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            updateVolumeDisplay();
            break;
        case R.id.type_tab_btn1:
            // A stream button only changes volumeMode; updateVolumeDisplay then loads that stream
            // and turns the dial from the old angle. For example, going from music at 60 degrees
            // to ring at 7 of 7 is a 120-degree turn.
            volumeMode = 1;
            updateVolumeDisplay();
            break;
        case R.id.type_tab_btn2:
            volumeMode = 2;
            updateVolumeDisplay();
            break;
        case R.id.type_tab_btn3:
            volumeMode = 3;
            updateVolumeDisplay();
            break;
        case R.id.type_tab_btn4:
            volumeMode = 4;
            updateVolumeDisplay();
            break;
        case R.id.type_tab_btn5:
            volumeMode = 5;
            updateVolumeDisplay();
            break;
        case R.id.type_tab_btn6:
            volumeMode = 6;
            updateVolumeDisplay();
            break;
        }
    }

    @Override
    public void onClick(View v)
    {
        // Only stopButton, setupButton and adButton register this listener.
        switch(v.getId())
        {
        case R.id.main_control:
            // Halts all five sound sources without touching any volume.
            if(ringRingtone != null)
            {
                ringRingtone.stop();
            }
            if(notificationRingtone != null)
            {
                notificationRingtone.stop();
            }
            if(alarmRingtone != null)
            {
                alarmRingtone.stop();
            }
            tonePool.stop(toneStreamId);
            systemSoundPool.stop(systemStreamId);
            break;
        case R.id.mode_tab_setup:
            startActivity(new Intent(this, SetupActivity.class));
            break;
        case R.id.main_recommend:
            // Opens the ad SDK's offers screen through AdManager.
            AdManager.initSdk(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those calls return null.
        setContentView(R.layout.activity_main);

        com.a.a.a.c(this);
        com.a.a.a.d(this);

        b_2.a(this, a_2.NotificationBar);

        // adState 3 is what AdCallback stores for SDK result 0, and only then is the update dialog
        // shown; init returns adState as it stands when start2 returns.
        int adState = AdManager.init(this);
        if(adState == 3)
        {
            AppConnect.getInstance(this).showUpdateDialog(this);
        }

        stopButton = findViewById(R.id.main_control);

        volumeLabel = (TextView) findViewById(R.id.main_type_name);
        muteIcon = (TextView) findViewById(R.id.main_no_sound);
        volumeBar = (ProgressBar) findViewById(R.id.main_pb1);

        streamPanel = findViewById(R.id.main_type_tab);
        streamGroup = (RadioGroup) streamPanel.findViewById(R.id.type_tab_radio);

        settingsPanel = findViewById(R.id.main_mode_tab);

        ringerGroup = (RadioGroup) settingsPanel.findViewById(R.id.mode_tab_radio);
        loudButton = (RadioButton) settingsPanel.findViewById(R.id.mode_tab_btn1);
        vibrateButton = (RadioButton) settingsPanel.findViewById(R.id.mode_tab_btn2);
        silentButton = (RadioButton) settingsPanel.findViewById(R.id.mode_tab_btn3);

        setupButton = (Button) settingsPanel.findViewById(R.id.mode_tab_setup);

        adButton = (Button) findViewById(R.id.main_recommend);

        // Shows or hides the ad button according to the SDK, so it must run after adButton is
        // found.
        AdManager.setAdVisibility(this, adButton);

        // Registered before the ringer buttons are checked at the end of onCreate, so that check
        // reaches onCheckedChanged.
        streamGroup.setOnCheckedChangeListener(this);
        ringerGroup.setOnCheckedChangeListener(this);

        stopButton.setOnClickListener(this);
        setupButton.setOnClickListener(this);
        adButton.setOnClickListener(this);

        dialImage = (ImageView) findViewById(R.id.main_seekBar);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        if(dialBitmap == null)
        {
            dialBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.menu1);
        }

        // Reset rather than left as is so the dial starts unrotated, matching this instance's
        // dialAngle of 0; otherwise a recreated activity would add its angles to the previous
        // instance's rotation.
        if(rotateMatrix == null)
            rotateMatrix = new Matrix();
        else
            rotateMatrix.reset();

        dialImage.setOnTouchListener(new DialTouchListener(this));

        ViewTreeObserver observer = dialImage.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new DialLayoutListener(this));

        // load returns a sound id that play takes later; the pools must exist before the ringer
        // check below, since onCheckedChanged stops them.
        tonePool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        toneSoundId = tonePool.load(this, R.raw.other, 1);

        // Each default ringtone is bound to its own stream so it plays at that stream's volume.
        ringRingtone = RingtoneManager.getRingtone(this, RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE));
        if(ringRingtone != null)
            ringRingtone.setStreamType(AudioManager.STREAM_RING);
        notificationRingtone = RingtoneManager.getRingtone(this, RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION));
        if(notificationRingtone != null)
            notificationRingtone.setStreamType(AudioManager.STREAM_NOTIFICATION);
        alarmRingtone = RingtoneManager.getRingtone(this, RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM));
        if(alarmRingtone != null)
            alarmRingtone.setStreamType(AudioManager.STREAM_ALARM);

        systemSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 100);
        systemSoundId = systemSoundPool.load(this, R.raw.other, 1);

        // setChecked fires onCheckedChanged when the button was not already checked; that sets the
        // same ringer mode again and draws the first volume display. So this block must come after
        // the views, audioManager, pools and ringtones are ready. A mode outside these three
        // leaves the buttons as the layout set them.
        int ringerMode = audioManager.getRingerMode();
        switch(ringerMode)
        {
        case AudioManager.RINGER_MODE_NORMAL:
            loudButton.setChecked(true);
            break;
        case AudioManager.RINGER_MODE_VIBRATE:
            vibrateButton.setChecked(true);
            break;
        case AudioManager.RINGER_MODE_SILENT:
            silentButton.setChecked(true);
            break;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Frees both pools when the activity goes away; the ringtones are not released here, only
        // stopped in onPause and the other stop paths.
        tonePool.release();
        systemSoundPool.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(KeyEvent.KEYCODE_BACK == keyCode)
        {
            long currentTime = System.currentTimeMillis();
            // Two back presses within 2000 ms exit. A press at 10000 shows the toast and stores
            // 10000; one at 11500 gives 1500, not above 2000, so finish runs, while one at 12500
            // would show the toast again.
            if((currentTime - lastBackPressTime) > 2000)
            {
                ToastUtil.show(this, getString(R.string.exit));
                lastBackPressTime = currentTime;
            }
            else
                this.finish();
            // Back is consumed either way, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Stops every test sound so none keeps playing while the screen is not in front.
        if(ringRingtone != null)
        {
            ringRingtone.stop();
        }
        if(notificationRingtone != null)
        {
            notificationRingtone.stop();
        }
        if(alarmRingtone != null)
        {
            alarmRingtone.stop();
        }
        tonePool.stop(toneStreamId);
        systemSoundPool.stop(systemStreamId);
        com.a.a.a.a(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        com.a.a.a.b(this);
    }
}
