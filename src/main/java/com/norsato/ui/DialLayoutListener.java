/*
 * Runs on every global layout but acts only when the dial's size has changed. On a change, it
 * first undoes the current turn while the old size is still stored. It then records the new size,
 * sets dialAngle to 0, and has updateVolumeDisplay turn the dial back to the volume's angle.
 */
package com.norsato.ui;

import android.view.ViewTreeObserver;

/**
 * Gives MainActivity the dial's real size once it is laid out, and turns the dial about its real
 * centre to the current volume.
 */
final class DialLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    private final MainActivity activity;

    DialLayoutListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout()
    {
        int w = activity.dialImage.getWidth();
        int h = activity.dialImage.getHeight();
        if(w == activity.width && h == activity.height)
            return;
        // Undo the turn made about the old centre before turning about the new one.
        MainActivity.applyDialRotation(activity, -activity.dialAngle);
        // Order matters here: the undo above must still see the old width and height.
        activity.width = w;
        activity.height = h;
        // Reset because the dial is now unturned after the undo.
        activity.dialAngle = 0;
        activity.updateVolumeDisplay();
    }
}
