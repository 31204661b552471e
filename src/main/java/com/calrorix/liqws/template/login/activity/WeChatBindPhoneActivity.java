/*
 * Binds a phone number to the user who arrived here after a social login, then completes the
 * login. The user enters a phone, an SMS code, an image code when that row is shown, and ticks the
 * terms box. Requests go through UserApi. Results come back as EventBus events to the
 * onEventMainThread overloads, each matched to its request by the tag string sent as the last
 * argument and echoed in the result's extra field. Server result codes lead to a card-binding
 * dialog, a merge dialog or an image-code prompt. Every successful branch ends in finishLogin,
 * which stores the login state and token, opens MainActivity and closes this screen.
 */
package com.calrorix.liqws.template.login.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.constants.UrlConstants;
import com.dranerel.commonbusinesslib.constants.WebConstants;
import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.utils.SmsCountDownTimer;
import com.dranerel.commonbusinesslib.widget.dialog.CommonDialog;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.utils.EventBusUtil;
import com.dranerel.lib.network.module.user.UserApi;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.base.activity.TWebActivity;
import com.calrorix.liqws.template.MainActivity;
import com.calrorix.liqws.template.bean.my.BindCardBean;
import com.calrorix.liqws.template.bean.my.ImageCodeBean;
import com.calrorix.liqws.template.bean.my.ImageCodeDataBean;
import com.calrorix.liqws.template.bean.my.MergerMemberCardBean;
import com.calrorix.liqws.template.bean.my.UnBindCardBean;
import com.calrorix.liqws.template.bean.my.WxBindPhoneBean;
import com.calrorix.liqws.template.bean.user.LoginRefreshBean;
import com.calrorix.liqws.template.bean.user.ValidCodeBean;
import com.calrorix.liqws.template.my.view.BindCardDialog;
import com.calrorix.liqws.template.my.view.MergerMemberdDialog;

import de.greenrobot.event.EventBus;

/**
 * desc  : 微信绑定手机号
 */
public class WeChatBindPhoneActivity extends ApActivity {
	@BindView(R.id.iv_back)
	ImageView back;
	@BindView(R.id.tv_common_name)
	TextView title;
	@BindView(R.id.et_register_sms_code)
	EditText smsCode;
	@BindView(R.id.et_login_phone)
	EditText et_login_phone;
	@BindView(R.id.inputRgCodeET)
	EditText inputRgCodeET;
	@BindView(R.id.tv_send_code)
	TextView tv_send_code;
	@BindView(R.id.cb_select)
	CheckBox select;
	@BindView(R.id.bt_login)
	Button bt_login;
	@BindView(R.id.iv_login_clear)
	ImageView iv_login_clear;
	@BindView(R.id.tv_show_wx)
	SimpleDraweeView tv_show_wx;
	/**
	 * At most one timer runs: a successful send cancels the old one first, and onDestroy cancels
	 * the last.
	 */
	private SmsCountDownTimer countDownTimer;
	private String smsCodeText;
	/**
	 * Kept from the latest send or submit; requestImageCode reads this and smsCodeText, which stay
	 * null until one of those has run.
	 */
	private String phone;
	private String imageCodeText;
	/**
	 * Starts as an empty object so finishLogin always receives non-null data; the bind-result
	 * branches replace it with the server's data.
	 */
	private WxBindPhoneBean.DataBean loginData = new WxBindPhoneBean.DataBean();

	@BindView(R.id.tv_service)
	TextView tv_service;

	/**
	 * Stays empty until an image code is fetched, and is sent with every bind request.
	 */
	private String imageCodeId = "";
	@BindView(R.id.codeSV)
	SimpleDraweeView codeSV;// 注册验证码

	@BindView(R.id.rl_image_code)
	RelativeLayout rl_image_code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.module_activity_we_chat_bind_phone);
		ButterKnife.bind(this);
		// Registering makes the onEventMainThread methods receive request results; onDestroy
		// unregisters.
		EventBusUtil.register(this);
		initTitleAndAvatar();
	}

	private void initTitleAndAvatar() {
		title.setText(getString(R.string.module_wx_bind_phone));
		String wxHead = getIntent().getStringExtra("wechat_img");
		if (!TextUtils.isEmpty(wxHead)) {
			// Sets width to height at 4:1 before the image is loaded; with no image passed, the
			// view keeps its layout size.
			tv_show_wx.setAspectRatio(4f);
			ImageLoader.displayImage(tv_show_wx, wxHead);
		}
	}

	@OnClick({R.id.iv_back, R.id.tv_service, R.id.tv_send_code, R.id.codeSV, R.id.iv_login_clear, R.id.bt_login})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.iv_login_clear:
				et_login_phone.setText("");
				break;
			case R.id.codeSV:
				requestImageCode();
				break;
			case R.id.tv_send_code:
				sendSmsCode();
				break;
			// The braces scope the Intent to this case.
			case R.id.tv_service: {
				Intent intent = new Intent(context, TWebActivity.class);
				intent.putExtra("url", WebConstants.SERVICE_AGREE);
				startActivity(intent);
			}
			break;
			case R.id.bt_login:
				submitLogin();
				break;
		}

	}

	/***
	 * 提交登录
	 */
	private void submitLogin() {
		smsCodeText = smsCode.getText().toString().trim();
		phone = et_login_phone.getText().toString().trim();
		imageCodeText = inputRgCodeET.getText().toString().trim();
		// The checks run in order and stop at the first failure: phone, SMS code, image code, then
		// the terms box. For example, with a phone but an empty SMS code, the code warning shows,
		// smsCode takes focus and nothing is sent.
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.showWarning(this, getString(R.string.user_login_not_null_name));
			et_login_phone.requestFocus();
		} else if (TextUtils.isEmpty(smsCodeText)) {
			ToastUtil.showWarning(this, getString(R.string.module_offline_member_code));
			smsCode.requestFocus();
		}else if (rl_image_code.getVisibility() == View.VISIBLE &&  TextUtils.isEmpty(imageCodeText)) {
			ToastUtil.showWarning(WeChatBindPhoneActivity.this, getString(R.string.user_register_vcode));
		} else if (select.isChecked()) {
			// The loading indicator is hidden by the WxBindPhoneBean handler.
			showLoading();
			UserApi.getInstance().bindWxPhone(smsCodeText, phone, imageCodeId,imageCodeText);
		} else {
			ToastUtil.showWarning(this, getString(R.string.module_agree_service));
		}
	}

	private void sendSmsCode() {
		phone = et_login_phone.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.showWarning(this, getString(R.string.user_login_not_null_name));
			et_login_phone.requestFocus();
		} else {
			showLoading();
			// The tag wxCode comes back in ValidCodeBean.extra; the handler below ignores results
			// carrying any other tag.
			UserApi.getInstance().sendValidCode(phone, "BOUNDPHONE", "wxCode");
		}
	}

	/****
	 * @param data 返回短信的内容
	 */
	public void onEventMainThread(ValidCodeBean data) {
		// Runs before the tag check, so a result for any tag hides the loading indicator.
		hideLoading();
		if (data != null && "wxCode".equals(data.extra)) {
			if (data.isSuccessCode()) {
				if (countDownTimer != null) {
					countDownTimer.cancel();
					countDownTimer = null;
				}
				// Counts 60000 ms in 1000 ms ticks, 60 updates of tv_send_code. The previous timer
				// is cancelled above so two timers never write to it.
				countDownTimer = new SmsCountDownTimer(WeChatBindPhoneActivity.this.context, tv_send_code, 60 * 1000, 1000);
				countDownTimer.start();
			} else if (data.code == 11000) {
				ToastUtil.show(WeChatBindPhoneActivity.this, data.desc);
				showRegisteredDialog();
			} else {
				ToastUtil.showWarning(this, data.desc);
			}
		}
	}

	private void showRegisteredDialog() {
		CommonDialog loginDialog = new CommonDialog.Builder()
				.setContext(WeChatBindPhoneActivity.this)
				.setGravity(Gravity.CENTER)
				.setTitle("\u8be5\u624b\u673a\u5df2\u7ecf\u6ce8\u518c")
				.setMessage("")
				.setButtonText("")
				.build();
		loginDialog.setOnDialogClickListener(new CommonDialog.DialogClickListener() {
			@Override
			public void onClick(int tag, int witch, Dialog dialog) {
				// Only the negative button acts; it opens UserLoginActivity with ENTER_FLAG
				// present, so that screen replaces its default flag with the value passed here.
				if (witch == DialogInterface.BUTTON_NEGATIVE) {
					Intent intent = new Intent(WeChatBindPhoneActivity.this, UserLoginActivity.class);
					intent.putExtra(UserLoginActivity.ENTER_FLAG, "");
					startActivityForResult(intent, 100);
				}
			}
		});
		loginDialog.show();
	}

	private void requestImageCode() {
		// Showing the row makes submitLogin require an image code from now on.
		rl_image_code.setVisibility(View.VISIBLE);
		showLoading();
		UserApi.getInstance().requestImageCode(phone, smsCodeText, "wxImageCode");

	}

	public void onEventMainThread(ImageCodeBean result) {
		hideLoading();
		if ("wxImageCode".equals(result.extra)) {
			if (result.isSuccessCode()) {
				ImageCodeDataBean data = result.getData();
				if (data != null) {
					// Stored so the next submit sends the id of the image the user is looking at.
					imageCodeId = data.getImageCodeId();
					String imageCodeUrl = UrlConstants.getImageCodeUrl(imageCodeId);
					showImageCode(imageCodeUrl);
				}
			} else {
				ToastUtil.showError(this, result.desc);
			}
		}
	}


	public void onEventMainThread(MergerMemberCardBean data) {
		hideLoading();
		// Answers the merge request sent from the 11018 dialog; on success, login finishes with
		// the data saved in that branch.
		if ("mergerWxLoginMember".equals(data.extra)) {
			if (data.isSuccessCode()) {
				finishLogin(loginData);
			} else {
				ToastUtil.show(WeChatBindPhoneActivity.this.context, data.desc);
			}
		}
	}

	/**
	 * 绑定完成，关闭登录界面，展示个人中心的信息
	 */
	private void finishLogin(WxBindPhoneBean.DataBean data) {
		hideLoading();
		// With null data nothing happens, so the loading indicator is hidden but the screen stays
		// open.
		if (data != null) {
			// Login flags change only on a real logged-out to logged-in transition, so
			// loginChanged is not raised again for a user already logged in.
			if (!com.dranerel.commonbusinesslib.utils.UserPrefs.isLogin()) {
				com.dranerel.commonbusinesslib.utils.UserPrefs.setLogin(true);
				com.dranerel.commonbusinesslib.utils.UserPrefs.setLoginChanged(true);
			}
			String token = data.getToken();
			// An empty token leaves the stored one in place, such as the token saved in the 11014
			// or 11018 branch.
			if (!TextUtils.isEmpty(token)) {
				com.dranerel.commonbusinesslib.utils.UserPrefs.setToken(token);
			}
			Intent intent1 = new Intent(WeChatBindPhoneActivity.this.context, MainActivity.class);
			startActivity(intent1);
			// Posted after MainActivity is started, then this screen closes.
			EventBus.getDefault().post(new LoginRefreshBean());
			finish();
		}
	}


	public void onEventMainThread(WxBindPhoneBean data) {
		hideLoading();
		if (data.isSuccessCode()) {
			ToastUtil.show(this, "");
			loginData = data.getData();
			finishLogin(loginData);
		} else if (data.code == 11014) {
			// 出现绑卡确认弹窗
			final BindCardDialog bindCardDialog = BindCardDialog.newInstance();
			bindCardDialog.show(getSupportFragmentManager(), "loginWXBind");
			bindCardDialog.setCallback(new BindCardDialog.BindCardCallback() {
				@Override
				public void onSelected(int status, String number) {
					loginData = data.getData();
					com.dranerel.commonbusinesslib.utils.UserPrefs.setToken(loginData.getToken());
					if (status == 1) {
						showLoading();
						UserApi.getInstance().unbindMemberCard(phone, "unBindWxLogin");
					} else if (status == 0) {
						showLoading();
						UserApi.getInstance().bindMemberCard(number, phone, "bindWxLogin");
					}
				}
			});
		} else if (data.code == 11018) {
			// The token is saved before the dialog shows. Flag 1 finishes login at once; flag 0
			// asks for a merge first and finishes only when MergerMemberCardBean reports success.
			loginData = data.getData();
			com.dranerel.commonbusinesslib.utils.UserPrefs.setToken(loginData.getToken());
			MergerMemberdDialog mergerdDialog = MergerMemberdDialog.newInstance();
			mergerdDialog.show(getSupportFragmentManager(), "loginWxMerger");
			mergerdDialog.setCallback(new MergerMemberdDialog.MergerCallback() {
				@Override
				public void onSelected(int flag) {
					if (flag == 1) {
						finishLogin(loginData);
					} else if(flag == 0) {
						showLoading();
						UserApi.getInstance().mergeMemberCard("mergerWxLoginMember");
					}
				}
			});
		}else if (data.code == 11009) {
			// Code 11009 fetches an image code, which also shows its row.
			requestImageCode();
		} else {
			ToastUtil.show(this, data.desc);
			WxBindPhoneBean.DataBean dataBean = data.getData();
			String verifyTimes = dataBean != null ? dataBean.verifyTimes : null;
			// verifyTimes is the server's attempt count as text. For example, "3" is over 2, so an
			// image code is fetched; "2" or a missing value hides the row, so the next submit does
			// not ask for it.
			if (!TextUtils.isEmpty(verifyTimes) && Integer.parseInt(verifyTimes) > 2) {
				requestImageCode();
			} else {
				rl_image_code.setVisibility(View.GONE);
			}
		}
	}

	public void onEventMainThread(BindCardBean data) {
		hideLoading();
		// Matches the bind request sent from the 11014 dialog.
		if (data != null && "bindWxLogin".equals(data.extra)) {
			if (data.isSuccessCode()) {
				finishLogin(loginData);
			} else {
				ToastUtil.show(WeChatBindPhoneActivity.this.context, data.desc);
			}
		}
	}

	public void onEventMainThread(UnBindCardBean data) {
		hideLoading();
		// Matches the unbind request sent from the 11014 dialog.
		if (data != null && "unBindWxLogin".equals(data.extra)) {
			if (data.isSuccessCode()) {
				finishLogin(loginData);
			} else {
				ToastUtil.show(WeChatBindPhoneActivity.this.context, data.desc);
			}
		}
	}

	private void showImageCode(String imageCodeUrl) {
		ImageLoader.displayImage(codeSV, imageCodeUrl);
		// Invalidating redraws the view with the new image URL.
		codeSV.invalidate();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops further result events, and cancelling the timer stops it updating
		// tv_send_code after the screen is gone.
		EventBusUtil.unregister(this);
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}
}
