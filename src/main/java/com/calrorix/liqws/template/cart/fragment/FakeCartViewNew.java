/*
 * Shows the shopping cart as an expandable list of activity groups and their products, with a grid
 * of recommended products below. Data arrives asynchronously: FakeCartService requests are tagged
 * with LIST_EXTRA or REMOVE_EXTRA, and the results come back through the EventBus onEvent
 * handlers, which rebuild the list state and refresh the views. The groups, itemLists,
 * selectedItems and editSelectedItems lists are handed to CartExpandableAdapter once, so they are
 * always cleared and refilled in place. A normal bar settles the items the server marks as
 * selected, while an edit bar tracks a local selection used for deletion. When the user is logged
 * out or the cart is empty, the list is hidden and recommendations are loaded instead.
 */
package com.calrorix.liqws.template.cart.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.commonbusinesslib.widget.loadmore.GridViewWithHeaderAndFooter;
import com.dranerel.commonbusinesslib.widget.ptr_handler.RefreshHeader;
import com.dranerel.commonbusinesslib.widget.ptr_handler.RefreshHeaderFactory;
import com.dranerel.commonbusinesslib.widget.view.ApView;
import com.dranerel.commonbusinesslib.widget.view.MessageUtil;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.bean.BaseResponse;
import com.dranerel.lib.net.service.api.FakeCartService;
import com.dranerel.lib.net.util.ResponseErrorUtil;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.MainActivity;
import com.calrorix.liqws.template.bean.BeanCollectProduct;
import com.calrorix.liqws.template.bean.BeanRemoveCollectProduct;
import com.calrorix.liqws.template.bean.commercial.CommonMessage;
import com.calrorix.liqws.template.bean.fakecart.FakeCartGroup;
import com.calrorix.liqws.template.bean.fakecart.FakeCartProductDetail;
import com.calrorix.liqws.template.bean.fakecart.FakeCartProductItemList;
import com.calrorix.liqws.template.bean.fakecart.FakeCartProductList;
import com.calrorix.liqws.template.bean.fakecart.FakeCartRecommend;
import com.calrorix.liqws.template.bean.fakecart.ProductSelectBean;
import com.calrorix.liqws.template.cart.CartActivity;
import com.calrorix.liqws.template.cart.adapter.CartExpandableAdapter;
import com.calrorix.liqws.template.cart.adapter.ProductGridAdapter;
import com.calrorix.liqws.template.orderdetails.activity.OrderSettlementPageActivity;
import com.calrorix.liqws.template.product.activity.ProductDetailActivity;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class FakeCartViewNew extends ApView implements View.OnClickListener {
    /**
     * Tag sent with cart list and select-all requests; onEvent(FakeCartProductList) processes only
     * responses carrying this tag or REMOVE_EXTRA.
     */
    public static final String LIST_EXTRA = "fake_list_extra";
    /**
     * Tag sent with removal requests; a successful response with this tag also posts an
     * "update_cart_num" message after the list is rebuilt.
     */
    public static final String REMOVE_EXTRA = "fake_remove_extra";

    private ImageView backButton;
    private TextView titleView;
    private TextView rightButton;
    private RelativeLayout cartListLayout;
    private RelativeLayout emptyLayout;
    private ExpandableListView cartListView;
    private LinearLayout payDefaultLayout;
    private TextView totalPriceView;
    private TextView totalMoneyView;
    private TextView discountView;
    private CheckBox selectAllBox;
    private Button payButton;

    private CartExpandableAdapter expandableAdapter;
    /**
     * Parallel to itemLists: groups.get(i) describes the activity group whose products are
     * itemLists.get(i). The adapter shares these objects, so they are never reassigned after
     * setupExpandableList.
     */
    private List<FakeCartGroup> groups;
    private List<List<FakeCartProductItemList>> itemLists;
    /**
     * Items the server reports with selectFlag 1. Rebuilt on each cart response and passed to the
     * settlement screen.
     */
    private ArrayList<ProductSelectBean> selectedItems;

    private LinearLayout editPayLayout;
    private CheckBox editSelectAllBox;
    private TextView deleteButton;
    /**
     * Items ticked locally in edit mode; these are the items the delete button removes. Filled by
     * selectAllItems and by ProductSelectBean events.
     */
    private ArrayList<ProductSelectBean> editSelectedItems;
    /**
     * Set from the normal-mode select-all checkbox when it is clicked.
     */
    private boolean selectAll;
    /**
     * Number of items to settle, taken from the server's feeMap.itemTotalNum; while it is zero the
     * pay button only shows a toast.
     */
    private int selectedCount = 0;
    /**
     * Count of every child item across all groups, selected or not, recomputed on each non-empty
     * cart response. Reaching it with editSelectedItems ticks the edit select-all box.
     */
    private int totalItemCount = 0;

    private TextView selectProductView;
    // Grid View
    private PtrClassicFrameLayout refreshLayout;
    private GridViewWithHeaderAndFooter productGrid;
    private ProductGridAdapter productAdapter;

    public FakeCartViewNew(Context context) {
        super(context);

        // Registers the onEvent handlers; onPause unregisters and onResume registers again after
        // checking isRegistered.
        EventBus.getDefault().register(this);

        setContentView(R.layout.module_fragment_fakecart);
        initViews();
        // Must run after initViews, because it uses cartListView and payButton, which initViews
        // looks up.
        setupExpandableList();
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        // The back arrow is shown only when the host is CartActivity; the iv_back click handler
        // also acts only for that host.
        if (context instanceof CartActivity) {
            backButton.setVisibility(VISIBLE);
        } else {
            backButton.setVisibility(GONE);
        }
        titleView = (TextView) findViewById(R.id.tv_common_name);
        rightButton = (TextView) findViewById(R.id.tv_right);
        cartListLayout = (RelativeLayout) findViewById(R.id.cart_list);
        emptyLayout = (RelativeLayout) findViewById(R.id.cart_empty);
        cartListView = (ExpandableListView) findViewById(R.id.cart_lv);

        payDefaultLayout = (LinearLayout) findViewById(R.id.ll_pay_default);
        totalPriceView = (TextView) findViewById(R.id.tv_all_price);
        selectAllBox = (CheckBox) findViewById(R.id.cb_selectAll);
        payButton = (Button) findViewById(R.id.btn_pay);
        totalMoneyView = (TextView) findViewById(R.id.tv_total_money);
        discountView = (TextView) findViewById(R.id.tv_subtraction);

        titleView.setText(context.getString(R.string.main_cart));

        editPayLayout = (LinearLayout) findViewById(R.id.ll_pay_edit);
        editSelectAllBox = (CheckBox) findViewById(R.id.cb_edit_selectAll);
        deleteButton = (TextView) findViewById(R.id.tv_delete);

        // The right header button toggles edit mode. onResume hides it again when logged out, and
        // so does a response with an empty cart.
        rightButton.setVisibility(VISIBLE);
        rightButton.setText(context.getString(R.string.user_address_edit));

        rightButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        selectAllBox.setOnClickListener(this);
        editSelectAllBox.setOnClickListener(this);
        backButton.setOnClickListener(this);

        initProductGrid();
        // The refresh handler's pull check reads productGrid, which initProductGrid assigns.
        initRefreshLayout();
    }

    private void setupExpandableList() {
        groups = new ArrayList<FakeCartGroup>();
        itemLists = new ArrayList<List<FakeCartProductItemList>>();
        selectedItems = new ArrayList<ProductSelectBean>();

        editSelectedItems = new ArrayList<ProductSelectBean>();

        // The adapter receives the same list instances, so the in-place changes made elsewhere are
        // what it draws after notifyDataSetChanged.
        expandableAdapter = new CartExpandableAdapter(context, groups, itemLists, selectedItems, editSelectedItems);

        cartListView.setAdapter(expandableAdapter);
        // Group clicks are consumed so the groups stay expanded
        cartListView.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        // Opens product detail for the tapped child; the positions match itemLists because the
        // adapter reads those same lists.
        cartListView.setOnChildClickListener((ExpandableListView parent, View v, int groupPosition, int childPosition, long id) -> {
            Intent intent = new Intent(context, ProductDetailActivity.class);
            intent.putExtra("EXTRA_ITEM_CODE", itemLists.get(groupPosition).get(childPosition).itemCode);
            context.startActivity(intent);
            return false;
        });
        cartListView.setDividerHeight(0);
        cartListView.setGroupIndicator(null);

        // Initial label only; a non-empty cart response replaces it with a label formatted with
        // the selected item count.
        payButton.setText("结算");
    }

    private void loadCartData() {
        // The result arrives as a FakeCartRecommend event, which fills the grid and ends any
        // running refresh.
        FakeCartService.getInstance().getRecommendProducts();
    }

    private void initRefreshLayout() {
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrFrameView);
        RefreshHeader header = RefreshHeaderFactory.create(context, refreshLayout);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull requests new recommendations; refreshComplete is called in
                // onEvent(FakeCartRecommend).
                loadCartData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only when the grid cannot scroll further up, so dragging a
                // scrolled grid scrolls it instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, productGrid, header);
            }
        });
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setHeaderView(header.getView());
        refreshLayout.addPtrUIHandler(header.getPtrUIHandler());
        // With pull-to-refresh off, the refresh fires when the user releases past the threshold;
        // the header stays visible until refreshComplete.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
    }

    private void initProductGrid() {
        productGrid = (GridViewWithHeaderAndFooter) findViewById(R.id.productGV);
        productAdapter = new ProductGridAdapter(context);

        // The grid header holds the link that sends the user off to pick products.
        View headerView = LayoutInflater.from(context).inflate(R.layout.module_fakecart_null_header_view, null);
        productGrid.addHeaderView(headerView);
        selectProductView = (TextView) headerView.findViewById(R.id.tv_select_product);
        selectProductView.setVisibility(VISIBLE);
        selectProductView.setOnClickListener(this);

        productGrid.setAdapter(productAdapter);
        productGrid.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            // Positions at or beyond the adapter's count are skipped, so getItem is called only
            // for positions below getCount.
            if (context != null && productAdapter != null && position < productAdapter.getCount()) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("EXTRA_ITEM_CODE", productAdapter.getItem(position).itemCode);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loading indicator is hidden by the FakeCartProductList or FakeCartRecommend handler,
        // whichever response arrives.
        showLoading(context.getString(R.string.common_progress_title));
        // A logged-out user is shown the empty-cart layout with recommendations, and no cart
        // request is made.
        if (!UserPrefs.isLoggedIn()) {
            cartListLayout.setVisibility(GONE);
            emptyLayout.setVisibility(VISIBLE);
            rightButton.setVisibility(GONE);
            loadCartData();
        } else {
            FakeCartService.getInstance().getCartList("", LIST_EXTRA);
        }

        // Registration is restored here because onPause removes it; the check avoids registering
        // twice, since the constructor already registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.btn_pay:
                // selectedCount comes from the server's item total, so payment stays blocked until
                // a cart response reports selected items.
                if (selectedCount == 0) {
                    ToastUtil.show(context, "请选择商品");
                    return;
                }
                intent = new Intent(context, OrderSettlementPageActivity.class);
                Bundle bundle = new Bundle();
                // Only items the server marks as selected are sent, as a parcelable list under the
                // key "order".
                bundle.putParcelableArrayList("order", selectedItems);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;

            // Only applies when this view is hosted by MainActivity; page 1 is selected without
            // animation.
            case R.id.tv_select_product:
                if (context instanceof MainActivity)
                    ((MainActivity) context).getViewPager().setCurrentItem(1, false);
                break;

            case R.id.iv_back:
                if (context instanceof CartActivity)
                    ((CartActivity) context).finish();
                break;

            case R.id.tv_right:
                toggleEditMode();
                break;

            case R.id.tv_delete:
                // Deletion needs at least one item ticked in edit mode.
                if (editSelectedItems.size() == 0) {
                    ToastUtil.show(context, "请选择商品");
                    return;
                }
                // Item codes are joined with commas; the reply comes back as a FakeCartProductList
                // tagged REMOVE_EXTRA and rebuilds the whole list.
                FakeCartService.getInstance().removeItems(joinItemCodes(editSelectedItems), REMOVE_EXTRA);
                break;

            case R.id.cb_selectAll:
                // Normal-mode select-all is applied on the server, flag 1 to select and 0 to
                // deselect. The returned cart list, tagged LIST_EXTRA, then sets the checkboxes
                // and totals.
                selectAll = ((CheckBox) view).isChecked() ? true : false;
                if (selectAll)
                    FakeCartService.getInstance().selectAll("", 1, LIST_EXTRA);
                else
                    FakeCartService.getInstance().selectAll("", 0, LIST_EXTRA);
                break;

            case R.id.cb_edit_selectAll:
                // Edit-mode select-all stays local and changes only editSelectedItems.
                selectAllItems(((CheckBox) view).isChecked());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends event delivery when the view is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("StringFormatMatches")
    public void onEvent(FakeCartProductList bean) {
        // Responses with any other tag are ignored, so requests made elsewhere do not redraw this
        // cart.
        if (!(bean.isEquals(LIST_EXTRA) || bean.isEquals(REMOVE_EXTRA)))
            return;
        hideLoading();
        if (bean.isSuccessCode()) {
            if ((bean.data != null) && (bean.data.carList != null)) {
                // All derived state is reset in place before the rebuild, which also drops any
                // edit-mode selection.
                groups.clear();
                itemLists.clear();
                selectedItems.clear();
                editSelectedItems.clear();
                totalItemCount = 0;
                // The flag becomes false only for an unselected item with putaway 0 and saleStatu
                // not 0. For example, one selected item plus one unselected item with putaway 1
                // still leaves the box ticked.
                boolean isAllChecked = true;
                List<FakeCartProductDetail> cartlist = bean.data.carList;
                // An empty cart shows the empty layout and loads recommendations instead.
                if (cartlist.size() == 0) {
                    cartListLayout.setVisibility(GONE);
                    rightButton.setVisibility(GONE);
                    emptyLayout.setVisibility(VISIBLE);
                    loadCartData();
                } else {
                    cartListLayout.setVisibility(VISIBLE);
                    rightButton.setVisibility(VISIBLE);
                    emptyLayout.setVisibility(GONE);
                    payDefaultLayout.setVisibility(VISIBLE);
                    editPayLayout.setVisibility(GONE);
                    // Any fresh list returns the screen to the normal bar and label, leaving edit
                    // mode.
                    rightButton.setText(context.getString(R.string.user_address_edit));

                    // Each cart entry becomes one group, and its itemList becomes the matching
                    // child list, which keeps the indices of the two lists aligned.
                    for (int i = 0; i < cartlist.size(); i++) {
                        FakeCartGroup fakeCartGroup = new FakeCartGroup();
                        fakeCartGroup.setActivityId(cartlist.get(i).activityId);
                        fakeCartGroup.setActivityTitle(cartlist.get(i).activityTitle);
                        fakeCartGroup.setActivityType(cartlist.get(i).activityType);
                        fakeCartGroup.setTypeTag(cartlist.get(i).typeTag);
                        fakeCartGroup.setGiveItemVo(cartlist.get(i).giveItemVo);
                        fakeCartGroup.setActivityLinkUrl(cartlist.get(i).activityLinkUrl);
                        groups.add(fakeCartGroup);
                        itemLists.add(cartlist.get(i).itemList);
                    }

                    for (int i = 0; i < groups.size(); i++) {
                        List<FakeCartProductItemList> list = itemLists.get(i);
                        for (int j = 0; j < list.size(); j++) {
                            FakeCartProductItemList childBean = list.get(j);
                            // Selected items are collected together with their group's activity id
                            // for settlement.
                            if (childBean.selectFlag == 1)
                                selectedItems.add(new ProductSelectBean(childBean.num, childBean.itemCode,
                                        groups.get(i).getActivityId(), childBean.selectFlag));
                            else if (childBean.putaway == 0 && childBean.saleStatu != 0)
                                isAllChecked = false;

                            totalItemCount++;
                        }
                    }

                    for (int i = 0; i < groups.size(); i++) {
                        // Expands every group; because group clicks are consumed, the groups stay
                        // open.
                        cartListView.expandGroup(i);
                    }

                    if (isAllChecked)
                        selectAllBox.setChecked(true);
                    else
                        selectAllBox.setChecked(false);

                    if (groups.size() > 0) {
                        // The adapter leaves edit mode to match the bars reset above.
                        expandableAdapter.setEditMode(false);
                        expandableAdapter.notifyDataSetChanged();
                    }

                    // All three amounts come from feeMap and use the same format resource.
                    totalPriceView.setText(context.getString(R.string.groupon_pay_price_group, bean.data.feeMap.needPay));
                    totalMoneyView.setText(context.getString(R.string.groupon_pay_price_group, bean.data.feeMap.totalPrice));
                    discountView.setText(context.getString(R.string.groupon_pay_price_group, bean.data.feeMap.discountPrice));
                    payButton.setText(context.getString(R.string.cart_settlement_price, bean.data.feeMap.itemTotalNum));
                    // The pay-button guard uses the server's count, not the size of selectedItems.
                    selectedCount = bean.data.feeMap.itemTotalNum;
                }
            } else {
                // A successful response with no data or no cart list shows the empty layout, but
                // no recommendations are requested here.
                cartListLayout.setVisibility(GONE);
                rightButton.setVisibility(GONE);
                emptyLayout.setVisibility(VISIBLE);
            }
            // After a removal, other listeners are told to refresh the cart count.
            if (bean.isEquals(REMOVE_EXTRA))
                EventBus.getDefault().post(new CommonMessage("update_cart_num"));

        } else {
            // Failures show the message from ResponseErrorUtil, and the list keeps its previous
            // contents.
            if (bean.code == 20000)
                MessageUtil.show(context, ResponseErrorUtil.getMessage(bean));
            else
                MessageUtil.show(context, ResponseErrorUtil.getMessage(bean));
        }
    }

    /**
     * With select true, every item of every group is added with its group's activity id; with
     * false the selection stays empty. The adapter is then put in edit mode and redrawn, so its
     * checkboxes follow.
     */
    private void selectAllItems(boolean select) {
        editSelectedItems.clear();

        if (select) {
            for (int i = 0; i < groups.size(); i++) {
                List<FakeCartProductItemList> list = itemLists.get(i);
                for (int j = 0; j < list.size(); j++) {
                    FakeCartProductItemList item = list.get(j);
                    editSelectedItems.add(new ProductSelectBean(item.num, item.itemCode,
                            groups.get(i).getActivityId(), item.selectFlag));
                }
            }
        }

        expandableAdapter.setEditMode(true);
        expandableAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a comma-separated list with no trailing comma; for example, codes A, B and C give
     * "A,B,C", and a single code A gives "A".
     */
    private String joinItemCodes(List<ProductSelectBean> bean) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bean.size(); i++) {
            if (i == bean.size() - 1) {
                sb.append(bean.get(i).getItemCode());
            } else {
                sb.append(bean.get(i).getItemCode()).append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Handles a checkbox toggle on one item in edit mode. Flag 1 adds the item and ticks the edit
     * select-all box once the count reaches totalItemCount. Flag 0 drops entries with the same
     * item code and unticks the box. Other flag values are ignored.
     */
    public void onEvent(ProductSelectBean event) {
        if (event == null)
            return;
        if (event.getSeleectFlag() == 1) {
            editSelectedItems.add(event);
            if (editSelectedItems.size() == totalItemCount)
                editSelectAllBox.setChecked(true);
        } else if (event.getSeleectFlag() == 0) {
            for (int i = 0; i < editSelectedItems.size(); i++) {
                if (editSelectedItems.get(i).getItemCode().equals(event.getItemCode())) {
                    editSelectedItems.remove(i);
                }
            }
            editSelectAllBox.setChecked(false);
        }
    }

    public void onEvent(BaseResponse bean) {
        // Only add-to-cart responses are handled; other BaseResponse events pass through
        // untouched.
        if (bean.isEquals("ADD_CART")) {
            if (bean.isSuccessCode()) {
                ToastUtil.show(context, context.getString(R.string.module_fakecart_add_success));
                // After a successful add, the cart is fetched again under LIST_EXTRA, and other
                // listeners are told to update the cart count.
                FakeCartService.getInstance().getCartList("", LIST_EXTRA);

                EventBus.getDefault().post(new CommonMessage("update_cart_num"));
            } else
                ToastUtil.show(context, ResponseErrorUtil.getMessage(bean));
        }
    }

    public void onEvent(FakeCartRecommend bean) {
        // The refresh is ended whatever the result, so a failed response does not leave the header
        // spinning.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }

        hideLoading();
        if (bean != null && bean.isSuccessCode()) {
            // On success the grid's data is replaced rather than appended to; on failure the grid
            // keeps its old items.
            productAdapter.getData().clear();
            productAdapter.addData(bean.data);
        }
    }

    private void toggleEditMode() {
        // The visibility of the normal bar serves as the mode flag: if it is visible, the screen
        // is in normal mode.
        if (payDefaultLayout.getVisibility() == VISIBLE) {
            payDefaultLayout.setVisibility(GONE);
            editPayLayout.setVisibility(VISIBLE);
            rightButton.setText(context.getString(R.string.user_address_ok));
            // Entering edit mode always starts from an empty selection with the select-all box
            // unticked.
            editSelectAllBox.setChecked(false);
            editSelectedItems.clear();
            expandableAdapter.setEditMode(true);
            expandableAdapter.notifyDataSetChanged();
        } else {
            // Leaving edit mode keeps editSelectedItems; it is cleared on the next entry or on the
            // next cart response.
            payDefaultLayout.setVisibility(VISIBLE);
            editPayLayout.setVisibility(GONE);
            rightButton.setText(context.getString(R.string.user_address_edit));
            expandableAdapter.setEditMode(false);
            expandableAdapter.notifyDataSetChanged();
        }
    }

    public void onEvent(BeanCollectProduct bean) {
        // The toast appears only when the response succeeds and its data is true.
        if (bean != null && bean.isSuccessCode() && bean.data) {
            ToastUtil.show(context, "添加收藏成功");
        }
    }

    public void onEvent(BeanRemoveCollectProduct bean) {
        // As with adding, the removal toast needs both a success code and true data.
        if (bean != null && bean.isSuccessCode() && bean.data) {
            ToastUtil.show(context, "移除收藏成功");
        }
    }
}
