/*
 * Plain holder for one ad's fields; AOActivity reads them to draw a row and to start that ad's
 * download.
 */
package android.ad;

/**
 * 一条广告
 */
public final class AdItem {
	public String logo;
	public String caption;
	public String packageName;
	public String title;
	public String link;
	public String memo;
	public String message;
	public String apkName;
	public int point;
}
