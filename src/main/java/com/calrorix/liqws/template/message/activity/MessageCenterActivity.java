/*
 * Message hub with three entries (logistics, assets and notices), each with a count badge. On
 * every resume it registers on the event bus, shows loading and asks UserApi for the counts. The
 * reply arrives as a MessageNumBean in onEvent, which hides loading and sets each badge. Tapping
 * an entry opens its own activity, and the back view closes this one.
 */
package com.calrorix.liqws.template.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.lib.net.user.api.UserApi;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.MessageNumBean;

import de.greenrobot.event.EventBus;

public class MessageCenterActivity extends ApActivity {

    @BindView(R.id.iv_back)
    ImageView backBtn;
    @BindView(R.id.tv_common_name)
    TextView title;

    @BindView(R.id.rl_message_logistics)
    RelativeLayout rl_message_logistics;   //物流助手
    @BindView(R.id.rl_message_my_capital)
    RelativeLayout rl_message_my_capital;  //我的资产
    @BindView(R.id.rl_message_service)
    RelativeLayout rl_message_service;    //客户通知

    @BindView(R.id.tv_message_logistics_num)
    TextView tv_message_logistics_num;  //物流助手 未读数量
    @BindView(R.id.tv_message_assent_num)
    TextView tv_message_assent_num;     //我的资产 增长数量
    @BindView(R.id.tv_message_service_info_num)
    TextView tv_message_service_info_num;    //客户通知数量
    @BindView(R.id.tv_message_logistics_assistant)
    TextView tv_message_logistics_assistant;    //物流助手
    @BindView(R.id.tv_message_my_assent)
    TextView tv_message_my_assent;      //我的资产
    private static final String TYPE_LOGISTICS = "logistic";  //物流类型
    private static final String TYPE_MY_ASSET = "myAsset";    //我的资产
    private static final String TYPE_FEEDBACK = "feedback";   //客户通知

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_message_center);
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        title.setText(getString(R.string.module_message_title));
    }

    @Override
    protected void onResume() {
        // Counts are fetched again on each resume, so badges update after returning from a
        // category screen. Registration comes first so the reply can be received.
        super.onResume();
        EventBus.getDefault().register(this);
        showLoading();
        UserApi.getInstance().queryMessageNum();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so replies are taken only while this screen is
        // in front.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.rl_message_logistics, R.id.rl_message_my_capital, R.id.rl_message_service})
    public void onClick(View view) {
        // One Intent is built per click and only its class differs between entries, while the back
        // case leaves it unused.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_message_logistics:
                intent.setClass(this, LogisticsAssistantActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_message_my_capital:
                intent.setClass(this, MyAssetsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_message_service:
                intent.setClass(this, ServiceNotificationActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * With this plain onEvent name, greenrobot EventBus calls the handler on the thread that
     * posted the event, unlike the onEventMainThread handlers in the logistics screens.
     */
    public void onEvent(MessageNumBean messageNumBean) {
        hideLoading();
        // Loading is hidden in every case, but a failed reply or null data leaves all badges as
        // they were.
        if (messageNumBean.isSuccessCode() && messageNumBean.data != null) {
            // A zero count hides its badge. For example, Logistics 3 shows "3", while 0 hides it.
            tv_message_logistics_num.setVisibility(messageNumBean.data.Logistics == 0 ? View.GONE : View.VISIBLE);
            tv_message_assent_num.setVisibility(messageNumBean.data.assets == 0 ? View.GONE : View.VISIBLE);
            tv_message_service_info_num.setVisibility(messageNumBean.data.service == 0 ? View.GONE : View.VISIBLE);
            // Appending "" turns the int into a String, because setText(int) would treat the
            // number as a string resource id.
            tv_message_logistics_num.setText(messageNumBean.data.Logistics + "");
            tv_message_assent_num.setText(messageNumBean.data.assets + "");
            tv_message_service_info_num.setText(messageNumBean.data.service + "");
        }
    }

}
