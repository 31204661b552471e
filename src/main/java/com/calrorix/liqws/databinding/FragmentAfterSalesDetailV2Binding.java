/*
 * Gives the after-sales detail fragment typed fields for its ten views with IDs: the process
 * chart, the tips row, the goods image, name and price, the detail container and three lists.
 * inflate creates the layout, and bind resolves each view in alphabetical field order, so the
 * constructor receives either the full set or nothing. A missing view stops binding at once with a
 * NullPointerException naming its ID, and a view of the wrong class stops it with a
 * ClassCastException. The fields are final and assigned once, so a binding holds the same views
 * for its lifetime.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.FlowChartView;
import com.calrorix.liqws.widget.RoundImageView;

/**
 * Binding for R.layout.fragment_after_sales_detail_v2 (fragment/AfterSalesDetailV2Fragment):
 * refund process chart, tips, product row and the detail, item and image lists.
 */
public final class FragmentAfterSalesDetailV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under cl_refund_process must be a FlowChartView, or the assignment in bind throws
   * ClassCastException.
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
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvRefundTips;

  private FragmentAfterSalesDetailV2Binding(@NonNull LinearLayout rootView,
      @NonNull FlowChartView clRefundProcess, @NonNull RoundImageView ivGoods,
      @NonNull LinearLayout llRefundDetail, @NonNull LinearLayout llRefundProcessTips,
      @NonNull RecyclerView rvDetails, @NonNull RecyclerView rvImg,
      @NonNull RecyclerView rvRefundDetails, @NonNull TextView tvGoodsName,
      @NonNull TextView tvGoodsPrice, @NonNull TextView tvRefundTips) {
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
    this.tvRefundTips = tvRefundTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAfterSalesDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAfterSalesDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater leaves attaching to the code below. When attachToParent is
    // true, the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_after_sales_detail_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAfterSalesDetailV2Binding bind(@NonNull View rootView) {
    int id;
    // All ten lookups share one exit: any null breaks here with id left at the failing ID. A
    // layout missing both iv_goods and tv_refund_tips therefore reports only iv_goods, the earlier
    // one.
    missingId: {
      id = R.id.cl_refund_process;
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

      // Each lookup searches the children of the root and their subtrees in child order, and the
      // first match wins. These lists can sit anywhere below the root, but a duplicated ID
      // resolves to the first occurrence.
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
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_refund_tips;
      TextView tvRefundTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundTips == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the root must also be a LinearLayout, or the
      // cast throws.
      return new FragmentAfterSalesDetailV2Binding((LinearLayout) rootView, clRefundProcess,
          ivGoods, llRefundDetail, llRefundProcessTips, rvDetails, rvImg, rvRefundDetails,
          tvGoodsName, tvGoodsPrice, tvRefundTips);
    }
    // For example, a missing tv_goods_price gives "Missing required view with ID: " followed by
    // the package name and :id/tv_goods_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

