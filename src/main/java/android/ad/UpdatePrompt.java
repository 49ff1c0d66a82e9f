/*
 * Runnable that showUpdateDialog posts to the UI thread. It builds a dialog from updateInfo with a
 * cancel button and an update button that starts the download. Any exception from show() is logged
 * instead of propagating.
 */
package android.ad;

import android.app.Activity;
import android.app.AlertDialog;

final class UpdatePrompt implements Runnable {

	final AppConnect appConnect;
	final Activity activity;

	UpdatePrompt(AppConnect appConnect, Activity activity) {
		this.appConnect = appConnect;
		this.activity = activity;
	}

	@Override
	public final void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("更新提示:" + appConnect.updateInfo.version);
		builder.setMessage(appConnect.updateInfo.desc);
		builder.setNegativeButton("取消", new CancelClickListener(this));
		builder.setPositiveButton("更新", new DownloadClickListener(this));
		try {
			builder.show();
		} catch (Exception e) {
			AdLog.error(e.getMessage());
			e.printStackTrace();
		}
	}
}
