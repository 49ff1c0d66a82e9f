package android.ad;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在主线程接收加载好的图片(消息1)：放入内存缓存并通知等待的回调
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
		if (bitmap != null)
			loader.memCache.put(url, bitmap);
		ImageLoadCallback callback = (ImageLoadCallback) loader.pending.remove(url);
		if (callback != null)
			callback.onImageLoaded(bitmap, url);
	}
}
