/*
 * Starts the system installer for an APK with an ACTION_VIEW intent typed as a package archive.
 * showDialog asks first: its Install button passes the same file on through InstallClickListener,
 * and Cancel only closes the dialog.
 */
package com.melvarex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands a downloaded APK to the system installer, directly or from the install dialog.
 */
final class ApkInstaller {

	static void showDialog(Context context, File apk) {
		new AlertDialog.Builder(context).setTitle("安装更新").setMessage("更新已下载，现在安装？")
				.setPositiveButton("安装", new InstallClickListener(context, apk))
				.setNegativeButton("取消", null).show();
	}

	static void install(Context context, File apk) {
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		// NEW_TASK lets a context that is not an Activity start the installer. With no installer,
		// startActivity throws ActivityNotFoundException, which the caller has to handle.
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(install);
	}
}
