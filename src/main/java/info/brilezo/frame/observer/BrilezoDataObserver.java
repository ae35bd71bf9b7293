/*
 * Buffers items per event kind and hands each batch to subclass callbacks when flushed. dataAdded,
 * dataDeleted and dataUpdated append to a list and raise a flag. add, delete and update deliver
 * the list only if the flag is set, then clear it and drop the flag. Each list is also its own
 * lock, so queuing and flushing of one kind never interleave.
 */
package info.brilezo.frame.observer;

import java.util.ArrayList;

public abstract class BrilezoDataObserver<E> implements BrilezoObserver {

	private boolean dataUpdate = false;
	private boolean dataAdd = false;
	private boolean dataDelete = false;

	private ArrayList<E> updateDatas = new ArrayList<>();
	private ArrayList<E> addDatas = new ArrayList<>();
	private ArrayList<E> deleteDatas = new ArrayList<>();

	/**
	 * Package-private and final: code in this package drives flushing, and subclasses cannot
	 * change it.
	 */
	final void add() {
		synchronized (addDatas) {
			if (dataAdd) {
				dataAdd(addDatas);
				addDatas.clear();
				dataAdd = false;
			}
		}
	}

	final void dataAdded(E data) {
		synchronized (addDatas) {
			addDatas.add(data);
			dataAdd = true;
		}
	}

	final void dataDeleted(E data) {
		synchronized (deleteDatas) {
			deleteDatas.add(data);
			dataDelete = true;
		}
	}

	final void dataUpdated(E data) {
		synchronized (updateDatas) {
			updateDatas.add(data);
			dataUpdate = true;
		}
	}

	final void delete() {
		synchronized (deleteDatas) {
			if (dataDelete) {
				dataDelete(deleteDatas);
				deleteDatas.clear();
				dataDelete = false;
			}
		}
	}

	/**
	 * Flushes pending updates; the args are ignored.
	 */
	@Override
	public final void update(Object... args) {
		synchronized (updateDatas) {
			if (dataUpdate) {
				dataUpdate(updateDatas);
				updateDatas.clear();
				dataUpdate = false;
			}
		}
	}
	
	/**
	 * The list passed in is cleared as soon as the callback returns, so an implementation must
	 * copy any items it keeps.
	 */
	protected abstract void dataAdd(final ArrayList<E> datas);
	
	protected abstract void dataDelete(final ArrayList<E> datas);
	
	protected abstract void dataUpdate(final ArrayList<E> datas);

}
