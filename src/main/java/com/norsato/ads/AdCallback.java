package com.norsato.ads;

import android.ad.e;
import android.ad.k;
import android.ad.t;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

final class AdCallback implements k
{
    private final Activity activity;

    AdCallback(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void a(int state)
    {
        t info = e.a((Context) activity).c();
        if(info != null && info.c != null)
        {
            // Saved with commit, which writes before returning, so the value is stored before the
            // state mapping runs.
            SharedPreferences sp = activity.getSharedPreferences("softUrl", Context.MODE_PRIVATE);
            SharedPreferences.Editor et = sp.edit();
            et.putString("url", info.c);
            et.commit();
        }
        // Map the SDK's result code to the state returned by AdManager.init
        switch(state)
        {
        // Codes other than 0 to 3 leave adState unchanged.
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
