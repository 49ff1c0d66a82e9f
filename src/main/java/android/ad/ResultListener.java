/*
 * Receives the startup check's outcome code: 0 update available, 1 up to date, 2 no network, 3
 * error.
 */
package android.ad;

/**
 * 结果监听器
 * 
 */
public interface ResultListener {

	void onResult(int code);
}
