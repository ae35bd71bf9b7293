/*
 * Fans data events out to registered BrilezoDataObserver instances. dataAdded, dataDeleted and
 * dataUpdated only queue the item in every observer. Nothing reaches subclass callbacks until
 * notifyObservers or notifyObserver runs, which makes each observer flush its update, add and
 * delete batches. All methods synchronize on this instance.
 */
package info.brilezo.frame.observer;

import java.util.ArrayList;

public class BrilezoDataObservable<E> implements BrilezoObservable<BrilezoDataObserver<E>> {

	private ArrayList<BrilezoDataObserver<E>> observers;

	public BrilezoDataObservable() {
		observers = new ArrayList<>();
	}

	public synchronized void dataAdded(E data) {
		for (BrilezoDataObserver<E> observer : observers) {
			observer.dataAdded(data);
		}
	}

	public synchronized void dataDeleted(E data) {
		for (BrilezoDataObserver<E> observer : observers) {
			observer.dataDeleted(data);
		}
	}

	public synchronized void dataUpdated(E data) {
		for (BrilezoDataObserver<E> observer : observers) {
			observer.dataUpdated(data);
		}
	}

	@Override
	public synchronized void notifyObservers() {
		for (BrilezoDataObserver<E> observer : observers) {
			notifyObserver(observer);
		}
	}

	@Override
	public synchronized void addObserver(BrilezoDataObserver<E> observer) {
		// Null is ignored, and an observer already present by equals is not added again, so each
		// is notified once per pass.
		if (observer != null) {
			if (!observers.contains(observer)) {
				observers.add(observer);
			}
		}
	}

	@Override
	public synchronized void deleteObserver(BrilezoDataObserver<E> observer) {
		if (observer != null) {
			if (observers.contains(observer)) {
				observers.remove(observer);
			}
		}
	}

	/**
	 * Order is fixed: pending updates are delivered first, then additions, then deletions.
	 */
	@Override
	public synchronized void notifyObserver(BrilezoDataObserver<E> observer) {
		observer.update();
		observer.add();
		observer.delete();
	}

	/**
	 * position follows registration order; an out-of-range value throws IndexOutOfBoundsException
	 * from ArrayList.get.
	 */
	@Override
	public synchronized void notifyObserver(int position) {
		notifyObserver(observers.get(position));
	}

}
