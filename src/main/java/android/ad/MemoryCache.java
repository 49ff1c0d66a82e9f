/*
 * Maps image URLs to bitmaps with every access synchronized, so threads can share it. Entries stay
 * until clear is called.
 */
package android.ad;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * 图片内存缓存
 */
final class MemoryCache {

	private final HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

	synchronized Bitmap get(String url) {
		return bitmaps.get(url);
	}

	synchronized void put(String url, Bitmap bitmap) {
		bitmaps.put(url, bitmap);
	}

	synchronized void clear() {
		bitmaps.clear();
	}
}
