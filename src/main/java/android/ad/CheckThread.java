/*
 * HandlerThread that runs its CheckTask once, on its own thread, right after its looper is
 * prepared.
 */
package android.ad;

import android.os.HandlerThread;

final class CheckThread extends HandlerThread {

	final AppConnect appConnect;
	final CheckTask task;

	CheckThread(AppConnect appConnect, String name, CheckTask task) {
		super(name);
		this.appConnect = appConnect;
		this.task = task;
	}

	@Override
	protected final void onLooperPrepared() {
		super.onLooperPrepared();
		task.run();
	}
}
