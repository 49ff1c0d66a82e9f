package com.melvarex;

final class UpdateThread extends Thread{
	final UpdateManager manager;

	UpdateThread (UpdateManager manager) { super(); this.manager = manager; }

    @Override
	public final void run() {
		// A stopped state passes false, and only when resume is set; other states pass true.
		if(manager.state == DownloadState.STOPPED){
			if(manager.resume)
				UpdateManager.access$600(manager, false);
		}else
			UpdateManager.access$600(manager, true);
    }
}
