/*
 * Lets a cashier view or edit the method and property choices stored on one OrderDetailData.
 * showDialog stores the order detail, mode and editable flag. onCreateView caches the views,
 * onActivityCreated builds both adapters and the radio listener, and onStart sets the title and
 * rebuilds one radio button per method or property. Checking a radio button loads that item's
 * choices into the seven-column grid. Clicking a choice edits orderDetail in place: its nested id
 * maps, its flat method or property list and its recomputed price. Confirm hands that same
 * orderDetail to the listener; cancel only dismisses.
 */
package com.teltazo.cate.cashier_desk.dialog.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.LongSparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.activity.MainActivity;
import com.teltazo.cate.cashier_desk.control.adapterV3.order.MethodAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.order.PropertyAdapter;
import com.teltazo.cate.cashier_desk.dialog.BaseDialogFragment;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailMethodData;
import com.teltazo.cate.cashier_desk.model.table.OrderDetailPropertyData;
import com.teltazo.cate.cashier_desk.model.table.ProductMethodChooseData;
import com.teltazo.cate.cashier_desk.model.table.ProductMethodData;
import com.teltazo.cate.cashier_desk.model.table.ProductPropertyChooseData;
import com.teltazo.cate.cashier_desk.model.table.ProductPropertyData;
import com.teltazo.cate.cashier_desk.util.ToastUtils;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import info.brilezo.baseframework.utils.FrameUtilBigDecimal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DialogMethodOrProperty — dialog for selecting cooking methods and/or
 *      product properties of an order detail.
 * OTHER NOTES:
 *
 *      Handles three modes (by the field mode): METHOD only, PROPERTY only,
 *      and MIXED (both). RadioButtons let the user switch between
 *      different methods or properties, and a RecyclerView shows
 *      the selectable choices for the currently selected item. Selected choices
 *      are highlighted and can be deselected according to the min/max rules
 *      of each item. Confirms via OnSelectionListener, or cancels with dismiss.
 */
public class DialogMethodOrProperty extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Public no-argument constructor, which the fragment framework uses when it re-creates the
     * dialog; all state arrives later through showDialog and setListener.
     */
    @SuppressLint("UseSparseArrays")
    public DialogMethodOrProperty(){}

    /**
     * onSelectionChanged fires after every choice click that reaches the end of a handler,
     * including property clicks refused with a toast; onConfirmed fires only from the confirm
     * button, just before dismiss.
     */
    public interface OnSelectionListener {
        void onConfirmed(OrderDetailData orderDetail);
        void onSelectionChanged();
    }

    /**
     * Set in onActivityCreated and used for resources, toasts and the application-wide method
     * lists, so it is ready before initData runs in onStart.
     */
    private MainActivity activity;
    // 0 for method while 1 for property, else both
    private int mode = 0;
    /**
     * May stay null; every call through it is guarded by a null check.
     */
    private OnSelectionListener listener;

    /**
     * Decides both whether confirm is shown and which application method list buildRadioButtons
     * reads.
     */
    private boolean editable = false;
    /**
     * Edited in place by the click handlers. Its hash maps are keyed first by method or property
     * id, then by choice id, and they are kept in step with its flat method and property lists.
     */
    private OrderDetailData orderDetail;
    /**
     * Item whose choices the grid currently shows. The radio listener sets it and the click
     * handlers read it, so a choice can only be clicked after a radio button has been checked.
     */
    private ProductMethodData selectedMethod;
    private ProductPropertyData selectedProperty;

    /**
     * Used only in mixed mode. Its values are ProductMethodData or ProductPropertyData, and the
     * radio listener tells them apart with instanceof.
     */
    private HashMap<Integer, Object> mixedItemsById = new HashMap<>();
    /**
     * Keyed by each radio button's view id as read after addView, the same id the checked-change
     * listener receives; cleared and refilled on each rebuild.
     */
    private HashMap<Integer, ProductMethodData> methodsById = new HashMap<>();
    private HashMap<Integer, ProductPropertyData> propertiesById = new HashMap<>();

    /**
     * Both adapters live as long as the dialog, and the radio listener swaps which one the single
     * RecyclerView shows.
     */
    private MethodAdapter methodAdapter;
    private PropertyAdapter propertyAdapter;

    // method or property choices
    private RadioGroup radioGroup;
    // choices of the currently chosen method or property
    private RecyclerView recyclerView;
    private Button confirmButton, cancelButton;
    private TextView titleView;

    /**
     * getTheme — returns the custom dialog theme used by this dialog.
     */
    @Override
    public int getTheme() {
        return R.style.AppTheme_DialogFragment_Transparent;
    }

    /**
     * placeholder — no-op.
     */
    private void placeholder() {

    }

    /**
     * onActivityCreated — binds the activity and sizes/positions the dialog
     *      window after the activity is created.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity)getActivity();

        // resize and move the dialog to the center
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_1000);
        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_650);
        layoutParams.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(layoutParams);

        // Runs after onCreateView has cached the views and before onStart, so the adapters and
        // radio listener exist when initData checks the first radio button.
        setupViews();
    }

    /**
     * onCreateView — inflates the dialog layout and caches references to
     *      buttons, radio group, recycler view and title text.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_method_or_property, container, false);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        radioGroup = (RadioGroup) view.findViewById(R.id.method_property_group);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        titleView = (TextView) view.findViewById(R.id.tv_title);

        return view;
    }

    /**
     * onStart — standard lifecycle hook (triggers initData to populate UI).
     */
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the dialog becomes visible, so the radio buttons and selection
        // flags are rebuilt from orderDetail every time; mode and orderDetail must already be
        // stored by showDialog.
        initData();
    }

    /**
     * onClick — handles cancel (close) and confirm button clicks, notifying
     *      the listener with the order detail on confirm.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                if(listener != null) {
                    // The click handlers have already written every selection change into
                    // orderDetail, so confirm passes that same object, and cancel leaves those
                    // changes in place.
                    listener.onConfirmed(orderDetail);
                }
                dismiss();
                break;
        }
    }

    /**
     * initData — sets confirm button visibility and dialog title (method/
     *      property/mixed) by mode, then populates the radio buttons.
     */
    private void initData() {
        // A read-only dialog hides confirm and relabels cancel as a close button.
        if(editable) {
            confirmButton.setVisibility(View.VISIBLE);
            cancelButton.setText("取消");
        } else {
            confirmButton.setVisibility(View.GONE);
            cancelButton.setText("关闭");
        }

        // Same three-way split as buildRadioButtons and the radio listener: 0 means method, 1
        // means property, and any other value means mixed.
        if(mode == 0) {
            titleView.setText(activity.getResources().getString(R.string.label_practice));
        } else if(mode == 1) {
            titleView.setText(activity.getResources().getString(R.string.label_property));
        } else {
            titleView.setText(activity.getResources().getString(R.string.property_or_method));
        }

        // The rebuild checks the first item that has choices, which fires the radio listener and
        // fills the grid.
        buildRadioButtons();

        placeholder();
    }

    /**
     * setupViews — wires the confirm/cancel listeners, creates method and
     *      property adapters (with toggle click behaviour), sets up the grid
     *      layout, and installs the radio-group switching listener.
     */
    @SuppressLint("UseSparseArrays")
    private void setupViews() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Starts with an empty list; the radio listener supplies the choice list of whichever
        // method is checked.
        methodAdapter = new MethodAdapter(activity, new ArrayList<>());
        // The lambda's parameter is the clicked item view, whose tvName child carries the
        // ProductMethodChooseData as its tag. Methods have no min/max rule, so a click simply
        // toggles the choice.
        methodAdapter.setOnItemClickListener(onClickChooseListener -> {
            ProductMethodChooseData chooseData = (ProductMethodChooseData) onClickChooseListener.findViewById(R.id.tvName).getTag();
            // Null when no choice of this method is selected yet, because inner maps are removed
            // below as soon as they become empty.
            LongSparseArray<OrderDetailMethodData> chooseMap = orderDetail.getHashMapMethod().get(selectedMethod.get_id());

            if(chooseData.isSelected()) {
                chooseData.setSelected(false);

                // The entry is fetched before it leaves the map so the same object can be removed
                // from the flat method list.
                OrderDetailMethodData orderDetailMethod = chooseMap.get(chooseData.get_id());
                chooseMap.remove(chooseData.get_id());
                // Dropping the empty inner map keeps "method present in the outer map" meaning
                // "has at least one choice", which syncMethodSelection relies on.
                if (chooseMap.size() == 0) {
                    orderDetail.getHashMapMethod().remove(selectedMethod.get_id());
                }

                orderDetail.getMethodDataList().remove(orderDetailMethod);
            } else {
                OrderDetailMethodData orderDetailMethod = OrderDetailMethodData.createNewInstance(selectedMethod, chooseData);
                // The inner map is created on the first selected choice of a method.
                if (chooseMap == null) {
                    chooseMap = new LongSparseArray<>();
                    orderDetail.getHashMapMethod().put(orderDetailMethod.getMethodId(), chooseMap);
                }
                chooseMap.put(orderDetailMethod.getChooseId(), orderDetailMethod);
                orderDetail.getMethodDataList().add(orderDetailMethod);

                chooseData.setSelected(true);
            }

            // After every toggle the grid redraws and the method price is recomputed from the
            // updated order detail and stored as a two-decimal string.
            methodAdapter.notifyDataSetChanged();
            orderDetail.setMethodPrice(FrameUtilBigDecimal.bigDecimal2String_2(orderDetail.calculateMethodPrice()));
            if (listener != null) listener.onSelectionChanged();
        });

        propertyAdapter = new PropertyAdapter(activity, new ArrayList<>());
        propertyAdapter.setOnItemClickListener(onClickChooseListener -> {
            ProductPropertyChooseData chooseData = (ProductPropertyChooseData) onClickChooseListener.findViewById(R.id.tv_name).getTag();
            LongSparseArray<OrderDetailPropertyData> chooseMap = orderDetail.getHashMapProperty().get(selectedProperty.getPropertyId());
            // Single-choice property (min 1, max 1) that already has a selection: clicking the
            // selected choice is refused with a toast, and clicking another choice swaps to it.
            // With no selection yet chooseMap is null, so the click falls through to the add
            // branch below.
            if (selectedProperty.getMin() == 1 && selectedProperty.getMax() == 1 && chooseMap != null) {
                if (chooseData.isSelected()){
                    activity.getFrameToastData().reset().setMessage(activity.getResources().getString(R.string.tips_have_to_choose_one));
                    activity.showToast();
                } else {
                    // Finds the one previously selected choice, clears its flag and removes its
                    // entry from both the flat list and the inner map. The inner map itself is
                    // kept because the new choice goes into it next.
                    for (ProductPropertyChooseData propertyChooseData: selectedProperty.getChooseList()) {
                        if (propertyChooseData.isSelected()) {
                            propertyChooseData.setSelected(false);
                            orderDetail.getPropertyDataList().remove(chooseMap.get(propertyChooseData.getChooseId()));
                            chooseMap.remove(propertyChooseData.getChooseId());
                            break;
                        }
                    }
                    chooseData.setSelected(true);

                    OrderDetailPropertyData orderDetailProperty = OrderDetailPropertyData.createNewInstance(selectedProperty, chooseData);

                    chooseMap.put(orderDetailProperty.getChooseId(), orderDetailProperty);
                    orderDetail.getPropertyDataList().add(orderDetailProperty);
                }
            } else if (chooseData.isSelected()) {
                if (chooseMap != null) {
                    if (selectedProperty.getMin() == chooseMap.size()) {
                        activity.getFrameToastData().reset().
                                setMessage(String.format(activity.getResources().getString(R.string.format_have_to_choose_more_than),
                                        String.valueOf(selectedProperty.getMin())));
                        activity.showToast();
                    } else {
                        chooseData.setSelected(false);
                        OrderDetailPropertyData orderDetailProperty = chooseMap.get(chooseData.getChooseId());
                        chooseMap.remove(chooseData.getChooseId());
                        // Removing the empty inner map makes syncPropertySelection treat the
                        // property as unselected later.
                        if (chooseMap.size() <= 0) {
                            orderDetail.getHashMapProperty().remove(selectedProperty.getPropertyId());
                        }
                        orderDetail.getPropertyDataList().remove(orderDetailProperty);
                    }
                }
            } else {
                // Select in a multi-choice property, refused when the count already equals max
                // (for example max 3 with 3 selected). A null chooseMap means nothing is selected
                // yet, so the add always goes ahead.
                if (chooseMap != null && selectedProperty.getMax() == chooseMap.size()) {
                    activity.getFrameToastData().reset().
                            setMessage(String.format(activity.getResources().getString(R.string.format_can_choose_less_than),
                                    String.valueOf(selectedProperty.getMax())));
                    activity.showToast();
                } else {
                    OrderDetailPropertyData orderDetailProperty = OrderDetailPropertyData.createNewInstance(selectedProperty, chooseData);
                    if (chooseMap == null) {
                        chooseMap = new LongSparseArray<>();
                        orderDetail.getHashMapProperty().put(orderDetailProperty.getPropertyId(), chooseMap);
                    }
                    chooseMap.put(orderDetailProperty.getChooseId(), orderDetailProperty);
                    orderDetail.getPropertyDataList().add(orderDetailProperty);

                    chooseData.setSelected(true);
                }
            }

            // Reached on every path, including refused clicks, so each click redraws the grid,
            // recomputes the property price and notifies the listener.
            propertyAdapter.notifyDataSetChanged();
            orderDetail.setPropertyPrice(FrameUtilBigDecimal.bigDecimal2String_2(orderDetail.calculatePropertyPrice()));

            if (listener != null) listener.onSelectionChanged();
        });

        // Seven columns; the 7 passed to SpaceItemDecoration matches this span count.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 7));
        // item decoration
        recyclerView.addItemDecoration(new SpaceItemDecoration(5, 5, 7, activity));

        // Fires when buildRadioButtons performs a click or the user picks an item. It records the
        // selected item and points the grid at that item's choices, replacing a null choice list
        // with an empty one.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if(mode == 0) {
                selectedMethod = methodsById.get(checkedId);

                List<ProductMethodChooseData> chooseList = selectedMethod.getChooseList();

                recyclerView.setAdapter(methodAdapter);
                if(chooseList == null) chooseList = new ArrayList<>();

                methodAdapter.setDataList(chooseList);
            } else if (mode == 1){
                selectedProperty = propertiesById.get(checkedId);
                ArrayList<ProductPropertyChooseData> chooseList = selectedProperty.getChooseList();

                recyclerView.setAdapter(propertyAdapter);
                if(chooseList == null) chooseList = new ArrayList<>();

                propertyAdapter.setDataList(chooseList);
            } else {
                // In mixed mode, anything that is not a ProductMethodData is cast as a property.
                Object pmd = mixedItemsById.get(checkedId);
                if (pmd instanceof ProductMethodData) {
                    selectedMethod = (ProductMethodData) pmd;

                    List<ProductMethodChooseData> chooseList = selectedMethod.getChooseList();

                    recyclerView.setAdapter(methodAdapter);
                    if (chooseList == null) chooseList = new ArrayList<>();

                    methodAdapter.setDataList(chooseList);
                } else {
                    selectedProperty = (ProductPropertyData) pmd;
                    ArrayList<ProductPropertyChooseData> chooseList = selectedProperty.getChooseList();

                    recyclerView.setAdapter(propertyAdapter);
                    if (chooseList == null) chooseList = new ArrayList<>();

                    propertyAdapter.setDataList(chooseList);
                }
            }
        });
    }

    /**
     * syncPropertySelection — refreshes each property choice's isSelected flag
     *      based on the current selection recorded in the order detail.
     */
    private void syncPropertySelection(ProductPropertyData mp) {
        // A choice is marked selected exactly when its choice id is a key in the property's inner
        // map, and a property absent from the outer map has all its choices cleared. The flags
        // live on the product's choice objects, so they are recomputed on every rebuild.
        if(orderDetail.getHashMapProperty().indexOfKey(mp.getPropertyId()) < 0) {
            // if not exist in current orderDetail
            for(ProductPropertyChooseData mc : mp.getChooseList()) {
                mc.setSelected(false);
            }
        } else {
            LongSparseArray<OrderDetailPropertyData> chooseMap = orderDetail.getHashMapProperty().get(mp.getPropertyId());

            for(ProductPropertyChooseData mc : mp.getChooseList()) {
                if(chooseMap.indexOfKey(mc.getChooseId()) < 0) {
                    mc.setSelected(false);
                } else {
                    mc.setSelected(true);
                }
            }
        }
    }

    /**
     * syncMethodSelection — refreshes each method choice's isSelected flag
     *      based on the current selection recorded in the order detail.
     */
    private void syncMethodSelection(ProductMethodData mp) {
        // Same rule for methods, keyed by method _id and choice get_id, the keys the method click
        // handler reads. The method lists come from the application object, so their flags are
        // recomputed here for each order detail.
        if(orderDetail.getHashMapMethod().indexOfKey(mp.get_id()) < 0) {
            // if not exist in current orderDetail
            for(ProductMethodChooseData mc : mp.getChooseList()) {
                mc.setSelected(false);
            }
        } else if(mp.getChooseList() != null) {
            LongSparseArray<OrderDetailMethodData> chooseMap = orderDetail.getHashMapMethod().get(mp.get_id());

            for(ProductMethodChooseData mc : mp.getChooseList()) {
                if(chooseMap.indexOfKey(mc.get_id()) < 0) {
                    mc.setSelected(false);
                } else {
                    mc.setSelected(true);
                }
            }
        }
    }

    /**
     * buildRadioButtons — creates RadioButtons for the method/property/both
     *      items according to mode, stores them into the id maps and selects
     *      the first item that has choices.
     */
    private void buildRadioButtons() {
        // The group is rebuilt from scratch on each onStart. index holds the child position of the
        // first item whose choice list is non-empty, or -1 if there is none.
        radioGroup.removeAllViews();
        int index = -1;

        if (mode == 0) {
            methodsById.clear();
            ArrayList<ProductMethodData> methodList;
            // An editable dialog lists the application's editable methods, and a read-only one its
            // full method list.
            if (editable) {
                methodList = activity.getMainApplication().getEditableMethods();
            } else {
                methodList = activity.getMainApplication().getMethods();
            }

            for (ProductMethodData method : methodList) {
                // create the RadioButton from layout xml
                RadioButton methodBtn = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.item_method_property_radio_button, radioGroup, false);
                methodBtn.setText(method.getMethodName());
                methodBtn.setTag(method);

                radioGroup.addView(methodBtn);

                // In this mode each list element adds exactly one button, so the list position
                // equals the child index.
                if (index == -1 && method.getChooseList().size() > 0) {
                    // find the first method to display which has choice list
                    index = methodList.indexOf(method);
                }

                methodsById.put(methodBtn.getId(), method);
                syncMethodSelection(method);
            }
        } else if (mode == 1) {
            propertiesById.clear();
            List<ProductPropertyData> propertyList = orderDetail.getProductData().getProperties();
            // With no properties the dialog shows a toast and stays empty: no buttons and nothing
            // checked.
            if (propertyList == null) {
                ToastUtils.show(getActivity(), "菜品没有属性");
                return;
            }

            for (ProductPropertyData property : propertyList) {
                RadioButton propertyBtn = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.item_method_property_radio_button, radioGroup, false);
                propertyBtn.setText(property.getPropertyName());
                propertyBtn.setTag(property);

                radioGroup.addView(propertyBtn);

                if (index == -1 && property.getChooseList().size() > 0) {
                    index = propertyList.indexOf(property);
                }

                propertiesById.put(propertyBtn.getId(), property);
                syncPropertySelection(property);
            }
        } else {
            mixedItemsById.clear();
            // properties might be null here!!!
            List<ProductPropertyData> propertyList = orderDetail.getProductData().getProperties();
            if (propertyList != null) {
                for (ProductPropertyData property : propertyList) {
                    RadioButton propertyBtn = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.item_method_property_radio_button, radioGroup, false);
                    propertyBtn.setText(property.getPropertyName());
                    propertyBtn.setTag(property);

                    radioGroup.addView(propertyBtn);

                    if (index == -1 && property.getChooseList().size() > 0) {
                        index = propertyList.indexOf(property);
                    }

                    mixedItemsById.put(propertyBtn.getId(), property);
                    syncPropertySelection(property);
                }
            }

            ArrayList<ProductMethodData> methodList;
            if (editable) {
                methodList = activity.getMainApplication().getEditableMethods();
            } else {
                methodList = activity.getMainApplication().getMethods();
            }

            for (ProductMethodData method : methodList) {
                // create the RadioButton from layout xml
                RadioButton methodBtn = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.item_method_property_radio_button, radioGroup, false);
                methodBtn.setText(method.getMethodName());
                methodBtn.setTag(method);

                radioGroup.addView(methodBtn);

                // Methods come after the property buttons, so their position is taken from the
                // group. For example, with 2 properties that have no choices, the first method
                // with choices is child 2.
                if (index == -1 && method.getChooseList().size() > 0) {
                    // find the first method to display which has choice list
                    index = radioGroup.indexOfChild(methodBtn);
                }

                mixedItemsById.put(methodBtn.getId(), method);
                syncMethodSelection(method);
            }
        }

        // performClick on a RadioButton checks it, which fires the checked-change listener and
        // fills the grid; when no item has choices nothing is checked and the grid is not filled.
        if (index != -1 && radioGroup.getChildCount() > 0) {
            radioGroup.getChildAt(index).performClick();
        }
    }

    /**
     * showDialog — displays the dialog and stores the bound order detail,
     *      selection mode and editability flags.
     */
    public void showDialog(FragmentManager fm, int mode, OrderDetailData orderDetailData, boolean editable) {
        // show commits a fragment transaction that runs later, so these fields are stored before
        // onCreateView and onStart read them.
        super.show(fm, null);
        this.orderDetail = orderDetailData;
        this.mode = mode;
        this.editable = editable;
    }

    /**
     * setListener — registers the OnSelectionListener for confirm/selection
     *      callbacks.
     */
    public void setListener(OnSelectionListener listener) {
        // Read only when a click happens, so it may be set before or after showDialog.
        this.listener = listener;
    }
}
