/*
 * Opens the UpdateManager's downloaded APK in the system installer whenever any message arrives,
 * ignoring the message contents; a failure to start that activity is logged and reported through
 * showInstallFailed.
 */
package com.melvarex;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class InstallHandler extends Handler {
	final UpdateManager manager;

	InstallHandler (UpdateManager manager) { super(); this.manager = manager; }

    @Override
    public final void handleMessage (Message msg) {
        try {
        	Intent install = new Intent(Intent.ACTION_VIEW);
        	install.setDataAndType(Uri.parse("file://" + manager.apkDir + "/" +
        			manager.apkName), "application/vnd.android.package-archive");
			//启动安装
        	manager.context.startActivity(install);
        } catch (Exception e) {
            Log.e("can not install", e.getMessage());
            UpdateManager.showInstallFailed(manager);
        }
    }
}
