/*
 * Loads and shows one after-sales request. initData reads the refund ID from the arguments and
 * creates the protocol and callback; getData then posts that ID to the order-back-product
 * endpoint, so it relies on mProtocol and mCallback already existing. On success, showData fills
 * three independent areas from the returned OrderModel: a progress flow chart, the refund
 * breakdown, and the goods details with proof images. The flow chart's step list, completed index
 * and tip text come from buildFlowChartConfig, which reads the back-product type code and the
 * state code.
 */
package com.calrorix.liqws.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calrorix.liqws.R;
import com.calrorix.liqws.adapter.RefundDetailsAdapter;
import com.calrorix.liqws.adapter.RefundGoodsDetailsAdapter;
import com.calrorix.liqws.adapter.RefundGoodsDetailsImgAdapter;
import com.calrorix.liqws.base.BaseVBFragment;
import com.calrorix.liqws.databinding.FragmentAfterSalesDetailV2Binding;
import com.calrorix.liqws.glide.UtilsGlide;
import com.calrorix.liqws.model.GiftTokenInfoBean;
import com.calrorix.liqws.model.ImageModel;
import com.calrorix.liqws.model.OrderModel;
import com.calrorix.liqws.model.RefundDetailsModel;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.net.model.ErrorModel;
import com.calrorix.liqws.net.pro.RefundDetailProtocol;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.LoadingD;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.widget.FlowChartView;
import com.calrorix.liqws.application.MyApplication;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 售后详情 V2 页面 Fragment
 *
 * <p>采用 ViewBinding，展示售后申请的完整信息。
 */
public class AfterSalesDetailV2Fragment extends BaseVBFragment<FragmentAfterSalesDetailV2Binding> {

    // ==================== 常量 ====================

    /** Fragment 参数键名：售后单号 */
    private static final String ARG_ID = "id";

    /** 退货类型常量 */
    private static final String BACK_PRODUCT_TYPE_REFUND_ONLY = "N";

    /**
     * Type codes "N", "S" and "R" are mapped to display text by getBackProductTypeString, and only
     * "S" and "R" produce audit tips.
     */
    private static final String BACK_PRODUCT_TYPE_SEND = "S";

    /**
     * "R" here is compared against the type field, while BACK_STATE_RECEIVED also uses "R" but is
     * compared against the state field, so the two never clash.
     */
    private static final String BACK_PRODUCT_TYPE_PICKUP = "R";

    /** 售后状态常量 */
    private static final String BACK_STATE_RECEIVED = "R";

    /**
     * "P1" marks a refund in progress and moves the chart to the "等待退款" step.
     */
    private static final String BACK_STATE_REFUNDING = "P1";

    /**
     * "P2" also decides two other things: the refund breakdown is shown only in this state, and
     * the store rows are hidden in this state.
     */
    private static final String BACK_STATE_REFUNDED = "P2";

    /**
     * Both rejection codes share one switch branch and produce the same two-step chart.
     */
    private static final String BACK_STATE_SUPPLIER_REJECTED = "B2";

    /**
     * Handled together with BACK_STATE_SUPPLIER_REJECTED in buildFlowChartConfig.
     */
    private static final String BACK_STATE_REJECTED = "B3";

    /** 删除标志常量 */
    private static final String DEL_FLAG_YES = "Y";

    /** GridLayoutManager 列数 */
    private static final int GRID_SPAN_COUNT = 4;

    /** 货币保留小数位数 */
    private static final int MONEY_DECIMAL_PLACES = 2;

    // 售后状态：等待商家审核
    private static final String BACK_STATE_AUDIT = "A";

    /**
     * "N" has no case of its own in the state switch, so it goes through the default branch, which
     * gives completed index 0 and the text about automatic approval.
     */
    private static final String BACK_STATE_NEW = "N";

    // ==================== 成员变量 ====================

    /** 售后详情协议，负责网络请求 */
    private RefundDetailProtocol mProtocol;

    /** 网络请求回调 */
    private IResponseCB<DSModel<OrderModel>> mCallback;

    /** 售后单号 */
    private String mRefundId = "";

    // ==================== 内部数据类 ====================

    /** 流程图配置数据类，用于封装流程图所需的配置信息 */
    private static class FlowChartConfig {
        /** 流程步骤列表 */
        List<FlowChartView.StepModel> steps = new ArrayList<>();
        /** 已完成的步骤索引 */
        int completedIndex = 0;
        /** 是否启用过渡动画线 */
        boolean enableTransitionLine = false;
        /** 退款提示文字 */
        String refundTips = "";
        /** 退货类型显示文字 */
        String backProductTypeStr = "";
        /** 是否仅退款不退货 */
        boolean isRefundOnly = false;
    }

    // ==================== 生命周期方法 ====================

    /**
     * 初始化 ViewBinding
     *
     * @param inflater  LayoutInflater
     * @param container 父容器
     * @return FragmentAfterSalesDetailV2Binding 实例
     */
    @Override
    protected FragmentAfterSalesDetailV2Binding initViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Passing false means the root is not added to container here; the binding is returned and
        // its root is placed by the caller.
        return FragmentAfterSalesDetailV2Binding.inflate(inflater, container, false);
    }

    /** 初始化数据 */
    @Override
    protected void initData() {
        // getData reads all three fields set by these calls: mRefundId, mProtocol and mCallback.
        initRefundId();
        initProtocol();
        initCallback();
    }

    /** 初始化广播 */
    @Override
    protected void initBroadcast() {
    }

    /**
     * 初始化视图
     *
     * @param binding ViewBinding 实例
     */
    @Override
    protected void initView(FragmentAfterSalesDetailV2Binding binding) {
    }

    /** 登录状态刷新 */
    @Override
    protected void loginRefresh() {
    }

    // ==================== 初始化方法 ====================

    /**
     * 初始化售后单号
     *
     * <p>从Fragment参数中获取售后单号。
     */
    private void initRefundId() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With the "" default, a missing key leaves mRefundId empty rather than null, and the
            // request is still sent with an empty ID.
            mRefundId = bundle.getString(ARG_ID, "");
        }
    }

    /**
     * 初始化协议
     *
     * <p>创建售后详情请求协议实例。
     */
    private void initProtocol() {
        mProtocol = new RefundDetailProtocol(mActivity);
    }

    /**
     * 初始化网络请求回调
     *
     * <p>处理售后详情请求的成功、失败和加载状态。
     */
    private void initCallback() {
        // The loading dialog is opened in onStart and closed in both onSuccess and onFailure. A
        // failure only closes the dialog and shows nothing, so the page stays blank.
        mCallback = new IResponseCB<DSModel<OrderModel>>() {
            @Override
            public void onStart() {
                LoadingD.showDialog(mActivity);
            }

            @Override
            public void onSuccess(DSModel<OrderModel> model) {
                LoadingD.hideDialog();
                // A null model or a null payload is ignored and leaves the views untouched.
                if (model != null && model.temp != null) {
                    showData(model.temp);
                }
            }

            @Override
            public void onFailure(ErrorModel error) {
                LoadingD.hideDialog();
            }
        };
    }

    // ==================== 抽象方法实现 ====================

    /**
     * 获取数据
     *
     * <p>发起售后详情请求，传递售后单号参数。
     */
    @Override
    protected void getData() {
        // 构建请求参数
        Map<String, String> map = new HashMap<>();
        // "ID" is the request parameter name. Its value is "" when no ID was passed in the
        // arguments.
        map.put("ID", mRefundId);

        // 发起网络请求
        mProtocol.getData(MyApplication.myConfig.urlAPIFormat("api/Order/OrderBackProductGetFromID"), map, mCallback);
    }

    /**
     * 设置标题
     *
     * @param tvTitle 标题文本视图
     */
    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText("售后详情");
    }

    /**
     * 设置返回按钮
     *
     * @param ivBack 返回按钮图标视图
     */
    @Override
    protected void setBack(TextView ivBack) {
        ivBack.setVisibility(View.VISIBLE);
    }

    // ==================== 数据显示方法 ====================

    /**
     * 显示售后数据到界面
     *
     * <p>填充所有组件数据，包括流程图、退款详情和订单详情。
     *
     * @param orderModel 售后订单模型
     */
    private void showData(OrderModel orderModel) {
        // Returns before any view is touched.
        if (orderModel == null) {
            return;
        }

        // Each of these reads only orderModel and writes to its own views, so their order does not
        // matter.
        setupFlowChart(orderModel);
        setupRefundDetails(orderModel);
        setupOrderDetails(orderModel);
    }

    // ==================== 流程图相关方法 ====================

    /**
     * 设置流程图
     *
     * <p>根据售后状态构建流程图步骤。
     *
     * @param orderModel 售后订单模型
     */
    private void setupFlowChart(OrderModel orderModel) {
        FlowChartConfig config = buildFlowChartConfig(orderModel);

        binding.llRefundProcessTips.setVisibility(View.VISIBLE);
        // The completed index is a position in config.steps. The two drawables are used for
        // finished steps and pending steps.
        binding.clRefundProcess.setStepData(config.steps, config.completedIndex, R.drawable.ic_check_circle_green_24dp, R.drawable.bg_gray_circle, config.enableTransitionLine);
        binding.tvRefundTips.setText(config.refundTips);
    }

    /**
     * 构建流程图配置数据
     *
     * <p>根据售后状态创建完整的流程图配置，包括步骤列表、完成索引和提示文案。
     *
     * @param model 售后订单模型
     * @return 流程图配置对象
     */
    private FlowChartConfig buildFlowChartConfig(OrderModel model) {
        // String.valueOf turns the codes into text. If a getter returns a null reference, the
        // result is "null", which matches no code and falls into the default branches.
        String backProductType = String.valueOf(model.getBackProductType());
        String backProductState = String.valueOf(model.getBackProductState());
        boolean isRefundOnly = BACK_PRODUCT_TYPE_REFUND_ONLY.equals(backProductType);

        FlowChartConfig config = new FlowChartConfig();
        config.backProductTypeStr = getBackProductTypeString(backProductType);
        config.isRefundOnly = isRefundOnly;

        // 判断状态并构建相应的流程图
        // 1. 已删除（优先级最高）
        if (DEL_FLAG_YES.equals(model.getDelFlag())) {
            config.completedIndex = 0;
            config.steps = buildDefaultSteps(config.isRefundOnly, config.backProductTypeStr);
            return config;
        }

        // 2. 根据售后状态构建流程图
        switch (backProductState) {
            // For a refund-only request, buildAuditTips returns "", so no tip is shown in this
            // state.
            case BACK_STATE_AUDIT:
                // 等待商家审核
                config.completedIndex = 1;
                config.refundTips = buildAuditTips(model, backProductType);
                break;

            // When refund-only, index 1 ("商家审核") is used with the transition line. Otherwise index
            // 2 is used, which in the five-step list is the return-method label, for example
            // "上门取货" for type R.
            case BACK_STATE_RECEIVED:
                // 商家已收货，确认中（仅退款/退货）
                config.enableTransitionLine = isRefundOnly;
                config.completedIndex = isRefundOnly ? 1 : 2;
                config.refundTips = "商家已收到需退商品，退款将在1-2个工作日内退款至原支付账户。";
                break;

            // Index 4 is "退款完成", the last entry of the five-step list.
            case BACK_STATE_REFUNDED:
                // 已退款，退款成功
                config.completedIndex = 4;
                config.refundTips = mActivity.getString(R.string.refund_agree_tips);
                break;

            // Either way the index points at "等待退款": position 2 in the four-step list and position
            // 3 in the five-step list.
            case BACK_STATE_REFUNDING:
                // 退款中（仅退款/退货）
                config.completedIndex = isRefundOnly ? 2 : 3;
                config.refundTips = "商家已收到需退商品，退款将在1-2个工作日内退款至原支付账户。";
                break;

            // This is the only branch that sets its own steps, so the default-step fill below is
            // skipped. Index 1 marks "未通过审核" as reached.
            case BACK_STATE_REJECTED:
            case BACK_STATE_SUPPLIER_REJECTED:
                // 拒绝状态
                config.completedIndex = 1;
                config.steps = Arrays.asList(new FlowChartView.StepModel("提交申请"), new FlowChartView.StepModel("未通过审核"));
                config.refundTips = mActivity.getString(R.string.refund_refuse_tips);
                break;

            // Any state not matched above, including "N", shows the chart at its first step.
            default:
                // 新提交或未知状态：显示默认流程
                config.completedIndex = 0;
                config.refundTips = "您已成功申请售后，23小时后，如商家未审核，系统将自动通过您的申请。";
                break;
        }

        // 3. 如果步骤列表为空，根据退货类型生成默认步骤
        if (config.steps.isEmpty()) {
            config.steps = buildDefaultSteps(config.isRefundOnly, config.backProductTypeStr);
        }

        return config;
    }

    /**
     * 获取退货方式文本描述
     *
     * <p>根据退货类型编码返回对应的中文描述。
     *
     * @param backProductType 退货类型编码（N-仅退款，R-上门取货，S-送回门店）
     * @return 退货方式文本，如"只退款不退货"、"上门取货"、"送回门店"
     */
    private String getBackProductTypeString(String backProductType) {
        // The argument always comes from String.valueOf, so it is never null and the switch cannot
        // throw on it. Any unmatched code gives "未知退回方式".
        switch (backProductType) {
            case BACK_PRODUCT_TYPE_REFUND_ONLY:
                return "只退款不退货";
            case BACK_PRODUCT_TYPE_PICKUP:
                return "上门取货";
            case BACK_PRODUCT_TYPE_SEND:
                return "送回门店";
            default:
                return "未知退回方式";
        }
    }

    /**
     * 构建审核阶段提示文案
     *
     * <p>根据退货类型生成对应的审核提示文案。
     *
     * @param model           售后订单模型
     * @param backProductType 退货类型编码（N-仅退款，R-上门取货，S-送回门店）
     * @return 审核提示文案
     */
    private String buildAuditTips(OrderModel model, String backProductType) {
        // Only the send-to-store type ("S") and the pickup type ("R") have tips. Any other type
        // gets "".
        if (BACK_PRODUCT_TYPE_SEND.equals(backProductType)) {
            return buildSendToStoreTips(model);
        } else if (BACK_PRODUCT_TYPE_PICKUP.equals(backProductType)) {
            return buildPickupTips(model);
        }
        return "";
    }

    /**
     * 构建送回门店提示文案
     *
     * <p>生成退货商品送回门店的相关信息文案。
     *
     * @param model 售后订单模型
     * @return 送回门店提示文案
     */
    private String buildSendToStoreTips(OrderModel model) {
        StringBuilder builder = new StringBuilder();
        // The header line is always present. The store name, address and phone follow it, and the
        // trailing newline is stripped at the end.
        builder.append("请将退货商品送回门店").append("\n");

        KUtils.appendIfNotEmpty(builder, "门店名称：", model.getSupplierName());
        KUtils.appendIfNotEmpty(builder, "门店地址：", model.getSupplierAddr());
        KUtils.appendIfNotEmpty(builder, "门店联系方式：", model.getLinkTel());

        return KUtils.removeTrailingNewline(builder.toString());
    }

    /**
     * 构建上门取货提示文案
     *
     * <p>生成上门取货的预约信息和快递员信息文案。
     *
     * @param model 售后订单模型
     * @return 上门取货提示文案
     */
    private String buildPickupTips(OrderModel model) {
        String day = model.getGoToBackDay();
        String time = model.getGoToBackTime();
        String courier = model.getExpressOperatorMan();
        String phone = model.getExpressOperatorMobile();

        // 检查预约信息是否完整
        if (KUtils.isNull(day) || KUtils.isNull(time) || KUtils.isNull(courier) || KUtils.isNull(phone)) {
            return "等待快递上门取件";
        }

        StringBuilder builder = new StringBuilder();
        builder.append("快递员上门").append("\n");
        builder.append("预约：");

        if (!KUtils.isNull(day)) {
            builder.append(day);
        }
        if (!KUtils.isNull(time)) {
            builder.append(time);
        }

        builder.append("上门换货").append("\n");

        KUtils.appendIfNotEmpty(builder, "快递员：", courier);
        KUtils.appendIfNotEmpty(builder, "联系方式：", phone);

        return KUtils.removeTrailingNewline(builder.toString());
    }

    /**
     * 构建默认流程步骤
     *
     * <p>根据退货类型生成默认的流程步骤列表。
     * <p>
     * isRefundOnly=true: [提交申请, 商家审核, 等待退款, 退款完成]
     * isRefundOnly=false: [提交申请, 商家审核, 退货方式, 等待退款, 退款完成]
     *
     * @param isRefundOnly      是否仅退款不退货
     * @param backProductTypeStr 退货方式文本（仅在需要退货时使用）
     * @return 流程步骤列表
     */
    private List<FlowChartView.StepModel> buildDefaultSteps(boolean isRefundOnly, String backProductTypeStr) {
        // The completedIndex values set in buildFlowChartConfig are positions in these lists. The
        // refund-only list has four steps (0–3), and the return list has five steps, with the
        // return-method label at position 2.
        if (isRefundOnly) {
            // 仅退款流程：提交申请 -> 商家审核 -> 等待退款 -> 退款完成
            return Arrays.asList(new FlowChartView.StepModel("提交申请"), // 0
                    new FlowChartView.StepModel("商家审核"), // 1
                    new FlowChartView.StepModel("等待退款"), // 2
                    new FlowChartView.StepModel("退款完成") // 3
            );
        }
        // 退货流程：提交申请 -> 商家审核 -> 退货方式 -> 等待退款 -> 退款完成
        return Arrays.asList(new FlowChartView.StepModel("提交申请"), // 0
                new FlowChartView.StepModel("商家审核"), // 1
                new FlowChartView.StepModel(backProductTypeStr), // 2
                new FlowChartView.StepModel("等待退款"), // 3
                new FlowChartView.StepModel("退款完成") // 4
        );
    }

    // ==================== 退款详情方法 ====================

    /**
     * 设置退款详情
     *
     * <p>展示退款金额的详细组成信息（优惠券、礼品卡、积分、支付金额等）。
     *
     * @param orderModel 售后订单模型
     */
    private void setupRefundDetails(OrderModel orderModel) {
        // The list is always built and bound, even when the area ends up hidden.
        List<RefundDetailsModel> datas = buildRefundDetailsList(orderModel);

        binding.rvRefundDetails.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        RefundDetailsAdapter detailsAdapter = new RefundDetailsAdapter(datas);
        binding.rvRefundDetails.setAdapter(detailsAdapter);

        // 当退款完成且有详情时才显示该区域
        String backProductState = String.valueOf(orderModel.getBackProductState());
        // For example, state P1 with a payment refund produces one row, but the area stays hidden
        // until the state becomes P2.
        boolean shouldShow = !datas.isEmpty() && BACK_STATE_REFUNDED.equals(backProductState);
        binding.llRefundDetail.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 构建退款详情列表
     *
     * <p>根据售后订单数据构建退款详情项列表，包括退款组件明细。
     *
     * @param model 售后订单模型
     * @return 退款详情项列表
     */
    private List<RefundDetailsModel> buildRefundDetailsList(OrderModel model) {
        // The rows are shown in the order they are added here.
        List<RefundDetailsModel> refundDetails = new ArrayList<>();

        // 添加退补款项（抵扣需补金额）
        addBackOutStockAddMoenyRefund(refundDetails, model);

        // 添加优惠券退款
        addGiftTokenRefunds(refundDetails, model);

        // 添加礼品卡退款
        addGiftCardRefund(refundDetails, model);

        // 添加积分退款
        addPointRefund(refundDetails, model);

        // 添加支付金额退款
        addPaymentRefund(refundDetails, model);

        return refundDetails;
    }

    /**
     * 添加退补款项到退款详情
     *
     * <p>抵扣需补款项作为单独的退款组件项添加到列表中。
     *
     * @param refundDetails 退款详情列表
     * @param model         售后订单模型
     */
    private void addBackOutStockAddMoenyRefund(List<RefundDetailsModel> refundDetails, OrderModel model) {
        // 获取退补款金额并处理精度
        String backOutStockAddMoeny = Utils.formatMoney(String.valueOf(model.getBackOutStockAddMoeny()), MONEY_DECIMAL_PLACES);

        // 检查金额是否有效
        if (KUtils.isNull(backOutStockAddMoeny) || backOutStockAddMoeny.equals("0") || backOutStockAddMoeny.equals("0.0") || backOutStockAddMoeny.equals("0.00")) {
            return;
        }

        // 添加到退款详情列表
        RefundDetailsModel item = new RefundDetailsModel("抵扣需补金额：", backOutStockAddMoeny, null);
        refundDetails.add(item);
    }

    /**
     * 添加优惠券组件到退款详情
     *
     * <p>将每个优惠券的信息作为单独的退款组件项添加到列表中。
     *
     * @param refundDetails 退款详情列表
     * @param model         售后订单模型
     */
    private void addGiftTokenRefunds(List<RefundDetailsModel> refundDetails, OrderModel model) {
        List<GiftTokenInfoBean> giftTokenInfo = model.getGiftTokenInfo();

        // A null or empty list adds no rows.
        if (giftTokenInfo == null || giftTokenInfo.isEmpty()) {
            return;
        }

        for (GiftTokenInfoBean tokenItem : giftTokenInfo) {
            // One row is added per token, with the amount as raw text plus "元".
            RefundDetailsModel item = new RefundDetailsModel("退优惠券：", tokenItem.getGiftTokenName(), tokenItem.getAmount() + "元");
            refundDetails.add(item);
        }
    }

    /**
     * 添加礼品卡组件到退款详情
     *
     * <p>将礼品卡退款金额作为单独的退款组件项添加到列表中。
     *
     * @param refundDetails 退款详情列表
     * @param model         售后订单模型
     */
    private void addGiftCardRefund(List<RefundDetailsModel> refundDetails, OrderModel model) {
        // Zero or negative amounts are skipped. The value is not formatted, so 12.5 is shown as
        // "12.5元".
        double backGiftCardMoney = model.getBackGiftCardMoney();

        // 检查金额是否有效
        if (backGiftCardMoney <= 0) {
            return;
        }

        RefundDetailsModel item = new RefundDetailsModel("退礼品卡：", backGiftCardMoney + "元", null);
        refundDetails.add(item);
    }

    /**
     * 添加积分到退款详情
     *
     * <p>将积分退款数量作为单独的退款组件项添加到列表中。
     *
     * @param refundDetails 退款详情列表
     * @param model         售后订单模型
     */
    private void addPointRefund(List<RefundDetailsModel> refundDetails, OrderModel model) {
        // Zero or negative values are skipped. The value is shown without a unit as double text,
        // so 100 becomes "100.0".
        double backPointMoney = model.getBackPointMoney();

        // 检查积分金额是否有效
        if (backPointMoney <= 0) {
            return;
        }

        RefundDetailsModel item = new RefundDetailsModel("退积分：", String.valueOf(backPointMoney), null);
        refundDetails.add(item);
    }

    /**
     * 添加支付金额到退款详情
     *
     * <p>将支付方式和金额作为单独的退款组件项添加到列表中。
     *
     * @param refundDetails 退款详情列表
     * @param model         售后订单模型
     */
    private void addPaymentRefund(List<RefundDetailsModel> refundDetails, OrderModel model) {
        // 获取退款金额并处理精度
        String backMoney = Utils.formatMoney(String.valueOf(model.getBackMoney()), MONEY_DECIMAL_PLACES);

        // 检查金额是否有效
        if (KUtils.isNull(backMoney) || backMoney.equals("0") || backMoney.equals("0.0") || backMoney.equals("0.00")) {
            return;
        }

        // 添加到退款详情列表
        RefundDetailsModel item = new RefundDetailsModel("退支付金额：", model.getPayBackName(), backMoney + "元");
        refundDetails.add(item);
    }

    // ==================== 订单详情方法 ====================

    /**
     * 设置订单详情
     *
     * <p>展示退货商品的详细信息和凭证图片。
     *
     * @param orderModel 售后订单模型
     */
    private void setupOrderDetails(OrderModel orderModel) {
        setupBasicInfo(orderModel);
        setupDetailsList(orderModel);
        setupImages(orderModel);
    }

    /**
     * 设置基本商品信息
     *
     * <p>显示商品图片、名称和价格。
     *
     * @param orderModel 售后订单模型
     */
    private void setupBasicInfo(OrderModel orderModel) {
        // 加载商品图片
        UtilsGlide.load(orderModel.getProductImageURL(), binding.ivGoods);

        // 设置商品名称
        binding.tvGoodsName.setText(orderModel.getProductName());

        // 设置商品价格
        binding.tvGoodsPrice.setText(MessageFormat.format("￥ {0}", orderModel.getPrice()));
    }

    /**
     * 设置详情列表
     *
     * <p>展示退货商品的详细信息列表。
     *
     * @param orderModel 售后订单模型
     */
    private void setupDetailsList(OrderModel orderModel) {
        binding.rvDetails.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

        List<RefundDetailsModel> datas = buildDetailsList(orderModel);
        RefundGoodsDetailsAdapter adapter = new RefundGoodsDetailsAdapter(datas);
        binding.rvDetails.setAdapter(adapter);
    }

    /**
     * 构建详情列表
     *
     * <p>根据售后订单数据构建详情项列表。
     *
     * @param model 售后订单模型
     * @return 详情项列表
     */
    private List<RefundDetailsModel> buildDetailsList(OrderModel model) {
        // Row order is: type (only for H or T), refund ID, order ID, time, quantity, return
        // method, store rows (conditional), reason, and proof.
        List<RefundDetailsModel> details = new ArrayList<>();

        // 添加售后类型（换货/退货）
        String backResultType = model.getBackResultType();
        // A result type other than "H" or "T" adds no type row.
        if ("H".equals(backResultType)) {
            details.add(new RefundDetailsModel("售后类型：", "换货", null));
        } else if ("T".equals(backResultType)) {
            details.add(new RefundDetailsModel("售后类型：", "退货", null));
        }

        // 添加售后单号
        details.add(new RefundDetailsModel("售后单号：", model.getID(), null));

        // 添加订单号
        details.add(new RefundDetailsModel("订单号：", model.getOrderID(), null));

        // 添加申请时间
        details.add(new RefundDetailsModel("申请时间：", model.getCreateTime(), null));

        // 添加退货数量
        details.add(new RefundDetailsModel("退货数量：", KUtils.formatIntegerIfZeroDecimal(model.getQty()), null));

        // 添加退货方式
        String backProductType = String.valueOf(model.getBackProductType());
        String backProductState = String.valueOf(model.getBackProductState());
        String backProductTypeStr = getBackProductTypeString(backProductType);
        details.add(new RefundDetailsModel("退回方式：", backProductTypeStr, null));

        // 退款完成后不显示门店信息
        if (BACK_PRODUCT_TYPE_SEND.equals(backProductType) && !BACK_STATE_REFUNDED.equals(backProductState)) {
            // 添加门店电话
            details.add(new RefundDetailsModel("门店电话：", model.getLinkTel(), null));

            // 添加门店地址
            details.add(new RefundDetailsModel("门店地址：", model.getSupplierAddr(), null));
        }

        // 添加退货原因
        addRefundReason(details, model);

        // 添加退货凭证
        details.add(new RefundDetailsModel("退货凭证：", "", null));

        return details;
    }

    /**
     * 添加退货原因到详情列表
     *
     * <p>根据退货原因类型编码获取对应的中文描述，并添加到详情列表中。
     *
     * @param details 详情列表
     * @param model   售后订单模型
     */
    private void addRefundReason(List<RefundDetailsModel> details, OrderModel model) {
        // The cause code is turned into text by getRefundReason. Code 10 uses the member's remark.
        int backCauseType = model.getBackCauseType();
        String memberRemark = model.getMemberRemark();

        String refundReason = getRefundReason(backCauseType, memberRemark);
        details.add(new RefundDetailsModel("退货原因：", refundReason, null));
    }

    /**
     * 获取退货原因描述
     *
     * <p>根据原因类型编码返回对应的中文描述。
     *
     * @param backCauseType 原因类型编码
     * @param memberRemark  会员备注信息（当原因类型为其他时使用）
     * @return 退货原因描述文本
     */
    private String getRefundReason(int backCauseType, String memberRemark) {
        switch (backCauseType) {
            case 0:
                return "7天无理由退货";
            case 1:
                return "商品质量不满意";
            case 2:
                return "商品价格高";
            case 3:
                return "订单有商品缺货";
            case 4:
                return "忘记使用优惠券";
            case 5:
                return "地址信息错误";
            case 6:
                return "计划有变/无法收货";
            case 7:
                return "送货太慢";
            case 8:
                return "商品降价";
            case 9:
                return "包装不满意";
            case 10:
                // Falls back to "其他原因" when KUtils.isNull reports the remark as missing.
                return KUtils.isNull(memberRemark) ? "其他原因" : memberRemark;
            default:
                // Codes outside 0–10 show "未知原因".
                return "未知原因";
        }
    }

    /**
     * 设置图片列表
     *
     * <p>展示退货商品的凭证图片，支持点击查看大图。
     *
     * @param orderModel 售后订单模型
     */
    private void setupImages(OrderModel orderModel) {
        List<ImageModel> images = orderModel.getBackImageList();

        // 如果没有图片则不显示列表
        if (images == null || images.isEmpty()) {
            // When there are no images, rvImg gets no layout manager and no adapter.
            return;
        }

        // 设置图片列表
        binding.rvImg.setLayoutManager(new GridLayoutManager(mActivity, GRID_SPAN_COUNT));
        RefundGoodsDetailsImgAdapter adapter = new RefundGoodsDetailsImgAdapter(images);
        // The listener uses the same images list the adapter shows, so the clicked position points
        // at the same picture in the gallery.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            navigateToImageGallery(images, position);
        });
        binding.rvImg.setAdapter(adapter);
    }

    /**
     * 跳转到图片浏览器
     *
     * <p>打开触摸图片Fragment，支持多图切换查看。
     *
     * @param images   图片列表
     * @param position 初始显示位置
     */
    private void navigateToImageGallery(List<ImageModel> images, int position) {
        TouchImageFragment touchImageFragment = new TouchImageFragment();
        Bundle bundle = new Bundle();
        // The URLs are added in list order, so the passed position still selects the clicked
        // image.
        ArrayList<String> imgUrls = new ArrayList<>();

        // 构建图片URL列表
        for (ImageModel img : images) {
            imgUrls.add(img.getImageURL());
        }

        // 设置图片URL和位置参数
        bundle.putStringArrayList("urls", imgUrls);
        // "urls" and "position" are the argument keys handed to TouchImageFragment.
        bundle.putInt("position", position);
        touchImageFragment.setArguments(bundle);

        // 切换到图片浏览Fragment
        mActivity.changeFragment(touchImageFragment);
    }

}
