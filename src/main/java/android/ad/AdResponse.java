/*
 * Holds the outcome of one ad fetch: a success flag, the server's ad version and the parsed AdItem
 * list.
 */
package android.ad;

import java.util.ArrayList;
import java.util.List;

/**
 * 远程返回广告结果
 * 
 */
public final class AdResponse {
	public boolean success = false;
	public int adVersion = 0;
	public List ads = new ArrayList(4);
}
