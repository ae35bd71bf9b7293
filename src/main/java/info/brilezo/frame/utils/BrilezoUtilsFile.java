/*
 * Creates files and computes their MD5 or SHA-1 digests as lowercase hex. Both digest methods go
 * through one private reader that streams the file into the chosen algorithm.
 */
package info.brilezo.frame.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BrilezoUtilsFile {
	/**
	 * 创建文件：mode 1 新文件（已存在则先删除），mode 2 续传（保留已有内容）。目录不存在时一并创建。
	 */
	public static File createFile(String directory, String fileName, int mode) {
		File file = new File(directory, fileName);
		// Any mode other than 1 keeps an existing file, and createNewFile then leaves it as it is.
		if (mode == 1 && file.exists()) {
			file.delete();
		}
		try {
			file.getParentFile().mkdirs();
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}

	/**
	 * 文件MD5，32位小写十六进制；读取失败为null
	 */
	public static String getFileMD5(File file) {
		return digest(file, "MD5");
	}

	/**
	 * 文件SHA-1，40位小写十六进制；读取失败为null
	 */
	public static String getFileSha1(File file) {
		return digest(file, "SHA-1");
	}

	private static String digest(File file, String algorithm) {
		try (InputStream in = new FileInputStream(file)) {
			MessageDigest md = MessageDigest.getInstance(algorithm);
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				md.update(buffer, 0, count);
			}
			byte[] digest = md.digest();
			// Width is twice the digest length, 32 for MD5 and 40 for SHA-1, so leading zero bytes
			// that BigInteger drops print as zeros.
			return String.format("%0" + digest.length * 2 + "x", new BigInteger(1, digest));
		} catch (IOException | NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
	}
}
