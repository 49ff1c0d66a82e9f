/*
 * Loads ad images by URL through three tiers: a memory cache, a .jpg file in cacheDir named from
 * AdUtils.toFileName, and a background ImageDownloader. getBitmap is synchronous and never
 * downloads. loadImage posts file hits to the handler as message 1 carrying the URL and itemId,
 * and starts a download thread on a miss. pending groups callbacks by URL, so a request for a URL
 * already being loaded only adds its callback.
 */
package android.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/*
 * 广告图片加载工具
 */
public class ImageLoader {

	// 图片文件下载目录
	private File cacheDir;

	private final Handler handler;

	Context context;	
	// 图片内存缓存
	MemoryCache memCache;
	// 将要下载的图片，每个地址对应等待它的回调列表
	HashMap pending;

	public ImageLoader(Context ctx, File imageDir) {
		handler = new ImageHandler(this);
		cacheDir = imageDir;
		context = ctx.getApplicationContext();
		pending = new HashMap();
		memCache = new MemoryCache();
	}

	/**
	 * 从缓存文件中取图片数据
	 * @param file
	 * @return
	 */
	private Bitmap loadFromFile(File file) {
		// Returns null when the file is missing, cannot be opened or cannot be decoded. An
		// undecodable file is deleted so the next request downloads it again. On OutOfMemoryError
		// the file is kept and the memory cache is cleared.
		Bitmap bmp = null;
		boolean outOfMemory = false;
		if (file.exists()) {
			FileInputStream is = null;
			try {
				is = new FileInputStream(file);
				bmp = BitmapFactory.decodeStream(is);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				AdLog.info(ImageLoader.class, e.getMessage());
			} catch (OutOfMemoryError e) {
				AdLog.info(ImageLoader.class, e.getMessage());
				memCache.clear();
				System.gc();
				outOfMemory = true;
			} finally {
				// 文件完好但内存不足时保留缓存文件
				if (bmp == null && !outOfMemory)
					file.delete();

				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return bmp;
	}

	/**
	 * Returns false only when the directory is missing and mkdirs fails. Callers then skip the
	 * file tier.
	 */
	private boolean ensureCacheDir() {
		if (!cacheDir.exists()) {
			return cacheDir.mkdirs();
		}
		return true;
	}

	/**
	 * 取广告图片
	 * 
	 * @param imageUrl
	 * @return
	 */
	public final Bitmap getBitmap(String imageUrl) {
		if (TextUtils.isEmpty(imageUrl))
			return null;

		Bitmap bitmap = memCache.get(imageUrl);
		// A bitmap found in a file is put in the memory cache, so the next call returns it without
		// disk access.
		if (bitmap == null && ensureCacheDir()) {
			File f = new File(cacheDir, AdUtils.toFileName(imageUrl) + ".jpg");
			bitmap = loadFromFile(f);
			if (bitmap != null) {
				memCache.put(imageUrl, bitmap);
			}
		}

		return bitmap;
	}

	public final void clear() {
		pending.clear();
		memCache.clear();
	}

	public final boolean loadImage(final String imageUrl, int itemId, ImageLoadCallback callback) {
		// Returns true only when the image is delivered from memory or posted from its file. false
		// means the request is pending or a download has started. An empty URL calls back at once
		// with null.
		boolean loaded = false;
		if (TextUtils.isEmpty(imageUrl)) {
			if (callback != null) {
				callback.onImageLoaded(null, imageUrl);
			}
			return loaded;
		}

		Bitmap bitmap = memCache.get(imageUrl);
		if (bitmap != null && callback != null) {
			callback.onImageLoaded(bitmap, imageUrl);
			loaded = true;
		} else if (pending.containsKey(imageUrl)) {
			((ArrayList) pending.get(imageUrl)).add(callback);
		} else {
			ArrayList callbacks = new ArrayList();
			callbacks.add(callback);
			// The URL is registered before any loading starts, so later calls for it join this
			// callback list instead of starting a second load.
			pending.put(imageUrl, callbacks);// 先放入待加载队列，避免重复加载
			if (ensureCacheDir()) {
				File file = new File(cacheDir, AdUtils.toFileName(imageUrl) + ".jpg");
				bitmap = loadFromFile(file);
				if (bitmap != null) {
					// A file hit is delivered through the handler, not straight to the callback,
					// together with the URL and itemId.
					Message msg = handler.obtainMessage(1);
					msg.obj = bitmap;
					Bundle bundle = new Bundle();
					bundle.putString("imageUrl", imageUrl);
					bundle.putInt("itemId", itemId);
					msg.setData(bundle);
					handler.sendMessage(msg);

					// 从文件中加载成功，不用加入下载队列
					loaded = true;
					return loaded;
				}
			}

			// 缓存文件中没有，启动下载
			ImageDownloader imageDownloader = new ImageDownloader(this);
			// The downloader gets the same file name that the file tier reads, so a finished
			// download is found on disk next time.
			imageDownloader.setup(handler, cacheDir, AdUtils.toFileName(imageUrl) + ".jpg", imageUrl, itemId);
			new Thread(imageDownloader).start();
		}
		return loaded;
	}
}
