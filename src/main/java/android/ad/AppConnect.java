/*
 * Process-wide singleton entry point for the ad code. Construction logs the manifest ids, picks an
 * image cache directory (an external ".ads" folder, otherwise the app cache dir) and records
 * installed non-system packages. start2 checks permissions and the network, then runs a CheckTask
 * on a new CheckThread. That task fills updateInfo and may call cacheAds, which uses fetchAds and
 * hands the ads to the AdManager. Outcomes reach the ResultListener as codes: 0 update available,
 * 1 up to date, 2 no network, 3 error. showUpdateDialog later reads the filled updateInfo.
 */
package android.ad;

import android.ad.appoffer.AOActivity;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ParseException;
import android.os.Environment;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppConnect {
	public static boolean enabled = true;
	
	/**
	 * Created by the first getInstance call and kept for the life of the process, together with
	 * the Context passed to that first call.
	 */
	private static AppConnect instance = null;
	
	Context context = null;
	
	/**
	 * Set by start2 and read by CheckTask on its background thread.
	 */
	ResultListener listener = null;

	private AdManager adManager = null;
	
	/**
	 * Written field by field by CheckTask. UpdatePrompt and DownloadClickListener read it, so it
	 * holds only defaults until a check succeeds.
	 */
	UpdateInfo updateInfo = new UpdateInfo();
	
	private ImageLoader imageLoader;

	private SharedPreferences appListPrefs;

	private AppConnect(Context context) {
	    AdLog.info("AppConnect Version:1.1_D");
	    AdLog.info("MAIN_ADS_ID:" + AdUtils.getAdsId(context));
	    AdLog.info("MAIN_APP_ID:" + AdUtils.getAppId(context));
	    AdLog.info("MAIN_ADS_CHANNLE:" + AdUtils.getChannel(context));

		HandlerThread t = new HandlerThread("Android.ad");
		t.start();

		this.context = context;
		appListPrefs = context.getSharedPreferences("applist_" + context.getPackageName(), Context.MODE_PRIVATE);
		
		// If mkdirs fails, for example because external storage is unavailable, exists() stays
		// false and the else branch falls back to the app cache dir.
		File directory = new File(Environment.getExternalStorageDirectory().getPath() + "/.ads");
		if(!directory.exists())
			directory.mkdirs();
		// 优先使用sd卡目录存放广告图片资源
		if(directory.exists())
			imageLoader = new ImageLoader(context, directory);
		// 如果sd卡目录无效，则使用默认目录存放广告图片资源
		else 
			imageLoader = new ImageLoader(context, context.getCacheDir());// cache dir 默认目录
		
		// Runs on the thread that made the first getInstance call.
		recordInstalledApps();
	}

	/**
	 * The context argument matters only on the first call. Later calls return the existing
	 * instance unchanged.
	 */
	public static synchronized AppConnect getInstance(Context context) {
		if (instance == null)
			instance = new AppConnect(context);

		return instance;
	}
	
	/**
	 * Does nothing for a null context.
	 */
	public static void showAppOffers(Context context) {
		if(context != null) {
			Intent intent = new Intent(context, AOActivity.class);
			intent.putExtra("showPoints", false);
			context.startActivity(intent);
		}
	}
	
	// 保存已经安装的非系统应用的包名
	private void recordInstalledApps() {
		// Entries are only ever added with the value true and never removed. InstallReceiver adds
		// later installs to the same "applist_" preferences file.
		PackageManager pm = context.getPackageManager();
		List<ApplicationInfo> installedPackages = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
		
		SharedPreferences.Editor edit = appListPrefs.edit();
		for(ApplicationInfo info : installedPackages) {// 只过滤系统包
			// A package is skipped when its FLAG_SYSTEM bit is set. Every other package is
			// recorded.
			if((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				edit.putBoolean(info.packageName, true);
			}
		}
		edit.commit();
	}

	/**
	 * Returns 0 if the app's own package cannot be found. CheckTask compares this value with the
	 * server's verId.
	 */
	static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 根据最新广告版本取得广告内容，有则更新广告库
	 */
	final void cacheAds(Context context) {
		// Nothing is stored when the fetch fails or returns no ads, so the existing cache is kept.
		AdResponse adResponse = fetchAds(context);
		if (adResponse.success) {
			if (adResponse.ads.size() > 0) {
				getAdManager(context).storeAds(adResponse.adVersion, adResponse.ads);
			}
		}
	}
	
	
	/**
	 * 取图片加载工具
	 */
	public final ImageLoader getImageLoader() {
		return this.imageLoader;
	}

	public final void showUpdateDialog(Activity activity) {
		// The dialog is built on the UI thread, so this can be called from any thread. It shows
		// whatever updateInfo holds at that moment.
		activity.runOnUiThread(new UpdatePrompt(this, activity));
	}

	public final void start2(Context context, ResultListener listener) {
		String missPermission = null;

		// Permissions are checked against the singleton's context in a fixed order, and the chain
		// stops at the first one missing, so each call reports only one. The dialog or toast uses
		// the argument context.
		PackageManager pm = this.context.getPackageManager();
		String pkn = this.context.getPackageName();

		if (pm.checkPermission("android.permission.INTERNET", pkn) == PackageManager.PERMISSION_DENIED) {
			AdLog.error("android.permission.INTERNET权限未添加");
			missPermission = "android.permission.INTERNET";
		} else if (pm.checkPermission("android.permission.READ_PHONE_STATE", pkn) == PackageManager.PERMISSION_DENIED) {
			AdLog.error("android.permission.READ_PHONE_STATE权限未添加");
			missPermission = "android.permission.READ_PHONE_STATE";
		} else if (pm.checkPermission("android.permission.ACCESS_WIFI_STATE",pkn) == PackageManager.PERMISSION_DENIED) {
			AdLog.error("android.permission.ACCESS_WIFI_STATE权限未添加");
			missPermission = "android.permission.ACCESS_WIFI_STATE";
		} else if (pm.checkPermission("android.permission.ACCESS_NETWORK_STATE", pkn) == PackageManager.PERMISSION_DENIED) {
			AdLog.error("android.permission.ACCESS_NETWORK_STATE权限未添加");
			missPermission = "android.permission.ACCESS_NETWORK_STATE";
		} else if (pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", pkn) == PackageManager.PERMISSION_DENIED) {
			AdLog.error("android.permission.WRITE_EXTERNAL_STORAGE权限未添加");
			missPermission = "android.permission.WRITE_EXTERNAL_STORAGE";
		}

		if (missPermission != null) {
			// AlertDialog needs an Activity context. Any other context gets a Toast instead.
			if (context instanceof Activity) {
				AlertDialog.Builder b = new AlertDialog.Builder(context);
				b.setTitle("错误");
				b.setMessage("请添加:" + missPermission + "权限");
				b.setPositiveButton("确定",null);
				b.show();
			} else {
				Toast.makeText(context, "请添加:" + missPermission + "权限",	Toast.LENGTH_LONG).show();
			}
			// When a permission is missing, the listener is never called and the previously stored
			// listener is kept.
			return;
		}

		this.listener = listener;

		if (!AdUtils.isNetworkAvailable(context)) {
			AdLog.warn("no net");
			if (listener != null)
				listener.onResult(2);// 网络不可用
			return;
		}

		// CheckThread runs the task on its own thread once its looper is prepared, so start2
		// returns right away.
		CheckTask task = new CheckTask(this, context);
		CheckThread thread = new CheckThread(this, "AsyncRunnable", task);
		thread.start();
	}

	public final boolean isPackageInstalled(String pkn) {
		// getPackageInfo throws NameNotFoundException for a package that is absent, and that is
		// the only path that yields false.
		boolean installed = true;
		try {
			context.getPackageManager().getPackageInfo(pkn, 0);
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * 广告是否显示（默认：无渠道时显示）
	 */
	public final synchronized boolean isAdShown() {
		boolean shown = false;
		SharedPreferences share = context.getSharedPreferences("AdConfig",
				Context.MODE_PRIVATE);
		// When "showad" has never been written, the default is true only if the channel meta-data
		// is empty. CheckTask later overwrites the flag with the server's value.
		shown = share.getBoolean("showad", TextUtils.isEmpty(AdUtils.getChannel(context)));
		
		return shown;
	}

	/**
	 * 取远程广告内容
	 */
	public final AdResponse fetchAds(Context context) {
		// A fresh response has success false. It is returned as is when there is no network, no
		// entity, an empty body or a parse error.
		AdResponse adResponse = new AdResponse();
		if (!AdUtils.isNetworkAvailable(context)) {
			AdLog.warn("no network");
			return adResponse;
		}
		
		// The query carries the ads id, the currently cached ad version and the app id. num is
		// left empty.
		String uri = String.format("http://www.adserver.example/json/advertise.jsp?pos=%s&adVer=%d&spos=%s&num=", 
				AdUtils.getAdsId(context), getAdManager(context).getAdVersion(), AdUtils.getAppId(context));
		String host = "www.adserver.example";
		
		HttpEntity entity = AdUtils.fetchEntity(context, uri, host);
		if (entity != null) {
			try {
				String s = EntityUtils.toString(entity);
				if (!TextUtils.isEmpty(s)) {
					AdLog.info(s);
					try {
						// success becomes true only after the whole array has parsed. A missing
						// key in any item throws, and the response is then marked failed even
						// though items parsed before it stay in the list.
						adResponse.success = false;
						JSONObject json = new JSONObject(s);
						JSONObject jsonVer = json.getJSONObject("adVer");
						adResponse.adVersion = jsonVer.getInt("adVer");
						JSONArray adContent = json.getJSONArray("adContent");
						int n = adContent.length();
						for (int i = 0; i < n; i++) {
							JSONObject ja = adContent.getJSONObject(i);
							AdItem ad = new AdItem();
							ad.logo = ja.getString("logo");
							ad.caption = ja.getString("caption");
							ad.title = ja.getString("title");
							ad.link = ja.getString("link");
							ad.memo = ja.getString("memo");
							// Fetched ads always start with 0 points.
							ad.point = 0;// 积分
							ad.packageName = ja.getString("appPackage");
							ad.message = ja.getString("message");
							
							// For example, "com.x.y" becomes "com.x.y.apk". InstallReceiver uses
							// the same form as its default file name.
							ad.apkName = ad.packageName + ".apk";
							adResponse.ads.add(ad);
						}

						adResponse.success = true;
					} catch (JSONException e) {
						e.printStackTrace();
						AdLog.error(e.getMessage());
					} catch (ParseException e) {
						e.printStackTrace();
						AdLog.error(e.getMessage());
					}
				}
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return adResponse;
	}

	public synchronized final AdManager getAdManager(Context context) {
		// Built lazily from the application context, so the AdManager is not tied to the caller's
		// Activity.
		if (adManager == null)
			adManager = new AdManager(context.getApplicationContext());

		return adManager;
	}

	public final UpdateInfo getUpdateInfo() {
		return this.updateInfo;
	}

}
