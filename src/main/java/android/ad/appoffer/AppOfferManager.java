/*
 * Downloads an offered app's APK on its own thread, shows progress in a notification under the
 * caller's id, and on success opens the system installer for the file. Before the thread starts,
 * it commits per-package keys to AdConfig: packageName_n holds the notification id, _f the file
 * name, _m the message and _p the progress. _t, the finish time, is written only after a
 * successful download. The single instance keeps the application context, so it can outlive the
 * Activity that started it.
 */
package android.ad.appoffer;

import android.ad.AdLog;
import android.ad.AdUtils;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;

/**
 * 下载应用：通知栏显示进度，完成后打开安装界面，并在AdConfig中记下InstallReceiver要读的值
 */
public final class AppOfferManager {

	private static AppOfferManager instance = null;

	private final Context context;

	private AppOfferManager(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Synchronized so that two first calls cannot build two instances; the context from the first
	 * call is the one kept.
	 */
	public static synchronized AppOfferManager getInstance(Context context) {
		if (instance == null)
			instance = new AppOfferManager(context);
		return instance;
	}

	/**
	 * @param notifyId 下载通知的id
	 * @param point 广告积分(下载不用)
	 * @param message 安装后的提示信息
	 */
	public void startDownload(Context context, final int notifyId, final String url, final String title,
			final String packageName, final File dir, int point, final String message) {
		// The file name depends only on the package, so downloading the same app again overwrites
		// the file.
		final String apkName = packageName + ".apk";
		final SharedPreferences share = this.context.getSharedPreferences("AdConfig", Context.MODE_PRIVATE);
		// These keys are committed before the thread starts, so they exist even if the download
		// fails, and _p goes back to 0 for each new download.
		share.edit().putInt(packageName + "_n", notifyId).putString(packageName + "_f", apkName)
				.putString(packageName + "_m", message == null ? "" : message).putInt(packageName + "_p", 0).commit();

		new Thread(new Runnable() {
			@Override
			public void run() {
				File file = new File(dir, apkName);
				// An empty title is replaced by the package name in the notification.
				if (download(notifyId, url, title.length() > 0 ? title : packageName, packageName, file, share)) {
					// _t is stamped only on success, once the bytes are on disk.
					share.edit().putLong(packageName + "_t", System.currentTimeMillis()).commit();
					// false drops the owner-only limit, so every user can read the file, even one
					// inside the private cache directory.
					file.setReadable(true, false);// 安装程序要能读取
					Intent install = new Intent(Intent.ACTION_VIEW);
					install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
					// NEW_TASK is needed because the application context, not an Activity, starts
					// the installer.
					install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					AppOfferManager.this.context.startActivity(install);
				}
			}
		}).start();
	}

	private boolean download(int notifyId, String url, String title, String packageName, File file,
			SharedPreferences share) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle(title)
				.setContentText("下载中...").setOngoing(true).setProgress(100, 0, false);
		// The ongoing notification is posted before the request, so it is already visible during a
		// slow connect.
		nm.notify(notifyId, builder.build());

		HttpEntity entity = AdUtils.fetchEntity(context, url, Uri.parse(url).getHost());
		boolean done = false;
		if (entity != null) {
			try {
				// Creates the target folder, such as download on external storage, when it is
				// missing.
				file.getParentFile().mkdirs();
				// getContentLength is -1 when the length is unknown; progress then stays 0 and the
				// bar never moves.
				long total = entity.getContentLength(), read = 0;
				int shown = 0;
				InputStream in = entity.getContent();
				OutputStream out = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
						read += n;
						// Total 200000 and read 8192 give 4, since 819200 / 200000 = 4.096 is
						// truncated. The product is taken in long, so large files do not overflow.
						int progress = total > 0 ? (int) (read * 100 / total) : 0;
						// Because updates happen only when the whole percent rises, a download
						// commits preferences and posts the notification at most 100 times.
						if (progress > shown) {// 每增加1%更新一次
							shown = progress;
							share.edit().putInt(packageName + "_p", progress).commit();
							nm.notify(notifyId, builder.setProgress(100, progress, false).build());
						}
					}
				} finally {
					// Both streams are closed even when writing throws. An IOException then skips
					// done = true.
					in.close();
					out.close();
				}
				done = true;
			} catch (IOException e) {
				AdLog.error(e.getMessage());
			}
		}
		// The final notification is posted on both paths. It drops the bar, shows the done or
		// failed text and can now be dismissed.
		nm.notify(notifyId, builder.setOngoing(false).setProgress(0, 0, false)
				.setContentText(done ? "下载完成" : "下载失败").build());
		return done;
	}
}
