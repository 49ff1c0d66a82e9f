/*
 * Holds one update's progress across calls. update picks the next step from state, an UpdateThread
 * runs download away from the calling thread, and a finished download is passed to InstallHandler
 * as message 0. state and resume are plain fields: the download thread writes them and update
 * reads them on the caller's thread. A failed attempt ends in STOPPED with resume true, and the
 * next update starts another thread.
 */
package com.melvarex;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update APK from url into apkDir/apkName on an UpdateThread, continuing a cut-off
 * download from its partial file, then installs it through InstallHandler.
 */
public final class UpdateManager {
	final Context context;
	final String url;
	final String apkDir;
	final String apkName;
	DownloadState state = DownloadState.NONE;
	boolean resume = false;
	private final InstallHandler handler;

	/** Call on the main thread: the installer is started from it. */
	public UpdateManager(Context context, String url, String apkDir, String apkName) {
		this.context = context;
		this.url = url;
		this.apkDir = apkDir;
		this.apkName = apkName;
		this.handler = new InstallHandler(this);
	}

	/** Starts or continues the download; a finished one is offered for install instead. */
	public void update() {
		// NONE and STOPPED both start a new thread; while state is DOWNLOADING, a call does
		// nothing.
		if (state == DownloadState.FINISHED)
			ApkInstaller.showDialog(context, new File(apkDir, apkName));
		else if (state != DownloadState.DOWNLOADING)
			new UpdateThread(this).start();
	}

	/** Downloads the APK, from the start when restart is true, else from the end of its partial file. */
	static void download(UpdateManager manager, boolean restart) {
		manager.state = DownloadState.DOWNLOADING;
		File file = new File(manager.apkDir, manager.apkName);
		// The parent is the apkDir folder, created when it is missing.
		file.getParentFile().mkdirs();
		// done is the count of bytes already on disk. For example, a 3-byte partial file asks for
		// bytes=3-.
		long done = restart ? 0 : file.length();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(manager.url).openConnection();
			// With nothing on disk, no Range is sent and the server answers 200 with the whole
			// file.
			if (done > 0)
				connection.setRequestProperty("Range", "bytes=" + done + "-");
			int code = connection.getResponseCode();
			// Any other status, such as 404 or 416, is treated as a cut-off download.
			if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL)
				throw new IOException(manager.url + " answered " + code);
			// With 206, the new bytes are appended after the existing ones: a 3-byte file
			// continues from offset 3.
			InputStream in = connection.getInputStream();
			// Without 206 the server sends the whole file, so it is written anew.
			OutputStream out = new FileOutputStream(file, code == HttpURLConnection.HTTP_PARTIAL);
			try {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;)
					out.write(buffer, 0, n);
			} finally {
				in.close();
				out.close();
			}
			// FINISHED is set before the message is sent, so both the handler and a later update
			// see the finished state.
			manager.state = DownloadState.FINISHED;
			manager.resume = false;
			manager.handler.sendEmptyMessage(0);
		} catch (IOException e) {
			Log.e("update", "download cut off: " + e);
			manager.state = DownloadState.STOPPED;
			manager.resume = true;
		}
	}

	/** The installer could not be started: says so, and keeps the APK for the install dialog. */
	static void showInstallFailed(UpdateManager manager) {
		// This only shows a toast with the full path. state stays FINISHED, so the next update
		// offers the install dialog.
		Toast.makeText(manager.context, "无法启动安装: " + manager.apkDir + "/" + manager.apkName,
				Toast.LENGTH_LONG).show();
	}
}
