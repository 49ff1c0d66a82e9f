/*
 * Fetches one image URL into the loader's file cache and then reports to the handler with message
 * 1. The message carries the bitmap, or null on any failure, with the URL and item id in its data.
 * setup must run before run, because run reads the fields that setup sets. The body is written to
 * a .part file, and only a file that decodes as a bitmap is renamed to the cache name.
 */
package android.ad;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpEntity;

/**
 * 下载一张图片到文件缓存，然后以消息1交给ImageHandler(失败时图片为null)
 */
final class ImageDownloader implements Runnable {

	private final ImageLoader loader;
	private Handler handler;
	private File file;
	private String url;
	private int itemId;

	ImageDownloader(ImageLoader loader) {
		this.loader = loader;
	}

	void setup(Handler handler, File dir, String fileName, String url, int itemId) {
		this.handler = handler;
		this.file = new File(dir, fileName);
		this.url = url;
		this.itemId = itemId;
	}

	@Override
	public void run() {
		Bitmap bitmap = null;
		// The Host header is taken from the URL itself.
		HttpEntity entity = AdUtils.fetchEntity(loader.context, url, Uri.parse(url).getHost());
		if (entity != null) {
			File part = new File(file.getPath() + ".part");
			try {
				FileOutputStream out = new FileOutputStream(part);
				try {
					entity.writeTo(out);
				} finally {
					// The stream is closed before decoding so that every byte is on disk.
					out.close();
				}
				bitmap = BitmapFactory.decodeFile(part.getPath());
				// If renameTo fails, the bitmap is still delivered; only the file is left
				// uncached.
				if (bitmap != null)
					part.renameTo(file);
			} catch (IOException e) {
				AdLog.error(e.getMessage());
			}
			// This removes the leftover .part file when writing or decoding failed. After a
			// successful rename that file no longer exists.
			part.delete();
		}
		// Both success and failure reach this point, so the callbacks waiting on this URL are
		// released either way.
		Message msg = handler.obtainMessage(1);
		msg.obj = bitmap;
		Bundle bundle = new Bundle();
		// These keys are the ones ImageHandler reads.
		bundle.putString("imageUrl", url);
		bundle.putInt("itemId", itemId);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}
}
