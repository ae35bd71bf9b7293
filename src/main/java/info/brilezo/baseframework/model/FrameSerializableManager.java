/*
 * Each construction overwrites the static instance, so getInstance returns the latest object, or
 * null before any exists. Static fields are not serialized, and deserializing skips this
 * constructor, so a restored copy needs setInstance.
 */
package info.brilezo.baseframework.model;

import java.io.Serializable;

public class FrameSerializableManager implements Serializable{
    public static final String KEY_NAME = "frameSerializableManager";

    public FrameSerializableManager() {
        this.instance = this;
    }

    private static FrameSerializableManager instance;
    public static FrameSerializableManager getInstance() {
        return instance;
    }

    public static void setInstance(FrameSerializableManager instance) {
        FrameSerializableManager.instance = instance;
    }

}
