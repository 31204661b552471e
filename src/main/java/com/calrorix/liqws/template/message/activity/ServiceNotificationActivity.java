/*
 * Lists service notifications with pull-to-refresh and paged loading. Pages are requested through
 * UserApi with the tag "serviceInfo", and the answer comes back as a LogisAssistantBean event on
 * the main thread. The handler acts only on beans carrying that tag, and only while the activity
 * is registered between onResume and onPause. A refresh sets pageStart to 0, so the next answer
 * replaces the rows. Any other successful answer appends its rows and moves pageStart to the start
 * number the server returns.
 */
package com.calrorix.liqws.template.message.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper.LoadMoreWrapperAdapter;
import com.dranerel.commonbusinesslib.widget.ptr_handler.PtrHeader;
import com.dranerel.commonbusinesslib.widget.ptr_handler.PtrHeaderFactory;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.network.api.user.UserApi;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.my.LogisAssistantBean;
import com.calrorix.liqws.template.bean.my.LogisAssistantDataBean;
import com.calrorix.liqws.template.message.adapter.LogisAssistantAdapter;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ServiceNotificationActivity extends ApActivity {
	@BindView(R.id.iv_back)
	ImageView backBtn;
	@BindView(R.id.rl_empty)
	RelativeLayout rl_empty;
	@BindView(R.id.ptrFrameView)
	PtrClassicFrameLayout ptrFrameView;
	@BindView(R.id.dataRV)
	RecyclerView recycleView;
	@BindView(R.id.tv_common_name)
	TextView title;
	private LoadMoreWrapperAdapter wrapperAdapter;
	private LogisAssistantAdapter adapter;
	/**
	 * Offset of the next page to request; the value 0 is also the signal to clear the list when
	 * the answer arrives.
	 */
	private int pageStart = 0;
	/**
	 * Reassigned on each answer to that page's rows, so it never holds the whole list on screen.
	 */
	private List<LogisAssistantDataBean> dataList = new ArrayList<>();

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.module_activity_service_info);
		ButterKnife.bind(this);
		// Sending the request before building the adapter still works, because the main-thread
		// answer cannot be handled until onCreate has returned.
		loadData();
		initViews();
	}

	// Requests the page starting at pageStart; a refresh resets pageStart to 0 beforehand
	private void loadData() {
		// The size of 10 must stay in step with the size check in the handler; "serviceInfo" is
		// echoed back as bean.extra and used to filter events.
		UserApi.getInstance().queryMessageList("3", pageStart, 10, "serviceInfo");
	}

	@Override protected void onResume() {
		super.onResume();
		// Paired with the unregister in onPause, so answers delivered while paused are not
		// received by this screen.
		EventBus.getDefault().register(this);
	}

	@Override protected void onPause() {
		super.onPause();
		EventBus.getDefault().unregister(this);
	}

	private void initViews() {
		title.setText("服务通知");
		initRefresh();
		initRecyclerView();
	}

	@OnClick({ R.id.iv_back }) public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
	}

	private void initRecyclerView() {
		recycleView.setLayoutManager(new LinearLayoutManager(context));
		recycleView.setItemAnimator(new DefaultItemAnimator());
		recycleView.setHasFixedSize(true);
		// The adapter gets its own mode string, and the same adapter class and row layout serve
		// the other message lists.
		adapter = new LogisAssistantAdapter(context, R.layout.module_recycle_item_logistics_assistant_list, dataList, "service");
		wrapperAdapter = new LoadMoreWrapperAdapter<>(adapter);
		wrapperAdapter.initLoadMoreView(context);
		wrapperAdapter.setOnLoadMoreListener(new LoadMoreWrapperAdapter.OnLoadMoreListener() {
			@Override public void onLoadMore() {
				// Load-more asks for the page at pageStart, which the last successful answer has
				// already moved forward.
				loadData();
			}
		});
		recycleView.setAdapter(wrapperAdapter);
	}

	private void initRefresh() {
		PtrHeader header = PtrHeaderFactory.create(context, ptrFrameView);
		ptrFrameView.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler() {
			@Override public void onRefreshBegin(PtrFrameLayout frame) {
				pageStart = 0;
				loadData();
			}

			@Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Tests the list rather than the content argument, so a pull is accepted only when
				// the list is already at its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, recycleView, header);
			}
		});
		ptrFrameView.disableWhenHorizontalMove(true);
		ptrFrameView.setHeaderView(header.getView());
		ptrFrameView.addPtrUIHandler(header.getPtrUIHandler());
		// With this off, the refresh starts when the pull is released instead of as soon as the
		// header is far enough down.
		ptrFrameView.setPullToRefresh(false);
		ptrFrameView.setKeepHeaderWhenRefresh(true);
	}

	public void onEventMainThread(LogisAssistantBean bean) {
		dismissLoading();
		// The loading indicator is dismissed even for beans tagged for other screens; everything
		// after it only handles this screen's answers.
		if (bean != null && "serviceInfo".equals(bean.extra)) {
			if (ptrFrameView != null) {
				ptrFrameView.refreshComplete();
				ptrFrameView.setVisibility(View.VISIBLE);
			}
			if (bean.isSuccessCode()) {
				// A page answering a refresh (pageStart 0) replaces the old rows, and a load-more
				// page is appended after them.
				if (pageStart == 0) {
					adapter.clear();
				}
				dataList = bean.data.getList();
				adapter.addAll(dataList);
				pageStart = bean.data.getStartNum();
				wrapperAdapter.notifyDataSetChanged();
				// For example, an answer of 10 rows keeps load-more on, while 4 rows or a null
				// list turn it off and mark the end of the list.
				if(dataList!=null&&dataList.size()>=10){
					wrapperAdapter.setLoadMoreEnabled(true);
				}else {
					wrapperAdapter.setLoadMoreEnabled(false);
				}
				if(adapter.getItemCount()==0){
					rl_empty.setVisibility(View.VISIBLE);
				}else {
					rl_empty.setVisibility(View.GONE);
				}
			} else {
				// The server's description is shown as a toast, and existing rows are kept with
				// load-more disabled.
				ToastUtil.show(context, bean.desc);
				wrapperAdapter.setLoadMoreEnabled(false);
			}
		}
	}
}
