/*
 * Keeps one process-wide SQLite helper and its writer and reader databases in static fields, so
 * data-access classes can fetch the handles without holding the helper. openDatabase creates the
 * helper once, and its constructor opens both databases at once, which lets SQLiteOpenHelper run
 * onCreate or onUpgrade before construction finishes. closeDB closes everything and clears the
 * fields, while resetDatabase closes the two handles and reopens them from the same helper.
 * Subclasses may queue tasks that initDatabase runs once, in insertion order, against the helper.
 */
package info.brilezo.baseframework.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import info.brilezo.baseframework.control.FrameContext;

import java.util.ArrayList;

public class FrameDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Shared by every DAO: set in the constructor and nulled by closeDB, so they are null before
     * openDatabase and after closing.
     */
    protected static SQLiteDatabase writerInstance;
    protected static SQLiteDatabase readerInstance;

    protected static FrameDatabaseHelper frameDatabaseHelper;
    private String password = "YOUR_DATABASE_PASSWORD";
    /**
     * Stays 0 unless onUpgrade ran while the database was being opened.
     */
    private int oldVersion = 0;

    /**
     * Filled through addDatabaseTask and emptied by initDatabase.
     */
    private ArrayList<FrameDatabaseTask> databaseTasks = new ArrayList<>();

    public FrameDatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, databaseName, factory, version);

        // Opening here makes SQLiteOpenHelper call onCreate or onUpgrade during construction, so
        // getOldVersion is already set when the constructor returns; e.g. a file at version 1
        // opened with version 2 calls onUpgrade(db, 1, 2), which stores 1.
        writerInstance = getWritableDatabase();
        readerInstance = getReadableDatabase();
    }

    /**
     * 打开数据库，完成后，不会进行数据库任务的执行
     */
    public static void openDatabase(FrameContext context, String databaseFileName, int version) {

        // Only the first call builds a helper; later calls with another file name or version are
        // ignored until closeDB resets this field.
        if (frameDatabaseHelper == null) {

            frameDatabaseHelper = new FrameDatabaseHelper(context, databaseFileName, null, version);
        }
    }

    public static void closeDB() {

        if (frameDatabaseHelper != null) {

            // Closes both handles before the helper and nulls all three, so the next openDatabase
            // builds a fresh helper.
            writerInstance.close();
            readerInstance.close();
            frameDatabaseHelper.close();
            writerInstance = null;
            readerInstance = null;
            frameDatabaseHelper = null;
        }
    }

    /**
     * 初始化数据库，执行已添加的数据库任务
     */
    public void initDatabase() {

        for (FrameDatabaseTask frameDatabaseTask : databaseTasks) {

            frameDatabaseTask.doTask(this);
        }
        // Cleared after running so a second initDatabase call does not repeat the tasks.
        databaseTasks.clear();
    }

    protected void addDatabaseTask(FrameDatabaseTask frameDatabaseTask) {

        databaseTasks.add(frameDatabaseTask);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Only the old version is recorded; no schema change is made here.
        this.oldVersion = oldVersion;
    }

    /**
     * 获取写入数据库的实例
     */
    public static SQLiteDatabase getWriterInstance() {

        return writerInstance;
    }

    /**
     * 获取读取数据库的实例
     */
    public static SQLiteDatabase getReaderInstance() {

        return readerInstance;
    }

    /**
     * 重新设置数据库，关闭并重新获取数据库实例
     */
    public static SQLiteDatabase resetDatabase() {

        if (writerInstance.isOpen()) {

            writerInstance.close();
        }
        if (readerInstance.isOpen()) {

            readerInstance.close();
        }

        if (frameDatabaseHelper != null) {

            // DAOs built earlier keep their old, now closed handles until they call setWriter and
            // setReader.
            writerInstance = frameDatabaseHelper.getWritableDatabase();
            readerInstance = frameDatabaseHelper.getReadableDatabase();
        }

        return writerInstance;
    }

    public static FrameDatabaseHelper getInstance() {

        return frameDatabaseHelper;
    }

    public void setPassword(String password) {

        this.password = password;
    }

    public String getPassword() {

        return password;
    }

    public int getOldVersion() {

        return oldVersion;
    }

    protected interface FrameDatabaseTask {

        void doTask(FrameDatabaseHelper frameDatabaseHelper);
    }
}
