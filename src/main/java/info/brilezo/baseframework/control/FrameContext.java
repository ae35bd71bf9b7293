/*
 * ContextWrapper that places database files under a given directory and carries an appid string.
 * getDatabasePath joins that directory and the database name, creating parent folders. Both
 * openOrCreateDatabase overloads open files through it.
 */
package info.brilezo.baseframework.control;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class FrameContext extends ContextWrapper {
    private String mDirPath;
    private String appid;

    public FrameContext(Context base, String dirPath, String appid) {
        super(base);
        this.mDirPath = dirPath;
        this.appid = appid;
    }

    public String getAppid() {
        return appid;
    }

    @Override
    public File getDatabasePath(String name) {
        // For dirPath "/data/x" and name "a.db" this gives "/data/x/a.db". The mkdirs result is
        // not checked.
        File dbFile = new File(mDirPath + File.separator + name);
        if (!dbFile.getParentFile().exists()) {
            dbFile.getParentFile().mkdirs();
        }
        return dbFile;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // The mode argument is not used by either overload.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getAbsolutePath(), factory, errorHandler);
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }
}
