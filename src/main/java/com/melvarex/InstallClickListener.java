package com.melvarex;

import android.content.Context;
import android.content.DialogInterface;

import java.io.File;

/**
 * The which argument is ignored, so every button using this passes apkFile to
 * ApkInstaller.install.
 */
final class InstallClickListener implements DialogInterface.OnClickListener {
	private final Context context;
	private final File apkFile;

	InstallClickListener (Context context, File apk) {
		this.context = context;
		this.apkFile = apk;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ApkInstaller.install(context, this.apkFile);
	}
}
