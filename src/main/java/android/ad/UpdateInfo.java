/*
 * Holds the server's version reply as public fields, with no logic of its own.
 */
package android.ad;

/**
 * 服务器返回的版本信息
 */
public final class UpdateInfo {
	public String desc;
	public String version;
	public String link;
	public int verId;
	public int adVer;
	public int pushVer;
}
