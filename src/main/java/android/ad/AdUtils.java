/*
 * Shared helpers for the ad SDK. They read the app id, ads id and channel from the manifest's
 * application meta-data, check connectivity, make GET requests through the device proxy, name
 * cache files by the MD5 of their URL, and report installs. fetchEntity is the one network path:
 * ImageDownloader, AppOfferManager and reportInstall all call it and treat a null result as
 * failure. reportInstall builds its URL from the two meta-data ids, so empty ids give empty pos
 * and spos values.
 */
package android.ad;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Bundle;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;

public final class AdUtils {

	public static String getAppId(Context context) {
		return getMetaData(context, "MAIN_APP_ID");
	}

	public static String getAdsId(Context context) {
		return getMetaData(context, "MAIN_ADS_ID");
	}

	public static String getChannel(Context context) {
		return getMetaData(context, "MAIN_ADS_CHANNLE");
	}

	/**
	 * 取AndroidManifest.xml中application的meta-data值，没有时为空串
	 */
	private static String getMetaData(Context context, String name) {
		try {
			Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// A missing bundle and a missing key both fall through to the empty string. A
			// non-string value, such as an integer meta-data, comes back through toString.
			if (data != null && data.get(name) != null)
				return data.get(name).toString();
		} catch (PackageManager.NameNotFoundException e) {
			AdLog.error(e.getMessage());
		}
		return "";
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo is null when no network is active, and that counts as unavailable.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * GET请求，经设备的代理设置；成功(200)时返回内容，否则返回null
	 */
	public static HttpEntity fetchEntity(Context context, String uri, String host) {
		try {
			DefaultHttpClient client = new DefaultHttpClient();
			String proxyHost = Proxy.getDefaultHost();
			// Proxy.getDefaultHost is null when no proxy is set; the client then connects
			// directly.
			if (proxyHost != null)
				client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
						new HttpHost(proxyHost, Proxy.getDefaultPort()));
			HttpGet get = new HttpGet(uri);
			// The Host header comes from the caller's argument and is not taken from the URI here;
			// the callers shown pass the URI's own host.
			get.setHeader("Host", host);
			HttpResponse response = client.execute(get);
			// Only status 200 returns the entity, still unread, for the caller to consume. Any
			// other status, 206 included, is logged and gives null.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
				return response.getEntity();
			AdLog.warn(uri + " -> " + response.getStatusLine());
		} catch (Exception e) {
			// Any exception, whether a malformed URI or a network failure, is logged and also
			// gives null, so callers never see an exception from here.
			AdLog.error(uri + " -> " + e);
		}
		return null;
	}

	/**
	 * 由网址得到缓存文件名(MD5)
	 */
	public static String toFileName(String url) {
		try {
			// The 16-byte digest is read as a positive BigInteger, and %032x keeps its leading
			// zeros, so every name has exactly 32 hex characters.
			byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, md5));
		} catch (NoSuchAlgorithmException e) {
			// MD5 and UTF-8 are required on every Java platform, so both failures are treated as
			// impossible states and not as results.
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 向广告服务器报告应用已安装(后台线程)
	 */
	public static void reportInstall(Context context, String packageName) {
		// The application context is captured so that the thread never holds on to an Activity.
		final Context appContext = context.getApplicationContext();
		final String uri = "http://www.adserver.example/json/install.jsp?pos=" + getAppId(appContext)
				+ "&spos=" + getAdsId(appContext) + "&app=" + packageName;
		// fetchEntity blocks, so the report runs on its own thread. Its result is only logged as
		// true or false, and there is no retry.
		new Thread(new Runnable() {
			@Override
			public void run() {
				AdLog.info("install report: " + (fetchEntity(appContext, uri, "www.adserver.example") != null));
			}
		}).start();
	}
}
