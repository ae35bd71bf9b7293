package com.teltazo.cate.cashier_desk.probe8;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.PadSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class Probe8Test {
    private final PadSession pad = new PadSession();

    interface Step { void run() throws Exception; }

    void step(String name, Step s) {
        try {
            s.run();
            pad.settle();
            System.out.println("PROBE OK " + name + " toast=" + ShadowToast.getTextOfLatestToast());
        } catch (Throwable t) {
            System.out.println("PROBE FAIL " + name);
            t.printStackTrace(System.out);
        }
    }

    @Before
    public void setUp() throws Exception {
        pad.start();
        pad.activate();
        pad.useMenu("eatIn", "queue");
        pad.logIn();
    }

    @After
    public void tearDown() throws Exception {
        pad.stop();
    }

    RecyclerView rows() { return (RecyclerView) pad.childScreen().getView().findViewById(R.id.rv_queue_order); }
    RecyclerView types() { return (RecyclerView) pad.childScreen().getView().findViewById(R.id.rv_queue_type); }

    void print() {
        StringBuilder b = new StringBuilder("PROBE rows=" + rows().getChildCount());
        for (int i = 0; i < rows().getChildCount(); i++) b.append(" [").append(((TextView) rows().getChildAt(i).findViewById(R.id.tv_queue_order_num)).getText()).append("]");
        for (int i = 0; i < types().getChildCount(); i++) b.append(" {").append(PadSession.shows(types().getChildAt(i), "x")).append(dumpText(types().getChildAt(i))).append("}");
        for (com.teltazo.cate.cashier_desk.model.table.QueueOrderData d : pad.app().getQueueOrderService().findTodayData()) b.append(" db:").append(d.getCallNumber()).append("/").append(d.getStatus());
        System.out.println(b);
    }

    String dumpText(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(dumpText(((android.view.ViewGroup) v).getChildAt(i))).append("|");
        return b.toString();
    }

    @Test
    public void queue() throws Exception {
        step("open", () -> { pad.openModule("queue"); pad.settle(); });
        step("take", () -> { pad.type(R.id.et_people_count, "3"); pad.click(R.id.btn_queue_take_number); pad.type(R.id.et_people_count, "2"); pad.click(R.id.btn_queue_take_number); print(); });
        step("call", () -> { rows().getChildAt(0).findViewById(R.id.btn_queue_order_call_num).performClick(); pad.settle(); print(); });
        step("eat", () -> { rows().getChildAt(0).findViewById(R.id.btn_queue_order_eating).performClick(); pad.settle(); pad.settle(); print(); });
        step("pass", () -> { rows().getChildAt(0).findViewById(R.id.btn_queue_order_pass).performClick(); pad.settle(); pad.settle(); print(); });
        step("big", () -> { pad.view(R.id.sp_queue_table_type); ((android.widget.Spinner) pad.childScreen().getView().findViewById(R.id.sp_queue_table_type)).setSelection(1); pad.settle(); pad.type(R.id.et_people_count, "8"); pad.click(R.id.btn_queue_take_number); print(); });
        step("tab big", () -> { types().getChildAt(1).performClick(); pad.settle(); print(); });
    }
}
