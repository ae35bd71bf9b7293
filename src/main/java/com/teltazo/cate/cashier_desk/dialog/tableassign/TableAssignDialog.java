/*
 * Dialog that lets staff pick a table for one booking record by showing, for each table, the
 * bookings it already holds, grouped into the shop's dine-in business periods. showForRecord must
 * be the entry point: showing the dialog builds the views and adapters in onCreate, then populate
 * fills the booking summary, floor list and one vertical label and FlowLayout per business period.
 * Choosing a floor calls loadFloorTables, which reads each table's bookings on a worker thread and
 * then selects the first table. Choosing a table calls drawBookRecords, which redraws that table's
 * bookings into the period rows. Confirm saves the chosen table onto the booking and notifies the
 * callback.
 */
package com.teltazo.cate.cashier_desk.dialog.tableassign;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.book.BookTableAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.book.BookTableFloorAdapter;
import com.teltazo.cate.cashier_desk.custom_view.FlowLayout;
import com.teltazo.cate.cashier_desk.model.table.BookRecordData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchBusinessTimeData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchFloorData;
import com.teltazo.cate.cashier_desk.model.table.SubbranchTableData;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import info.brilezo.baseframework.R;
import info.brilezo.frame.threads.BrilezoThreadManager;
import info.brilezo.frame.utils.BrilezoUtilsDateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class TableAssignDialog extends Dialog implements View.OnClickListener {
    private MainActivity activity;
    private String tag="distribution dialog";

    private BookTableFloorAdapter floorAdapter;
    private BookTableAdapter tableAdapter;

    private TextView titleView;
    private Button confirmButton, cancelButton;
    private RecyclerView floorRecyclerView, tableRecyclerView;
    private ProgressBar progressBar;
    private TextView bookInfoView;
    private LinearLayout timeLabelLayout,timeContentLayout;

    private BookRecordData bookRecord;

    private ArrayList<SubbranchFloorData> floors;
    /**
     * Floor id to that floor's tables, as supplied by the application; it is re-read on every
     * populate.
     */
    private ConcurrentHashMap<Long, ArrayList<SubbranchTableData>> tablesByFloor;
    private SubbranchFloorData selectedFloor;
    /**
     * Tables of the floor being shown; loadFloorTables compares a finished background load against
     * this reference to tell whether the load is stale.
     */
    private ArrayList<SubbranchTableData> floorTables;
    private SubbranchTableData selectedTable;

    private ArrayList<SubbranchBusinessTimeData> businessTimes=new ArrayList<>();
    /**
     * Business-period id to the FlowLayout that holds that period's booking chips; it is rebuilt
     * in populate and cleared row by row in drawBookRecords.
     */
    private HashMap<Long, FlowLayout> timeLayoutsById=new HashMap<>();

    private OnAssignedListener assignedListener;

    public interface OnAssignedListener {
        void onAssigned();
    }

    public TableAssignDialog(MainActivity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }


    private void populate() {
        if (bookRecord != null) {

            //设置本次预约信息
            String bookInfo = bookRecord.getTableId() != 0 ? bookRecord.getBookTime()+"，已分配在"+ bookRecord.getTableName() : bookRecord.getBookTime() + "，"+ bookRecord.getTableTypeName();
            bookInfoView.setText(String.format("本次预约：%s",bookInfo));
            //设置标题
            titleView.setText(String.format("%s%s的预约排期", bookRecord.getBookTime().substring(0,10),selectedTable==null?"":selectedTable.getTableName()));
        }
        tablesByFloor = activity.getMainApplication().getTablesByFloor();
        floors = new ArrayList<>();
        floors = activity.getMainApplication().getFloorList();
        // With no floors the previous selectedFloor is left as it is.
        if (floors.size() > 0) {
            selectedFloor = floors.get(0);
        }
        floorAdapter.setSelectedFloor(selectedFloor);
        floorAdapter.setDataList(floors);

        tableAdapter.setBookRecord(bookRecord);
        businessTimes.clear();
        // Only periods whose module key is "eatIn" get a row. They are sorted by start time so the
        // rows follow the order of the day.
        for(SubbranchBusinessTimeData data:activity.getMainApplication().getBusinessTimeList()){
            if(data.getModuleKey().equals("eatIn")){
                businessTimes.add(data);
            }
        }
        LayoutInflater inflater=activity.getLayoutInflater();
        Collections.sort(businessTimes,new StartTimeComparator(this));
        timeLabelLayout.removeAllViews();
        timeContentLayout.removeAllViews();
        timeLayoutsById.clear();
        for(SubbranchBusinessTimeData data:businessTimes) {
            TextView timeLabel=(TextView) inflater.inflate(R.layout.layout_table_book_time_label,timeLabelLayout,false);
            FlowLayout timeContent=(FlowLayout) inflater.inflate(R.layout.layout_table_book_time_content,timeContentLayout,false);
            String text="";
            // Puts each character of the period name on its own line, so a two-character name
            // becomes "A\nB\n" and reads top to bottom in the narrow label column.
            for(int i=0;i<data.getName().length();i++) {text+=data.getName().substring(i,i+1)+"\n";}
            timeLabel.setText(text);
            timeLabelLayout.addView(timeLabel);
            timeContentLayout.addView(timeContent);
            // Rows are keyed by period id so that drawBookRecords can find the row for a booking
            // once it has matched that booking to a period.
            timeLayoutsById.put(data.get_id(),timeContent);
        }
        loadFloorTables();
    }

    public void initListeners() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        floorAdapter.setOnFloorSelectListener(floor -> {
            this.selectedFloor = floor;
            loadFloorTables();
        });
        tableAdapter.setOnTableSelectListener(table -> {
            this.selectedTable = table;
            drawBookRecords();
        });


    }

    /**
     * show() runs first because it triggers onCreate on the first showing; populate depends on the
     * views and adapters that onCreate creates.
     */
    public void showForRecord(BookRecordData bookRecord) {
        super.show();
        this.bookRecord = bookRecord;
        populate();
    }

    public void loadFloorTables() {
        if (selectedFloor != null) {
            progressBar.setVisibility(View.VISIBLE);
            tableRecyclerView.setVisibility(View.GONE);
            floorTables = tablesByFloor.get(selectedFloor.get_id());
            final ArrayList<SubbranchTableData> tables = floorTables;
            if (floorTables != null && floorTables.size() > 0) {
                // Each table's bookings are read from the DAO off the UI thread and stored on the
                // table objects themselves. The adapter and the drawing code then read them from
                // those objects.
                BrilezoThreadManager.getInstance().executeCached(() -> {
                    for (SubbranchTableData table : tables) {
                        table.setBookRecordDatas(activity.getMainApplication().getBookRecordDao().findBookRecordDataListByTableId(table.get_id()));
                    }
                    activity.runOnUiThread(() -> {
                        // If another floor was chosen while this load was running, floorTables no
                        // longer refers to the same list, so this result is dropped and does not
                        // overwrite the newer floor.
                        if (tables != floorTables) return;
                        // The first table is selected automatically, so the schedule area is never
                        // blank for a floor that has tables.
                        selectedTable = tables.get(0);
                        tableAdapter.setSelectedTable(selectedTable);
                        tableAdapter.setDataList(tables);
                        progressBar.setVisibility(View.GONE);
                        tableRecyclerView.setVisibility(View.VISIBLE);
                        drawBookRecords();
                    });

                });
            } else {
                //清空对应的预约记录
                progressBar.setVisibility(View.GONE);
                tableRecyclerView.setVisibility(View.VISIBLE);
                tableAdapter.setDataList(new ArrayList<>());
                selectedTable=null;
                drawBookRecords();
            }
        }else {
            //清空对应的预约记录
            progressBar.setVisibility(View.GONE);
            tableRecyclerView.setVisibility(View.VISIBLE);
            tableAdapter.setDataList(new ArrayList<>());
            selectedTable=null;
            drawBookRecords();
        }
    }

    /**
     * Clears every period row, then places each booking of the selected table into the first
     * period whose start is at or before the booking's start and whose end is after it. A booking
     * that falls in no period is not shown.
     */
    public void drawBookRecords(){
        if (bookRecord != null) {
            titleView.setText(String.format("%s%s的预约排期", bookRecord.getBookTime().substring(0,10),selectedTable==null?"":selectedTable.getTableName()));
        }
        for(FlowLayout layout:timeLayoutsById.values()){
            layout.removeAllViews();
        }
        if(selectedTable!=null) {
            ArrayList<BookRecordData> bookRecords = selectedTable.getBookRecordDatas();
            int average = activity.getMainApplication().getBookDuration();
            long thisBookTime = BrilezoUtilsDateTime.string2LongDate(bookRecord.getBookTime(), "yyyy-MM-dd HH:mm:ss");
            LayoutInflater inflater = activity.getLayoutInflater();
            for (BookRecordData data : bookRecords) {
                long bookTime = BrilezoUtilsDateTime.string2LongDate(data.getBookTime(), "yyyy-MM-dd HH:mm:ss");
                // The end time is the booking time plus the application's booking duration in
                // minutes. For example, with a duration of 90 and a booking at 18:00, the chip
                // reads "18:00-19:30".
                long bookFinishTime = bookTime + average * 60 * 1000;
                String upTime= BrilezoUtilsDateTime.date2String(bookTime,"HH:mm");
                String closeTime=BrilezoUtilsDateTime.date2String(bookFinishTime,"HH:mm");
                Long start=timeToMillis(upTime);
                // The chip is highlighted when this dialog's booking time falls between the
                // existing booking's start and end, with both ends counted as inside. A booking at
                // 19:00 falls inside 18:00-19:30.
                boolean isActive=thisBookTime>=bookTime&&thisBookTime<=bookFinishTime;
                for(SubbranchBusinessTimeData time:businessTimes){
                    Long startTime=timeToMillis(time.getStartTime());
                    Long endTime=timeToMillis(time.getEndTime());
                    // Only the time of day is compared, via timeToMillis. The date of the booking
                    // is not part of this check.
                    if(start>=startTime&&start<endTime){//该预定记录属于该时间段
                        FlowLayout layout=timeLayoutsById.get(time.get_id());
                        TextView book=(TextView) inflater.inflate(R.layout.layout_table_book_time_content_book,layout,false);
                        book.setText(upTime+"-"+closeTime);
                        if(isActive) book.setBackground(activity.getResources().getDrawable(R.mipmap.ic_book_in_list_active_bg));
                        layout.addView(book);
                        break;
                    }
                }
            }
        }
    }





    /**
     * Turns the "HH:mm" at the start of a string into milliseconds since midnight, so "09:30"
     * gives 9*3600000 + 30*60000 = 34200000. Only the first five characters are read, so
     * "HH:mm:ss" also works, but a shorter string throws.
     */
    public Long timeToMillis(String time){
        String hoursString=time.substring(0,2);
        String minuteString=time.substring(3,5);
        return Long.valueOf(Integer.valueOf(hoursString)*60*60*1000+Integer.valueOf(minuteString)*60*1000);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_cs_confirm:
                // Confirm needs both a booking and a selected table. Without them it shows an
                // error toast and leaves the dialog open.
                if (bookRecord != null && selectedTable != null) {
                    bookRecord.setTableId(selectedTable.get_id());
                    bookRecord.setTableName(selectedTable.getTableName());
                    // The table id and name are written onto the booking and saved before the
                    // callback runs, so the listener sees the stored assignment.
                    activity.getMainApplication().getBookRecordDao().update(bookRecord);
                    if (assignedListener != null) assignedListener.onAssigned();
                    dismiss();
                } else {
                    activity.getFrameToastData().reset().setMessage("数据异常，请重试！");
                    activity.showToast();
                }
                break;
            case R.id.button_cs_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_table_assign);

        titleView = findViewById(R.id.textView_cs_title);
        confirmButton = findViewById(R.id.button_cs_confirm);
        cancelButton = findViewById(R.id.button_cs_cancel);
        floorRecyclerView = findViewById(R.id.recyclerView_floor);
        tableRecyclerView = findViewById(R.id.recyclerView_table);
        progressBar = findViewById(R.id.progressBar_tables);
        bookInfoView = findViewById(R.id.textView_tad_book_info);
        timeLabelLayout=findViewById(R.id.linealayout_table_book_time_label);
        timeContentLayout=findViewById(R.id.linealayout_table_book_time_content);

        // A transparent window background lets the shape of the dialog layout show instead of the
        // default window frame.
        getWindow().setBackgroundDrawableResource(R.color.transparent);

        floorAdapter = new BookTableFloorAdapter(activity, new ArrayList<>());
        floorRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        floorRecyclerView.setAdapter(floorAdapter);

        tableAdapter = new BookTableAdapter(activity, new ArrayList<>());
        // Tables appear in a three-column grid, while floors appear in a single horizontal row.
        tableRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        tableRecyclerView.addItemDecoration(new SpaceItemDecoration(5, 5, 3, activity));
        tableRecyclerView.setAdapter(tableAdapter);

        // Listeners are attached last because they are set on the adapters created just above.
        initListeners();
    }

    /**
     * Registers the callback that runs after a confirmed assignment has been saved. Passing null
     * means no one is notified.
     */
    public void setCallback(OnAssignedListener assignedListener) {
        this.assignedListener = assignedListener;
    }


}
