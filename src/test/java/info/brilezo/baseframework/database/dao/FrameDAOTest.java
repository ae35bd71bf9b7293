/*
 * Runs FrameDAO against an SQLite file opened through FrameDatabaseHelper under the app's files
 * directory. A FloorDAO subclass maps a three-field FloorData to and from the floor table. One
 * test walks inserts, a bulk insert, updates, key and LIKE lookups, first and last rows, grouping
 * by name and deletes. @Before opens the database and creates the table; @After closes it.
 */
package info.brilezo.baseframework.database.dao;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import info.brilezo.baseframework.control.FrameContext;
import info.brilezo.baseframework.database.FrameDatabaseHelper;
import info.brilezo.baseframework.model.entity.table.FrameTableData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Rows of a table written and read through FrameDAO on a real SQLite file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FrameDAOTest {

    /**
     * name and seats map to the columns of the same name, and the id goes through FrameTableData's
     * set_id.
     */
    static class FloorData extends FrameTableData {
        String name;
        int seats;

        FloorData(long id, String name, int seats) {
            set_id(id);
            this.name = name;
            this.seats = seats;
        }
    }

    static class FloorDAO extends FrameDAO<FloorData> {
        FloorDAO() {
            // "floor" is the table FrameDAO works on, matching the create statement in
            // openDatabase.
            super("floor");
        }

        @Override
        protected ContentValues createContentValues(FloorData data) {
            ContentValues values = new ContentValues();
            // _id is written too, so rows keep the ids the test gives them rather than ids SQLite
            // picks.
            values.put("_id", data.get_id());
            values.put("name", data.name);
            values.put("seats", data.seats);
            return values;
        }

        @Override
        protected FloorData getDataFromCursor(Cursor cursor) {
            // Columns are read by name through CursorData, in the order the FloorData constructor
            // takes them.
            CursorData row = new CursorData(cursor);
            return new FloorData(row.getCursorLong("_id"), row.getCursorString("name"), row.getCursorInt("seats"));
        }
    }

    private FloorDAO dao;

    @Before
    public void openDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        FrameDatabaseHelper.openDatabase(new FrameContext(app, app.getFilesDir().getAbsolutePath() + "/db", "1"), "shop.db", 1);
        // The schema is created by hand here, since FloorDAO only maps rows.
        FrameDatabaseHelper.getWriterInstance().execSQL("create table floor(_id integer primary key, name text, seats integer)");
        dao = new FloorDAO();
    }

    @After
    public void closeDatabase() {
        FrameDatabaseHelper.closeDB();
    }

    @Test
    public void insertsUpdatesQueriesAndDeletesRows() {
        // Ids arrive out of order, 3 first and then 1, 2 and 4, so the order checks below depend
        // on the ids, not on insertion.
        dao.addData(new FloorData(3, "大厅", 40));
        dao.addDataListLarge(Arrays.asList(new FloorData(1, "包间", 8), new FloorData(2, "露台", 12), new FloorData(4, "包间", 10)));
        assertEquals(4, dao.getDatabaseCount());

        // update returns the number of rows changed: 1 for the existing id 3, and 0 for the
        // missing id 9, which is not inserted.
        assertEquals(1, dao.update(new FloorData(3, "大厅", 36)));
        assertEquals(0, dao.update(new FloorData(9, "无", 0)));
        assertEquals(36, dao.findDataById(3).seats);

        ArrayList<FloorData> rooms = dao.findDataListByKey("name", "包间");
        // The two 包间 rows come back in id order, 1 then 4.
        assertEquals(Arrays.asList(1L, 4L), Arrays.asList(rooms.get(0).get_id(), rooms.get(1).get_id()));
        // Both keys must match: name 包间 together with seats 10 picks id 4 over id 1, which has 8
        // seats.
        assertEquals(4, dao.findDataByKey(new String[]{"name", "seats"}, new String[]{"包间", "10"}).get_id());
        // % is the SQL LIKE wildcard, so 露% matches 露台.
        assertEquals(2, dao.findDataListLikeKey(new String[]{"name"}, new String[]{"露%"}).get(0).get_id());
        // First and last follow id order, 1 and 4, even though id 3 was inserted first.
        assertEquals(1, dao.getFirstData().get_id());
        assertEquals(4, dao.getLastData().get_id());
        HashMap<String, ArrayList<FloorData>> byName = dao.getAllHashDataListStringKey("_id", "name");
        // Rows are grouped by name, so 包间 holds ids 1 and 4.
        assertEquals(2, byName.get("包间").size());

        // Removes ids 1 and 4, leaving 3 and 2.
        dao.deleteTableData("name = ?", new String[]{"包间"});
        assertNull(dao.findDataById(1));
        assertEquals(2, dao.getDatabaseCount());
        dao.clearTableData();
        assertEquals(0, dao.getDatabaseCount());
        // On an empty table getFirstData returns null rather than throwing.
        assertNull(dao.getFirstData());
    }
}
