/*
 * Runs on the main looper and finishes a load. A non-null bitmap goes into the loader's memory
 * cache, then the whole callback list for that URL is taken out of loader.pending and each
 * callback is called once.
 */
package android.ad;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

/**
 * 在主线程接收加载好的图片(消息1)：放入内存缓存并通知等待它的每个回调
 */
final class ImageHandler extends Handler {

	private final ImageLoader loader;

	ImageHandler(ImageLoader loader) {
		super(Looper.getMainLooper());
		this.loader = loader;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1)
			return;
		Bitmap bitmap = (Bitmap) msg.obj;
		String url = msg.getData().getString("imageUrl");
		// A failed load is not cached, yet its callbacks still run with null.
		if (bitmap != null)
			loader.memCache.put(url, bitmap);
		// Taking the list out before calling means it is called once and then dropped, not kept
		// for the next result.
		ArrayList callbacks = (ArrayList) loader.pending.remove(url);
		if (callbacks != null)
			for (Object callback : callbacks)
				if (callback != null)
					((ImageLoadCallback) callback).onImageLoaded(bitmap, url);
	}
}
