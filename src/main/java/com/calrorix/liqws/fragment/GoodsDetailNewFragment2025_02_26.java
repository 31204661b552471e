/*
 * Shows one product's detail page: it requests the product by ID, fills in the price, promotion,
 * coupon, spec and comment views, and handles the collect, add-to-cart, buy-now, share and poster
 * actions. initView binds the views and builds the popups, initData creates each request object
 * with its callback, and getData starts the detail request. That request's success callback fills
 * the top of the page, derives the spec lists through initProduct, posts message 100 to handler1
 * 200 ms later and starts the dynamic-layout request that feeds recycler_view_js. handler1 then
 * wires the banner, share, scroll and broadcast listeners and fills the comment section.
 * operationType holds a pending collect or cart action, which loginRefresh replays when a
 * login_success broadcast arrives.
 */
package com.calrorix.liqws.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.FlexboxLayout;
import com.calrorix.liqws.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.callback.CountDownViewShoutDownListener;
import com.calrorix.liqws.adapter.DynamicAdapterNew;
import com.calrorix.liqws.adapter.GoodsAdatper;
import com.calrorix.liqws.http.AddCollectionProtocol;
import com.calrorix.liqws.http.CustomProtocol;
import com.calrorix.liqws.http.IResponseCB;
import com.calrorix.liqws.http.ProductDetailCacheProtocol;
import com.calrorix.liqws.model.CommentModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.DiscountCouponModel;
import com.calrorix.liqws.model.ErrorModel;
import com.calrorix.liqws.model.HomeBaseModel;
import com.calrorix.liqws.model.ImageModel;
import com.calrorix.liqws.model.JsPageContentBean;
import com.calrorix.liqws.model.JsResponse;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.model.PropertyInfoModel;
import com.calrorix.liqws.utils.LoadingD;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsDate;
import com.calrorix.liqws.utils.UtilsDensity;
import com.calrorix.liqws.utils.UtilsGlide;
import com.calrorix.liqws.utils.VerticalImageSpan;
import com.calrorix.liqws.view.CountDownView;
import com.calrorix.liqws.view.GoodsDetailNewView;
import com.calrorix.liqws.popupwindow.PWAddCarAnimation;
import com.calrorix.liqws.popupwindow.PWAddGoodsToCarNew;
import com.calrorix.liqws.view.PWGoodsDetailCoupon;
import com.calrorix.liqws.view.PWPoster;
import com.calrorix.liqws.view.PWShare;
import com.calrorix.liqws.view.ToastCustom;
import com.calrorix.liqws.view.banner.Banner;
import com.calrorix.liqws.view.banner.Transformer;
import com.calrorix.liqws.view.rating.AndRatingBar;
import com.calrorix.liqws.model.AttributesBean;
import com.calrorix.liqws.model.StockGoodsBean;
import com.calrorix.liqws.model.StockGoodsInfoBean;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 商品详情
 */
public class GoodsDetailNewFragment2025_02_26 extends BaseFragment implements View.OnClickListener {

	/**
	 * Replays the action held in operationType after a login, but only while this fragment is the
	 * one the activity reports as shown, compared by simple class name. Cases 0 and 1 click the
	 * collection button again, so the request is chosen from the current isCollection. Cases 2 and
	 * 3 add the product to the cart using the last quantity kept in nums. The only caller in this
	 * class is mCarChangeReceiver, on a login_success broadcast.
	 */
	@Override
	protected void loginRefresh() {
		if (getClass().getSimpleName().equals(mActivity.getShowFragment())) {
			switch (operationType) {
				case 0:
				case 1:
					//收藏操作
					tv_collection.performClick();
					break;
				case 2:
				case 3:
					//加入购物车,回切刷新
					if (addCarAnimation == null) {
						// The cart animation popup is built lazily on first use and then reused;
						// the spec popup callback in initView creates it the same way, so both
						// paths share one instance.
						addCarAnimation = new PWAddCarAnimation(mActivity, tv_car);
					}
					// Uses productModel's ID rather than productId; after a spec is picked in the
					// popup callback, both hold the chosen variant's ID.
					mActivity.addCar(productModel.getID(), "", "" + nums, productModel.getPromotionID() + "", (MaterialTextView) tv_msg_count, addCarAnimation, null, true, "", productModel.isSPU(), productModel.getMainSupplierID(), false);
					break;
			}
		}
	}

	/**
	 * Dispatches by comparing the clicked view against the bound fields. Most branches return
	 * early while productModel is still null, i.e. before the detail response has arrived. The
	 * comment-list and comment-image branches don't check it, because they need only productId and
	 * listCommentImg. Any branch that runs an action directly sets operationType to -1, so a later
	 * login does not replay an older request.
	 */
	@Override
	public void onClick(View v) {
		if (v == tv_collection) {
			if (productModel == null) {
				return;
			}
			// Records the pending action first, so it is replayed after login.
			operationType = isCollection ? 1 : 0;
			// When pwLoginShow returns true the click stops here, and operationType keeps the
			// pending collect or cancel for loginRefresh to replay.
			if (mActivity.pwLoginShow()) {
				return;
			}
			// Cleared before the request is sent, because the action now runs directly and must
			// not run again on the next login_success broadcast.
			operationType = -1;
			// The request sent depends on the current flag; only the success callbacks in initData
			// flip isCollection and swap the icon, so a failed request leaves both unchanged.
			if (isCollection) {
				//取消收藏
				Map<String, String> map = new HashMap<>();
				map.put("ProductID", productId + "");
				proRemoveCollection.getData(MyApplication.myConfig.urlAPIFormat("api/member/MemberFollowProductDelete"), map, cbRemoveCollection);
			} else {
				//添加收藏
				Map<String, String> map = new HashMap<>();
				map.put("ProductID", productId);
				map.put("MainSupplierID", productModel.getMainSupplierID() + "");
				proCollection.getData(MyApplication.myConfig.urlAPIFormat("api/member/MemberFollowProductAdd"), map, cbCollection);
			}
		} else if (v == tv_car) {
			//购物车
			operationType = -1;
			mActivity.changeFragment(carFragment);
		} else if (v == tv_add_car||v == tv_more_spec) {
			//加入购物车
			if(productModel == null){
				return;
			}
			// mType 1 marks a plain add-to-cart; the car_num_change receiver switches to the cart
			// page only when mType is 0.
			mType = 1;
			// listGA, listGS and listSpecModel are filled by initProduct from the detail response;
			// they stay empty when the product has no spec variants.
			pwAddGoodsToCar.showPopAwindow(productModel, 1, mType, listGA, listGS, listSpecModel,"");
		} else if (v == iv_back) {
			//返回
			operationType = -1;
			mActivity.backFragment();
		} else if (v == iv_share) {
			//分享
			if (productModel == null) {
				return;
			}
			operationType = -1;
			pwShare.showPopAwindow(true);
		} else if (v == tv_buy) {
			if (productModel == null) {
				return;
			}
			// Buy-now checks login after clearing operationType, so a login started here is not
			// followed by an automatic purchase.
			operationType = -1;
			//立即购买
			if (mActivity.pwLoginShow()) {
				return;
			}
			// mType 0 marks buy-now: when the cart count change is broadcast after the add, the
			// receiver resets mType to 1 and opens the cart page.
			mType = 0;
			pwAddGoodsToCar.showPopAwindow(productModel, 1, mType, listGA, listGS, listSpecModel,"");
		} else if (v == tv_delivery || v == rl_coupon||v==ll_lingquan) {
			//领券
			if (productModel == null) {
				return;
			}
			operationType = -1;
			// listCoupon comes from the detail response's obj field; it is replaced on every
			// successful detail load.
			pwGoodsDetailCoupon.showPopAwindow(listCoupon);
		} else if (v == tv_store_bottom) {
			//店铺
			operationType = -1;
			// Any exception from storeChange is swallowed, so navigationClick(0) still runs and
			// the user still leaves this page.
			try {
				mActivity.storeChange(storeId);
			} catch (Exception e) {
			}
			mActivity.navigationClick(0);
		} else if (v == iv_store_img) {
			if (productModel == null) {
				return;
			}
			// Opens the product's image link in the activity's web view; it runs only once the
			// detail has loaded, since the link comes from productModel.
			mActivity.changeWebView("", productModel.getProductImageLink(), 0, "");
		} else if (v == ll_top_class) {
			//进入同BSR商品列表（爆品）
			if (productModel == null) {
				return;
			}
			// The hot-sale list gets the product's first and second class IDs as strings, e.g.
			// ClassID1 "12" and ClassID2 "345".
			HotSaleFragment fragment = new HotSaleFragment();
			Bundle bundle = new Bundle();
			bundle.putString("ClassID1", productModel.getFirstClassID() + "");
			bundle.putString("ClassID2", productModel.getSecondClassID() + "");
			fragment.setArguments(bundle);
			mActivity.changeFragment(fragment);
		} else if (v == tv_comment_num_right || v == rl_comment) {
			//评论列表
			CommentListFragment fragment = new CommentListFragment();
			// The comment list is keyed by productId, which may be a spec variant's ID after the
			// spec popup has changed it.
			Bundle bundle = new Bundle();
			bundle.putString("ID", productId);
			fragment.setArguments(bundle);
			mActivity.changeFragment(fragment);
		} else if (v == iv_comment_img1) {
			//商品评论图片
			TouchImageFragment fragment = new TouchImageFragment();
			Bundle bundle = new Bundle();
			// listCommentImg is replaced in handler1 by the comment model's image list; position 0
			// matches the single preview image, which is always the first one.
			bundle.putStringArrayList("urls", (ArrayList<String>) listCommentImg);
			bundle.putInt("position", 0);
			fragment.setArguments(bundle);
			mActivity.changeFragment(fragment);
		}
	}

	private RelativeLayout rl_time;
	private RelativeLayout rl_auto, rl_spec,rl_coupon,rl_comment,rl_comment_bottom;
	private RecyclerView recycler_view, recycler_view_js;

	private TextView tv_name, tv_code, tv_brand, tv_recommend, tv_sales_timer, tv_sales;
	private TextView tv_place, tv_send_free, tv_after_sale, tv_price, tv_price_old, tv_spec,
			tv_store, tv_delivery, tv_collection, tv_title_info, tv_buy, tv_add_car, tv_merchant, tv_comment_num;
	private TextView tv_unit, tv_dollar, tv_spec_check, tv_unit_timer, tv_good_reputation, tv_commen_img_num, tv_commen_user, tv_commen_user_rating, tv_commen_user_rating_content, tv_commen_user_rating_time;
	private TextView tv_msg_count, tv_price_timer, tv_price_old_timer, tv_car;
	private TextView tv_store_bottom, tv_top_class, tv_top_class_number, tv_good_life;
	private TextView tv_more_spec, tv_comment_num_right;
	private LinearLayout ll_price, ll_place,  ll_top_class,ll_lingquan,ll_good_reputation;
	private ImageView iv_back, iv_share, iv_comment_img1,iv_store_img, iv_comment_zan;
	private CardView iv_comment_img;
	private NestedScrollView nested_scrollview;
	private GoodsDetailNewView goods_bottom_view;
	private FlexboxLayout flexbox_layout, flexbox_layout_maidian, flexbox_layout_promotion, flexbox_layout_comment;
	private CountDownView timer_view;
	/**
	 * Holds the product images from listImg; its page index is tracked in imgIndex.
	 */
	private Banner banner;//顶部图片
	private RelativeLayout rl_content;//父容器

	private Drawable drawableCollection, drawableUnCollection, draPS, draZT;
	/**
	 * openpw comes from the fragment arguments and opens the spec popup automatically after the
	 * details load. isLoadImg makes the bottom detail content load only once, on the first scroll
	 * to the bottom.
	 */
	private boolean isCollection = false, openpw = false, isLoadImg = false;//是否收藏 成功后刷新购物车数量
	/**
	 * imgIndex follows the banner page and picks the image for the cart entry, the poster and the
	 * share bitmap. w is set to 20 dp in initData. dp3 is the 3 dp padding for selling-point
	 * chips.
	 */
	private int imgIndex = 0, w = 0, mType = 1, dp3;
	/**
	 * Quantity last chosen in the spec popup; loginRefresh reuses it when it replays a cart add.
	 */
	private float nums = 1;
	private String productId = "";
	private String storeId = "";
	private ArrayList<String> listImg = new ArrayList<>();
	private List<String> listCommentImg = new ArrayList<>();
	private List<ProductModel> listRecommend = new ArrayList<>();
	private List<DiscountCouponModel> listCoupon = new ArrayList<>();
	private List<ProductModel> listSpecModel = new ArrayList<>();  //规格
	private List<PropertyInfoModel> listPropertyInfo = new ArrayList<>();  //属性

	/**
	 * -1 means no pending action. onClick sets the pending value before the login check and clears
	 * it once the action runs directly.
	 */
	private int operationType = -1;//0:收藏 1:取消收藏 2:加入购物车 3:立即购买
	/**
	 * Set from the share popup's type and used by showPoster, which resets it to -1 once the
	 * poster or share has been handled; the asynchronous share-code chain reads it when its image
	 * finishes loading.
	 */
	private int showPosterID = -1;//0:微信 1、2:海报
	private GoodsAdatper goodsAdapter;
	private ProductModel productModel;
	private PWAddGoodsToCarNew pwAddGoodsToCar;
	private PWGoodsDetailCoupon pwGoodsDetailCoupon;
	private PWShare pwShare;
	private PWPoster pwPoster;
	private CarFragment carFragment;
	private PWAddCarAnimation addCarAnimation;
	private GridLayoutManager layoutManager;
	private DynamicAdapterNew adapter;
	/**
	 * Poster background bitmap loaded after the share code arrives; once both this and
	 * strImgPoster are set, later poster requests skip the network chain.
	 */
	private Bitmap posterBg = null;

	//商品评论、好评
	private Object commentData, goodReputationData;

	//商品详情接口
	private ProductDetailCacheProtocol proDetailCache;
	/**
	 * Created in initData; getData passes it with every detail request, including the refresh
	 * after a countdown ends.
	 */
	private IResponseCB<DSModel<ProductModel>> cbDetailCache;
	//添加收藏接口
	private AddCollectionProtocol proCollection;
	private IResponseCB<DSModel<String>> cbCollection;
	//取消收藏接口
	private AddCollectionProtocol proRemoveCollection;
	private IResponseCB<DSModel<String>> cbRemoveCollection;
	//获取商品图时code接口
	private CustomProtocol proCode;
	private IResponseCB<DSModel<String>> cbCode;
	/**
	 * Data URI built from the base64 image returned by the code request; empty until the first
	 * successful share-code call.
	 */
	private String strImgPoster;

	/**
	 * listGS gets one entry per in-stock spec variant, listing that variant's property names and
	 * values; listGA gets one entry per property type, listing its value names. initProduct clears
	 * and rebuilds both.
	 */
	List<StockGoodsBean> listGS = new ArrayList<>();
	List<AttributesBean> listGA = new ArrayList<>();

	/**
	 * Script URL for the dynamic layout below the product, built in the detail success callback
	 * from the product's store ID.
	 */
	private String strJS = "";

	//多布局
	private List<JsPageContentBean> listData = new ArrayList<>();
	private com.calrorix.liqws.net.pro.ServiceProtocol proService;
	private com.calrorix.liqws.callback.IResponseCB<DSModel<JsResponse>> cbService;

	//短连接
	private CustomProtocol proShortLink;
	private IResponseCB<DSModel<String>> cbShortLink;

	/**
	 * 商品数据加载后刷新页面
	 */
	private Handler handler1 = new Handler() {
		// Builds the page after each successful detail load. Message 100 is posted only by
		// cbDetailCache, 200 ms after the response. The handler has no Looper argument, so it runs
		// on the thread that built the fragment. The comment and sales code after the switch runs
		// for any message.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 100:
					// Makes the banner area square, with width and height both equal to the device
					// width.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.deviceWidth, Utils.deviceWidth);
					rl_auto.setLayoutParams(params);
					// Auto-play is off, so pages change only by swiping, and each swipe updates
					// imgIndex.
					banner.isAutoPlay(false);
					banner.setBannerAnimation(Transformer.Default);
					banner.setOnBannerListener(position -> {
						// Guards against a stale position after listImg has been rebuilt by a
						// later load.
						if (position < listImg.size()) {
							TouchImageFragment fragment = new TouchImageFragment();
							Bundle bundle = new Bundle();
							bundle.putStringArrayList("urls", listImg);
							bundle.putInt("position", position);
							fragment.setArguments(bundle);
							mActivity.changeFragment(fragment);
						}
					});
					// The broadcast receiver is registered only here, after the first successful
					// detail load; cart and login broadcasts sent before then are not received.
					// receiveCarChange unregisters first, so repeated loads keep a single
					// registration.
					receiveCarChange();
					banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						@Override
						public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
						}

						@Override
						public void onPageSelected(int position) {
							imgIndex = position;
						}

						@Override
						public void onPageScrollStateChanged(int state) {
						}
					});
					// Type 0 shares directly. Other types need a share code and a poster
					// background. If either is missing, a chain starts: a short link is fetched
					// when the query is long, then getShareCode, then cbCode loads the background
					// and calls showPoster. showPosterID stores the type so that the callback at
					// the end of the chain knows which poster to show.
					pwShare.setSuccessClick(new PWShare.OnSuccess() {
						@Override
						public void onClick(int type) {
							showPosterID = type;
							if (type == 0) {
								//微信
								showPoster(type);
							} else {
								if (TextUtils.isEmpty(strImgPoster) || posterBg == null) {
									// Example: "productid=" has 10 characters, so ID "123456" with
									// no member gives 16 characters and goes straight to
									// getShareCode. With a member, "&ShareMemberID=" adds 15 more,
									// so 10 + 6 + 15 + a 1-character member ID = 32 characters,
									// which triggers the short-link request.
									String url = "productid=" + productId + (!TextUtils.isEmpty(spUtils.getStringData("MemberID", "")) ? ("&ShareMemberID=" + spUtils.getStringData("MemberID", "")) : "");
									if (url.length() >= 32) {
										Map<String, String> map = new HashMap<>();
										map.put("URL", URLEncoder.encode(url));
										proShortLink.getData(MyApplication.myConfig.urlAPIFormat("api/Page/ShortURLGet"), map, cbShortLink);
									} else {
										getShareCode(url,false);
									}
									// The dialog is shown after the request starts; it is hidden
									// by the failure callbacks or by cbCode's image load,
									// whichever comes first.
									LoadingD.showDialog(mActivity);
								} else {
									showPoster(type);
								}
							}
						}
					});
					//滑动到底部加载图片
					nested_scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
						@Override
						public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
							if (v.getChildCount() > 0) {
								// Bottom is reached when scrollY equals the content height minus
								// the viewport height; e.g. content 5000 px in a 1800 px view
								// reaches bottom at exactly 3200. Only an exact match counts.
								if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
									//到底了
									if (!isLoadImg) {
										// Set before loading, so further bottom events skip it;
										// HTML content is preferred, and the image list is used
										// only when the HTML is empty.
										isLoadImg = true;
										if (!TextUtils.isEmpty(productModel.getContentHtml())) {
											setProductDetail(productModel.getContentHtml(), null);
										} else {
											setProductDetail("", productModel.getContentImg());
										}
									}
								}
							}
						}
					});
					// Rebuilt from the product's images on every load, so the banner and the
					// TouchImageFragment view share the same list.
					listImg.clear();
					for (ImageModel modle : productModel.getListImg()) {
						listImg.add(modle.getImageURL());
					}
					banner.setTagUrl(productModel.getTagImageUrl());
					banner.setImages(listImg);
					banner.start(false, false);

					if (listRecommend == null || listRecommend.size() == 0) {
						tv_recommend.setVisibility(View.GONE);
						recycler_view.setVisibility(View.GONE);
					} else {
						// Keeps only the first 6 recommendations, e.g. 10 returned become 6, which
						// the 3-column grid shows as two rows; subList is a view backed by the
						// response's list.
						if (listRecommend.size() > 6) {
							listRecommend = listRecommend.subList(0, 6);
						}
						goodsAdapter.setData(listRecommend);
						goodsAdapter.setStoreType(Utils.getSupplierType(mActivity,productModel.getSupplierType()));
						goodsAdapter.notifyDataSetChanged();
					}

					// Sets the collection icon and flag from the product, and prefixes the name
					// with a pick-up or delivery icon.
					checkCollection();
					try {
						// The expiration value is a number of seconds from now: a value of 3600
						// sets the stop time one hour ahead. When the countdown ends, the
						// countdown is hidden, the normal price row comes back and getData reloads
						// the details. Any exception during setup is swallowed, so the rest of the
						// page still fills in.
						if (productModel.getPromotionExpirationtime() > 0) {
							rl_time.setVisibility(View.VISIBLE);
							ll_price.setVisibility(View.GONE);
							UtilsGlide.loadViewBG(mActivity, "https://images.shop.example/O2O/Static/Product/PromotionTime1.png", rl_time);
							timer_view.setDayVisible(true);
							timer_view.setTextViewDrawable(R.drawable.bg_frame_black_center_black_3);
							timer_view.setTextViewMargin(3, 0, 3, 0);
							timer_view.setTextViewColor1(mActivity.getResources().getColor(R.color.white));
							timer_view.setStopTime(System.currentTimeMillis() + Math.round(productModel.getPromotionExpirationtime()) * 1000);
							timer_view.setShoutDown(new CountDownViewShoutDownListener() {
								@Override
								public void end(int i) {
									rl_time.setVisibility(View.GONE);
									ll_price.setVisibility(View.VISIBLE);
									getData();
								}

								@Override
								public void ok(int i) {
								}
							}, 0);
						} else {
							//限时结束
							timer_view.clearTimer();
						}
					} catch (Exception e) {
					}
					//卖点
					if (!TextUtils.isEmpty(productModel.getMaiDian())) {
						// The separator is escaped because split takes a regex. "A||B" gives ["A",
						// "", "B"], and only the two non-empty parts become chips.
						String[] tags = productModel.getMaiDian().split("\\|");
						flexbox_layout_maidian.removeAllViews();
						for (int i = 0; i < tags.length; i++) {
							if (!TextUtils.isEmpty(tags[i])) {
								View view = LayoutInflater.from(mActivity).inflate(R.layout.include_spec, null);
								TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
								tv_content.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_frame_yellow_center_white_3));
								tv_content.setPadding(dp3, 0, dp3, 0);
								tv_content.setTextColor(mActivity.getResources().getColor(R.color.yellow_maidian));
								tv_content.setText("" + tags[i]);
								flexbox_layout_maidian.addView(view);
							}
						}
					}

					// The store image is shown only when a URL is present; otherwise its
					// visibility stays as the layout sets it.
					if (!TextUtils.isEmpty(productModel.getProductImageURL())) {
						iv_store_img.setVisibility(View.VISIBLE);
						UtilsGlide.loadViewHeight(mActivity, productModel.getProductImageURL(), iv_store_img);
					}

					UtilsGlide.loadViewHeightBg(mActivity, "https://images.shop.example/O2O/Static/Product/tag1.png", tv_good_life, R.drawable.transparent);

					//更新喜欢分类列表
					db.addLikeClass(productModel.getClassID());
					break;
				default:
					break;
			}
			// Comment rendering sits in its own try block, so a failure there skips the rest of
			// the comments but not the sales text below.
			try {
				if (commentData != null) {
					//商品详情评论
					CommentModel modle = (CommentModel) commentData;
					listCommentImg = modle.getListImg();
					// With comments, the full section is shown; with zero comments the header
					// stays visible and the bottom part with a sample comment is hidden.
					if (modle.getTotalCount() > 0) {
						rl_comment.setVisibility(View.VISIBLE);
						rl_comment_bottom.setVisibility(View.VISIBLE);
						flexbox_layout_comment.removeAllViews();
						// One chip per tag name, each with a star count taken from StarNum as an
						// int.
						for (int i = 0; i < modle.getTagName().size(); i++) {
							//标签1
							getTextView(flexbox_layout_comment, modle.getTagName().get(i), (int) modle.getStarNum());
						}
						for (int i = 0; i < modle.getListImg().size(); i++) {
							if (modle.getListImg().size() > 0) {
								UtilsGlide.load(mActivity, modle.getListImg().get(0), iv_comment_img1);
								iv_comment_img.setVisibility(View.VISIBLE);
							} else {
								iv_comment_img.setVisibility(View.INVISIBLE);
							}
						}
						// Shows how many images there are besides the first, e.g. 4 images give
						// "+3".
						if (modle.getListImg().size() > 1) {
							tv_commen_img_num.setText("+" + (modle.getListImg().size() - 1));
						}
						tv_commen_user.setText(modle.getMemberMobile());
						String time = modle.getCreateTime();
						// Keeps only the first 10 characters of the time, so a longer date-time
						// string is cut to its date part.
						if (time != null && time.length() > 10) {
							time = time.substring(0, 10);
							modle.setCreateTime(time);
						}
						tv_commen_user_rating_time.setText(modle.getCreateTime());
						// Counts above 100000 show "10万+", and counts above 10000 show "1万+". So
						// 150000 gives "10万+", 12000 gives "1万+", and exactly 100000 gives "1万+".
						String str = modle.getTotalCount() + "";
						if (modle.getTotalCount() > 100000) {
							str = "10万+";
						} else if (modle.getTotalCount() > 10000) {
							str = "1万+";
						}
						tv_comment_num.setText("评价(" + str + ")");
						tv_comment_num_right.setText("好评率" + modle.getHaoPingRate());
						// Clamps the model's stored star number into 1..5; the tag chips above
						// were already built from the value before clamping.
						if (modle.getStarNum() > 5) {
							modle.setStarNum(5);
						}
						if (modle.getStarNum() < 1) {
							modle.setStarNum(1);
						}
						tv_commen_user_rating_content.setText("" + modle.getTxtContent());
					} else {
						rl_comment.setVisibility(View.VISIBLE);
						rl_comment_bottom.setVisibility(View.GONE);
					}
				}
				// The good-review line needs both content and member mobile; when either is empty,
				// or there is no data, the line is hidden.
				if (goodReputationData != null) {
					//商品详情评论 好评回评
					CommentModel modle = (CommentModel) goodReputationData;
					if (!TextUtils.isEmpty(modle.getTxtContent()) && !TextUtils.isEmpty(modle.getMemberMobile())) {
						ll_good_reputation.setVisibility(View.VISIBLE);
						tv_good_reputation.setText(modle.getMemberMobile() + "：" + modle.getTxtContent());
						UtilsGlide.load(mActivity, "https://images.shop.example/O2O/Static/Page/Evaluation/Good.png", iv_comment_zan, R.drawable.comment_zan_p);
					} else {
						ll_good_reputation.setVisibility(View.GONE);
					}
				}else{
					ll_good_reputation.setVisibility(View.GONE);
				}
			} catch (Exception e) {
			}
			// With no buyer count, the countdown-row label becomes invisible and keeps its space,
			// while the normal label is removed from the layout.
			if (!TextUtils.isEmpty(productModel.getSellMemberCount())) {
				tv_sales_timer.setText("月" + productModel.getSellMemberCount() + "+人已下单");
				tv_sales.setText("月" + productModel.getSellMemberCount() + "+人已下单");
			} else {
				tv_sales_timer.setVisibility(View.INVISIBLE);
				tv_sales.setVisibility(View.GONE);
			}
		}
	};

	private String[] commentArrays;
	/**
	 * Title text for the share description; set by loadImage and read by MyTask.onPostExecute.
	 */
	String content = "";
	LocalBroadcastManager broadcastManager;
	/**
	 * Both the action and the extra of the same name must match. A cart change updates the badge
	 * from the shared Utils.carQty and, for a pending buy-now (mType 0), resets mType and opens
	 * the cart page. A login success runs loginRefresh.
	 */
	BroadcastReceiver mCarChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			//取出广播类型
			String action = intent.getAction();
			if ("car_num_change".equals(action)) {
				if ("car_num_change".equals(intent.getStringExtra("car_num_change"))) {
					if (!TextUtils.isEmpty(com.calrorix.liqws.utils.Utils.carQty)) {
						tv_msg_count.setText(com.calrorix.liqws.utils.Utils.carQty);
					}
					if (mType == 0) {
						//立即购买
						mType = 1;
						mActivity.changeFragment(carFragment);
					}
				}
			} else if ("login_success".equals(action)) {
				//刷新
				if ("login_success".equals(intent.getStringExtra("login_success"))) {
					loginRefresh();
				}
			}
		}
	};

	@Override
	protected int initLayoutResources() {
		return R.layout.fragment_goods_detail_new;
	}

	@Override
	protected void setTitle(TextView tvCenter) {
	}

	@Override
	protected void setBack(TextView tvLeft) {

	}

	/**
	 * Releases the view's resources. The Glide requests, web view, banner, timer and task are
	 * stopped or cleared, pending handler1 messages are dropped so a late message 100 does not
	 * touch destroyed views, and view fields are nulled. Everything is in one try block, so the
	 * first exception silently skips the remaining steps.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Resets the shared scroll value kept in Utils, so the next page with a web view starts
		// from zero.
		com.calrorix.liqws.utils.Utils.webViewScroll = 0;
		try {
			Glide.with(tv_good_life).clear(tv_good_life);
			Glide.with(rl_time).clear(rl_time);
			Glide.with(banner).clear(banner);
			if (listCoupon != null) {
				listCoupon.clear();
			}
			if (recycler_view != null) {
				recycler_view.removeAllViews();
			}
			if (recycler_view_js != null) {
				recycler_view_js.removeAllViews();
			}
			if (goods_bottom_view != null) {
				goods_bottom_view.webview.removeAllViews();
				goods_bottom_view.webview.destroy();
				if (goods_bottom_view.getLLImg() != null) {
					for (int i = 0; i < goods_bottom_view.getLLImg().getChildCount(); i++) {
						Glide.with(goods_bottom_view.getLLImg().getChildAt(i)).clear(goods_bottom_view.getLLImg().getChildAt(i));
					}
					goods_bottom_view.getLLImg().removeAllViews();
				}
				goods_bottom_view.getListImg().clear();
			}
			if (timer_view != null) {
				timer_view.clearTimer();
				timer_view.removeAllViews();
				timer_view = null;
			}
			if (banner != null) {
				banner.stopAutoPlay();
				banner.clearImg();
				banner.removeAllViews();
			}
			rl_content.removeAllViews();
			unbindDrawables(mFragmentView);
			Glide.get(mActivity).clearMemory();
			if (handler1 != null) {
				handler1.removeCallbacksAndMessages(null);
			}
			// Cancels a running share-bitmap task so that its onPostExecute does not run against
			// this destroyed view.
			if (myTask != null) {
				myTask.cancel(true);
				myTask = null;
			}
			recycler_view = null;
			recycler_view_js = null;
			rl_content = null;
			goodsAdapter = null;
		} catch (Exception e) {
		}
	}

	/**
	 * The receiver is removed here rather than in onDestroyView, so it stays registered while the
	 * fragment is alive without a view.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (broadcastManager != null && mCarChangeReceiver != null) {
			broadcastManager.unregisterReceiver(mCarChangeReceiver);
		}
		if (listImg != null) {
			listImg.clear();
		}
		listImg = null;
	}

	/**
	 * Reads the id, storeId and openpw arguments; when there are no arguments productId stays "".
	 * Binds views and click listeners, sets up the recommendation grid, and builds the popups. The
	 * CarFragment built here, with show_bottom false, is reused for every navigation to the cart.
	 */
	@Override
	protected void initView(View view) {
		DividerItemDecoration divider = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
		divider.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.item_decoration_vertical_10));
		dp3 = UtilsDensity.dip2px(3);

		drawableCollection = mActivity.getResources().getDrawable(R.drawable.ripple_detail_fav_press);
		drawableUnCollection = mActivity.getResources().getDrawable(R.drawable.ripple_detail_fav_normal);
		draPS = mActivity.getResources().getDrawable(R.drawable.limit_ps);
		draZT = mActivity.getResources().getDrawable(R.drawable.limit_zt);
		commentArrays = mActivity.getResources().getStringArray(R.array.comment_star_content);

		if (getArguments() != null) {
			productId = getArguments().getString("id");
			storeId = getArguments().getString("storeId");
			openpw = getArguments().getBoolean("openpw");
		}
		carFragment = new CarFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("show_bottom", false);
		carFragment.setArguments(bundle);

		iv_comment_img = (CardView) view.findViewById(R.id.iv_comment_img);
		rl_time = (RelativeLayout) view.findViewById(R.id.rl_time);
		timer_view = (CountDownView) view.findViewById(R.id.timer_view);
		rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
		goods_bottom_view = (GoodsDetailNewView) view.findViewById(R.id.goods_bottom_view);
		LinearLayout ll_check = (LinearLayout) view.findViewById(R.id.ll_check);
		ll_check.setVisibility(View.GONE);
		tv_name = (TextView) view.findViewById(R.id.tv_name);
		tv_name.setTag(R.string.product_id, 0);
		tv_price = (TextView) view.findViewById(R.id.tv_price);
		tv_code = (TextView) view.findViewById(R.id.tv_code);
		tv_brand = (TextView) view.findViewById(R.id.tv_brand);
		tv_spec = (TextView) view.findViewById(R.id.tv_spec);
		tv_delivery = (TextView) view.findViewById(R.id.tv_delivery);
		ll_lingquan = (LinearLayout) view.findViewById(R.id.ll_lingquan);
		ll_good_reputation = (LinearLayout) view.findViewById(R.id.ll_good_reputation);
		ll_lingquan.setOnClickListener(this);
		tv_delivery.setOnClickListener(this);
		tv_msg_count = (TextView) view.findViewById(R.id.tv_msg_count);
		tv_collection = (TextView) view.findViewById(R.id.tv_collection);
		tv_collection.setOnClickListener(this);
		tv_car = view.findViewById(R.id.tv_car);
		tv_car.setOnClickListener(this);
		tv_add_car = (TextView) view.findViewById(R.id.tv_add_car);
		tv_add_car.setOnClickListener(this);
		tv_buy = (TextView) view.findViewById(R.id.tv_buy);
		tv_buy.setOnClickListener(this);
		rl_auto = (RelativeLayout) view.findViewById(R.id.rl_auto);
		tv_title_info = (TextView) view.findViewById(R.id.tv_title_info);
		recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
		recycler_view_js = (RecyclerView) view.findViewById(R.id.recycler_view_js);
		iv_back = (ImageView) view.findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		iv_share = (ImageView) view.findViewById(R.id.iv_share);
		iv_share.setOnClickListener(this);
		ll_place = (LinearLayout) view.findViewById(R.id.ll_place);
		tv_place = (TextView) view.findViewById(R.id.tv_place);
		tv_send_free = (TextView) view.findViewById(R.id.tv_send_free);
		tv_after_sale = (TextView) view.findViewById(R.id.tv_after_sale);
		rl_coupon = (RelativeLayout) view.findViewById(R.id.rl_coupon);
		tv_sales_timer = (TextView) view.findViewById(R.id.tv_sales_timer);
		tv_unit = (TextView) view.findViewById(R.id.tv_unit);
		tv_recommend = (TextView) view.findViewById(R.id.tv_recommend);
		tv_spec_check = (TextView) view.findViewById(R.id.tv_spec_check);
		flexbox_layout = (FlexboxLayout) view.findViewById(R.id.flexbox_layout);
		flexbox_layout_maidian = (FlexboxLayout) view.findViewById(R.id.flexbox_layout_maidian);
		tv_price_timer = (TextView) view.findViewById(R.id.tv_price_timer);
		tv_unit_timer = (TextView) view.findViewById(R.id.tv_unit_timer);
		tv_price_old_timer = (TextView) view.findViewById(R.id.tv_price_old_timer);
		ll_price = (LinearLayout) view.findViewById(R.id.ll_price);
		nested_scrollview = (NestedScrollView) view.findViewById(R.id.nested_scrollview);
		flexbox_layout_promotion = (FlexboxLayout) view.findViewById(R.id.flexbox_layout_promotion);
		rl_spec = (RelativeLayout) view.findViewById(R.id.rl_spec);
		tv_good_life = (TextView) view.findViewById(R.id.tv_good_life);
		tv_merchant = (TextView) view.findViewById(R.id.tv_merchant);
		iv_store_img = view.findViewById(R.id.iv_store_img);
		iv_store_img.setOnClickListener(this);
		banner = (Banner) view.findViewById(R.id.view_pager1);
		tv_sales = (TextView) view.findViewById(R.id.tv_sales);
		tv_store = (TextView) view.findViewById(R.id.tv_store);
		tv_price_old = (TextView) view.findViewById(R.id.tv_price_old);
		tv_dollar = (TextView) view.findViewById(R.id.tv_dollar);
		tv_store_bottom = (TextView) view.findViewById(R.id.tv_store_bottom);
		tv_store_bottom.setOnClickListener(this);
		tv_top_class = (TextView) view.findViewById(R.id.tv_top_class);
		tv_top_class_number = (TextView) view.findViewById(R.id.tv_top_class_number);
		ll_top_class = (LinearLayout) view.findViewById(R.id.ll_top_class);
		ll_top_class.setOnClickListener(this);
		flexbox_layout_comment = (FlexboxLayout) view.findViewById(R.id.flexbox_layout_comment);
		tv_comment_num_right = (TextView) view.findViewById(R.id.tv_comment_num_right);
		tv_comment_num_right.setOnClickListener(this);
		iv_comment_img1 = (ImageView) view.findViewById(R.id.iv_comment_img1);
		iv_comment_img1.setOnClickListener(this);
		tv_commen_img_num = (TextView) view.findViewById(R.id.tv_commen_img_num);
		tv_commen_user = (TextView) view.findViewById(R.id.tv_commen_user);
		tv_commen_user_rating = (TextView) view.findViewById(R.id.tv_commen_user_rating);
		tv_commen_user_rating_time = (TextView) view.findViewById(R.id.tv_commen_user_rating_time);
		tv_commen_user_rating_content = (TextView) view.findViewById(R.id.tv_commen_user_rating_content);
		tv_comment_num = view.findViewById(R.id.tv_comment_num);
		tv_good_reputation = view.findViewById(R.id.tv_good_reputation);
		iv_comment_zan = view.findViewById(R.id.iv_comment_zan);
		rl_comment = view.findViewById(R.id.rl_comment);
		rl_comment.setOnClickListener(this);
		rl_comment_bottom = view.findViewById(R.id.rl_comment_bottom);
		tv_more_spec = (TextView) view.findViewById(R.id.tv_more_spec);
		tv_more_spec.setOnClickListener(this);

		// Starts the badge from the shared cart count, so it is right before any broadcast
		// arrives.
		if (!TextUtils.isEmpty(com.calrorix.liqws.utils.Utils.carQty)) {
			tv_msg_count.setText(com.calrorix.liqws.utils.Utils.carQty);
		}
		// Recommendations use a 3-column vertical grid, so the 6-item cap in handler1 fills two
		// rows.
		GridLayoutManager manager = new GridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false);
		recycler_view.setLayoutManager(manager);
		goodsAdapter = new GoodsAdatper(mActivity, new ArrayList<ProductModel>(), 20);
		goodsAdapter.setCanAddCar(false);//扔进购物车不做动画放大
		goodsAdapter.setViewEnd(tv_car);//指定点
		recycler_view.setHasFixedSize(true);
		recycler_view.setAdapter(goodsAdapter);
		recycler_view.addItemDecoration(divider);
		pwAddGoodsToCar = new PWAddGoodsToCarNew(mActivity);
		// Spec popup confirmation. When the popup returns a variant ID, productId and the model ID
		// both switch to it, so later cart and collection calls target that variant. The chips are
		// rebuilt and the summary text joins each spec view's product_tag2 tag with "/", e.g.
		// three specs give "x/y/z" with no trailing slash.
		pwAddGoodsToCar.setSuccessClick(new PWAddGoodsToCarNew.OnSuccess() {
			@Override
			public void onClick(float price, float num, ImageView img, String productID, List<? extends TextView> listSpec) {
				try {
					if(!TextUtils.isEmpty(productID)){
						productId = productID;
						productModel.setID(productID);
					}
					flexbox_layout.removeAllViews();
					String str = "";
					for (int j = 0; j < listSpec.size(); j++) {
						View view = LayoutInflater.from(mActivity).inflate(R.layout.include_spec, null);
						TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
						tv_content.setText("" + listSpec.get(j).getText());
						flexbox_layout.addView(view);
						str = str + listSpec.get(j).getTag(R.string.product_tag2) + (j == listSpec.size() - 1 ? "" : "/");
					}
					tv_spec_check.setText(str);
				} catch (Exception e) {
				}
				nums = num;
				if (addCarAnimation == null) {
					addCarAnimation = new PWAddCarAnimation(mActivity, tv_car);
				}
				// The cart entry's image becomes the banner image currently shown.
				if (imgIndex < listImg.size()) {
					productModel.setProductImageURL(listImg.get(imgIndex));
				}
				String promotion = TextUtils.isEmpty(productModel.getPromotionID()) ? "" : productModel.getPromotionID();
				// The image for the fly-to-cart animation is passed only when price is non-zero
				// and the image is a ShapeableImageView; otherwise null is passed.
				mActivity.addCar(productModel.getID(), storeId + "", num + "", promotion + "", (MaterialTextView) tv_msg_count, addCarAnimation, price == 0 || !(img instanceof ShapeableImageView) ? null : (ShapeableImageView) img, true, "", productModel.isSPU(), productModel.getMainSupplierID(), false);
				mActivity.storeChange(storeId);
			}
		});
		pwGoodsDetailCoupon = new PWGoodsDetailCoupon(mActivity, tv_delivery);
		pwPoster = new PWPoster(mActivity);
		pwShare = new PWShare(mActivity, iv_share);
	}

	/**
	 * Creates each request object and its callback; no request is sent here, since getData starts
	 * the detail request and the others start from user actions or from the detail success.
	 */
	@Override
	protected void initData() {
		w = UtilsDensity.dip2px(20);
		//商品详情
		proDetailCache = new ProductDetailCacheProtocol(mActivity, false, null);
		// The detail callback holds the show/hide of the loading dialog for the detail request;
		// onFailure only hides the dialog and leaves the page as it was.
		cbDetailCache = new IResponseCB<DSModel<ProductModel>>() {
			@Override
			public void onStart() {
				LoadingD.showDialog(mActivity);
			}

			@Override
			public void onSuccess(DSModel<ProductModel> model) {
				LoadingD.hideDialog();
				// A null product returns right after the dialog is hidden, so nothing is filled in
				// and handler1 gets no message.
				productModel = model.temp;
				if(productModel == null){
					return;
				}
				// Sets the product ID on the model from productId, i.e. the ID this fragment
				// requested.
				productModel.setProductID(productId);
				listRecommend = model.list;
				listCoupon = (List<DiscountCouponModel>) model.obj;
				storeId = productModel.getMainSupplierID();
				// The script file name ends in the store ID, falling back to the app's current
				// store when the product has none; e.g. store "88" yields the base URL plus
				// "88.js".
				strJS = MyApplication.myConfig.urlJsFormat("pagejs/1908050008")+(TextUtils.isEmpty(storeId)? MyApplication.getStore().getID() :storeId)+ ".js";
				// setFlags replaces all paint flags with strike-through plus anti-alias for both
				// old-price labels.
				tv_price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				tv_price_old_timer.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				tv_name.setText(productModel.getDisplayName());
				// A member price of zero or less leaves both price labels blank; the promotion
				// block below may fill them.
				if(productModel.getMemberPrice() > 0) {
					tv_price.setText(com.calrorix.liqws.utils.Utils.changTVsize("" + com.calrorix.liqws.utils.Utils.formatDouble(productModel.getMemberPrice())));
					tv_price_timer.setText(com.calrorix.liqws.utils.Utils.changTVsize("" + com.calrorix.liqws.utils.Utils.formatDouble(productModel.getMemberPrice())));
				}else {
					tv_price.setText("");
					tv_price_timer.setText("");
				}
				tv_merchant.setText(com.calrorix.liqws.utils.Utils.getSupplierType(mActivity,productModel.getSupplierType()));
				if(TextUtils.isEmpty(com.calrorix.liqws.utils.Utils.getSupplierType(mActivity,productModel.getSupplierType()))){
					tv_merchant.setVisibility(View.GONE);
				}else {
					tv_merchant.setVisibility(View.VISIBLE);
				}
				tv_dollar.setVisibility(View.VISIBLE);
				tv_code.setText(productModel.getID());
				tv_brand.setText(productModel.getBrandName());
				tv_store.setText(productModel.getSupplierName());
				if (productModel.getPSInfo() != null) {
					tv_send_free.setText(productModel.getPSInfo().trim());
				}
				if(!TextUtils.isEmpty(productModel.getAfterSaleInfo())){
					tv_after_sale.setText(productModel.getAfterSaleInfo());
				}else {
					tv_after_sale.setText("新老包装随机发货，以收货包装为准");
				}
				if (TextUtils.isEmpty(productModel.getPlace())) {
					ll_place.setVisibility(View.GONE);
				} else {
					tv_place.setText(productModel.getPlace());
				}
				if (!TextUtils.isEmpty(productModel.getTitleInfo())) {
					tv_title_info.setText(productModel.getTitleInfo());
				} else {
					tv_title_info.setVisibility(View.GONE);
				}
				if (!TextUtils.isEmpty(productModel.getWeight500Price())) {
					tv_spec.setText("￥" + productModel.getWeight500Price() + "/500g");
				} else {
					tv_spec.setVisibility(View.GONE);
				}
				// Stock below 1 or an on-sale value other than "Y" disables buying; initProduct
				// checks again using variant stock.
				if (productModel.getStock() < 1 || !"Y".equals(productModel.isSale())) {
					initShouQing();
				}
				// A promotion price is used only when it is positive and lower than the member
				// price. Member 12.5 with promotion 9.9 shows 9.9 with the old price ￥12.5; a
				// promotion of 13 changes nothing.
				if (productModel.getPromotionPrice() > 0 && productModel.getPromotionPrice() < productModel.getMemberPrice()) {
					tv_price.setText(com.calrorix.liqws.utils.Utils.changTVsize("" + com.calrorix.liqws.utils.Utils.formatDouble(productModel.getPromotionPrice())));
					tv_price_timer.setText(com.calrorix.liqws.utils.Utils.changTVsize("" + com.calrorix.liqws.utils.Utils.formatDouble(productModel.getPromotionPrice())));
					tv_price_old.setText("￥" + com.calrorix.liqws.utils.Utils.formatDouble(productModel.getMemberPrice()));
					tv_price_old_timer.setText("￥" + com.calrorix.liqws.utils.Utils.formatDouble(productModel.getMemberPrice()));
				}
				if (!TextUtils.isEmpty(productModel.getUnitName())) {
					tv_unit.setText(String.format(mActivity.getResources().getString(R.string.goods_detail_unit_name_d), productModel.getUnitName()));
					tv_unit_timer.setText(String.format(mActivity.getResources().getString(R.string.goods_detail_unit_name_d), productModel.getUnitName()));
				}
				if (!TextUtils.isEmpty(productModel.getBsr()) && !TextUtils.isEmpty(productModel.getBsrClass())) {
					tv_top_class_number.setText("TOP." + productModel.getBsr());
					tv_top_class.setText(productModel.getBsrClass() + "热卖榜");
					ll_top_class.setVisibility(View.VISIBLE);
				} else {
					ll_top_class.setVisibility(View.GONE);
				}

				//店铺优惠券
				if (listCoupon == null || listCoupon.size() == 0) {
					//无优惠券
					rl_coupon.setVisibility(View.VISIBLE);
					// The coupon row stays visible either way; with no coupons it only loses its
					// click listener, chips and the claim link.
					flexbox_layout_promotion.setVisibility(View.GONE);
					ll_lingquan.setVisibility(View.GONE);
					rl_coupon.setOnClickListener(null);
					flexbox_layout_promotion.removeAllViews();
				} else {
					//有优惠券
					rl_coupon.setOnClickListener(GoodsDetailNewFragment2025_02_26.this::onClick);
					rl_coupon.setVisibility(View.VISIBLE);
					tv_delivery.setVisibility(View.VISIBLE);
					ll_lingquan.setVisibility(View.VISIBLE);
					flexbox_layout_promotion.removeAllViews();
					// At most 3 lines of chips are shown, covering coupons and promotions
					// together.
					flexbox_layout_promotion.setMaxLine(3);
					try {
						for (int i = 0; i < listCoupon.size(); i++) {
							// ss collects the chip texts of one coupon group, so a duplicate
							// within a group is skipped, but the same text in another group still
							// shows. Details (100 off 10), (100 off 10) and (200 off 30) give two
							// chips.
							String[] ss = new String[listCoupon.get(i).getDetailList().size()];
							for (int j = 0; j < listCoupon.get(i).getDetailList().size(); j++) {
								View view = LayoutInflater.from(mActivity).inflate(R.layout.include_spec_coupon, null);
								TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
								tv_tag.setText(com.calrorix.liqws.utils.Utils.formatMoney("" + listCoupon.get(i).getDetailList().get(j).getUseAmount(), 1) + "减" + com.calrorix.liqws.utils.Utils.formatMoney("" + listCoupon.get(i).getDetailList().get(j).getAmount(), 1));

								//同一券组内相同的标签只显示一次
								boolean isCan = true;
								for (int k = 0; k < ss.length; k++) {
									if (("" + ss[k]).equals(tv_tag.getText().toString())) {
										isCan = false;
									}
								}
								if (isCan) {
									ss[j] = tv_tag.getText().toString();
									flexbox_layout_promotion.addView(view);
								}
							}

						}
					} catch (Exception e) {
					}
					flexbox_layout_promotion.setVisibility(View.VISIBLE);

				}

				try {

					// Promotion chips go into the same flexbox after the coupon chips; the box is
					// shown when at least one promotion exists even if there are no coupons.
					for (int i = 0; i < productModel.getListPromotionNew().size(); i++) {
						View view = LayoutInflater.from(mActivity).inflate(R.layout.include_spec_coupon, null);
						TextView tv_tag_tag = (TextView) view.findViewById(R.id.tv_tag_tag);
						TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
						tv_tag.setText(productModel.getListPromotionNew().get(i).getPromoName());
						tv_tag_tag.setText(com.calrorix.liqws.utils.Utils.getPromoTitleName(productModel.getListPromotionNew().get(i).getPromoType()));
						flexbox_layout_promotion.addView(view);
					}

					if (productModel.getListPromotionNew().size() > 0) {
						flexbox_layout_promotion.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {

				}
				// Stored before message 100 is posted, so handler1 renders this response's
				// comments.
				commentData = model.obj4;
				goodReputationData = model.obj5;

				// A failed cast leaves the field it could not assign holding its previous value.
				try {
					listPropertyInfo = (List<PropertyInfoModel>) model.obj2;
					listSpecModel = (List<ProductModel>) model.obj3;
				} catch (Exception e) {
				}
				// Spec lists and the price range are derived only when variants exist; otherwise
				// listGS and listGA keep their earlier contents.
				if (listSpecModel != null && listSpecModel.size() > 0) {
					//处理商品属性，规格
					initProduct();
				}

				// The page is filled 200 ms later through handler1. commentData and goodReputationData
				// are set above, so the comment section sees this response.
				handler1.sendEmptyMessageDelayed(100, 200);
				// Opens the spec popup right away when the caller asked for it, after the spec
				// lists are ready.
				if (openpw) {
					tv_add_car.performClick();
				}

				// The dynamic-layout request runs after each successful detail load, using the
				// store-based script URL built above.
				proService.getData(strJS, cbService);
			}

			@Override
			public void onFailure(ErrorModel errorModel) {
				LoadingD.hideDialog();
			}
		};
		//添加收藏
		proCollection  = new AddCollectionProtocol(mActivity, null);
		cbCollection = new IResponseCB<DSModel<String>>() {
			@Override
			public void onStart() {
				LoadingD.showDialog(mActivity);
			}

			@Override
			public void onSuccess(DSModel<String> model) {
				tv_collection.setCompoundDrawablesWithIntrinsicBounds(null, drawableCollection, null, null);
				isCollection = true;
				db.addCollection(productModel);
				LoadingD.hideDialog();
			}

			@Override
			public void onFailure(ErrorModel errorModel) {
				LoadingD.hideDialog();
				// Any return code other than "-999" shows the server message as a toast; "-999"
				// fails silently.
				if (!errorModel.getRtnCode().equals("-999")) {
					ToastCustom.showToast("" + errorModel.getRtnMsg());
				}
			}
		};
		//取消收藏
		proRemoveCollection  = new AddCollectionProtocol(mActivity, null);
		cbRemoveCollection = new IResponseCB<DSModel<String>>() {
			@Override
			public void onStart() {
				LoadingD.showDialog(mActivity);
			}

			@Override
			public void onSuccess(DSModel<String> model) {
				tv_collection.setCompoundDrawablesWithIntrinsicBounds(null, drawableUnCollection, null, null);
				isCollection = false;
				// Keeps the local collection store in step with the server after the remove
				// succeeds.
				db.deleteCollectionById(productId);
				LoadingD.hideDialog();
			}

			@Override
			public void onFailure(ErrorModel errorModel) {
				LoadingD.hideDialog();
				if (!errorModel.getRtnCode().equals("-999")) {
					ToastCustom.showToast("" + errorModel.getRtnMsg());
				}
			}
		};
		//商品海报
		proCode = new CustomProtocol(mActivity, null);
		cbCode = new IResponseCB<DSModel<String>>() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(DSModel<String> model) {
				// The returned base64 image becomes a data URI. The poster background then loads;
				// on success the fetched bitmap is used, on failure the poster_bg drawable. Either
				// way the dialog is hidden and the poster type saved in showPosterID is shown.
				strImgPoster = "data:image/png;base64," + model.message;
				Glide.with(mActivity).asBitmap().load("https://images.shop.example/O2O/Static/Product/share/分享海报底图.png").into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
						posterBg = bitmap;
						LoadingD.hideDialog();
						//加载成功的逻辑
						showPoster(showPosterID);
					}

					@Override
					public void onLoadFailed(Drawable errorDrawable) {
						super.onLoadFailed(errorDrawable);
						BitmapDrawable drawable = (BitmapDrawable) mActivity.getResources().getDrawable(R.drawable.poster_bg);
						posterBg = drawable.getBitmap();
						LoadingD.hideDialog();
						showPoster(showPosterID);
					}
				});
			}

			@Override
			public void onFailure(ErrorModel errorModel) {
				LoadingD.hideDialog();
				ToastCustom.showToast("获取分享码失败,请稍候重试");
			}
		};
		//多布局
		proService = new com.calrorix.liqws.net.pro.ServiceProtocol(true);
		cbService = new com.calrorix.liqws.callback.IResponseCB<DSModel<JsResponse>>() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(DSModel<JsResponse> model) {
				// Also returns when recycler_view_js has been nulled by onDestroyView, so a late
				// response does not touch a destroyed view.
				if(recycler_view_js == null || model == null || model.temp == null || model.temp.getList() == null || model.temp.getList().size() == 0){
					return;
				}
				listData = model.temp.getList();
				if(listData.size() > 0){
					initAdapter();
					recycler_view_js.setVisibility(View.VISIBLE);
				}else {
					recycler_view_js.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFailure(com.calrorix.liqws.net.model.ErrorModel errorModel) {

			}
		};
		//短连接
		proShortLink = new CustomProtocol(mActivity, null);
		cbShortLink = new IResponseCB<DSModel<String>>() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(DSModel<String> model) {
				// The short-link value is passed with isLink true, so the code request uses the
				// "shorturl=" form.
				getShareCode(model.message,true);
			}

			@Override
			public void onFailure(ErrorModel errorModel) {
				LoadingD.hideDialog();
				ToastCustom.showToast("获取分享码失败,请稍候重试");
			}
		};
	}

	@Override
	protected void initBroadcast() {
	}

	/**
	 * Requests the product by productId and the store ID, falling back to the app's current store
	 * when storeId is empty. Also called when the promotion countdown ends, to reload prices.
	 */
	@Override
	protected void getData() {
		Map<String, String> map = new HashMap<>();
		map.put("ID", productId + "");
		map.put("MainSupplierID", "" + (TextUtils.isEmpty(storeId) ? MyApplication.getStore().getID() : storeId));
		proDetailCache.getData(MyApplication.myConfig.urlAPIFormat("api/Product/ProductIndexGet"), map, cbDetailCache);
	}


	/**
	 * 商品详情，有html时显示html，否则显示图片列表
	 */
	private void setProductDetail(String str, List<ImageModel> list) {
		// HTML content takes priority; the image list is used only when the HTML string is empty.
		if (!TextUtils.isEmpty(str)) {
			goods_bottom_view.setData(str);
		} else {
			goods_bottom_view.setDataList(list);
		}
	}

	/**
	 * Disables both purchase buttons and shows the sold-out label on them; only the add-to-cart
	 * button gets the gray background.
	 */
	private void initShouQing() {
		tv_add_car.setEnabled(false);
		tv_buy.setEnabled(false);
		tv_add_car.setText("已售罄");
		tv_buy.setText("已售罄");
		tv_add_car.setBackgroundResource(R.drawable.bg_frame_gray_center_gray_50);
	}

	/**
	 * 是否收藏
	 */
	private void checkCollection() {
		// Called from handler1; returns early if no product has loaded, leaving the icon and flag
		// unchanged.
		if (productModel == null) {
			return;
		}
		if ("Y".equals(productModel.isCollection())) {
			isCollection = true;
			tv_collection.setCompoundDrawablesWithIntrinsicBounds(null, drawableCollection, null, null);
		} else {
			isCollection = false;
			tv_collection.setCompoundDrawablesWithIntrinsicBounds(null, drawableUnCollection, null, null);
		}
		try {
			if ("Y".equals("" + productModel.getIsMustSelfReceiver())) {
				//Y自提 R配送
				SpannableString spannable = new SpannableString(" " + productModel.getDisplayName());
				// The span covers the leading space at index 0, so the icon replaces that
				// character; bounds use the drawable's minimum size. Values other than "Y" and "R"
				// leave the name as set in the detail callback.
				draZT.setBounds(0, 0, draZT.getMinimumWidth(), draZT.getMinimumHeight());
				VerticalImageSpan span = new VerticalImageSpan(draZT);
				spannable.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv_name.setText(spannable);
			} else if ("R".equals("" + productModel.getIsMustSelfReceiver())) {
				SpannableString spannable = new SpannableString(" " + productModel.getDisplayName());
				draPS.setBounds(0, 0, draPS.getMinimumWidth(), draPS.getMinimumHeight());
				VerticalImageSpan span = new VerticalImageSpan(draPS);
				spannable.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv_name.setText(spannable);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The scene is either "shorturl=" plus the short code, or the URL-encoded query string; the
	 * page path is fixed and the width is 600.
	 */
	private void getShareCode(String str,boolean isLink) {
		Map<String, String> map = new HashMap<>();
		map.put("Page", "pages/Product/Product");
		map.put("Scene",isLink? "shorturl="+str :URLEncoder.encode(str));
		map.put("Width", "600");
		proCode.getData(MyApplication.myConfig.urlAPIFormat("api/WeiXin/WXAcodeunlimitGet"), map, cbCode);
	}

	/**
	 * The parameter has the same name as the field. Type 0 builds a share bitmap through
	 * loadImage; types 1 and 2 open the poster popup in the matching style. The field is reset to
	 * -1 afterwards, so a stale type is not reused.
	 */
	private void showPoster(int showPosterID) {

		if (showPosterID == 0) {
			loadImage();
		} else {
			if (showPosterID == 1) {
				pwPoster.shoPopWindow(banner, productModel, 1, strImgPoster, posterBg, 0, imgIndex);
			} else if (showPosterID == 2) {
				pwPoster.shoPopWindow(banner, productModel, 2, strImgPoster, posterBg, 0, imgIndex);
			}
		}
		this.showPosterID = -1;
	}

	/**
	 * Uses the current banner image's URL only to decide whether to capture; an empty URL makes
	 * the task return a null bitmap. Any earlier task is cancelled so that only one share runs.
	 */
	public void loadImage() {
		LoadingD.showDialog(mActivity);
		String url = "";
		if (imgIndex < listImg.size()) {
			url = listImg.get(imgIndex);
		}
		content = productModel.getTitleInfo();
		if (TextUtils.isEmpty(content)) {
			content = "";
		}
		if (myTask != null) {
			myTask.cancel(true);
			myTask = null;
		}
		myTask = new MyTask();
		myTask.execute(url);
	}

	private MyTask myTask;

	private class MyTask extends AsyncTask<String, String, Bitmap> {
		@Override
		protected Bitmap doInBackground(String... strings) {
			Bitmap bitmap = null;
			if (TextUtils.isEmpty(strings[0])) {
				return bitmap;
			}
			try {
				// The bitmap is captured from the banner view itself; the URL is not downloaded.
				bitmap = com.calrorix.liqws.utils.ImageCompressor.INSTANCE.getCacheBitmapFromViewOf(banner);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			LoadingD.hideDialog();
			// Falls back from the main supplier name to the supplier name for the description,
			// which is the supplier line followed by the title info.
			String supplierName = productModel.getMainSupplierName();
			if(TextUtils.isEmpty(supplierName)){
				supplierName = productModel.getSupplierName();
			}
			// The share path carries the product ID, the store ID (or the app store's ID) and,
			// when the user is logged in, ShareMemberID; the bitmap may be null.
			com.calrorix.liqws.utils.Utils.shareWX1(mActivity, productModel.getDisplayName(), supplierName + "\n" + content, bitmap, "/pages/Product/Product?productid=" + productId + "&supplierid="+(TextUtils.isEmpty(storeId) ? MyApplication.getStore().getID() : storeId)+(!TextUtils.isEmpty(spUtils.getStringData("MemberID", "")) ? ("&ShareMemberID=" + spUtils.getStringData("MemberID", "")) : ""));
		}
	}

	/**
	 * 接收购物车数量改变
	 */
	private void receiveCarChange() {
		broadcastManager = LocalBroadcastManager.getInstance(mActivity);
		IntentFilter filter = new IntentFilter();
		filter.addAction("car_num_change");
		filter.addAction("login_success");
		// Unregisters before registering, so repeated detail loads leave exactly one registration.
		broadcastManager.unregisterReceiver(mCarChangeReceiver);
		broadcastManager.registerReceiver(mCarChangeReceiver, filter);
	}

	/**
	 * Works out each variant's effective price: its promotion price if positive and below the
	 * member price, otherwise the member price. It tracks the minimum and maximum, e.g. 9.9, 12
	 * and 15 give MIN 9.9 and MAX 15. It builds listGS and listGA, shows a range-style price when
	 * variants differ, and marks the product sold out when no variant has stock.
	 */
	private void initProduct() {
		float specStock = 0;
		double MAX = 0, MIN = 0, MAX1, MIN1 = 0;
		listGS.clear();
		listGA.clear();
		if (listSpecModel.size() == 0) {
			specStock = productModel.getStock();
		}
		for (int i = 0; i < listSpecModel.size(); i++) {
			if (listSpecModel.get(i).getStock() > 0) {
				// specStock ends as the stock of the last variant with positive stock, so it stays
				// 0 only when every variant is out of stock.
				specStock = listSpecModel.get(i).getStock();
			}
			// The first variant seeds both MAX and MIN, so later comparisons start from a real
			// price rather than 0.
			if (i == 0) {
				if(listSpecModel.get(i).getPromotionPrice() > 0 && listSpecModel.get(i).getPromotionPrice() < listSpecModel.get(i).getMemberPrice()){
					MAX = listSpecModel.get(i).getPromotionPrice();
				}else {
					MAX = listSpecModel.get(i).getMemberPrice();
				}
				if(listSpecModel.get(i).getPromotionPrice() > 0 && listSpecModel.get(i).getPromotionPrice() < listSpecModel.get(i).getMemberPrice()){
					MIN = listSpecModel.get(i).getPromotionPrice();
				}else {
					MIN = listSpecModel.get(i).getMemberPrice();
				}
			}
			MAX1 = (listSpecModel.get(i).getPromotionPrice() > 0 && listSpecModel.get(i).getPromotionPrice() < listSpecModel.get(i).getMemberPrice() ? listSpecModel.get(i).getPromotionPrice() : listSpecModel.get(i).getMemberPrice());//最大
			if (MAX1 > MAX) {
				if(listSpecModel.get(i).getPromotionPrice() > 0 && listSpecModel.get(i).getPromotionPrice() < listSpecModel.get(i).getMemberPrice()){
					MAX = listSpecModel.get(i).getPromotionPrice();
				}else {
					MAX = listSpecModel.get(i).getMemberPrice();
				}
			}
			MIN1 = (listSpecModel.get(i).getPromotionPrice() > 0 && listSpecModel.get(i).getPromotionPrice() < listSpecModel.get(i).getMemberPrice() ? listSpecModel.get(i).getPromotionPrice() : listSpecModel.get(i).getMemberPrice());
			if (MIN1 < MIN) {
				if(listSpecModel.get(i).getPromotionPrice() > 0 && listSpecModel.get(i).getPromotionPrice() < listSpecModel.get(i).getMemberPrice()){
					MIN = listSpecModel.get(i).getPromotionPrice();
				}else {
					MIN = listSpecModel.get(i).getMemberPrice();
				}
			}

			StockGoodsBean item2 = new StockGoodsBean();
			item2.setGoodsID(listSpecModel.get(i).getID());
			for (int j = 0; j < listSpecModel.get(i).getListProperty().size(); j++) {
				StockGoodsInfoBean item22 = new StockGoodsInfoBean();
				item22.setTabID(listSpecModel.get(i).getListProperty().get(j).getPropertyTypeID());
				for (int k = 0; k < listPropertyInfo.size(); k++) {
					for (int n = 0; n < listPropertyInfo.get(k).getListSpec().size(); n++) {
						// Finds the property value whose detail ID matches this variant's, and
						// records its value name and type name; if several match, the last one
						// wins.
						if (listPropertyInfo.get(k).getListSpec().get(n).getID() == listSpecModel.get(i).getListProperty().get(j).getPropertyTypeDetailID()) {
							item22.setTabValue("" + listPropertyInfo.get(k).getListSpec().get(n).getPropertyTypeDetailName());
							item22.setTabName("" + listPropertyInfo.get(k).getPropertyTypeName());
						}
					}
				}
				item2.getGoodsInfo().add(item22);
			}
			// Only variants with at least 1 in stock are offered as selectable goods.
			if(listSpecModel.get(i).getStock() >= 1) {
			listGS.add(item2);
			}
		}

		for (int i = 0; i < listPropertyInfo.size(); i++) {
			AttributesBean item1 = new AttributesBean();
			item1.setTabID(listPropertyInfo.get(i).getPropertyTypeID());
			item1.setTabName(listPropertyInfo.get(i).getPropertyTypeName());
			item1.setListSpec(listPropertyInfo.get(i).getListSpec());
			for (int j = 0; j < listPropertyInfo.get(i).getListSpec().size(); j++) {
				item1.getAttributesItem().add(listPropertyInfo.get(i).getListSpec().get(j).getPropertyTypeDetailName());
			}
			listGA.add(item1);
		}

		// With more than one variant and differing prices, the lowest effective price is shown
		// with the goods_detail_unit_name format, and the struck-out old price is cleared.
		if (listSpecModel.size() > 1) {
			if (MAX > MIN) {
				tv_price.setText(com.calrorix.liqws.utils.Utils.changTVsize("" + com.calrorix.liqws.utils.Utils.formatDouble(MIN)));
				tv_price_timer.setText(com.calrorix.liqws.utils.Utils.changTVsize("" + com.calrorix.liqws.utils.Utils.formatDouble(MIN)));
				tv_unit.setText(String.format(mActivity.getResources().getString(R.string.goods_detail_unit_name), productModel.getUnitName()));
				tv_unit_timer.setText(String.format(mActivity.getResources().getString(R.string.goods_detail_unit_name), productModel.getUnitName()));
				tv_price_old.setText("");
				tv_price_old_timer.setText("");
			}
		}
		if (specStock == 0 || !"Y".equals(productModel.isSale())) {
			initShouQing();
		}
	}

	/**
	 * Builds a new adapter and grid layout on each dynamic-layout response; the span count comes
	 * from a resource and the span sizes from the adapter.
	 */
	private void initAdapter() {
		adapter = new DynamicAdapterNew(mActivity, listData);
		layoutManager = new GridLayoutManager(mActivity, mActivity.getResources().getInteger(R.integer.grid_span_count));
		layoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup());
		recycler_view_js.setAdapter(adapter);
		recycler_view_js.setLayoutManager(layoutManager);
	}

	/**
	 * 添加一个评论标签
	 */
	private void getTextView(FlexboxLayout flexbox_layout, String content, int num) {
		View view = LayoutInflater.from(mActivity).inflate(R.layout.include_comment3, null);
		TextView textView = (TextView) view.findViewById(R.id.tv_comment_check);
		AndRatingBar or = (AndRatingBar) view.findViewById(R.id.rating_bar_product);
		// The rating bar is read-only and shows num stars, the value passed in from StarNum.
		or.setNumStars(num);
		or.setIsIndicator(true);
		textView.setText(content);
		flexbox_layout.addView(view);
	}
}
