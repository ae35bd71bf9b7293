/*
 * Shows a product management screen with two paged category grids above a product grid, where the
 * selected main and child categories decide which products the product adapter shows. initialize
 * builds the three adapters, initControls wires category taps and the search field, and initData
 * (also run by reset) reloads the categories, restores the earlier selection by _id, and then
 * loads the products. refreshCategories has to run before refreshProducts, because the second one
 * reads the selectedCategory and selectedChildCategory that the first one sets. Buttons go through
 * onViewClicked, which searches by barcode, opens label printing, or, after a permission dialog,
 * opens dialogs that work on the adapter's selected products.
 */
package com.teltazo.cate.cashier_desk.control.fragment.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltazo.cate.cashier_desk.R;
import com.teltazo.cate.cashier_desk.control.adapterV3.manage.ManageProductPackageAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.order.CategoryAdapter;
import com.teltazo.cate.cashier_desk.control.adapterV3.order.SecondCategoryAdapter;
import com.teltazo.cate.cashier_desk.control.fragment.BaseFragment;
import com.teltazo.cate.cashier_desk.dialog.DialogConfirm;
import com.teltazo.cate.cashier_desk.dialog.order.DialogScanCode;
import com.teltazo.cate.cashier_desk.dialog.setting.DialogLabelPrint;
import com.teltazo.cate.cashier_desk.dialog.setting.MaxCouponDialog;
import com.teltazo.cate.cashier_desk.dialog.setting.MinDiscountDialog;
import com.teltazo.cate.cashier_desk.dialog.setting.ProductStatusDialog;
import com.teltazo.cate.cashier_desk.dialog.PermissionDialog;
import com.teltazo.cate.cashier_desk.model.table.ProductCategoryData;
import com.teltazo.cate.cashier_desk.model.table.ProductData;
import com.teltazo.cate.cashier_desk.model.table.StaffAccountData;
import com.teltazo.cate.cashier_desk.view.SpaceItemDecoration;

import info.brilezo.frame.threads.BrilezoThreadManager;

import java.util.ArrayList;

/**
 * 菜品管理界面
 * 可以设置商品的优惠、打折、状态，重置商品以及打印标签
 */
public class ManageFragmentV3 extends BaseFragment {

    /**
     * These view fields are assigned by ManageFragmentV3_ViewBinding when ButterKnife.bind runs in
     * onCreateView, and set back to null when onDestroyView unbinds. They are package-private so
     * that the binding class can write them.
     */
    RecyclerView rvCategory;
    RecyclerView rvSecondCategory;
    RecyclerView rvProduct;
    EditText etSearchProductCode;
    ImageButton ibReset;
    Button btnScanCodeSearchProduct;
    Button btnManageLabelPrint;
    Button btnManageReset;
    Button btnManageStatus;
    Button btnManageCoupon;
    Button btnManageDiscount;

    Button btnClose;
    LinearLayout llMainCate;
    LinearLayout llChildCate;
    ImageButton ibLast;
    ImageButton ibNext;
    ImageButton ibLastChild;
    ImageButton ibNextChild;

    /**
     * This is the handle returned by ButterKnife.bind, kept so that onDestroyView can release the
     * bound views.
     */
    Unbinder unbinder;

    /**
     * 所有的商品分类
     */
    private ArrayList<ProductCategoryData> categories;//所有分类
    /**
     * 主分类RecycleView适配器
     */
    private CategoryAdapter categoryAdapter;

    /**
     * 所有的商品子分类
     */
    private ArrayList<ProductCategoryData> childCategories;//所有子分类
    /**
     * 子分类RecycleView适配器
     */
    private SecondCategoryAdapter secondCategoryAdapter;

    /**
     * 当前选中的商品分类
     */
    private ProductCategoryData selectedCategory;

    /**
     * 当前选中的子商品分类
     */
    private ProductCategoryData selectedChildCategory;

    /**
     * 所有需要显示的商品
     */
    ArrayList<ProductData> products;

    /**
     * 所有扫码后显示的商品
     */
    ArrayList<ProductData> scannedProducts;//扫码后的商品列表
    private ArrayList<ProductData> tempProducts;
    /**
     * The adapter also owns the selection list returned by getSelectedProducts, which label
     * printing, reset and the three edit dialogs all work on.
     */
    ManageProductPackageAdapter productAdapter;
    /**
     * Both dialogs are created on first use and then reused, so the listener attached at creation
     * stays in place for later clicks.
     */
    private DialogLabelPrint labelPrintDialog;
    private DialogScanCode scanCodeDialog;
    /**
     * Page numbers start at 1. Page p shows items from size*(p-1) up to size*p, clipped to the
     * list size.
     */
    private int categoryPage = 1;
    private int childCategoryPage = 1;
    /**
     * With the 7-column grids, a page of 14 main categories fills two rows and a page of 7 child
     * categories fills one row.
     */
    private int categoryPageSize = 14;
    private int childCategoryPageSize = 7;

    /**
     * 初始化列表和适配器
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void initialize(Bundle savedInstanceState) {
        // The lists are created here because initData clears and refills categories and products
        // instead of replacing them.
        categories = new ArrayList<>();
        products = new ArrayList<>();
        scannedProducts = new ArrayList<>();
        tempProducts = new ArrayList<>();

        //初始化一级分类
        categoryAdapter = new CategoryAdapter(getMainActivity(), new ArrayList<>());
        // The seven columns match the page sizes, so a page is always one or two full rows.
        rvCategory.setLayoutManager(new GridLayoutManager(getMainActivity(), 7));
        rvCategory.setAdapter(categoryAdapter);

        //初始化二级分类
        secondCategoryAdapter = new SecondCategoryAdapter(getMainActivity(), new ArrayList<>());
        rvSecondCategory.setLayoutManager(new GridLayoutManager(getMainActivity(), 7));
        rvSecondCategory.setAdapter(secondCategoryAdapter);

        //初始化商品
        productAdapter = new ManageProductPackageAdapter(getFrameActivity(), new ArrayList<>());
        rvProduct.setLayoutManager(new GridLayoutManager(getMainActivity(), 5));
        rvProduct.addItemDecoration(new SpaceItemDecoration(10, 10, 5, getContext()));
        rvProduct.setAdapter(productAdapter);

        setHandler(new ManageFragmentRefreshHandler(this, this));
    }

    /**
     * 增加点击事件监听
     */
    @SuppressLint("CutPasteId")
    @Override
    protected void initControls() {
        //更改主分类选中状态
        categoryAdapter.setOnItemClickListener(view -> {
            // The clicked category is read from the tag on the item's tvCategoryName view. A view
            // without a tag clears the selection, and nothing below is refreshed.
            selectedCategory = (ProductCategoryData) view.findViewById(R.id.tvCategoryName).getTag();
            // The highlight follows the tapped item. notifyDataSetChanged redraws the page, so the
            // previous highlight disappears.
            categoryAdapter.setSelectedCategory(selectedCategory);
            categoryAdapter.notifyDataSetChanged();
            if (selectedCategory != null){
                //获取当前选中的主分类的子分类列表
                childCategories = selectedCategory.getCategoryDatas();
                //如果有子分类，默认显示第一个
                if (childCategories.size() > 0){
                    llChildCate.setVisibility(View.VISIBLE);
                    if (childCategories.size() > 0){
                        selectedChildCategory = childCategories.get(0);
                    }else{
                        selectedChildCategory = null;
                    }
                    // The page goes back to 1 because the old child page could start past the end
                    // of the new list, and subList would reject that start.
                    childCategoryPage = 1;
                    refreshChildCategoryPage(childCategoryPage);
                    refreshProducts();
                }else{
                    llChildCate.setVisibility(View.GONE);
                    // With no children, refreshProducts falls back to the main category's own
                    // products, or to the status filter for the 8888 entry.
                    selectedChildCategory = null;
                    refreshProducts();
                }
            }
        });

        //更改子分类选中状态
        secondCategoryAdapter.setOnItemClickListener(view -> {
            // The child category is read from the tag in the same way as the main category. A null
            // tag makes refreshProducts fall back to the main category.
            selectedChildCategory = (ProductCategoryData) view.findViewById(R.id.tv_category_name).getTag();
            secondCategoryAdapter.setSelectedCategory(selectedChildCategory);
            secondCategoryAdapter.notifyDataSetChanged();
            refreshProducts();
        });

        etSearchProductCode.addTextChangedListener(new ProductSearchWatcher(this));
    }

    /**
     * 初始化所有的菜品分类和菜品
     */
    @Override
    protected void initData() {
        // Order matters here: refreshCategories settles both selections before refreshProducts
        // reads them.
        super.initData();
        refreshCategories();
        refreshProducts();
    }


    /**
     * 刷新所有的分类
     */
    private void refreshCategories() {
        // The list is rebuilt from the application's categories on every call, so a reset picks up
        // any changes made there.
        categories.clear();
        categories.addAll(getMainApplication().getAllCategories());

        //增加"售罄/下架"分类
        ProductCategoryData cate = new ProductCategoryData();
        // The synthetic entry is inserted at index 0. That makes it the default selection whenever
        // there is no earlier selection or the earlier one no longer matches, and refreshProducts
        // tests its id 8888 to build its product list.
        cate.set_id(8888L);
        cate.setName("售罄/下架");
        categories.add(0, cate);//_id为8888的分类在刷新商品时会做特殊处理

        //刷新主分类
        if (categories.size() > 0){
            // The selection is matched by _id rather than by reference, so it survives a reload
            // where the list may hold different objects for the same category.
            ProductCategoryData oldCategory = selectedCategory;
            if (oldCategory != null) {
                //重新匹配原先选中的分类
                selectedCategory = null;
                for (ProductCategoryData c : categories) {
                    if (c.get_id() == oldCategory.get_id()) {
                        selectedCategory = c;
                        break;
                    }
                }
                // Example: the selected category was removed, so the selection falls to index 0,
                // the 8888 entry. The null check covers a category that has no child list.
                if (selectedCategory == null) {
                    selectedCategory = categories.get(0);
                    childCategories = selectedCategory.getCategoryDatas();
                    if (childCategories != null && childCategories.size() > 0) {
                        selectedChildCategory = childCategories.get(0);
                    } else {
                        selectedChildCategory = null;
                    }
                } else {
                    childCategories = selectedCategory.getCategoryDatas();
                    if (childCategories != null && childCategories.size() > 0){
                        // A previous child selection is kept when a child with the same _id still
                        // exists under the reselected parent. Otherwise the first child is used.
                        if (selectedChildCategory == null){
                            selectedChildCategory = childCategories.get(0);
                        }else{
                            ProductCategoryData oldChildCategory = selectedChildCategory;
                            selectedChildCategory = null;
                            for(ProductCategoryData c:childCategories){
                                if (c.get_id() == oldChildCategory.get_id()){
                                    selectedChildCategory = c;
                                    break;
                                }
                            }
                            if (selectedChildCategory == null){
                                selectedChildCategory = childCategories.get(0);
                            }
                        }
                    }else{
                        selectedChildCategory = null;
                    }
                }
            }else{
                //原先没有选中分类
                selectedCategory = categories.get(0);
            }
        }else{
            selectedCategory = null;
        }

        // The main category area is two rows tall (dp_140) when there are more than 7 categories,
        // and one row tall (dp_70) otherwise.
        ViewGroup.LayoutParams ll = llMainCate.getLayoutParams();
        if (categories.size() > 7){
            ll.height = (int) getMainActivity().getResources().getDimension(info.brilezo.baseframework.R.dimen.dp_140);
        }else{
            ll.height = (int) getMainActivity().getResources().getDimension(info.brilezo.baseframework.R.dimen.dp_70);
        }
        // The current page is kept while its start index 14*(page-1) stays below the list size, as
        // subList requires. Otherwise page 1 is shown.
        if (categoryPageSize*(categoryPage-1) >= categories.size()){
            categoryPage = 1;
        }
        refreshCategoryPage(categoryPage);

        //有子分类需要展示
        if (selectedChildCategory != null){
            llChildCate.setVisibility(View.VISIBLE);
        }else{
            llChildCate.setVisibility(View.GONE);
        }

        // An empty list stands in for null, so the size() calls here, in refreshChildCategoryPage
        // and in the ib_next_child case never meet null.
        if (childCategories == null){
            childCategories = new ArrayList<>();
        }
        if (childCategoryPageSize*(childCategoryPage-1) >= childCategories.size()){
            childCategoryPage = 1;
        }
        refreshChildCategoryPage(childCategoryPage);
    }

    /**
     * 刷新商品列表
     */
    private void refreshProducts() {
        // The source list is chosen in this order: the selected child's products, then the status
        // filter for id 8888, then the main category's products, and an empty list when nothing is
        // selected.
        ArrayList<ProductData> productDatas;
        //选中子分类
        if (selectedChildCategory != null) {
            productDatas = selectedChildCategory.getProductDatas();
        } else if (selectedCategory != null) {
            // Example: every product from getAllProducts whose status is 2 or 3 is collected into
            // a new list, and products with any other status are skipped.
            if (selectedCategory.get_id() == 8888) {//售罄/下架分类
                productDatas = new ArrayList<>();
                for (ProductData p : getMainApplication().getAllProducts()) {
                    if (p.getStatus() == 3 || p.getStatus() == 2) {
                        productDatas.add(p);
                    }
                }
            } else {
                productDatas = selectedCategory.getProductDatas();
            }
        } else {
            productDatas = new ArrayList<>();
        }
        // products is refilled in place rather than replaced. Setting it on the adapter here also
        // replaces a scan result that had put scannedProducts in the grid.
        products.clear();
        products.addAll(productDatas);
        productAdapter.setDataList(products);
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onBackPressed() {
        // Back navigates straight to MainFragmentV3 from inside this method.
        getMainActivity().changeFragment(MainFragmentV3.class);
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manage, container, false);
        // This fills every view field through ManageFragmentV3_ViewBinding. The Unbinder is stored
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the view fields to null, and a second call throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void reset() {
        // A reset reloads categories and products through initData, keeping the selections whose
        // _id still exists.
        initData();
    }

    /**
     * Each case is picked by the id of the clicked view. The category arrows change only the shown
     * page, not the selection.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_reset:
                // Clearing the text is the only step here. Any further effect comes from the
                // watcher added in initControls.
                etSearchProductCode.setText("");
                break;
            case R.id.btn_scan_code_search_product:
                if (scanCodeDialog == null) {
                    scanCodeDialog = new DialogScanCode();
                    scanCodeDialog.setListener((barCode)->{
                        // The barcode lookup runs on a cached worker thread. The result is then
                        // handled through runOnUiThread, because the dialog, toast and adapter
                        // must be touched on the main thread.
                        BrilezoThreadManager.getInstance().executeCached(()->{
                            ProductData productData = getMainActivity().getMainApplication().getProductDao().findDataByBarCode(barCode);
                            getMainActivity().runOnUiThread(()->{
                                if (productData == null){
                                    getMainActivity().getFrameToastData().reset().setMessage("亲，找不到对应的商品，请重试！");
                                    getMainActivity().showToast();
                                }else{
                                    //隐藏扫码窗口
                                    scanCodeDialog.dismiss();
                                    //显示扫出来的商品
                                    scannedProducts.clear();
                                    // The grid shows just the scanned product until the next
                                    // refreshProducts puts back the category's list.
                                    scannedProducts.add(productData);
                                    productAdapter.setDataList(scannedProducts);
                                }
                            });
                        });
                    });
                }
                scanCodeDialog.showWithTitle(getFragmentManager(), "扫码找商品", R.drawable.ic_scan_code_dialog);
                break;
            case R.id.btn_manage_label_print:
                // An empty selection shows a toast and breaks out before any dialog is created.
                if (productAdapter.getSelectedProducts().size() == 0){
                    getFrameActivity().getFrameToastData().reset().setMessage("请选择菜品！");
                    getFrameActivity().showToast();
                    break;
                }

                if (labelPrintDialog == null){
                    labelPrintDialog = new DialogLabelPrint();
                    // After printing, the selection is cleared and the grid redrawn, so the marks
                    // on the chosen products go away.
                    labelPrintDialog.setOnPrintListener(()->{
                        productAdapter.getSelectedProducts().clear();
                        productAdapter.notifyDataSetChanged();
                    });
                }
                labelPrintDialog.showDialog(getMainActivity().getSupportFragmentManager(), productAdapter.getSelectedProducts());
                break;
            case R.id.btn_manage_reset:
                // Each edit action is started from the callback passed to showWithPermission,
                // together with the permission key eat_update_product.
                new PermissionDialog(this.getMainActivity()).showWithPermission("eat_update_product", "更改商品", (StaffAccountData staff)->{
                    resetProducts();
                });
                break;
            case R.id.btn_manage_status:
                new PermissionDialog(this.getMainActivity()).showWithPermission("eat_update_product", "更改商品", (StaffAccountData staff)->{
                    showStatusDialog();
                });
                break;
            case R.id.btn_manage_coupon:
                new PermissionDialog(this.getMainActivity()).showWithPermission("eat_update_product", "更改商品", (StaffAccountData staff)->{
                    showCouponDialog();
                });
                break;
            case R.id.btn_manage_discount:
                new PermissionDialog(this.getMainActivity()).showWithPermission("eat_update_product", "更改商品", (StaffAccountData staff)->{
                    showDiscountDialog();
                });
                break;
            case R.id.btn_close:
                onBackPressed();
                break;
            case R.id.ib_last:
                // The previous arrow only steps down while the page is above 1, so the page never
                // goes below 1.
                if (categoryPage > 1){
                    categoryPage --;
                    refreshCategoryPage(categoryPage);
                }
                break;
            case R.id.ib_next:
                // Example with 20 categories: on page 1, 14 < 20, so it moves to page 2; on page
                // 2, 28 >= 20, so it stays.
                if (categoryPageSize*categoryPage < categories.size()){
                    categoryPage ++;
                    refreshCategoryPage(categoryPage);
                }
                break;
            case R.id.ib_last_child:
                if (childCategoryPage > 1){
                    childCategoryPage --;
                    refreshChildCategoryPage(childCategoryPage);
                }
                break;
            case R.id.ib_next_child:
                // This follows the same rule with 7 per page. For example, 9 children allow pages
                // 1 and 2 only.
                if (childCategoryPageSize*childCategoryPage < childCategories.size()){
                    childCategoryPage ++;
                    refreshChildCategoryPage(childCategoryPage);
                }
                break;
        }
    }

    /**
     * 重置所选商品的优惠设置和打折设置
     */
    private void resetProducts() {
        // This only opens a DialogConfirm. The confirmed reset is carried out by
        // ManageConfirmListener.
        if (productAdapter.getSelectedProducts().size() > 0){
            DialogConfirm dialogConfirm = new DialogConfirm();
            dialogConfirm.setConfirmListener(new ManageConfirmListener(this));
            dialogConfirm.showMessage(getFragmentManager(), getMainActivity().getResources().getString(R.string.tips), "优惠设置和打折设置将会重置为默认状态！\n是否确定重置菜品？", 0);
        }else{
            getFrameActivity().getFrameToastData().reset().setMessage("请选择菜品！");
            getFrameActivity().showToast();
        }
    }

    /**
     * 设置商品的优惠属性
     */
    private void showCouponDialog() {
        //判断是否为临时价菜
        for (ProductData p : (productAdapter.getSelectedProducts())) {
            if (p.getType() == 2){
                getFrameActivity().getFrameToastData().reset().setMessage(p.getName()+"是临时价菜品，请移除！");
                getFrameActivity().showToast();
                return;
            }
        }
        if (productAdapter.getSelectedProducts().size() > 0) {
            // The dialog is given the adapter's live selection list and the adapter itself, not
            // copies.
            MaxCouponDialog mcd = new MaxCouponDialog(this, R.style.AppTheme_Dialog, productAdapter.getSelectedProducts(), productAdapter);
            mcd.show();
        } else {
            getFrameActivity().getFrameToastData().reset().setMessage("请选择菜品！");
            getFrameActivity().showToast();
        }
    }

    /**
     * 修改商品的打折属性
     */
    private void showDiscountDialog() {
        // The same type 2 check as in showCouponDialog stops the discount dialog.
        for (ProductData p : (productAdapter.getSelectedProducts())) {
            if (p.getType() == 2){
                getFrameActivity().getFrameToastData().reset().setMessage(p.getName()+"是临时价菜品，请移除！");
                getFrameActivity().showToast();
                return;
            }
        }
        if (productAdapter.getSelectedProducts().size() > 0) {
            MinDiscountDialog mmd = new MinDiscountDialog(this, R.style.AppTheme_Dialog,productAdapter.getSelectedProducts(), productAdapter);
            mmd.show();
        } else {
            getFrameActivity().getFrameToastData().reset().setMessage("请选择菜品！");
            getFrameActivity().showToast();
        }
    }

    /**
     * 修改商品状态
     */
    private void showStatusDialog() {
        // The status dialog has no type check, so products of any type may be passed to it.
        if (productAdapter.getSelectedProducts().size() > 0) {
            ProductStatusDialog mmd = new ProductStatusDialog(this, R.style.AppTheme_Dialog,productAdapter.getSelectedProducts(), productAdapter);
            mmd.show();
        } else {
            getFrameActivity().getFrameToastData().reset().setMessage("请选择菜品！");
            getFrameActivity().showToast();
        }
    }

    /**
     * Example with 20 categories, page 2: subList(14, min(28, 20)) gives 6 items. The list passed
     * is a view backed by categories, and the selected category is set on the adapter before the
     * data.
     */
    private void refreshCategoryPage(int page) {
        categoryAdapter.setSelectedCategory(selectedCategory);
        if (categories.size() > 0){
            int last = categoryPageSize*page;
            categoryAdapter.setDataList(
                    categories.subList(
                            categoryPageSize*(page-1),
                    last > categories.size() ? categories.size() : last
                    )
            );
        }else{
            categoryAdapter.setDataList(categories);
        }

        // The arrows appear only when there are more than 14 categories. Page 1 uses ic_last_child
        // and ic_next_child_2. Later pages use ic_last_child_2, and use ic_next_child_2 only while
        // 14*page is below the size, otherwise ic_next_child.
        if (categories.size() > categoryPageSize){
            ibLast.setVisibility(View.VISIBLE);
            ibNext.setVisibility(View.VISIBLE);
            if (page > 1){
                ibLast.setImageResource(R.mipmap.ic_last_child_2);

                if((categoryPageSize*page) < categories.size()){
                    ibNext.setImageResource(R.mipmap.ic_next_child_2);
                }else{
                    ibNext.setImageResource(R.mipmap.ic_next_child);
                }
            }else{
                ibLast.setImageResource(R.mipmap.ic_last_child);
                ibNext.setImageResource(R.mipmap.ic_next_child_2);
            }
        }else{
            ibLast.setVisibility(View.GONE);
            ibNext.setVisibility(View.GONE);
        }
    }

    /**
     * Example with 9 children, page 2: subList(7, min(14, 9)) gives 2 items. An empty list is
     * passed to the adapter as it is.
     */
    private void refreshChildCategoryPage(int page) {
        secondCategoryAdapter.setSelectedCategory(selectedChildCategory);
        if (childCategories.size() > 0){
            int last = childCategoryPageSize*page;
            secondCategoryAdapter.setDataList(
                    childCategories.subList(
                            childCategoryPageSize*(page-1),
                    last > childCategories.size() ? childCategories.size() : last
                    )
            );
        }else{
            secondCategoryAdapter.setDataList(childCategories);
        }

        // The child arrows follow the same icon rule as the main arrows, with 7 per page, and stay
        // hidden for 7 or fewer children.
        if (childCategories.size() > childCategoryPageSize){
            ibLastChild.setVisibility(View.VISIBLE);
            ibNextChild.setVisibility(View.VISIBLE);
            if (page > 1){
                ibLastChild.setImageResource(R.mipmap.ic_last_child_2);

                if((childCategoryPageSize*page) < childCategories.size()){
                    ibNextChild.setImageResource(R.mipmap.ic_next_child_2);
                }else{
                    ibNextChild.setImageResource(R.mipmap.ic_next_child);
                }
            }else{
                ibLastChild.setImageResource(R.mipmap.ic_last_child);
                ibNextChild.setImageResource(R.mipmap.ic_next_child_2);
            }
        }else{
            ibLastChild.setVisibility(View.GONE);
            ibNextChild.setVisibility(View.GONE);
        }
    }


}
