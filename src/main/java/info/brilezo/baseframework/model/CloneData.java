/*
 * Shallow-copy base: clone copies fields by reference through Object.clone, and the class is also
 * Serializable.
 */
package info.brilezo.baseframework.model;

import java.io.Serializable;

public class CloneData implements Cloneable, Serializable {
    @Override
    public CloneData clone() throws CloneNotSupportedException {
        return (CloneData)super.clone();
    }
}
