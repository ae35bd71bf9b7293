/*
 * Compares single files by length plus byte content, MD5 or SHA-1, and walks two directory trees
 * side by side to classify their entries. The getDeferentFile variants choose a BrilezoCompareFile
 * strategy and call the recursive File-based method with an empty prefix. That method fills
 * caller-supplied changed, added and removed lists with slash-joined relative names. Its returned
 * map holds, for each changed or added name, the entry from the second tree. Every content check
 * starts with a length check, which the stream comparison relies on.
 */
package info.brilezo.frame.file;

import info.brilezo.frame.utils.BrilezoUtilsFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 文件对比，不同的方式的性能差距可能相关的大，请根据自己的读取逻辑进行选用
 *
 */
public class BrilezoCompareFileHelper {
	/**
	 * Returns false when the lengths differ or either file cannot be opened; once both streams are
	 * open, the stream overload closes them.
	 */
	public static boolean compareFile(File file1, File file2) {
		if(compareFileLength(file1, file2)) {
			FileInputStream in1 = null;
			try {
				in1 = new FileInputStream(file1);
				return compareFile(in1, new FileInputStream(file2));
			} catch (FileNotFoundException ignore) {
				// Reached if opening the second file fails, so the already open first stream is
				// closed here; in1 stays null if the first open failed.
				if(in1 != null) {
					try {
						in1.close();
					} catch (IOException e) {}
				}
			}
		}
		return false;
	}
	/**
	 * 是否相同的文件，逐个比较器其中内容
	 * @param path1
	 * @param path2
	 * @return
	 */
	public static boolean compareFile(String path1, String path2) {
		return compareFile(new File(path1), new File(path2));
	}
	/**
	 * 比较文件长度
	 * @param file1
	 * @param file2
	 * @return
	 */
	public static boolean compareFileLength(File file1, File file2) {
		return file1.length() == file2.length();
	}
	/**
	 * 比较文件MD5
	 * @param file1
	 * @param file2
	 * @return
	 */
	public static boolean compareFileMd5(File file1, File file2) {
		// Length is checked first, so no digest is computed for files that already differ in size.
		return compareFileLength(file1, file2) && BrilezoUtilsFile.getFileMD5(file1).contentEquals(BrilezoUtilsFile.getFileMD5(file2));
	}
	/**
	 * 比较文件Sha1
	 * @param file1
	 * @param file2
	 * @return
	 */
	public static boolean compareFileSha1(File file1, File file2) {
		return compareFileLength(file1, file2) && BrilezoUtilsFile.getFileSha1(file1).contentEquals(BrilezoUtilsFile.getFileSha1(file2));
	}
	/**
	 * 文件比较，逐字节读取，第一个流读完即视为相同
	 * @param file1
	 * @param file2
	 * @return
	 */
	public static boolean compareFile(FileInputStream file1, FileInputStream file2) {
		try {
			int nextByte1;
			do {
				nextByte1 = file1.read();
				// End of the first stream counts as a match without checking the second, so for
				// contents "ab" and "abc" this returns true; callers must check for equal lengths
				// first.
				if(nextByte1 == -1) {
					return true;
				}
			} while(nextByte1 == file2.read());
			// Reached when the loop condition sees two different bytes, or the second stream ended
			// early and returned -1.
			return false;
		} catch (IOException e1) {
			return false;
		} finally {
			try {
				file1.close();
				file2.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	public static HashMap<String, File> getDeferentFileRead(String path1, String path2, ArrayList<String> changedFile, ArrayList<String> addedFile, ArrayList<String> removedFile) {
		// Byte-by-byte strategy; the Md5 and Sha1 variants below differ only in the comparison
		// passed in.
		return getDeferentFile("", path1, path2, changedFile, addedFile, removedFile, new BrilezoCompareFile() {
			@Override
			public boolean compareFile(File file, File file1) {
				return BrilezoCompareFileHelper.compareFile(file, file1);
			}
		});
	}
	public static HashMap<String, File> getDeferentFileMd5(String path1, String path2, ArrayList<String> changedFile, ArrayList<String> addedFile, ArrayList<String> removedFile) {
		return getDeferentFile("", path1, path2, changedFile, addedFile, removedFile, new BrilezoCompareFile() {
			@Override
			public boolean compareFile(File file, File file1) {
				return compareFileMd5(file, file1);
			}
		});
	}
	public static HashMap<String, File> getDeferentFileSha1(String path1, String path2, ArrayList<String> changedFile, ArrayList<String> addedFile, ArrayList<String> removedFile) {
		return getDeferentFile("", path1, path2, changedFile, addedFile, removedFile, new BrilezoCompareFile() {
			@Override
			public boolean compareFile(File file, File file1) {
				return compareFileSha1(file, file1);
			}
		});
	}
	/**
	 * 获取不同的文件
	 * @param preName
	 * @param path1
	 * @param path2
	 * @return 返回字典子弟包含的内容是  [相对路径：新文件]
	 */
	public static HashMap<String,File> getDeferentFile(String preName, String path1, String path2,  ArrayList<String> changedFile, ArrayList<String> addedFile, ArrayList<String> removedFile, BrilezoCompareFile compareFile) {
        return getDeferentFile(preName, new File(path1), new File(path2), changedFile, addedFile, removedFile, compareFile);
    }
    /**
     * 获取不同的文件
     * @param preName
	 * @param file1
	 * @param file2
     * @return
     */
	public static HashMap<String,File> getDeferentFile(String preName, File file1, File file2, ArrayList<String> changedFile, ArrayList<String> addedFile, ArrayList<String> removedFile, BrilezoCompareFile compareFile) {
        // Both arguments must be listable directories, because listFiles returns null otherwise
        // and the loop below throws NullPointerException.
        File[] files1 = file1.listFiles();
        File[] files2 = file2.listFiles();
        HashMap<String,File> map1 = new HashMap<>();
        HashMap<String,File> map2 = new HashMap<>();
        for(File temp:files1){
        	String sonName = preName + temp.getName();
        	map1.put(sonName, temp);
        	// Every first-tree name starts out as removed; entries also found in the second tree
        	// are taken out again below.
        	removedFile.add(sonName);
        }
        for(File temp:files2){
        	String sonName = preName + temp.getName();
            if(map1.containsKey(sonName)){
                // Recurse only when both same-named entries are directories.
                if(temp.isDirectory() && map1.get(sonName).isDirectory()){
                	// Subdirectories are compared using fresh lists, with the name plus a slash as
                	// prefix, and the results are then merged into this level's lists and map.
                	removedFile.remove(sonName);
                	ArrayList<String> changed = new ArrayList<>();
                	ArrayList<String> added = new ArrayList<>();
                	ArrayList<String> removed = new ArrayList<>();
                	// 递归比较子目录
                    map2.putAll(getDeferentFile(sonName + "/", map1.get(sonName), temp, changed, added, removed, compareFile));
                    changedFile.addAll(changed);
                    addedFile.addAll(added);
                    removedFile.addAll(removed);
                }else{
                    // A directory in the second tree facing a file in the first always counts as
                    // changed; otherwise the strategy decides.
                    if(temp.isDirectory() || !compareFile.compareFile(map1.get(sonName), temp)) {
                    	map2.put(sonName, temp);
                    	changedFile.add(sonName);
                    }else {
                    	// Identical files are neither changed nor removed, so only their removed
                    	// entry is dropped.
                    	removedFile.remove(sonName);
                    }
                }
            }else {
            	// 新增的文件
            	map2.put(sonName, temp);
            	addedFile.add(sonName);
            }
        }
        // Changed names were also left in the removed list, so they are taken out here. Example:
        // the first tree holds files a and b and an empty directory sub; the second holds a
        // unchanged, b modified, a new file c, and sub containing x. Removed ends empty, changed
        // is [b], added holds c and sub/x, and the map holds b, c and sub/x from the second tree.
        removedFile.removeAll(changedFile);
        return map2;
    }
}
