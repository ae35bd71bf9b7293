/*
 * Base class whose clone returns Object's shallow field-by-field copy, typed as this class.
 */
package info.brilezo.frame.model;

import java.io.Serializable;

public class BrilezoCloneData implements Cloneable,Serializable{

	@Override
	public BrilezoCloneData clone() throws CloneNotSupportedException {
		return (BrilezoCloneData) super.clone();
	}
}
