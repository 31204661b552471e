/*
 * Shows a member's coupons in a RecyclerView, with one coupon card per list entry plus one footer
 * row whenever the list is not empty. Each card is styled from its note code, its validity times
 * and the list type set through setData, and the text left on the use button later decides what a
 * click on it does. Tapping the prompt expands one card's details; they are fetched once from the
 * member gift token endpoint and written back into the shared CouponModel list before that row is
 * refreshed. Tapping use on an active coupon either opens a gift card page or asks the server
 * which page to open, and the shared cbUsePage callback routes the app from the reply while isBusy
 * blocks repeat requests.
 */
package com.calrorix.liqws.adapter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.fragment.CouponRecordDetailFragment;
import com.calrorix.liqws.fragment.GiftCardDetailFragment;
import com.calrorix.liqws.fragment.GoodsListWithGiftTokenFragment;
import com.calrorix.liqws.fragment.InvitationWithGiftsFragment;
import com.calrorix.liqws.http.CustomProtocol;
import com.calrorix.liqws.http.GifttokenUsePageGetPro;
import com.calrorix.liqws.http.IResponseCB;
import com.calrorix.liqws.model.CouponModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.ErrorModel;
import com.calrorix.liqws.model.GiftCardModel;
import com.calrorix.liqws.model.GifttokenUseModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.LoadingD;
import com.calrorix.liqws.utils.UtilsDate;
import com.calrorix.liqws.view.PWCustomMiddle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CouponListAdatper extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LQConstants {
    private MainActivity mActivity;
    private List<CouponModel> listD;
    private LayoutInflater inflater;
    /**
     * Types 1 to 4 are active lists, 5 shows used coupons and 6 expired ones, which changes the
     * button label, the colors and whether the footer content shows.
     */
    private int mType = 1; // 列表类型
    private PWCustomMiddle pw;
    private Drawable draGreen;
    private Drawable draRed;
    private Drawable draYellow;
    private Drawable draWR; //白底红字
    private Drawable draGray;
    private Drawable draWG; //白底灰色
    private Drawable draRedU;
    public OnChecked onChecked;
    private CouponRecordDetailFragment crdf;
    private GiftCardDetailFragment giftCardDetailFragment;
    private Drawable draArroDown;
    private Drawable draArrowUp;
    private CustomProtocol pro;
    /**
     * Position of the only row allowed to show its detail block; it starts at 0 and is overwritten
     * by each prompt tap.
     */
    private int checkPosition = 0;

    private GifttokenUsePageGetPro proUsePage;
    private IResponseCB<DSModel<GifttokenUseModel>> cbUsePage;
    /**
     * Token ID and name of the coupon whose use button started the current page request, kept so
     * cbUsePage can pass them on when the reply arrives.
     */
    private String clickGiftTokenID = "";
    private String clickGiftName = "";
    /**
     * True from onStart of the use-page request until its success or failure, so a second tap
     * during loading sends no new request.
     */
    private boolean isBusy = false;

    public CouponListAdatper(MainActivity mActivity, List<CouponModel> list) {
        this.mActivity = mActivity;
        this.listD = list;
        inflater = LayoutInflater.from(mActivity);
        pw = new PWCustomMiddle(this.mActivity);
        // Backgrounds are loaded once here and reused by every bind instead of being fetched per
        // row.
        draGreen = this.mActivity.getResources().getDrawable(R.drawable.bg_frame_green_center_green_10);
        draRed = this.mActivity.getResources().getDrawable(R.drawable.bg_frame_red_center_red_10);
        draYellow = this.mActivity.getResources().getDrawable(R.drawable.bg_frame_yellow_center_yellow_coupon_10);
        draWR = this.mActivity.getResources().getDrawable(R.drawable.bg_frame_red_center_white_50);
        draGray = this.mActivity.getResources().getDrawable(R.drawable.bg_frame_gray_center_gray_coupon_10);
        draWG = this.mActivity.getResources().getDrawable(R.drawable.bg_frame_gray_center_white_coupon_100);
        draRedU = this.mActivity.getResources().getDrawable(R.drawable.bg_frame_red_center_red_50);
        draArroDown = this.mActivity.getResources().getDrawable(R.drawable.coupon_arrow_down);
        draArrowUp = this.mActivity.getResources().getDrawable(R.drawable.coupon_arrow_up);
        pro = new CustomProtocol(mActivity, null);

        proUsePage = new GifttokenUsePageGetPro(mActivity, null);
        // Routes the app from the page description the server returns for a clicked coupon: page
        // type "P" opens the product, "C" opens the gift token goods list, and any other type may
        // switch store first; every fallback goes to navigation tab 0.
        cbUsePage = new IResponseCB<DSModel<GifttokenUseModel>>() {
            @Override
            public void onSuccess(DSModel<GifttokenUseModel> response) {
                // A null payload skips all navigation and only closes the dialog and clears the
                // busy flag.
                if (response.temp != null) {
                    if (response.temp.getPageType().equals("P")) {
                        if (!response.temp.getProductID().equals("")) {
                            // An empty product ID cannot open a detail page, so the else branch
                            // falls back to tab 0.
                            mActivity.getMainRouter().openGoodsDetail(response.temp.getProductID(), response.temp.getMainSupplierID(), false);
                        } else {
                            mActivity.navigationClick(0);
                        }
                    } else if (response.temp.getPageType().equals("C")) {
                        if (response.temp.getSecondClass().size() > 0) {
                            mActivity.getMainRouter().openGiftTokenGoodsList(response.temp, clickGiftTokenID, clickGiftName, "GT");
                        } else {
                            mActivity.navigationClick(0);
                        }
                    } else {
                        // The store is changed only when the reply names a supplier other than the
                        // current store; an empty supplier keeps the current one.
                        if (!response.temp.getMainSupplierID().equals("") && !response.temp.getMainSupplierID().equals(MyApplication.getStore().getID())) {
                            mActivity.storeChange(response.temp.getMainSupplierID());
                        }
                        mActivity.navigationClick(0);
                    }
                }
                // Cleanup runs after navigation on every success path, so the loading dialog and
                // isBusy are reset even when temp is null.
                LoadingD.hideDialog();
                isBusy = false;
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                LoadingD.hideDialog();
                isBusy = false;
                // A failed request still leaves the list by going to tab 0.
                mActivity.navigationClick(0);
            }

            @Override
            public void onStart() {
                isBusy = true;
                LoadingD.showDialog(mActivity);
            }
        };
    }

    public void setOnChecked(OnChecked onChecked) {
        this.onChecked = onChecked;
    }

    /**
     * Copies the four detail fields from the member gift token reply into the coupon at position,
     * then refreshes that row so onBindViewHolder can show the expanded block. The position comes
     * from indexOf on the original model, so a removed model yields -1 and the bounds check drops
     * the reply.
     */
    private void applyDetail(int position, DSModel<String> response) {
        try {
            // The list may have shrunk while the request was in flight.
            if (position >= listD.size() || position < 0) {
                return;
            }
            // response.message must hold a JSON object containing a MemberGiftToken object; if
            // parsing or any key fails, the exception is swallowed, fields copied before the
            // failure stay set, and the row is still refreshed.
            JSONObject jsonObject = new JSONObject(response.message).getJSONObject("MemberGiftToken");
            listD.get(position).setReceiveTime(jsonObject.getString("CreateTime"));
            listD.get(position).setSupplierName(jsonObject.getString("SupplierName"));
            listD.get(position).setUseTokenTypeInfo(jsonObject.getString("UseTokenType"));
            listD.get(position).setDisplayRemarkInfo(jsonObject.getString("DisplayRemark"));
        } catch (Exception e) {

        }
        // After a failed parse that set no receive time, the refreshed row renders collapsed even
        // though its model is checked.
        notifyItemChanged(position);
    }

    /**
     * Only swaps the list and the type; the caller has to call a notify method afterwards for the
     * RecyclerView to redraw.
     */
    public void setData(List<CouponModel> list, int type) {
        this.listD = list;
        this.mType = type;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 0 is a coupon card; every other value, including the footer type from
        // getItemViewType, inflates the footer layout.
        if (viewType == 0) {
            view = inflater.inflate(R.layout.item_coupon, parent, false);
            return new ViewHolder1(view);
        } else {
            view = inflater.inflate(R.layout.layout_loading_more_coupon, parent, false);
            return new HolderDefault(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder1) {
            CouponModel couponModel = null;
            final ViewHolder1 viewHolder = (ViewHolder1) holder;
            couponModel = listD.get(position);
            viewHolder.tv_full.setText("满" + couponModel.getUseAmount() + "可用");
            viewHolder.tv_money.setText("" + couponModel.getAmount());
            viewHolder.tv_use.setText("立即使用");
            // The prompt carries the coupon ID and the row position as tags because the click
            // handler in ViewHolder1 reads them instead of asking for the adapter position.
            viewHolder.tv_prompt.setTag(R.string.product_tag2, couponModel.getID());
            viewHolder.tv_prompt.setTag(R.string.product_tag3, position);

            // Details show only for the row at checkPosition whose model is checked and already
            // has a receive time; every other row is drawn collapsed, even if its model stays
            // checked.
            if (position == checkPosition && !TextUtils.isEmpty(couponModel.getReceiveTime()) && couponModel.isChecked()) {
                viewHolder.tv_receive_time.setText("领取时间：" + couponModel.getReceiveTime());
                viewHolder.tv_code.setText("编码：" + couponModel.getID());
                viewHolder.tv_range.setText("适用门店：" + couponModel.getSupplierName());
                viewHolder.tv_use_type.setText("使用类型：" + couponModel.getUseTokenTypeInfo());
                viewHolder.tv_info.setText("" + couponModel.getDisplayRemarkInfo());

                viewHolder.ll_info.setVisibility(View.VISIBLE);
                viewHolder.tv_prompt.setCompoundDrawablesWithIntrinsicBounds(null, null, draArrowUp, null);
            } else {
                viewHolder.ll_info.setVisibility(View.GONE);
                viewHolder.tv_prompt.setCompoundDrawablesWithIntrinsicBounds(null, null, draArroDown, null);
            }

            // If either time is shorter than 10 characters, both time views keep their text from
            // the holder's previous bind and isBegin stays as it was. Longer values are cut to 16
            // characters, so "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd HH:mm"; the model itself is
            // rewritten, so later binds see the short form.
            if (couponModel.getBeginTime().length() >= 10 && couponModel.getEndTime().length() >= 10) {
                if (couponModel.getBeginTime().length() > 15) {
                    couponModel.setBeginTime(couponModel.getBeginTime().substring(0, 16));
                }
                if (couponModel.getEndTime().length() > 15) {
                    couponModel.setEndTime(couponModel.getEndTime().substring(0, 16));
                }

                viewHolder.tv_time.setText("有效期:" + couponModel.getBeginTime());
                viewHolder.tv_time_end.setText("至:" + couponModel.getEndTime());
                // A begin time later than now marks the coupon as not begun, which the branch for
                // types 1 to 4 turns into the not-started label.
                if (UtilsDate.dateToLong(couponModel.getBeginTime()) > System.currentTimeMillis()) {
                    couponModel.setIsBegin(false);
                } else {
                    couponModel.setIsBegin(true);
                }
            }
            viewHolder.tv_title.setText("" + couponModel.getGiftTokenName());
            viewHolder.view_use.setVisibility(View.GONE);

            // Note codes C, B and S pick red, yellow and green; any other code leaves the
            // background and colors from the holder's previous bind.
            switch (couponModel.getGiftTokenNote()) {
                case "C"://红色
                    viewHolder.rl_bg.setBackground(draRed);
                    viewHolder.tv_full.setTextColor(mActivity.getResources().getColor(R.color.red_btn));
                    viewHolder.tv_money.setTextColor(mActivity.getResources().getColor(R.color.red_btn));
                    viewHolder.tv_sign.setTextColor(mActivity.getResources().getColor(R.color.red_btn));
                    break;
                case "B"://黄色
                    viewHolder.rl_bg.setBackground(draYellow);
                    viewHolder.tv_full.setTextColor(mActivity.getResources().getColor(R.color.coupon_yellow));
                    viewHolder.tv_money.setTextColor(mActivity.getResources().getColor(R.color.coupon_yellow));
                    viewHolder.tv_sign.setTextColor(mActivity.getResources().getColor(R.color.coupon_yellow));
                    break;
                case "S"://绿色
                    viewHolder.rl_bg.setBackground(draGreen);
                    viewHolder.tv_full.setTextColor(mActivity.getResources().getColor(R.color.coupon_green));
                    viewHolder.tv_money.setTextColor(mActivity.getResources().getColor(R.color.coupon_green));
                    viewHolder.tv_sign.setTextColor(mActivity.getResources().getColor(R.color.coupon_green));
                    break;
            }

            // Button style and label are reset before the type switch because recycled holders may
            // still carry the used or expired look.
            viewHolder.tv_use.setBackground(draRedU);
            viewHolder.tv_use.setTextColor(mActivity.getResources().getColor(R.color.white));
            viewHolder.tv_use.setText("立即使用");
            viewHolder.tv_title.setTextColor(mActivity.getResources().getColor(R.color.black));
            viewHolder.tv_record.setVisibility(View.GONE);
            // The label set here acts as state: onClick compares the tv_use text to the
            // not-started, used and expired labels to decide whether to open a page or do nothing.
            switch (mType) {
                case 1:
                case 2:
                case 3:
                case 4:
                    if (!couponModel.getIsBegin()) {
                        viewHolder.tv_use.setBackground(draWR);
                        viewHolder.tv_use.setTextColor(mActivity.getResources().getColor(R.color.red_btn));
                        viewHolder.tv_use.setText("未开始");
                    }
                    break;
                case 5://已使用
                    viewHolder.tv_use.setBackground(draWR);
                    viewHolder.tv_use.setTextColor(mActivity.getResources().getColor(R.color.red_btn));
                    viewHolder.tv_use.setText("已使用");
                    viewHolder.tv_record.setVisibility(View.VISIBLE);
                    break;
                case 6://已失效
                    // Expired cards turn gray here, after the note switch, so the gray replaces
                    // the note colors.
                    viewHolder.rl_bg.setBackground(draGray);
                    viewHolder.tv_full.setTextColor(mActivity.getResources().getColor(R.color.gray_coupon));
                    viewHolder.tv_money.setTextColor(mActivity.getResources().getColor(R.color.gray_coupon));
                    viewHolder.tv_sign.setTextColor(mActivity.getResources().getColor(R.color.gray_coupon));
                    viewHolder.tv_use.setTextColor(mActivity.getResources().getColor(R.color.gray_coupon));
                    viewHolder.tv_use.setText("已失效");
                    viewHolder.tv_title.setTextColor(mActivity.getResources().getColor(R.color.gray_coupon));
                    viewHolder.tv_use.setBackground(draWG);
                    break;
            }
            // The model is stored on the button so clicks can read it without looking up a
            // position.
            viewHolder.tv_use.setTag(R.string.product_id, couponModel);
        } else {
            HolderDefault hd = (HolderDefault) holder;
            // Used and expired lists hide the footer content but keep its space, since an
            // INVISIBLE view still takes part in layout.
            if (mType == 5 || mType == 6) {
                hd.rl_content.setVisibility(View.INVISIBLE);
            } else {
                hd.rl_content.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 coupons getItemCount is 4, positions 0 to 2 return 0 and position 3
        // returns the footer type; an empty list never gets here because its count is 0.
        if (position == listD.size() && listD.size() > 0) {
            return 10086;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        // The extra item is the footer; a null or empty list shows nothing, not even the footer.
        return listD == null || listD.size() == 0 ? 0 : listD.size() + 1;
    }

    /**
     * Card holder; one click listener serves the prompt, the use button and the record link,
     * branching on which view was tapped.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_money;
        TextView tv_full;
        TextView tv_title;
        TextView tv_time;
        TextView tv_prompt;
        TextView tv_use;
        View view_use;
        RelativeLayout rl_content;
        TextView tv_type;
        RelativeLayout rl_bg;
        TextView tv_time_end;
        TextView tv_sign;
        TextView tv_receive_time;
        TextView tv_code;
        TextView tv_range;
        TextView tv_use_type;
        TextView tv_info;
        LinearLayout ll_info;

        TextView tv_record;
        boolean fix = false;

        ViewHolder1(View view) {
            super(view);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_full = (TextView) view.findViewById(R.id.tv_full);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_prompt = (TextView) view.findViewById(R.id.tv_prompt);
            tv_prompt.setOnClickListener(this);
            view_use = view.findViewById(R.id.view_use);
            tv_use = (TextView) view.findViewById(R.id.tv_use);
            rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
            rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
            tv_use.setOnClickListener(this);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_time_end = (TextView) view.findViewById(R.id.tv_time_end);
            tv_sign = (TextView) view.findViewById(R.id.tv_sign);
            tv_receive_time = (TextView) view.findViewById(R.id.tv_receive_time);
            tv_code = (TextView) view.findViewById(R.id.tv_code);
            tv_range = (TextView) view.findViewById(R.id.tv_range);
            tv_use_type = (TextView) view.findViewById(R.id.tv_use_type);
            tv_info = (TextView) view.findViewById(R.id.tv_info);
            ll_info = (LinearLayout) view.findViewById(R.id.ll_info);

            tv_record = (TextView) view.findViewById(R.id.tv_record);
            tv_record.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // A button labeled not started, used or expired triggers no coupon action; only the
            // used label opens the record detail page, keyed by the coupon ID.
            if (v == tv_use) {
                if (tv_use.getText().toString().equals("未开始") || tv_use.getText().toString().equals("已使用") || tv_use.getText().toString().equals("已失效")) {
                    if (tv_use.getText().toString().equals("已使用")) {
                        crdf = new CouponRecordDetailFragment();
                        CouponModel couponModel = (CouponModel) tv_use.getTag(R.string.product_id);
                        Bundle b = new Bundle();
                        b.putString("ID", "" + couponModel.getID());
                        crdf.setArguments(b);
                        mActivity.changeFragment(crdf);
                    }
                    return;
                }
                CouponModel couponModel = (CouponModel) tv_use.getTag(R.string.product_id);
                // A token type that contains S once spaces are removed and letters are uppercased,
                // such as " s", is treated as a stored value card and opens the gift card page
                // locally, with no request.
                if (("" + couponModel.getUseTokenType()).replaceAll(" ", "").toUpperCase().contains("S")) {
                    giftCardDetailFragment = new GiftCardDetailFragment();
                    GiftCardModel m = new GiftCardModel();
                    m.setType(1);
                    m.setID("" + couponModel.getID());
                    m.setAmount(couponModel.getAmount());
                    // The card's balance is set to the full coupon amount.
                    m.setBalance(couponModel.getAmount());
                    m.setBeginTime("" + couponModel.getBeginTime());
                    m.setEndTime("" + couponModel.getEndTime());
                    m.setUseAmount(couponModel.getUseAmount());
                    Bundle b = new Bundle();
                    b.putSerializable("model", m);
                    giftCardDetailFragment.setArguments(b);
                    mActivity.changeFragment(giftCardDetailFragment);
                } else {
                    // While a use-page request is in flight the tap is ignored; cbUsePage clears
                    // isBusy when the request ends.
                    if (isBusy) {
                        return;
                    }
                    Map<String, String> mapData = new HashMap<String, String>();
                    mapData.put("MainSupplierID", "" + couponModel.getMainSupplierID());
                    mapData.put("GifttokenID", "" + couponModel.getID());
                    // Saved before the request so cbUsePage can hand them to the goods list when
                    // the reply's page type is "C".
                    clickGiftTokenID = couponModel.getID();
                    clickGiftName = couponModel.getGiftTokenName();

                    proUsePage.getData(MyApplication.myConfig.urlAPIFormat("api/Product/GifttokenUsePageGet"), mapData, cbUsePage);
                }
            } else if (v == tv_prompt) {

                fix = !fix;

                // The position comes from the tag written at bind time, so it reflects the row as
                // it was last bound.
                checkPosition = Integer.valueOf(tv_prompt.getTag(R.string.product_tag3).toString());
                // An unchecked model is expanded; a model that is already checked goes to the
                // collapse branch.
                if (!listD.get(checkPosition).isChecked() && checkPosition < listD.size() && checkPosition >= 0) {
                    listD.get(checkPosition).setChecked(true);
                    // Details are fetched only once per model; a model that already has a receive
                    // time just rebinds its row.
                    if (TextUtils.isEmpty(listD.get(checkPosition).getReceiveTime())) {
                        //通先获取一次数据 再设置数据
                        Map<String, String> mapData = new HashMap<String, String>();
                        mapData.put("ID", "" + tv_prompt.getTag(R.string.product_tag2));
                        // The model is captured instead of the position so the reply lands on the
                        // same coupon even if the list changed while waiting.
                        final CouponModel requestModel = listD.get(checkPosition);
                        pro.getData(MyApplication.myConfig.urlAPIFormat("api/Member/MemberGiftTokenInfoGetFromID"), mapData, new IResponseCB<DSModel<String>>() {
                            @Override
                            public void onSuccess(DSModel<String> response) {
                                applyDetail(listD.indexOf(requestModel), response);
                            }

                            // A failed detail request leaves the model checked without a receive
                            // time, so the row stays collapsed and the next tap unchecks it,
                            // allowing a fresh request on the tap after that.
                            @Override
                            public void onFailure(ErrorModel errorModel) {
                            }

                            @Override
                            public void onStart() {
                            }
                        });
                    } else {
                        notifyItemChanged(checkPosition);
                    }
                } else {
                    // Collapsing updates this holder's views directly instead of calling
                    // notifyItemChanged.
                    listD.get(checkPosition).setChecked(false);
                    ll_info.setVisibility(View.GONE);
                    tv_prompt.setCompoundDrawablesWithIntrinsicBounds(null, null, draArroDown, null);
                }
            } else if (v == tv_record) {
                // The record link only acts while the button shows the used label, which only list
                // type 5 sets.
                if (tv_use.getText().toString().equals("已使用")) {
                    crdf = new CouponRecordDetailFragment();
                    CouponModel couponModel = (CouponModel) tv_use.getTag(R.string.product_id);
                    Bundle b = new Bundle();
                    b.putString("ID", "" + couponModel.getID());
                    crdf.setArguments(b);
                    mActivity.changeFragment(crdf);
                }
            }
        }
    }

    /**
     * Footer row shown after the last coupon; both of its links leave the list for other pages.
     */
    public class HolderDefault extends RecyclerView.ViewHolder {
        RelativeLayout rl_content;
        TextView tv_prompt_rule;
        TextView tv_use;

        public HolderDefault(View itemView) {
            super(itemView);
            tv_prompt_rule = (TextView) itemView.findViewById(R.id.tv_prompt_rule);
            tv_use = (TextView) itemView.findViewById(R.id.tv_use);
            // Opens the invitation page in the activity.
            tv_use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InvitationWithGiftsFragment invitationWithGiftsFragment = new InvitationWithGiftsFragment();
                    mActivity.changeFragment(invitationWithGiftsFragment);
                }
            });
            rl_content = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            // Loads a fixed relative page path in the activity's web view.
            tv_prompt_rule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //使用规则
                    String path = "view/page/index.html?pageid=1908050003PG240924000005";
                    mActivity.changeWebView("", path, 0, "");
                }
            });
        }
    }

    /**
     * Callback taking a coupon id, name and amount, stored in the public onChecked field by
     * setOnChecked.
     */
    public interface OnChecked {
        void onCheck(String id, String name, float amount);
    }

}
