/*
 * Handles the update dialog's confirm button. It shows a toast, then asks AppOfferManager to
 * download the file at updateInfo.link under the host app's package name. The target is the
 * external "download" folder when storage is mounted, otherwise the app's cache dir, which
 * InstallReceiver later cleans up.
 */
package android.ad;

import android.ad.appoffer.AppOfferManager;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

final class DownloadClickListener implements DialogInterface.OnClickListener {

	final UpdatePrompt prompt;

	DownloadClickListener(UpdatePrompt prompt) {
		this.prompt = prompt;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Toast.makeText(prompt.activity.getApplicationContext(), "下载更新包...", Toast.LENGTH_SHORT).show();

		// 下载APK
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// Both branches make the same call except for the target directory.
			AppOfferManager.getInstance(prompt.activity).startDownload(prompt.activity, 0, prompt.appConnect.updateInfo.link, "", prompt.activity.getPackageName(), 
					new File(Environment.getExternalStorageDirectory(), "download"), 
					0,
					null);
		} else {
			// 没有sd卡时，使用默认目录
			AppOfferManager.getInstance(prompt.activity).startDownload(prompt.activity, 0, prompt.appConnect.updateInfo.link, "", prompt.activity.getPackageName(), 
					prompt.activity.getCacheDir(), 
					0,
					null);
		}
	}
}
