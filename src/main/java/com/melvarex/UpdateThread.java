/*
 * Runs the download off the calling thread: a stopped download calls download with false only when
 * resume is set, and any other state calls it with true.
 */
package com.melvarex;

final class UpdateThread extends Thread{
	final UpdateManager manager;

	UpdateThread (UpdateManager manager) { super(); this.manager = manager; }

    @Override
	public final void run() {
		if(manager.state == DownloadState.STOPPED){
			if(manager.resume)
				UpdateManager.download(manager, false);
		}else
			UpdateManager.download(manager, true);
    }
}
