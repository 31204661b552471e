/*
 * Shows the user's gift cards with a total balance. Cards load ten at a time, with pull-to-refresh
 * at the top and a load-more footer at the bottom. requestCards sends the query with the offset
 * held in startNum, and the result arrives as a GiftCardBean event in onEventMainThread. That
 * handler fills the list, takes the next offset from the response and decides whether the footer
 * may load again. A refresh sets startNum to 0 first, which makes the handler clear the adapter
 * before adding the new page; event registration spans onCreate to onDestroy.
 */
package com.calrorix.liqws.template.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.dranerel.commonbusinesslib.widget.ptr_handler.RefreshHeader;
import com.dranerel.commonbusinesslib.widget.ptr_handler.RefreshHeaderFactory;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.util.EventBusUtil;
import com.dranerel.lib.net.api.user.UserApi;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.gift.GiftCardBean;
import com.calrorix.liqws.template.bean.gift.GiftCardDataBean;
import com.calrorix.liqws.template.bean.gift.GiftCardListBean;
import com.calrorix.liqws.template.my.adapter.GiftCardAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class GiftCardActivity extends ApActivity {
    /**
     * Bound views are not private because GiftCardActivity_ViewBinding, in the same package,
     * assigns them directly.
     */
    @BindView(R.id.iv_back)
    ImageView back;

    @BindView(R.id.tv_common_name)
    TextView title;

    @BindView(R.id.tv_gift_card_money)
    TextView tv_gift_card_money;

    @BindView(R.id.tv_common_right_title)
    TextView addNewCard;

    @BindView(R.id.ptrFrameView)
    PtrClassicFrameLayout ptrFrameView;

    @BindView(R.id.dataRV)
    RecyclerView recycleView;

    @BindView(R.id.noDataTV)
    TextView emptyData;

    private LoadMoreWrapper wrapperAdapter;
    private GiftCardAdapter adapter;
    /**
     * Offset sent with the next query; 0 marks a first page, and the event handler then drops the
     * old rows before adding new ones.
     */
    private int startNum = 0;
    /**
     * List handed to the adapter at construction; the event handler later reassigns this field to
     * each page it receives.
     */
    private List<GiftCardListBean> giftCards = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_gift_card);
        // Binding must follow setContentView, since views are looked up in the inflated layout,
        // and must precede initViews and the event handler, which use them.
        ButterKnife.bind(this);
        EventBusUtil.register(this);

        initViews();
        // The query returns nothing here; the page comes back through
        // onEventMainThread(GiftCardBean).
        requestCards();

    }

    private void initViews() {
        title.setText(getString(R.string.module_gift_card_title));

        initPullRefresh();
        initRecyclerView();
    }

    public void requestCards() {
        showLoading();
        // The second argument is the page size, the same 10 the handler compares against to decide
        // whether more pages exist.
        UserApi.getInstance().queryGiftCardList(startNum, 10);
    }

    private void initRecyclerView() {
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setHasFixedSize(true);

        adapter = new GiftCardAdapter(this, R.layout.module_recycle_item_gift_add, giftCards);
        // The wrapper adds a footer row and calls onLoadMore when it is reached, while the last
        // setHasMore call passed true.
        wrapperAdapter = new LoadMoreWrapper<>(adapter);
        // 添加底部加载布局
        wrapperAdapter.addLoadingFooter(mContext);
        // 为底部布局设置监听
        wrapperAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Continues from the startNum set by the last response, so each footer load
                // fetches the following page.
                requestCards();
            }
        });
        recycleView.setAdapter(wrapperAdapter);
    }

    private void initPullRefresh() {
        final RefreshHeader header = RefreshHeaderFactory.create(mContext, ptrFrameView);

        ptrFrameView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting the offset makes the handler clear existing rows instead of appending
                // to them.
                startNum = 0;
                requestCards();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only while the list is scrolled to its top; otherwise the gesture
                // scrolls the list.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recycleView, header);
            }
        });
        ptrFrameView.disableWhenHorizontalMove(true);
        ptrFrameView.setHeaderView(header.getView());
        ptrFrameView.addPtrUIHandler(header.getPtrUIHandler());
        // With false, the refresh starts when the user releases the pull rather than as soon as it
        // is pulled far enough.
        ptrFrameView.setPullToRefresh(false);
        ptrFrameView.setKeepHeaderWhenRefresh(true);
    }

    @OnClick({R.id.iv_back, R.id.tv_common_right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_common_right_title:
                startActivity(new Intent(this, AddNewGiftCardActivity.class));
                break;
        }
    }

    public void onEventMainThread(GiftCardBean bean) {
        hideLoading();
        // The refresh header and list visibility are reset on every outcome, success or failure.
        if (ptrFrameView != null) {
            ptrFrameView.refreshComplete();
            ptrFrameView.setVisibility(View.VISIBLE);
        }

        if (bean.isSuccessCode()) {
            // On a first page, from the initial load or a refresh, the old rows are removed so the
            // new page replaces them.
            if (startNum == 0) {
                adapter.clearData();
            }

            GiftCardDataBean data = bean.getData();

            String sumBalance = data.getSumBalance();
            // An empty balance is shown as 0.00 through the same format string.
            if (TextUtils.isEmpty(sumBalance)) {
                tv_gift_card_money.setText(mContext.getString(R.string.module_order_number, "0.00"));
            } else {
                tv_gift_card_money.setText(mContext.getString(R.string.module_order_number, sumBalance));
            }

            giftCards = data.getList();
            // A full page suggests more may follow: 10 cards enables the footer, while 7 cards or
            // a null list disables it.
            if (giftCards != null && giftCards.size() >= 10) {
                wrapperAdapter.setHasMore(true);
            } else {
                wrapperAdapter.setHasMore(false);
            }
            // The next offset is taken from the response instead of being computed here.
            startNum = data.getStartNum();
            adapter.addData(giftCards);
            wrapperAdapter.notifyDataSetChanged();
        } else if (bean.isErrorCode()) {
            ToastUtil.showError(mContext, getString(R.string.text_network_error));
            wrapperAdapter.setHasMore(false);
        } else {
            wrapperAdapter.setHasMore(false);
            if (!TextUtils.isEmpty(bean.desc)) {
                ToastUtil.showError(mContext, bean.desc);
            }
        }

        // The empty state is decided from the adapter's count after every branch, so a failed
        // first load also shows the empty text.
        if (adapter != null && adapter.getItemCount() > 0) {
            emptyData.setVisibility(View.GONE);
        } else {
            emptyData.setVisibility(View.VISIBLE);
            emptyData.setText(getString(R.string.module_gift_card__list_empty));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }
}
