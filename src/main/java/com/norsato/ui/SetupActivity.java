/*
 * Setup screen with a back button and an update button. The update button asks AdManager.init
 * whether a newer version is known. If so, it hands the saved link to one UpdateManager kept in a
 * field, so pressing again continues a cut-off download or offers the install; if not, a toast
 * says the app is current. The field belongs to this activity instance, so a recreated activity
 * starts over from NONE.
 */
package com.norsato.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.melvarex.UpdateManager;
import com.norsato.R;
import com.norsato.ads.AdManager;
import com.norsato.ads.ToastUtil;

import java.io.File;

public class SetupActivity extends Activity implements View.OnClickListener
{
    /**
     * Made on the first update press and kept, so a cut-off download continues on the next.
     */
    private UpdateManager updateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        findViewById(R.id.setup_back).setOnClickListener(this);
        findViewById(R.id.setup_update).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
        case R.id.setup_back:
            finish();
            break;
        case R.id.setup_update:
            // 3: the last check found a newer version, whose link AdCallback saved.
            if(AdManager.init(this) == 3)
            {
                // The manager is made only once for this activity; later presses reuse it.
                if(updateManager == null)
                {
                    // Uses the download folder on external storage when it is mounted and the
                    // cache directory otherwise, as the ad offers list does.
                    File dir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                            ? new File(Environment.getExternalStorageDirectory(), "download") : getCacheDir();
                    // The link is read only when the manager is made, so a link saved afterwards
                    // does not reach this manager. The file is named after the app's package plus
                    // .apk.
                    updateManager = new UpdateManager(this, getSharedPreferences("softUrl", MODE_PRIVATE)
                            .getString("url", null), dir.getPath(), getPackageName() + ".apk");
                }
                updateManager.update();
            }
            else
                ToastUtil.show(this, "已是最新版本");
            break;
        }
    }
}
