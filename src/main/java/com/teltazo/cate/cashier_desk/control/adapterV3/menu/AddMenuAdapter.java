/*
 * Lists menu keys in a recycler view, each row showing the key's display name and icon looked up
 * through ApplicationResources, plus an add button. The button's image shows whether the key is in
 * the selected list, and tapping it hands the key to the AddMenuListener. The adapter itself never
 * changes the selection or refreshes rows; that is left to the listener's owner.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.menu;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.ApplicationResources;

import info.brilezo.baseframework.control.activity.FrameActivity;
import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class AddMenuAdapter extends FrameRecyclerAdapter<String>{
    private ArrayList<String> menuItems;
    private ArrayList<String> selectedItems;
    private AddMenuListener listener;

    public AddMenuAdapter(Activity activity,ArrayList<String> menuItems,ArrayList<String> selectedItems,
                          AddMenuListener listener){
        super((FrameActivity)activity,menuItems);
        this.menuItems = menuItems;
        // Kept by reference, so the caller's later edits to this list show up the next time a row
        // is bound.
        this.selectedItems = selectedItems;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddMenuHolder(inflater.inflate(R.layout.view_item_add_menu,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddMenuHolder addMenuHolder = (AddMenuHolder)holder;
        String menuItem = getItem(position);

        addMenuHolder.menuNameText.setText(ApplicationResources.getInstance().getMenu(menuItem));
        // The add or added image is recomputed on every bind from selectedItems, so after the
        // listener changes the selection the caller has to notify the adapter for the images to
        // change.
        addMenuHolder.addButton.setImageResource(selectedItems.contains(menuItem)?
                R.drawable.ic_item_added:R.drawable.ic_item_add);
        addMenuHolder.menuIcon.setImageResource(ApplicationResources.getInstance().getAddMenuIcon(menuItem));
        // The lambda captures this row's key; while the listener is null a tap does nothing.
        addMenuHolder.addButton.setOnClickListener(v->{
            if(listener!=null){
                listener.onMenuClick(menuItem);
            }
        });
    }

    private class AddMenuHolder extends FrameRecyclerHolder {
        private TextView menuNameText;
        private ImageView addButton;
        private ImageView menuIcon;

        public AddMenuHolder(View view){
            super(view);
            menuNameText = (TextView) findViewById(R.id.menu_name_text);
            addButton = (ImageView) findViewById(R.id.add_button);
            menuIcon = (ImageView) findViewById(R.id.menu_icon_image);
        }
    }

    public interface AddMenuListener {
        void onMenuClick(String item);
    }
}
