/*
 * Handles the ad SDK's start result for AdManager. It first saves any update link from the SDK
 * under "url" in the private "softUrl" preferences. It then maps result codes 0, 1, 2 and 3 to
 * adState 3, 2, 4 and 1; any other code leaves adState unchanged.
 */
package com.norsato.ads;

import android.ad.AppConnect;
import android.ad.ResultListener;
import android.ad.UpdateInfo;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

final class AdCallback implements ResultListener
{
    private final Activity activity;

    AdCallback(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResult(int state)
    {
        UpdateInfo info = AppConnect.getInstance(activity).getUpdateInfo();
        // Both the info and its link can be null; then the stored url keeps its earlier value.
        if(info != null && info.link != null)
        {
            SharedPreferences sp = activity.getSharedPreferences("softUrl", Context.MODE_PRIVATE);
            SharedPreferences.Editor et = sp.edit();
            et.putString("url", info.link);
            et.commit();
        }
        // Map the SDK's result code to the state returned by AdManager.init
        switch(state)
        {
        case 0:
            AdManager.adState = 3;
            break;
        case 1:
            AdManager.adState = 2;
            break;
        case 2:
            AdManager.adState = 4;
            break;
        case 3:
            AdManager.adState = 1;
            break;
        }
    }
}
