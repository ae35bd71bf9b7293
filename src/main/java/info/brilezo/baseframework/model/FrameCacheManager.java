/*
 * One eagerly built instance is shared by every getInstance caller, so setTest changes the string
 * that all later getTest calls see.
 */
package info.brilezo.baseframework.model;

public class FrameCacheManager {
    private static FrameCacheManager instance = new FrameCacheManager();

    private String test = "test";

    private FrameCacheManager() {
    }

    public static FrameCacheManager getInstance() {
        return instance;
    }

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }
}
