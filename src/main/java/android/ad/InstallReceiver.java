/*
 * Handles package-added broadcasts. It marks the new package in the "applist_" preferences and
 * reads, then resets, that package's download bookkeeping in AdConfig: the _t time, _p progress,
 * _n notification id, _f file name and _m message. It reports the install when it follows the
 * recorded download time by under two minutes, and cancels the stored notification.
 */
package android.ad;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

/* 广播接收器，接收设备安装应用成功的广播 */
public class InstallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
			// 包名
			SharedPreferences share = context.getSharedPreferences("applist_"
					+ context.getPackageName(), Context.MODE_PRIVATE);
			// For a data URI such as "package:com.x", the scheme-specific part is "com.x".
			String packageName = intent.getData().getEncodedSchemeSpecificPart();
			SharedPreferences.Editor edit = share.edit();
			edit.putBoolean(packageName, true);
			edit.commit();
			
			share = context.getSharedPreferences("AdConfig", Context.MODE_PRIVATE);
			long timeStamp = share.getLong(packageName + "_t", 0);
			int notifyId = share.getInt(packageName + "_n", 0);
			String apkName = share.getString(packageName + "_f", packageName + ".apk");
			String message = share.getString(packageName + "_m", "");

			SharedPreferences.Editor editor = share.edit();
			editor.putLong(packageName + "_t", 0);// 时间清0
			editor.putInt(packageName + "_p", 0);// 下载进度清0
			editor.putInt(packageName + "_n", 0);// 通知的id清0
			editor.putString(packageName + "_f", packageName + ".apk");// 文件名恢复默认
			// The message is written back unchanged, so only the other keys are reset.
			editor.putString(packageName + "_m", message);// 提示信息
			editor.commit();
			
			// 下载到安装的完成时间小于2分钟
			long time = System.currentTimeMillis() - timeStamp;
			// A timestamp of 0 (never recorded or already cleared) makes time roughly the current
			// epoch milliseconds, so nothing is reported. A gap of 90,000 ms reports, 130,000 ms
			// does not.
			if(time > 0 && time < 2*60*1000) {// 2分钟有效
				AdUtils.reportInstall(context, packageName);
				// The APK is deleted only from the cache dir, and only when external storage is
				// not mounted, which is where DownloadClickListener saves it in that case.
				if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					// 删除默认目录中的安装包
					File file = new File(context.getCacheDir(), apkName);
					file.delete();
				}
			}
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// notifyId is 0 when none was stored.
			manager.cancel(notifyId);
		}
	}
}
