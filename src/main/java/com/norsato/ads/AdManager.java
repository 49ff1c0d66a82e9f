/*
 * Static helpers around the ad SDK's AppConnect. init starts the SDK with an AdCallback and
 * returns adState, which that callback writes. initSdk opens the offers screen, and
 * setAdVisibility makes a view VISIBLE when isAdShown is true and GONE otherwise.
 */
package com.norsato.ads;

import android.ad.AppConnect;
import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class AdManager
{
    static int adState = 0;

    public static int init(Activity act)
    {
        AppConnect.getInstance(act).start2(act, new AdCallback(act));
        return adState;
    }

    public static void initSdk(Context context)
    {
        AppConnect.getInstance(context.getApplicationContext());
        AppConnect.showAppOffers(context);
    }

    public static void setAdVisibility(Context context, View adView)
    {
        if(AppConnect.getInstance(context).isAdShown()) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }
    }
}
