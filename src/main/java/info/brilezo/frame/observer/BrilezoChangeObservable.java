/*
 * Keeps a list of observers, with no nulls or duplicates, and a changed flag. dataChanged sets the
 * flag; notifyObservers then calls update on each observer once and clears it, and does nothing
 * while the flag is clear. Both notifyObserver overloads call a single observer, by position or
 * directly, ignoring the flag.
 */
package info.brilezo.frame.observer;

import java.util.ArrayList;

public class BrilezoChangeObservable<T extends BrilezoObserver> implements BrilezoObservable<T> {
	
	private boolean changed;
	
	private ArrayList<T> observers;
	
	public BrilezoChangeObservable() {
		changed = false;
		observers = new ArrayList<>();
	}
	
	@Override
	public synchronized void addObserver(T observer) {
		if(observer != null){
			if(!observers.contains(observer))
				observers.add(observer);
		}
	}
	
	/**
	 * Marks a pending change; notifyObservers does nothing until this is called.
	 */
	public synchronized void dataChanged(){
		changed = true;
	}
	
	
	@Override
	public synchronized void deleteObserver(T observer) {
		if(observer != null){
			if(observers.contains(observer))
				observers.remove(observer);
		}
	}
	
	@Override
	public void notifyObserver(int position) {
		T observer;
		synchronized (this) {
			observer = observers.get(position);
		}
		notifyObserver(observer);
	}
	
	@Override
	public synchronized void notifyObservers() {
		if(changed){
			// Loops over a copy, so an update that adds or removes observers cannot break the
			// iteration.
			for(T observer : new ArrayList<>(observers)){
				observer.update();
			}
			// Reset after the loop, so each dataChanged gives at most one round.
			changed = false;
		}
	}
	
	@Override
	public void notifyObserver(T observer) {
		observer.update();
	}

}
