/*
 * Packs files and directory trees into zip streams and extracts zip archives into a directory.
 * Extraction has two paths: a channel-based one, and a stream-based one reached through the String
 * and File overloads. Both skip directory entries, pass each entry name through resolveEntryFile,
 * create missing parent folders and write the entry out as a file. Packing recurses: zipDir lists
 * a directory, and zipFile writes a file entry or recurses into a subdirectory with a longer name
 * prefix. Failures are printed, not thrown.
 */
package info.brilezo.frame.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class BrilezoUtilsFileZip {
	public static void unZipFile(String zipPath, String unZipPath) {
		unZipFile(new File(zipPath),unZipPath);
	}

	public static void unZipFileChannel(String zipPath,String unZipPath) {
		try (ZipInputStream zipIn = new ZipInputStream(new FileInputStream(zipPath))) {
			ReadableByteChannel rbc = Channels.newChannel(zipIn);
			ZipEntry ze = null;
			// 遇到目录条目时跳过，继续解压后续条目
			while ((ze = zipIn.getNextEntry()) != null) {
				if (ze.isDirectory()) {
					continue;
				}
				// Throws IOException for a name that resolves outside unZipPath; the catch below
				// prints it and ends the whole extraction, and entries already written stay on
				// disk.
				File unzipFileIs = resolveEntryFile(unZipPath, ze.getName());
				if (!unzipFileIs.getParentFile().exists()) {
					new File(unzipFileIs.getParent()).mkdirs();
				}
				try (RandomAccessFile r = new RandomAccessFile(unzipFileIs, "rw")) {
					// Opening with "rw" keeps any old bytes, so the length is cut to zero before
					// the entry is written.
					r.setLength(0);
					long size = 1024;
					while (r.getChannel().transferFrom(rbc, r.getChannel().size(), size) == size);
					r.close();
				}
			}
			rbc.close();
			zipIn.close();
		}catch (FileNotFoundException e) {
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes the archive after zipDir returns; entries are named relative to inputFile, which gets
	 * no entry of its own.
	 */
	public static void zipDir(File zipFile, String ingorePrefixPath, File inputFile) {
        try (ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(zipFile))) {
            zipDir(zipOut, ingorePrefixPath, inputFile);
        }catch (IOException e) {
            e.printStackTrace();
        }
    }

	public static void zipDir(ZipOutputStream zipOut, String ingorePrefixPath, File inputFile) {
		// inputFile must be a directory, since listFiles returns null for a plain file.
		for(File file : inputFile.listFiles()){
			zipFile(zipOut, ingorePrefixPath, file);
		}
	}
	
	public static void zipFile(ZipOutputStream zipOut, String ingorePrefixPath, File inputFile){
		if (inputFile.isFile()) {
			try (FileInputStream fileinputStream = new FileInputStream(inputFile)) {
				// The entry name is the prefix plus the file name, so with prefix "docs/" the file
				// a.txt becomes "docs/a.txt".
				zipOut.putNextEntry(new ZipEntry(ingorePrefixPath + inputFile.getName()));
				int read = 0;
				while ((read = fileinputStream.read()) != -1) {
					zipOut.write(read);
				}
				fileinputStream.close();
				zipOut.closeEntry();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			// A subdirectory extends the prefix with its name and the platform separator, so
			// nesting is kept in the entry names; for example, "" becomes "sub/" and then
			// "sub/inner/".
			zipDir(zipOut, ingorePrefixPath.isEmpty() ? inputFile.getName() + File.separator : ingorePrefixPath + inputFile.getName() + File.separator, inputFile);
		}
	}
	
	public static void zipFileNotDir(ZipOutputStream zipOut, String ingoreAllPath, File inputFile){
		if (inputFile.isFile()) {
			try {
				FileInputStream fileinputStream = new FileInputStream(inputFile);
				// The whole ingoreAllPath string is the entry name, so the file's own name and
				// folders are not used; no closeEntry here, so the next putNextEntry or finishing
				// the stream closes it.
				zipOut.putNextEntry(new ZipEntry(ingoreAllPath));
				int read = 0;
				while ((read = fileinputStream.read()) != -1) {
					zipOut.write(read);
				}
				fileinputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void unZipFile(File zipFile, String unZipPath) {
        try {
            // The opened stream is closed by the overload below through its try-with-resources.
            unZipFile(new FileInputStream(zipFile), unZipPath);
        }catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
	
	public static void unZipFile(FileInputStream fileinputStream, String unZipPath) {
		ZipEntry entry = null;
		// One BufferedInputStream wraps the ZipInputStream for all entries; reads through it
		// return -1 at the end of each entry.
		try (ZipInputStream zipinputStream = new ZipInputStream(fileinputStream);
				BufferedInputStream bufferedinputStream = new BufferedInputStream(zipinputStream)) {
			// 遇到目录条目时跳过，继续解压后续条目
			while ((entry = zipinputStream.getNextEntry()) != null) {
				if (entry.isDirectory()) {
					continue;
				}
				File unzipFileIs = resolveEntryFile(unZipPath, entry.getName());
				if (!unzipFileIs.getParentFile().exists()) {
					new File(unzipFileIs.getParent()).mkdirs();
				}
				@SuppressWarnings("resource")
				FileOutputStream fileoutputStream = new FileOutputStream(unzipFileIs);
				@SuppressWarnings("resource")
				BufferedOutputStream bufferedoutputStream = new BufferedOutputStream(fileoutputStream);
				try {
					int readDate = 0;
					// Copies one byte at a time until the current entry reports its end with -1.
					while ((readDate = bufferedinputStream.read()) != -1) {
						bufferedoutputStream.write(readDate);
					}
					bufferedoutputStream.flush();
				} finally {
					bufferedoutputStream.close();
				}
				fileoutputStream.flush();
				fileoutputStream.close();
			}
			bufferedinputStream.close();
			zipinputStream.close();
		}catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resolves ".." parts and links through canonical paths, so that an entry cannot land outside
	 * unZipPath.
	 */
	private static File resolveEntryFile(String unZipPath, String entryName) throws IOException {
		String basePath = new File(unZipPath, "").getCanonicalPath();
		// The trailing separator keeps a sibling such as "/out2" from passing as inside "/out"; an
		// entry "../x" under "/out" resolves to "/x" and is refused.
		if (!basePath.endsWith(File.separator)) {
			basePath += File.separator;
		}
		File target = new File(unZipPath, entryName);
		if (!target.getCanonicalPath().startsWith(basePath)) {
			throw new IOException("Zip entry is outside of the target directory: " + entryName);
		}
		return target;
	}
}
