/*
 * Runnable that passes one event parcel to onListened and then recycles it, so every listener
 * needs its own parcel.
 */
package app.ipc;

import android.os.Parcel;

class DataNotifyTask implements Runnable {

	final RemoteListener listener;
	private final Parcel parcel;

	DataNotifyTask(RemoteListener listener, Parcel parcel) {
		this.listener = listener;
		this.parcel = parcel;
	}

	@Override
	public void run() {
		this.listener.onListened(this.parcel);
		this.parcel.recycle();
	}
}
