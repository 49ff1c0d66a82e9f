/*
 * Runnable that performs the startup check on a CheckThread. With step 0, the only value shown
 * being set, it calls the registration endpoint with the app id and channel. It copies the JSON
 * into AppConnect.updateInfo, stores the "showad" flag and reports 0 or 1 to the listener. It
 * refreshes the ad cache when the server's ad version is newer. Any failure ends with code 3. Step
 * 1 only refetches ads.
 */
package android.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ParseException;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

final class CheckTask implements Runnable {

	final AppConnect appConnect;

	private int step = 0;

	/**
	 * The weak reference supplies the context for the network check and fetches, and yields null
	 * once it has been cleared. The strong field is used only for getInstance.
	 */
	private WeakReference contextRef;
	private Context context;

	public CheckTask(AppConnect appConnect, Context context) {
		this.appConnect = appConnect;
		this.context = context;
		this.contextRef = new WeakReference(context);
		step = 0;
	}

	@Override
	public final void run() {
		Context context = null;
	    AppConnect connect = null;
		switch (step) {
		case 0:
			// 检测广告配置与版本等信息
		    connect = AppConnect.getInstance(this.context);

			context = (Context) contextRef.get();

			// Unlike start2's no-network path, this return calls no listener.
			if (!AdUtils.isNetworkAvailable(context)) {
				AdLog.warn("no network");
				return;
			}

			if (TextUtils.isEmpty(AdUtils.getAppId(connect.context)))
				AdLog.error("no <meta-data android:value=\"XX\" android:name=\"MAIN_APP_ID\"></meta-data> in AndroidManifest.xml");

			if (TextUtils.isEmpty(AdUtils.getChannel(connect.context))) {
				AdLog.warn("no <meta-data android:value=\"XX\" android:name=\"MAIN_ADS_CHANNLE\"></meta-data> in AndroidManifest.xml");
			}

			String uri = "http://www.adserver.example/json/usereg.jsp?pos=" + AdUtils.getAppId(connect.context) + "&sid=" + AdUtils.getChannel(connect.context);
			String host = "www.adserver.example";
			HttpEntity entity = AdUtils.fetchEntity(context, uri, host);
			if (entity != null) {
				try {
					String s = EntityUtils.toString(entity);
					// A cleared weak reference makes context null here. The code then falls
					// through to report code 3.
					if (!TextUtils.isEmpty(s) && context != null) {
						AdLog.info("update:" + s);

						JSONObject json = new JSONObject(s);
						// The "(br/)" markers become line breaks for the update dialog's message.
						connect.updateInfo.desc = json.getString("desc").replace("(br/)", "\n");
						connect.updateInfo.version = json.getString("version");
						connect.updateInfo.link = json.getString("link");
						connect.updateInfo.verId = json.getInt("verId");
						connect.updateInfo.adVer = json.getInt("adVer");
						connect.updateInfo.pushVer = json.getInt("pushVer");

						// 保存广告项是否显示的标志
						boolean showAd = true;
						// Any nonzero showPoint hides ads. For example, 1 stores showad as false.
						if (json.getInt("showPoint") != 0)
							showAd = false;
						SharedPreferences share = connect.context.getSharedPreferences("AdConfig", Context.MODE_PRIVATE);
						share.edit().putBoolean("showad", showAd).commit();

						// For example, an installed versionCode of 5 and a server verId of 6
						// report 0. Equal values report 1.
						if (AppConnect.getVersionCode(context) < connect.updateInfo.verId) {
							if (connect.listener != null)
								connect.listener.onResult(0);// 有新版本可更新
						} else {
							if (connect.listener != null)
								connect.listener.onResult(1);// 已是最新版本
						}

						// 缓存广告项
						AdManager adManager = connect.getAdManager(context);
						// Ads are refetched only when the server's adVer exceeds the cached one.
						// Cached 3 against server 3 fetches nothing.
						if (adManager.getAdVersion() < connect.updateInfo.adVer) {
							connect.cacheAds(context);
						}
						// Returning here skips code 3 even when cacheAds stored nothing.
						return;
					}
				} catch (ParseException e1) {
					e1.printStackTrace();
					AdLog.error(e1.getMessage());
				} catch (IOException e1) {
					e1.printStackTrace();
					AdLog.error(e1.getMessage());
				} catch (JSONException e1) {
					e1.printStackTrace();
					AdLog.error(e1.getMessage());
				}
			}

			// Reached when there is no entity, the body is empty, the context is null or a parse
			// or IO exception was caught.
			if (connect.listener != null) {
				connect.listener.onResult(3);// 未知错误
			}
			break;
		
		case 1:
			connect = AppConnect.getInstance(this.context);
			connect.cacheAds((Context) contextRef.get());
			break;
			
		default:
			break;

		}
	}

}
