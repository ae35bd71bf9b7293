/*
 * Opens the main activity on a database with one floor holding three tables in statuses 2, 1 and
 * 3, then shows the share-table dialog. It checks that the dialog lists only the two tables that
 * are not free, and that confirming the second one passes that table and a head count of 1 to the
 * listener. The listener appends into a StringBuilder, so the whole result can be compared as one
 * string after the clicks.
 */
package com.teltazo.cate.cashier_desk.dialog;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.MainApplication;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.dialog.eat.DialogShareTable;
import com.teltazo.cate.cashier_desk.model.table.SubbranchFloorData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The table dialogs take the table that was tapped: sharing a table offers the open tables of the
 * first floor and hands on the tapped one with the chosen head count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class DialogShareTableTest {

    /**
     * Writes the table row through the application's DAO before returning it, so the row exists
     * before loadTables reads the tables.
     */
    private static SubbranchTableData table(MainApplication app, long floorId, String name, int status) {
        SubbranchTableData table = new SubbranchTableData();
        table.setFloorId(floorId);
        table.setTableName(name);
        table.setStatus(status);
        app.getSubbranchTableDao().addData(table);
        return table;
    }

    @Test
    public void handsOnTheTappedTable() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        MainApplication app = activity.getMainApplication();
        app.openDatabase("20001");
        SubbranchFloorData hall = new SubbranchFloorData();
        hall.setFloorName("大厅");
        app.getSubbranchFloorDao().addData(hall);
        table(app, hall.get_id(), "A1", 2);
        table(app, hall.get_id(), "A2", 1);
        table(app, hall.get_id(), "A3", 3);
        // Floors and tables are loaded into the application only after every row is written, so
        // the dialog sees all three tables.
        app.loadFloors();
        app.loadTables();

        StringBuilder chosen = new StringBuilder();
        DialogShareTable dialog = new DialogShareTable();
        dialog.setListener((table, personNum) -> chosen.append(table.getTableName()).append(' ').append(personNum));
        FragmentManager manager = activity.getSupportFragmentManager();
        dialog.show(manager, null);
        // Runs the show transaction at once, so the dialog's window and views exist for the
        // lookups below.
        manager.executePendingTransactions();
        View root = dialog.getDialog().getWindow().getDecorView();
        RecyclerView tables = root.findViewById(R.id.rvTable);
        // The list is measured and laid out by hand at a fixed 1000×600 so its children are
        // created and getChildAt(1) is the second listed table, A3.
        tables.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        tables.layout(0, 0, 1000, 600);

        // A2 is free, so only A1 and A3 can be shared.
        assertEquals(2, tables.getAdapter().getItemCount());
        // Clicking a child selects that table before the confirm button is pressed.
        tables.getChildAt(1).performClick();
        root.findViewById(R.id.btnConfirm).performClick();
        // No head count is picked in the test, so the expected 1 is what the dialog passes when
        // none is chosen.
        assertEquals("A3 1", chosen.toString());
    }
}
