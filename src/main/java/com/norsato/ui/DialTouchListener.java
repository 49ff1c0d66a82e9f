/*
 * Handles down and move the same way: the touch angle, capped at 180, is scaled to a volume and
 * set through changeVolume. The dial then turns by the difference from dialAngle, so turns never
 * pile up. It always returns true, so it keeps getting the rest of the gesture.
 */
package com.norsato.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * The dial: a touch or drag sets the chosen stream's volume from the touch angle (0 at 0 degrees,
 * max at 180 and beyond) and turns the dial to match; lifting the finger plays the test sound.
 */
final class DialTouchListener implements View.OnTouchListener
{
    private final MainActivity activity;

    DialTouchListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        switch(event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
            double angle = MainActivity.getTouchAngle(activity, event.getX(), event.getY());
            // With maxVolume 15, an angle of 90 gives round(0.5 * 15) = round(7.5) = 8. An angle
            // of 200 is capped to 180 and gives 15.
            activity.tempValue = (int) Math.round(Math.min(angle, 180.0) / 180.0 * activity.maxVolume);
            MainActivity.changeVolume(activity, activity.tempValue);
            // The same turn updateVolumeDisplay makes for this volume.
            float target = (float) activity.currentVolume / activity.maxVolume * 180;
            // The turn follows currentVolume, not tempValue: volume 8 of 15 is 96 degrees. Turning
            // by the difference and then storing the target keeps dialAngle equal to the dial's
            // total turn.
            MainActivity.applyDialRotation(activity, target - activity.dialAngle);
            activity.dialAngle = target;
            break;
        // ACTION_CANCEL and every other action do nothing, so a cancelled gesture plays no sound.
        case MotionEvent.ACTION_UP:
            MainActivity.playTestSound(activity);
            break;
        }
        return true;
    }
}
