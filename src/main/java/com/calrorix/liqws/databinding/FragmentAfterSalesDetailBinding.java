/*
 * Binds the after-sales detail layout to typed, final references: a FlowChartView, a
 * RoundImageView, four MaterialTextViews, three RecyclerViews, two nested LinearLayouts and a
 * plain View under a LinearLayout root. inflate creates the tree from the layout resource and
 * hands it to bind, which looks up all twelve children in a fixed order and only then calls the
 * private constructor. A returned binding therefore has every field set; if any child is absent,
 * bind throws instead of returning a partial object.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.FlowChartView;
import com.calrorix.liqws.widget.RoundImageView;

public final class FragmentAfterSalesDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's FlowChartView; if the view under this id is of another class, bind
   * throws ClassCastException at the lookup.
   */
  @NonNull
  public final FlowChartView clRefundProcess;

  @NonNull
  public final RoundImageView ivGoods;

  @NonNull
  public final LinearLayout llRefundDetail;

  @NonNull
  public final LinearLayout llRefundProcessTips;

  @NonNull
  public final RecyclerView rvDetails;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final RecyclerView rvRefundDetails;

  @NonNull
  public final MaterialTextView tvGoodsName;

  @NonNull
  public final MaterialTextView tvGoodsPrice;

  @NonNull
  public final MaterialTextView tvRefundDetailsTitle;

  @NonNull
  public final MaterialTextView tvRefundTips;

  /**
   * Plain View with no subtype, so only generic View methods apply to it.
   */
  @NonNull
  public final View vLine;

  /**
   * Private; bind is its only caller and passes views already checked for null.
   */
  private FragmentAfterSalesDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FlowChartView clRefundProcess, @NonNull RoundImageView ivGoods,
      @NonNull LinearLayout llRefundDetail, @NonNull LinearLayout llRefundProcessTips,
      @NonNull RecyclerView rvDetails, @NonNull RecyclerView rvImg,
      @NonNull RecyclerView rvRefundDetails, @NonNull MaterialTextView tvGoodsName,
      @NonNull MaterialTextView tvGoodsPrice, @NonNull MaterialTextView tvRefundDetailsTitle,
      @NonNull MaterialTextView tvRefundTips, @NonNull View vLine) {
    this.rootView = rootView;
    this.clRefundProcess = clRefundProcess;
    this.ivGoods = ivGoods;
    this.llRefundDetail = llRefundDetail;
    this.llRefundProcessTips = llRefundProcessTips;
    this.rvDetails = rvDetails;
    this.rvImg = rvImg;
    this.rvRefundDetails = rvRefundDetails;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvRefundDetailsTitle = tvRefundDetailsTitle;
    this.tvRefundTips = tvRefundTips;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAfterSalesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAfterSalesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent supplies layout params and the
    // explicit addView does the attach; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_after_sales_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAfterSalesDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id before searching, so a break leaves id naming the first missing
    // view; later views are not checked once one fails.
    missingId: {
      id = R.id.cl_refund_process;
      // The lookup's generic return type is cast to the declared local type, so a view of a
      // different class under this id fails here rather than later.
      FlowChartView clRefundProcess = ViewBindings.findChildViewById(rootView, id);
      if (clRefundProcess == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      RoundImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.ll_refund_detail;
      LinearLayout llRefundDetail = ViewBindings.findChildViewById(rootView, id);
      if (llRefundDetail == null) {
        break missingId;
      }

      id = R.id.ll_refund_process_tips;
      LinearLayout llRefundProcessTips = ViewBindings.findChildViewById(rootView, id);
      if (llRefundProcessTips == null) {
        break missingId;
      }

      id = R.id.rv_details;
      RecyclerView rvDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvDetails == null) {
        break missingId;
      }

      id = R.id.rv_img;
      RecyclerView rvImg = ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.rv_refund_details;
      RecyclerView rvRefundDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvRefundDetails == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      MaterialTextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      MaterialTextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_refund_details_title;
      MaterialTextView tvRefundDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundDetailsTitle == null) {
        break missingId;
      }

      id = R.id.tv_refund_tips;
      MaterialTextView tvRefundTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundTips == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Last check; if this view is absent, id holds R.id.v_line and the error names it.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast assumes the layout root is a
      // LinearLayout.
      return new FragmentAfterSalesDetailBinding((LinearLayout) rootView, clRefundProcess, ivGoods,
          llRefundDetail, llRefundProcessTips, rvDetails, rvImg, rvRefundDetails, tvGoodsName,
          tvGoodsPrice, tvRefundDetailsTitle, tvRefundTips, vLine);
    }
    // Turns the id recorded before the break into its resource name, so the message names the
    // missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
