/*
 * Decides for each file whether to accept it, and may throw a patch error.
 */
package app.patch.filter;

import app.patch.error.PatchException;

import java.io.File;

public interface FileFilter {
    boolean accept(File file) throws PatchException;
}
