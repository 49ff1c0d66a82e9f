/*
 * Receives the result of one image load: bitmap is null when the download or the decode failed,
 * and url names the request it answers.
 */
package android.ad;

import android.graphics.Bitmap;

public interface ImageLoadCallback {

	void onImageLoaded(Bitmap bitmap, String url);
}
