package com.teltazo.cate.cashier_desk.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 此文件用于管理文件压缩工具
 */

public class ZipUtils {

    /**
     * 压缩指定目录自定义文件名
     * @param sourceDirPath 原生压缩文件目录
     * @param targetDirPath 新的压缩文件目录
     * @param zipFileName 自定义压缩文件名
     * @throws IOException IO异常
     */
    public static void zipDirectory(String sourceDirPath, String targetDirPath, String zipFileName) throws IOException {
        File sourceDir = new File(sourceDirPath);
        File targetDir = new File(targetDirPath);
        // If the directory cannot be created, the FileOutputStream below throws.
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }

        File zipFile = new File(targetDirPath + "/" + zipFileName);
        FileOutputStream fos = new FileOutputStream(zipFile);
        ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(fos));

        try {
            // The source directory starts with an empty prefix, so entries get names like "logs/a.txt"
            // with no leading slash.
            addToZip(zos, sourceDir, "");
        } finally {
            // Closing zos also closes the buffered stream and fos beneath it.
            zos.close();
        }
    }

    /**
     * 添加文件至指定压缩
     * @param zos 压缩输出流
     * @param folder 原生文件目录
     * @param parentFolder 压缩文件目录
     * @throws IOException IO异常
     */
    public static void addToZip(ZipOutputStream zos, File folder, String parentFolder) throws IOException {
        // A file becomes an entry named parentFolder, with its bytes copied in 1024-byte chunks. A
        // directory with a non-empty name becomes an entry ending in "/", the zip mark for a
        // directory, and each child is then added recursively.
        if (!folder.isDirectory()) {
            FileInputStream fis = new FileInputStream(folder);
            try {
                ZipEntry entry = new ZipEntry(parentFolder);
                zos.putNextEntry(entry);

                byte[] buffer = new byte[1024];
                int length;
                while ((length = fis.read(buffer)) > 0) {
                    zos.write(buffer, 0, length);
                }
            } finally {
                fis.close();
            }
        } else {
            File[] children = folder.listFiles();
            if (parentFolder.length() > 0) {
                ZipEntry entry = new ZipEntry(parentFolder + "/");
                zos.putNextEntry(entry);
            }

            String childrenPrefix = parentFolder.length() == 0 ? "" : parentFolder + "/";
            for (int i = 0; i < children.length; i++) {
                addToZip(zos, children[i], childrenPrefix + children[i].getName());
            }
        }
    }

}
