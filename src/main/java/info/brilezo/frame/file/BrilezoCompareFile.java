/*
 * Strategy that decides whether two files count as identical during directory comparison.
 */
package info.brilezo.frame.file;

import java.io.File;

public interface BrilezoCompareFile {
	/**
	 * 是否相同的文件
	 */
	public boolean compareFile(File file, File file1);
}
