/*
 * Contract for a subject that registers observers of type T and notifies all of them, one given
 * observer, or one by index.
 */
package info.brilezo.frame.observer;

public interface BrilezoObservable<T extends BrilezoObserver> {
	
	public void notifyObservers();
	
	public void notifyObserver(T observer);

	public void notifyObserver(int position);
	
	public void addObserver(T observer);
	
	public void deleteObserver(T observer);
}
