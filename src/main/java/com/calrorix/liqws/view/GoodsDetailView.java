/*
 * A product-detail panel that either shows HTML or a page in MyWebView (setData), or switches to a
 * RecyclerView of images (setDataList) or of comments (setId). One recycler_view serves both
 * lists: initViews gives it the comment adapter, and setDataList replaces that with an image
 * adapter and a new layout manager. The web view and the recycler both write their vertical scroll
 * offset into the shared static Utils.webViewScroll, so its value comes from whichever scrolled
 * last. initData builds a GoodsCommentProtocol and a callback that tracks isBusy and replaces or
 * appends comment pages. Bottom-of-list scrolling advances pageIndex only when every page so far
 * came back full.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.adapter.GoodsCommentAdapter;
import com.calrorix.liqws.adapter.ServiceImgAdapter;
import com.calrorix.liqws.http.GoodsCommentProtocol;
import com.calrorix.liqws.http.IResponseCB;
import com.calrorix.liqws.model.CommentModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.ErrorModel;
import com.calrorix.liqws.model.JsPageContentDetailBean;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情组件
 */
public class GoodsDetailView extends LinearLayout implements LQConstants {
    private MainActivity mActivity;
    public MyWebView webview;
    private WebSettings settings;
    private LinearLayout ll_content;
    private LinearLayout ll_comment;
    private RecyclerView recycler_view;
    private LinearLayoutManager layoutManager;
    private GoodsCommentAdapter adapter;
    private List<CommentModel> list = new ArrayList<CommentModel>();

    private IResponseCB<DSModel<CommentModel>> callback;
    private GoodsCommentProtocol pro;

    /**
     * Set by the callback's onStart and cleared on success or failure. Paging on scroll is skipped
     * while it is true.
     */
    private boolean isBusy = false; // 是否请求中
    /**
     * When true, the next successful response replaces the comment list instead of appending to
     * it, and the flag is then cleared. setId sets it.
     */
    private boolean isRefresh = false;
    private boolean isScrolling = false;
    private String contentWebview;
    private TextView tv_nodata;

    /**
     * A page counts as full when the list size equals pageIndex * pageSize. For example, 10
     * comments on page 1 lets a bottom scroll move pageIndex to 2, while 7 comments leaves it at
     * 1.
     */
    private int pageSize = 10;
    private int pageIndex = 1;
    /**
     * Set to 0 by setData and setDataList, and to 1 by setId (comment mode).
     */
    private int mType = 0;
    private StringBuilder sbWebview;
    private LinearLayoutManager layoutManagerImg;
    public ServiceImgAdapter adapterImg;
    private List<JsPageContentDetailBean> listImg = new ArrayList<>();

    public GoodsDetailView(Context context) {
        super(context);
        // The context must be a MainActivity or the cast throws. This holds for all three
        // constructors.
        this.mActivity = (MainActivity) context;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.fragment_goods_desc, this);
        initViews(view);
        initData();
    }

    public GoodsDetailView(Context context, AttributeSet attr) {
        super(context, attr);
        this.mActivity = (MainActivity) context;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.fragment_goods_desc, this);
        initViews(view);
        initData();
    }

    public GoodsDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mActivity = (MainActivity) context;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.fragment_goods_desc, this);
        initViews(view);
        initData();
    }

    private String url = "";

    public void setData(String url) {
        this.url = url;
        mType = 0;
        webview.setVisibility(VISIBLE);
        ll_content.setVisibility(GONE);
        // Any value that does not start with "http" (which includes "https"), or a null value, is
        // treated as an HTML fragment and wrapped in a full document. Everything else is loaded as
        // a URL.
        if (this.url == null || !this.url.startsWith("http")) {
            sbWebview = new StringBuilder();
            sbWebview.append("<html>");
            sbWebview.append("<head>");
            sbWebview.append("<title>商品详情</title>");
            sbWebview.append("</head>");
            sbWebview.append("<body style='max-width:100%;'>");
            sbWebview.append(url);
            sbWebview.append("</body>");
            sbWebview.append("</html>");
            contentWebview = sbWebview.toString();
            // Every "<img" gets an inline style so that images shrink to the screen width. For
            // example, "<img src=a>" becomes "<img style='max-width:100%;height:auto;'  src=a>".
            // The match is case-sensitive, so "<IMG" is left as it is.
            contentWebview = contentWebview.replaceAll("<img", "<img style='max-width:100%;height:auto;' ");
            // A null base URL means relative links and image paths in the fragment have no site to
            // resolve against.
            webview.loadDataWithBaseURL(null, contentWebview, "text/html", "utf-8", null);
        } else {
            webview.loadUrl(url);
        }
        tv_nodata.setVisibility(GONE);
    }

    /**
     * 设置图片列表
     *
     */
    public void setDataList(List<JsPageContentDetailBean> listImg) {
        // The caller's list is kept as given and handed to a new ServiceImgAdapter, which replaces
        // the comment adapter on the shared recycler.
        this.listImg = listImg;
        webview.setVisibility(GONE);
        ll_content.setVisibility(VISIBLE);
        ll_comment.setVisibility(GONE);
        mType = 0;

        layoutManagerImg = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        recycler_view.setLayoutManager(layoutManagerImg);
        adapterImg = new ServiceImgAdapter(mActivity, this.listImg);
        recycler_view.setAdapter(adapterImg);

        // The no-data label appears for a null list as well as an empty one.
        if (listImg == null || listImg.size() == 0) {
            tv_nodata.setVisibility(VISIBLE);
        } else {
            tv_nodata.setVisibility(GONE);
        }
    }

    private String productId;

    /**
     * 设置商品ID，切换到评论模式
     *
     * @param mId
     */
    public void setId(String mId) {
        // Only visibility and flags change here. isRefresh makes the next successful comment
        // response replace the list.
        this.productId = mId;
        webview.setVisibility(GONE);
        ll_content.setVisibility(VISIBLE);
        isRefresh = true;
        mType = 1;
    }

    private void initViews(View view) {
        webview = (MyWebView) view.findViewById(R.id.webview);
        ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        ll_comment = (LinearLayout) view.findViewById(R.id.ll_comment);
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        tv_nodata = (TextView) view.findViewById(R.id.tv_nodata);

        settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);//设定支持javascript
        settings.setBlockNetworkImage(false);//不阻止加载网络图片
        // MIXED_CONTENT_ALWAYS_ALLOW lets https pages load http images. The setting
        // exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//允许https页面加载http图片
        }
        settings.setBuiltInZoomControls(true); // display zoom controls
        settings.setSupportZoom(true);

        //设定是否自动加载图片
        settings.setLoadsImagesAutomatically(true);
        //web网页字号大小
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        //布局算法设置
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //隐藏缩放按钮
        settings.setDisplayZoomControls(false);

        // On API 23 and later the platform scroll listener is used, and earlier versions go
        // through MyWebView's own listener. Both store scrollY in the same static field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Utils.webViewScroll = scrollY;
                }
            });
        } else {
            webview.addOnScrollChangeListener(new MyWebView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Utils.webViewScroll = scrollY;
                }
            });
        }


        layoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        recycler_view.setLayoutManager(layoutManager);
        adapter = new GoodsCommentAdapter(mActivity, list);
        recycler_view.setAdapter(adapter);

        //滑到底部时翻页
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // isScrolling records that a drag or fling happened, so the idle check below runs
                // only after a real scroll and not after an idle state with no prior movement.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    isScrolling = true;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isScrolling && !isBusy && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                        // This fires only when the last adapter item is visible, that is, when the
                        // user has reached the bottom.
                        if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() == totalItemCount - 1) {
                            // Only the counter moves. For example, with pageIndex 2 and pageSize
                            // 10, 20 comments advance it to 3, but 15 comments mean the last page
                            // was short, and it stays at 2.
                            if (list.size() == (pageIndex * pageSize)) {
                                pageIndex++;
                            }
                        }
                    }
                    // Reset so that a later idle state without a new drag does not trigger paging
                    // again.
                    isScrolling = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The recycler's offset overwrites the one stored by the web view's listener.
                Utils.webViewScroll = recyclerView.computeVerticalScrollOffset();
            }
        });
    }

    /**
     * 初始化数据
     */
    public void initData() {
        pro = new GoodsCommentProtocol(mActivity, null);
        callback = new IResponseCB<DSModel<CommentModel>>() {
            @Override
            public void onSuccess(DSModel<CommentModel> ds) {
                isBusy = false;
                // On refresh, list is replaced by the response's own list object, and later pages
                // are appended into that same object. On a non-refresh response, ds.list is added
                // to the existing list.
                if (isRefresh) {
                    isRefresh = false;
                    list = ds.list;
                } else {
                    list.addAll(ds.list);
                }
                adapter.setData(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(ErrorModel error) {
                // A failure clears only the busy flag. The list and isRefresh are unchanged, so a
                // retry after a refresh still replaces the list.
                isBusy = false;
            }

            @Override
            public void onStart() {
                isBusy = true;
            }
        };
    }
}
