/*
 * Shows the main menu keys as radio-button rows in a recycler view, with a display name from
 * ApplicationResources and, for eight known keys, an icon drawn above the text. The row whose key
 * equals selectedMenu is checked, and setSelectedMenu changes that key and rebinds all rows. A tap
 * is reported through the click handler registered with the base adapter, which reads the key back
 * from the tag that onBindViewHolder put on the row and passes it to the MenuSelectListener.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.menu;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.model.ApplicationResources;

import info.brilezo.baseframework.control.activity.FrameActivity;
import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class MenuAdapter extends FrameRecyclerAdapter<String> {
    private String selectedMenu = "";
    private MenuSelectListener listener;

    /**
     * 构造函数 -> 配置Activity
     */
    public MenuAdapter(Activity activity,ArrayList<String> menus){
        super((FrameActivity)activity,menus);
        // Registered once here, yet a listener set later with setListener is still used, because
        // the handler reads the field at tap time; taps are ignored while it is null.
        setOnItemClickListener(v->{
            if(listener!=null){
                listener.onMenuSelected((String)v.getTag());
            }
        });
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuItemHolder(inflater.inflate(R.layout.item_all_menu,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuItemHolder menuHolder = (MenuItemHolder)holder;
        String menu = getItem(position);
        // The checked state is set on every bind, so a recycled row never keeps the check of the
        // key it showed before.
        menuHolder.menuRadio.setChecked(menu.equals(selectedMenu)?true:false);
        menuHolder.menuRadio.setText(ApplicationResources.getInstance().getMenu(menu));
        // Keys outside these eight cases get no drawable call here, so their rows keep whatever
        // compound drawables they already have.
        switch (menu){
            case "eatIn":
                menuHolder.menuRadio.setCompoundDrawablesWithIntrinsicBounds(null,
                        activity.getResources().getDrawable(R.drawable.ic_eat_in),null,null);
                break;
            case "takeOut":
                menuHolder.menuRadio.setCompoundDrawablesWithIntrinsicBounds(null,
                        activity.getResources().getDrawable(R.drawable.ic_take_out),null,null);
                break;
            case "selfTake":
                menuHolder.menuRadio.setCompoundDrawablesWithIntrinsicBounds(null,
                        activity.getResources().getDrawable(R.drawable.ic_take_self),null,null);
                break;
            case "appoint":
                menuHolder.menuRadio.setCompoundDrawablesWithIntrinsicBounds(null,
                        activity.getResources().getDrawable(R.drawable.ic_appoint),null,null);
                break;
            case "queue":
                menuHolder.menuRadio.setCompoundDrawablesWithIntrinsicBounds(null,
                        activity.getResources().getDrawable(R.drawable.ic_queue),null,null);
                break;
            case "market":
                menuHolder.menuRadio.setCompoundDrawablesWithIntrinsicBounds(null,
                        activity.getResources().getDrawable(R.drawable.ic_market),null,null);
                break;
            case "setting":
                menuHolder.menuRadio.setCompoundDrawablesWithIntrinsicBounds(null,
                        activity.getResources().getDrawable(R.drawable.ic_setting),null,null);
                break;
            case "finance":
                menuHolder.menuRadio.setCompoundDrawablesWithIntrinsicBounds(null,
                        activity.getResources().getDrawable(R.drawable.ic_finance),null,null);
                break;
            default:break;
        }
        // The tag carries the key to the click handler set in the constructor.
        menuHolder.itemView.setTag(menu);
    }


    private class MenuItemHolder extends FrameRecyclerHolder {
        private RadioButton menuRadio;

        public MenuItemHolder(View view){
            super(view);
            menuRadio = (RadioButton) findViewById(R.id.menu_radio);
        }
    }

    //监听器相关
    public interface MenuSelectListener {
        void onMenuSelected(String menu);
    }

    public MenuSelectListener getListener(){
        return this.listener;
    }
    public void setListener(MenuSelectListener listener){
        this.listener = listener;
    }

    /**
     * Rebinds every row so the old selection is unchecked and the new one checked; a key that
     * matches no item leaves every row unchecked.
     */
    public void setSelectedMenu(String menu){
        this.selectedMenu = menu; notifyDataSetChanged();}
}
