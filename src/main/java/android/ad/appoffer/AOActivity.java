/*
 * Lists the ads from the local ad store and starts a download of the app for the ad that is
 * tapped. Each row shows the title and memo, with the ad's points added when the showPoints extra
 * is true, and gets its icon from the shared ImageLoader. Rows are recycled, so each icon view is
 * tagged with its logo URL and a late callback draws only if the tag still matches.
 */
package android.ad.appoffer;

import android.ad.AdItem;
import android.ad.AppConnect;
import android.ad.ImageLoadCallback;
import android.app.ListActivity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norsato.R;

import java.io.File;
import java.util.List;

/**
 * 应用推荐列表：显示本地广告库中的广告，点击一项即下载该应用
 */
public class AOActivity extends ListActivity {

	private List ads;

	private boolean showPoints;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showPoints = getIntent().getBooleanExtra("showPoints", false);
		// The list is read once here, so ads stored later appear only when the activity is created
		// again.
		ads = AppConnect.getInstance(this).getAdManager(this).loadAds();
		setListAdapter(new BaseAdapter() {
			public int getCount() {
				return ads.size();
			}

			public Object getItem(int position) {
				return ads.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View view, ViewGroup parent) {
				// A recycled row skips inflation, which is why every field and the icon are set
				// again below.
				if (view == null)
					view = getLayoutInflater().inflate(R.layout.android_ad_recommend_item, parent, false);
				// With showPoints on, memo "alpha memo" and point 5 show as "alpha memo +5".
				AdItem ad = (AdItem) ads.get(position);
				((TextView) view.findViewById(R.id.android_ad_txtName)).setText(ad.title);
				((TextView) view.findViewById(R.id.android_ad_txtMemo))
						.setText(showPoints ? ad.memo + " +" + ad.point : ad.memo);
				final ImageView icon = (ImageView) view.findViewById(R.id.android_ad_imgIcon);
				icon.setTag(ad.logo);
				// Clearing first keeps a recycled row from showing the previous ad's icon until
				// the new one arrives.
				icon.setImageBitmap(null);
				AppConnect.getInstance(AOActivity.this).getImageLoader().loadImage(ad.logo, position,
						new ImageLoadCallback() {
							public void onImageLoaded(Bitmap bitmap, String url) {
								if (url != null && url.equals(icon.getTag()))// 行未被复用
									icon.setImageBitmap(bitmap);
							}
						});
				return view;
			}
		});
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		AdItem ad = (AdItem) ads.get(position);
		// Downloads go to the download folder on external storage when it is mounted, and to the
		// app's cache directory otherwise.
		File dir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
				? new File(Environment.getExternalStorageDirectory(), "download") : getCacheDir();
		// position + 1 becomes the notification id, so each row gets its own id starting at 1.
		AppOfferManager.getInstance(this).startDownload(this, position + 1, ad.link, ad.title,
				ad.packageName, dir, ad.point, ad.message);
	}
}
