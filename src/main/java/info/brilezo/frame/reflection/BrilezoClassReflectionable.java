package info.brilezo.frame.reflection;

/**
 * An object that hands out the reflection cache of its class.
 */
public interface BrilezoClassReflectionable {
	public BrilezoClassReflection getReflection();
}
