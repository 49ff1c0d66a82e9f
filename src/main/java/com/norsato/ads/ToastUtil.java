/*
 * Wraps Toast.makeText to show the given text briefly in the given context.
 */
package com.norsato.ads;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil
{
    public static void show(Context context, String content)
    {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }
}
