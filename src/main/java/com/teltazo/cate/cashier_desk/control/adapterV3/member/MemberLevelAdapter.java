/*
 * Shows member levels as radio buttons in a recycler list with a single selection. A row click
 * reads the level from the row's tag, records it, reports it to the MemberLevelSelectListener and
 * redraws the list. setSelectedLevel changes the choice from code without notifying the listener.
 */
package com.teltazo.cate.cashier_desk.control.adapterV3.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.model.table.MemberLevelData;

import info.brilezo.baseframework.control.adapter.FrameRecyclerAdapter;

import java.util.ArrayList;

public class MemberLevelAdapter extends FrameRecyclerAdapter<MemberLevelData> {

    private BaseFragment fragment;

    /**
     * Chosen level, compared by reference when binding. It is null until a click or a
     * setSelectedLevel call.
     */
    private MemberLevelData selectLevel;

    private MemberLevelSelectListener listener;

    public MemberLevelAdapter(BaseFragment fragment, ArrayList<MemberLevelData> memberLevelDatas){
        super(fragment.getMainActivity(),memberLevelDatas);

        this.fragment=fragment;

        // The listener is called without a null check, so setOnLevelSelectedListener must be
        // called before any row can be clicked.
        this.onItemClickListener = v->{
            this.selectLevel=(MemberLevelData)v.getTag();
            this.listener.onLevelSelected(selectLevel);
            notifyDataSetChanged();
        };
    }

    private class MemberLevelHolder extends FrameRecyclerAdapter<MemberLevelData>.FrameRecyclerHolder {

        private RadioButton levelRadio = (RadioButton)findViewById(R.id.item_member_level_select);

        private MemberLevelHolder(View root){
            super(root);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MemberLevelData memberLevelData = getItem(position);

        MemberLevelHolder memberLevelHolder=(MemberLevelHolder)holder;
        memberLevelHolder.levelRadio.setText(memberLevelData.getLevelName());
        // The checked state is recomputed by reference on every bind, which also clears checks
        // left over on recycled rows.
        memberLevelHolder.levelRadio.setChecked(selectLevel==memberLevelData);

        // This tag is the only link from a clicked row back to its level.
        memberLevelHolder.itemView.setTag(memberLevelData);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberLevelHolder(inflater.inflate(R.layout.item_member_level,parent,false));
    }

    /**
     * Unlike a row click, this path does not call the listener, but it does redraw.
     */
    public void setSelectedLevel(MemberLevelData memberLevelData){
        selectLevel=memberLevelData;
        notifyDataSetChanged();
    }

    public void setOnLevelSelectedListener(MemberLevelSelectListener listener){
        this.listener=listener;
    }

    public MemberLevelSelectListener getOnLevelSelectedListener(){
        return listener;
    }

    public interface MemberLevelSelectListener{
        void onLevelSelected(MemberLevelData memberLevelData);
    }
}
