/*
 * Renders one row per ProductModel as a product review card and writes the user's input back into
 * those same model objects. The isDetail flag picks between an editable form (star rating,
 * toggleable tag chips, remark text, photo adding) and a read-only view of an existing review.
 * Because holders are recycled, each bind stores the row index in view tags, and the listeners
 * built once per holder read those tags to find the model they change. commentPosition names the
 * row that binds expanded; setImage appends a photo URL, makes that row the expanded one and
 * rebinds it. Photos show in a nested ImageCommentAdatper, where a tap opens a full-screen viewer
 * or asks, through one shared popup, whether to delete.
 */
package com.calrorix.liqws.adapter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.fragment.TouchImageFragment;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.UtilsDensity;
import com.calrorix.liqws.utils.UtilsGlide;
import com.calrorix.liqws.view.PWCustomMiddle;
import com.calrorix.liqws.view.ToastCustom;
import com.calrorix.liqws.view.rating.AndRatingBar;

import java.util.ArrayList;
import java.util.List;

public class CommentPorductAdatper extends RecyclerView.Adapter<CommentPorductAdatper.ViewHolder1> implements LQConstants {
    private final MainActivity mActivity;
    private LayoutInflater inflater;
    /**
     * Read by the ViewHolder1 constructor, so a holder keeps the mode it was created in even if
     * setData(list, isDetail) changes the flag later.
     */
    private boolean isDetail = false;
    /**
     * Holds the caller's list reference as passed, and the listeners change its items in place
     * (stars, text, chip states, photo URLs).
     */
    private List<ProductModel> listD = new ArrayList<>();
    private String supplierID = "" ;
    private Drawable draArroDown, draArroRight;
    private CommentChanged commentChanged;
    private int paddingL, paddingT;
    private RelativeLayout.LayoutParams rl;
    /**
     * Five rating texts, read by star count minus one.
     */
    private String[] commentContent;
    private PWCustomMiddle pwCustomMiddle;
    /**
     * Starts at 0, so the first row binds expanded until setImage picks another row.
     */
    private int commentPosition = 0;


    /**
     * Leaves isDetail false, so rows are built as editable review forms.
     */
    public CommentPorductAdatper(MainActivity mActivity, List<ProductModel> listD) {
        this.mActivity = mActivity;
        this.listD = listD;
        init();
    }

    public CommentPorductAdatper(MainActivity mActivity, List<ProductModel> listD, boolean isDetail) {
        this.isDetail = isDetail;
        this.mActivity = mActivity;
        this.listD = listD;
        init();
    }

    /**
     * Type 3, from the camera button with a null model and the row index, is the only value this
     * adapter sends.
     */
    public interface CommentChanged {
        /**
         * @param productModel 产品信息
         * @param position     在list中的position
         * @param type         3:点击选择照片
         */
        void change(ProductModel productModel, int position, int type);

    }

    public void setCommentChanged(CommentChanged commentChanged) {
        this.commentChanged = commentChanged;
    }


    /**
     * A position at or past the list size is ignored; otherwise the URL is appended to that row's
     * photo list and only that row is rebound, which also expands it. For example, setImage(url,
     * 2) on a three-row list adds url to row 2 and sets commentPosition to 2.
     */
    public void setImage(String url, int position) {
        if (listD.size() > position) {
            commentPosition = position;
            listD.get(position).getListPromotion().add(url);
            notifyItemChanged(position);
        }
    }

    /**
     * The two arrows mark expanded (down) and collapsed (right) rows, the paddings are 15 dp
     * horizontal and 5 dp vertical for chips, and one popup is shared by every row for delete
     * confirmation.
     */
    private void init() {
        inflater = LayoutInflater.from(mActivity);

        draArroDown = mActivity.getResources().getDrawable(R.drawable
                .ic_baseline_arrow_drop_down_24_red);
        draArroRight = mActivity.getResources().getDrawable(R.drawable
                .ic_baseline_arrow_right_24_red);

        paddingL = UtilsDensity.dip2px(15f);
        paddingT = UtilsDensity.dip2px(5f);
        rl = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        commentContent = mActivity.getResources().getStringArray(R.array.comment_star_content);

        pwCustomMiddle = new PWCustomMiddle(mActivity);
        pwCustomMiddle.setContent("提示", "确定删除吗?");


    }

    /**
     * Neither setData overload notifies the RecyclerView, so the caller must refresh the list
     * after swapping data.
     */
    public void setData(List<ProductModel> listD) {
        this.listD = listD;
    }


    /**
     * Passed along when a product image is tapped to open its detail page.
     */
    public void setSupplierID(String supplierID) {
        this.supplierID = supplierID;
    }

    public List<ProductModel> getData() {
        return listD;
    }

    public void setData(List<ProductModel> listD, boolean isDetail) {
        this.listD = listD;
        this.isDetail = isDetail;
    }


    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_goods_1_comment, parent, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder1 holder1, final int position) {
        ProductModel model = listD.get(position);

        String ImageURL = model.getOrderDetailImageURL();
        String productName = model.getProductName();

        // tv_comment carries the row index and model; iv_top carries the product ID that its click
        // handler reads.
        holder1.tv_comment.setTag(R.string.product_tag3, position);
        holder1.tv_comment.setTag(R.string.product_tag2, model);

        UtilsGlide.load(mActivity, ImageURL, holder1.iv_top);
        holder1.iv_top.setTag(R.string.product_tag2, model.getProductID());

        holder1.tv_title.setText(productName == null ? "未知商品" : productName);
        holder1.tv_camera.setTag(R.string.product_tag, position);
        // The rating bar's tag is set before setRating below, so any rating callback triggered
        // during bind updates this row's model.
        holder1.rating_bar_product.setTag(R.string.product_tag, position);
        // The row index is tagged only after the remark text is set below, so the text watcher
        // fired by setText writes into no model.
        holder1.et_remark_product.setTag(R.string.product_tag, null);


        // A star count outside 1 to 5, including 0, shows five stars and text entry 4; the model's
        // value is not changed here.
        if (0 < model.getStarNum() && model.getStarNum() <= 5) {
            holder1.rating_bar_product.setRating(model.getStarNum());
            // commentContent is indexed by stars minus one, e.g. 3 stars shows entry 2; under one
            // star shows entry 0.
            holder1.tv_rating.setText( commentContent[Math.max(((int) model.getStarNum()) -1, 0)]);
        } else {
            holder1.tv_rating.setText( commentContent[4]);
            holder1.rating_bar_product.setRating(5);
        }

        // Only the commentPosition row is expanded, by simulating a tap on its toggle, and only
        // when that toggle's tag says collapsed, so a rebind never collapses it. Other rows keep
        // whatever expanded state the recycled holder had.
        if (position == commentPosition){
            // In detail mode the remark field is shown only when there is review text.
            if (isDetail) {
                if (!TextUtils.isEmpty(model.getTxtContent())) {
                    holder1.et_remark_product.setPadding(0, 0, paddingL, 0);
                    holder1.et_remark_product.setVisibility(View.VISIBLE);
                } else {
                    holder1.et_remark_product.setVisibility(View.GONE);
                }

                if (!(Boolean) holder1.tv_see_detail.getTag(R.string.product_tag))
                holder1.tv_see_detail.performClick();
            }else {
                if (!(Boolean) holder1.tv_comment.getTag(R.string.product_tag))
                holder1.tv_comment.performClick();
            }
        }

        // In detail mode the text is HTML-escaped and placed after a grey label, so markup typed
        // by a reviewer shows as plain characters; edit mode shows the raw text so it can be
        // edited.
        if (!TextUtils.isEmpty(model.getTxtContent())) {
            String commentHtml = "<font color = '#999999'>文字评价：</font>" +
                    "<font color = '#333333'>" + TextUtils.htmlEncode(model.getTxtContent()) + "</font>";
            holder1.et_remark_product.setPadding(0, 0, paddingL, 0);
            holder1.et_remark_product.setText(isDetail ? Html.fromHtml(commentHtml) : (CharSequence) model.getTxtContent());
        } else {
            holder1.et_remark_product.setText("");
        }
        // Tagging after setText means only later edits by the user reach the model through the
        // text watcher.
        holder1.et_remark_product.setTag(R.string.product_tag, position);

        // Chips are rebuilt on every bind because a recycled holder still holds the previous row's
        // chips.
        holder1.flexbox_product.removeAllViews();
        for (int i = 0; i < model.getListProperty().size(); i++) {
            getTextView(holder1.flexbox_product, position, i);
        }

        // The row's photo list goes to the holder's nested adapter on every bind; setItem gets the
        // row index only when there is at least one photo.
        holder1.adatper.setData(model.getListPromotion());
        if (model.getListPromotion().size() > 0) {
            holder1.adatper.setItem(position);
        }
        holder1.adatper.notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {

        // A null list shows no rows.
        return listD == null ? 0 : listD.size();
    }


    /**
     * Inflates one chip for property i of the given row and appends it to the flexbox. The chip's
     * tags hold the property ID and the index i, and the click handler uses that index to find the
     * property. In edit mode a tap flips state between 0 (black text, plain background) and 1 (red
     * text, checked background); in detail mode chips have no listener and only show the stored
     * state. Padding is set again after each background change because a new background can
     * replace the view's padding. Any exception drops only this chip.
     */
    private void getTextView(FlexboxLayout flexbox, final int position, final int i) {
        try {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.include_comment, null);
            final TextView tv = view.findViewById(R.id.tv_comment_check);

            if (!isDetail) {
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listD.get(position).getListProperty().get
                                ((Integer) v.getTag(R.string.product_tag2)).getState() == 0) {
                            tv.setTextColor(mActivity.getResources().getColor(R.color.red));
                            listD.get(position).getListProperty().get
                                    ((Integer) v.getTag(R.string.product_tag2)).setState(1);
                            tv.setBackgroundResource(R.drawable.flexbox_bg_comment_check);
                        } else {
                            tv.setTextColor(mActivity.getResources().getColor(R.color.black));
                            listD.get(position).getListProperty().get
                                    ((Integer) v.getTag(R.string.product_tag2)).setState(0);
                            tv.setBackgroundResource(R.drawable.flexbox_bg_comment);
                        }
                        tv.setPadding(paddingL, paddingT, paddingL, paddingT);
                    }
                });
            }

            tv.setText(listD.get(position).getListProperty().get(i).getProductContentTagName() + "");
            tv.setTag(R.string.product_tag, listD.get(position).getListProperty().get(i).getID());
            tv.setTag(R.string.product_tag2, i);

            if (listD.get(position).getListProperty().get(i).getState() == 0) {
                tv.setTextColor(mActivity.getResources().getColor(R.color.black));
                tv.setBackgroundResource(R.drawable.flexbox_bg_comment);
            } else {
                tv.setTextColor(mActivity.getResources().getColor(R.color.red));
                tv.setBackgroundResource(R.drawable.flexbox_bg_comment_check);
            }

            tv.setPadding(paddingL, paddingT, paddingL, paddingT);

            flexbox.addView(view);
        } catch (Exception e) {

        }


    }

    /**
     * Looks up the row's views and builds every listener once per holder. Since the holder serves
     * many rows, listeners find their model through view tags set in onBindViewHolder instead of a
     * captured position.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder {

        public ImageCommentAdatper adatper;
        public LinearLayoutManager layoutManager;
        public RecyclerView recycler_photos;
        public ImageView iv_top, iv_pen;
        public RelativeLayout rl_img;
        public TextView tv_title, tv_rating, tv_camera, tv_comment, tv_see_detail;
        public LinearLayout ll_rating;
        public AndRatingBar rating_bar_product;
        public EditText et_remark_product;
        public FlexboxLayout flexbox_product;

        ViewHolder1(View itemView) {
            super(itemView);
            layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            iv_top = itemView.findViewById(R.id.iv_top);
            tv_camera = itemView.findViewById(R.id.tv_camera);
            tv_see_detail = itemView.findViewById(R.id.tv_see_detail);
            // Both toggles start collapsed; bind and the click handlers read these tags as
            // Boolean.
            tv_see_detail.setTag(R.string.product_tag, false);
            tv_comment.setTag(R.string.product_tag, false);
            tv_rating = itemView.findViewById(R.id.tv_rating);
            flexbox_product = itemView.findViewById(R.id.flexbox_product);
            rating_bar_product = itemView.findViewById(R.id.rating_bar_product);
            ll_rating = itemView.findViewById(R.id.ll_rating);
            et_remark_product = itemView.findViewById(R.id.et_remark_product);
            recycler_photos = itemView.findViewById(R.id.recycler_photos);
            iv_pen = itemView.findViewById(R.id.iv_pen);
            rl_img = itemView.findViewById(R.id.rl_img);

            // The photo area stays hidden until a toggle expands the row.
            rl_img.setVisibility(View.GONE);
            if (isDetail) {
                ll_rating.setVisibility(View.VISIBLE);
                tv_comment.setVisibility(View.INVISIBLE);
                tv_see_detail.setVisibility(View.VISIBLE);
                flexbox_product.setVisibility(View.GONE);
                rating_bar_product.setIsIndicator(true);
                // Detail mode gives the remark field the shared full-width, wrap-height params.
                et_remark_product.setLayoutParams(rl);
            } else {
                ll_rating.setVisibility(View.GONE);
                tv_comment.setVisibility(View.VISIBLE);
                flexbox_product.setVisibility(View.GONE);
                tv_see_detail.setVisibility(View.GONE);
                rating_bar_product.setIsIndicator(false);
            }

            // onCheck with position 0 opens the full-screen viewer at photo index i over all URLs;
            // position 1 asks before deleting.
            adatper = new ImageCommentAdatper(mActivity, new ArrayList<String>(), 1);
            adatper.setOnCheckChange(new ImageCommentAdatper.OnCheckChange() {
                @Override
                public void onCheck(int position, final int i, final int item, List<String> data, final String url) {
                    if (position == 0) {
                        TouchImageFragment fragmentPhoto = new TouchImageFragment();
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("urls", (ArrayList<String>) data);
                        bundle.putInt("position", i);
                        fragmentPhoto.setArguments(bundle);
                        mActivity.changeFragment(fragmentPhoto);
                    } else if (position == 1) {
                        // Each delete request replaces the popup's success listener, so confirming
                        // (option 0) removes the URL of the latest request, by value, from row
                        // item's photo list, and the first equal URL is the one removed.
                        pwCustomMiddle.setSuccessClick(new PWCustomMiddle.OnSuccess() {
                            @Override
                            public void onClick(int position) {
                                if (position == 0) {
                                    listD.get(item).getListPromotion().remove(url);
                                    adatper.notifyDataSetChanged();
                                }
                            }
                        });
                        pwCustomMiddle.shoPopWindow(recycler_photos);
                    }
                }
            });
            recycler_photos.setAdapter(adatper);
            recycler_photos.setLayoutManager(layoutManager);

            // Expanding shows chips, photos and the remark as a disabled, hint-less field and
            // hides the camera and pen; collapsing hides the content again but leaves the camera
            // and pen hidden. The tag then records the new state.
            tv_see_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean seeD = (Boolean) view.getTag(R.string.product_tag);

                    if (!seeD) {
                        flexbox_product.setVisibility(View.VISIBLE);
                        recycler_photos.setVisibility(View.VISIBLE);
                        et_remark_product.setVisibility(View.VISIBLE);
                        rl_img.setVisibility(View.VISIBLE);

                        tv_camera.setVisibility(View.GONE);
                        et_remark_product.setEnabled(false);
                        et_remark_product.setHint("");
                        iv_pen.setVisibility(View.GONE);
                        tv_see_detail.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                draArroDown, null);
                    } else {
                        flexbox_product.setVisibility(View.GONE);
                        recycler_photos.setVisibility(View.GONE);
                        et_remark_product.setVisibility(View.GONE);
                        rl_img.setVisibility(View.GONE);

                        tv_see_detail.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                draArroRight, null);
                    }
                    tv_see_detail.setTag(R.string.product_tag, !seeD);

                }
            });

            // Edit-mode toggle: expanding shows rating, chips and photos; the remark field and
            // camera button are not touched here.
            tv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean disVi =(Boolean) view.getTag(R.string.product_tag);

                    if (!disVi) {
                        tv_comment.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                draArroDown, null);
                        ll_rating.setVisibility(View.VISIBLE);
                        flexbox_product.setVisibility(View.VISIBLE);
                        rl_img.setVisibility(View.VISIBLE);
                        recycler_photos.setVisibility(View.VISIBLE);
                    } else {
                        tv_comment.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                draArroRight, null);
                        ll_rating.setVisibility(View.GONE);
                        flexbox_product.setVisibility(View.GONE);
                        rl_img.setVisibility(View.GONE);
                        recycler_photos.setVisibility(View.GONE);
                    }

                    tv_comment.setTag(R.string.product_tag, !disVi);
                }
            });

            // Sends a type 3 request for the tagged row only while that row has at most 9 photos,
            // so adding one gives at most 10; with 10 already it shows a toast instead. Any
            // exception, such as a missing tag, is ignored.
            tv_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if ((Integer) view.getTag(R.string.product_tag) < listD.size() &&
                                listD.get((Integer) view.getTag(R.string.product_tag)).
                                        getListPromotion().size() <= 9) {
                            if (commentChanged != null)
                                commentChanged.change(null, (Integer) view.getTag(R.string.product_tag), 3);
                        } else {
                            ToastCustom.showToast("图片限10张");
                        }
                    }catch (Exception e){

                    }

                }
            });

            rating_bar_product.setOnRatingChangeListener(new AndRatingBar.OnRatingChangeListener
                    () {
                @Override
                public void onRatingChanged(AndRatingBar ratingBar, float rating, boolean
                        fromUser) {
                    // The rating is stored on the row found through the tag, and star count n
                    // shows text n - 1 (text 0 under one star).
                    listD.get((Integer) ratingBar.getTag(R.string.product_tag)).setStarNum(rating);
                    tv_rating.setText(commentContent[Math.max(((int) rating) -1, 0)]);
                }
            });

            et_remark_product.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        // Null while onBindViewHolder sets the text, so the watcher skips
                        // binding-time changes.
                        if (et_remark_product.getTag(R.string.product_tag) == null) return;
                        listD.get((Integer) et_remark_product.getTag(R.string.product_tag)).
                                setTxtContent(et_remark_product.getText().toString());

                        // limit the remark to 100 characters
                        if (100 - et_remark_product.getText().toString().length() < 0) {
                            // The shorter setText fires this watcher again, which stores the
                            // truncated text and stops because it is no longer too long. For
                            // example, 105 characters are first stored, then cut to 100 and stored
                            // again.
                            et_remark_product.setText(et_remark_product.getText().toString()
                                    .substring(0, 100));
                        }
                    }catch (Exception e){

                    }

                }
            });
            // Opens the goods detail for the product ID tagged at bind time, together with the
            // adapter's current supplierID.
            iv_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mActivity.getMainRouter().openGoodsDetail(view.getTag(R.string.product_tag2).
                            toString(),supplierID, false);

                }
            });

        }
    }


}
