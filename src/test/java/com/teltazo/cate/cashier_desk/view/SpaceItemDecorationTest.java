/*
 * Lays out eight 50-pixel cells in a four-column grid decorated with SpaceItemDecoration(5, 8, 4,
 * ...) inside a 400×400 RecyclerView, and checks the gaps between cells. Measure and layout are
 * called by hand, so children exist without an attached window. With three gaps of 8 in 400
 * pixels, each cell is (400 − 24) / 4 = 94 wide, and the second row starts at 50 + 5 = 55.
 */
package com.teltazo.cate.cashier_desk.view;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * A grid of 4 columns spaced 5 between rows and 8 between columns (mdpi, so dp are pixels):
 * neighbouring cells are exactly that far apart, with no space at the outer edges.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "mdpi")
public class SpaceItemDecorationTest {

    @Test
    public void spacesTheCellsOfAGrid() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        // The 4 passed here equals the GridLayoutManager's span count.
        recyclerView.addItemDecoration(new SpaceItemDecoration(5, 8, 4, activity));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View cell = new View(parent.getContext());
                // A fixed height of 50 makes first.getBottom() 50, so the second row's top is
                // expected at 55.
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Eight items fill exactly two rows of four.
                return 8;
            }
        });
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 400, 400);

        View first = recyclerView.getChildAt(0);
        // The first cell starts at 0,0 and the fourth ends at 400, so there is no space at the
        // outer edges.
        assertEquals(0, first.getLeft());
        assertEquals(0, first.getTop());
        for (int column = 1; column < 4; column++) {
            View left = recyclerView.getChildAt(column - 1);
            View right = recyclerView.getChildAt(column);
            // Each of columns 1 to 3 is checked against its left neighbour: a gap of 8 and an
            // equal width of 94.
            assertEquals(8, right.getLeft() - left.getRight());
            assertEquals(left.getWidth(), right.getWidth());
        }
        assertEquals(400, recyclerView.getChildAt(3).getRight());
        assertEquals(5, recyclerView.getChildAt(4).getTop() - first.getBottom());
        // Cell 4 opens the second row directly under cell 0.
        assertEquals(first.getLeft(), recyclerView.getChildAt(4).getLeft());
    }
}
