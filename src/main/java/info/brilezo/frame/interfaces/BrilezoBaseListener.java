/*
 * Declares a single no-argument callback, onListener, for implementers to supply.
 */
package info.brilezo.frame.interfaces;

public interface BrilezoBaseListener {
	public void onListener();
}
