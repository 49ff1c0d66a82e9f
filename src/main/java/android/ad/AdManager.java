/*
 * Keeps the local ad set: the items live in AdCacheDbHelper and their version is the int "version"
 * in the private AdConfig preferences.
 */
package android.ad;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * 本地广告库：广告存于AdCacheDbHelper，其版本存于AdConfig的version
 */
public final class AdManager {

	private final SharedPreferences config;

	private final AdCacheDbHelper cache;

	AdManager(Context context) {
		config = context.getSharedPreferences("AdConfig", Context.MODE_PRIVATE);
		cache = new AdCacheDbHelper(context);
	}

	/**
	 * 已保存广告的版本，没有时为-1(同AdCacheDbHelper升级时的重置值)
	 */
	public int getAdVersion() {
		return config.getInt("version", -1);
	}

	public void storeAds(int version, List ads) {
		// The old ads are cleared and the new ones saved before the version is committed, so a
		// stored version always describes the list saved just before it.
		cache.clearAds();
		cache.saveAds(ads);
		config.edit().putInt("version", version).commit();
	}

	public List loadAds() {
		return cache.loadAds();
	}
}
