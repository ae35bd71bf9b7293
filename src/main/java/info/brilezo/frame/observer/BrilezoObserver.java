/*
 * Single-method callback that receives any number of arguments on update.
 */
package info.brilezo.frame.observer;

public interface BrilezoObserver {
	public void update(Object... args);
}
