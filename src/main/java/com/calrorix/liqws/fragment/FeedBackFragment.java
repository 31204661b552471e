/*
 * Builds a feedback form whose type choices come from the FeedbackTypeGet call, with three image
 * slots the user can fill and then submit. getData fetches the types, and cbFBT stores them in
 * listD and sends message 200 to the main-looper handler, which inflates one RadioButton per type.
 * Each image slot keeps its chosen file path in its R.string.product_id tag, and imgClick records
 * the tapped slot in iv_check so that onActivityResult knows which slot to fill. On commit,
 * uploadFile sends the filled slots, and the upload Result reaches upData through message 100,
 * which posts FeedbackInsert. cb then swaps the form for the success panel.
 */
package com.calrorix.liqws.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.calrorix.liqws.R;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.base.BaseFragment;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.FeedBackTypeModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.net.model.ErrorModel;
import com.calrorix.liqws.net.okhttp.OkHttpManager;
import com.calrorix.liqws.net.pro.CustomProtocol;
import com.calrorix.liqws.net.pro.FeedBackTypeProtocol;
import com.calrorix.liqws.popupwindow.PWSelectPhoto;
import com.calrorix.liqws.popupwindow.WarnPopupWindow;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.HandlerUtils;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.PermissionHelper;
import com.calrorix.liqws.utils.ToastCustom;
import com.calrorix.liqws.utils.UtilsMD5;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Feedback form: the user picks a type from a server-supplied list, writes a description and may
 * attach up to three photos. On submit it uploads the attached images first, then posts the feedback with
 * the returned image URLs.
 */
public class FeedBackFragment extends BaseFragment implements View.OnClickListener {
    private ImageView iv_icon1;
    private ImageView iv_icon2;
    private ImageView iv_icon3;
    private ImageView iv_check;
    private Button btn_commit;
    private Button btn_back;
    private RadioGroup rg_content;
    private EditText et_content;
    private NestedScrollView nested_scrollview;
    private RelativeLayout rl_success;
    private CustomProtocol pro;
    private PWSelectPhoto pwSelectPhoto;
    /**
     * Callback for the FeedbackInsert post: shows progress while it runs and toasts the server
     * error on failure.
     */
    private IResponseCB<DSModel<String>> cb;
    /**
     * Path of the most recently picked image, shared between onActivityResult and initImg, which
     * copies it into the slot that iv_check points at.
     */
    private String filePath = "";
    private View view;
    private FeedBackTypeProtocol proFBT;
    private IResponseCB<DSModel<FeedBackTypeModel>> cbFBT;
    /**
     * Types from the last successful FeedbackTypeGet response, read by the handler when message
     * 200 arrives.
     */
    private List<FeedBackTypeModel> listD = new ArrayList<>();
    /**
     * Created once in initView and reused each time tv_list is tapped.
     */
    private FeedBackListFragment fblf;
    private TextView tv_list;
    /**
     * Runs on the main looper, so work sent here from network callbacks changes views on the UI
     * thread. Message 100 carries the upload Result string for upData, and message 200 rebuilds
     * the type radio buttons from listD.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                upData(msg.obj.toString());
            } else if (msg.what == 200) {
                if (listD != null) {
                    // Clears earlier buttons so a repeated response does not duplicate the
                    // choices.
                    rg_content.removeAllViews();
                    for (int i = 0; i < listD.size(); i++) {
                        LayoutInflater mInflater = LayoutInflater.from(getMainActivity());
                        View inflate = mInflater.inflate(R.layout.view_feedback_type, null);
                        RadioButton rb = inflate.findViewById(R.id.cb);
                        FeedBackTypeModel model = listD.get(i);
                        rb.setText(KUtils.emptyStringIfNull(model.getTypeName()));
                        // The tag holds the server type ID that upData sends as FeedbackTypeID;
                        // the text is only the label.
                        rb.setTag(KUtils.emptyStringIfNull(model.getID()));
                        // The button's view id is its list index, so the third type gets id 2;
                        // this is the value getCheckedRadioButtonId returns and upData looks up.
                        rb.setId(i);
                        rg_content.addView(inflate);
                    }
                }
            }
        }
    };

    @Override
    protected int initLayoutResources() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void initView(View rootView) {
        view = rootView;
        fblf = new FeedBackListFragment();
        iv_icon1 = rootView.findViewById(R.id.iv_icon1);
        iv_icon1.setOnClickListener(this);
        iv_icon2 = rootView.findViewById(R.id.iv_icon2);
        iv_icon2.setOnClickListener(this);
        iv_icon3 = rootView.findViewById(R.id.iv_icon3);
        iv_icon3.setOnClickListener(this);
        // Each slot starts with product_tag false. The slot's file path lives under the separate
        // product_id tag, and an empty or absent value means the slot has no image.
        iv_icon1.setTag(R.string.product_tag, false);
        iv_icon2.setTag(R.string.product_tag, false);
        iv_icon3.setTag(R.string.product_tag, false);
        btn_commit = rootView.findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(this);
        et_content = rootView.findViewById(R.id.et_content);
        rg_content = rootView.findViewById(R.id.rg_content);
        nested_scrollview = rootView.findViewById(R.id.nested_scrollview);
        rl_success = rootView.findViewById(R.id.rl_success);
        btn_back = rootView.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        TextView tv_01 = rootView.findViewById(R.id.tv_01);
        TextView tv_02 = rootView.findViewById(R.id.tv_02);
        tv_list = rootView.findViewById(R.id.tv_list);
        tv_list.setOnClickListener(this);
        // Each of the two headings ends with a red asterisk built from HTML, marking the type and
        // the description that onClick requires.
        tv_01.setText(Html.fromHtml("01请选择您要反馈的问题类型" + "<font color = '#D81B60' font-weight= 'bold'>" + "*"
                + "</font>", 0));
        tv_02.setText(Html.fromHtml("02问题/建议描述" + "<font color = '#D81B60' font-weight= 'bold'>" + "*"
                + "</font>", 0));
        PermissionHelper.requestAllPermissionsWithDialog();
    }

    @Override
    protected void initData() {
        this.pro = new CustomProtocol();
        this.cb = new IResponseCB<DSModel<String>>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onFailure(ErrorModel error) {
                dismissProgressDialog();
                ToastCustom.showToast(error.getErrorMessage());
            }

            @Override
            public void onSuccess(DSModel<String> response) {
                dismissProgressDialog();
                // A successful insert hides the whole form and shows the success panel, whose
                // btn_back leaves the fragment.
                nested_scrollview.setVisibility(View.GONE);
                rl_success.setVisibility(View.VISIBLE);
            }
        };
        this.proFBT = new FeedBackTypeProtocol();
        this.cbFBT = new IResponseCB<DSModel<FeedBackTypeModel>>() {
            @Override
            public void onStart() {
            }

            // Failures loading the types are ignored and the radio group stays empty, so
            // getCheckedRadioButtonId returns -1 and commit stops at the type check.
            @Override
            public void onFailure(ErrorModel error) {
            }

            @Override
            public void onSuccess(DSModel<FeedBackTypeModel> response) {
                // The list is handed over through the handler rather than drawn here, so the radio
                // buttons are built on the main looper.
                listD = response.list;
                handler.sendEmptyMessage(200);
            }
        };
    }

    @Override
    protected void getData() {
        // Requests the feedback types with no parameters; the result arrives in cbFBT.
        proFBT.getData(MyApplication.myConfig.urlAPIFormat("api/Member/FeedbackTypeGet"), new HashMap<>(), cbFBT);
    }

    @Override
    protected void setTitle(TextView tvTitle) {
        if (tvTitle != null) tvTitle.setText("示例网商问题反馈");
    }

    @Override
    protected void setBack(TextView tvBack) {
        tvBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loginRefresh() {

    }

    @Override
    protected void initBroadcast() {

    }

    @Override
    public void onClick(View view) {
        // Returns when AntiShake.check reports this view, dropping the tap before any permission
        // request or action.
        if (AntiShake.check(view)) return;
        PermissionHelper.requestAllPermissionsWithDialog();
        if (view == iv_icon1) {
            imgClick(iv_icon1);
        } else if (view == iv_icon2) {
            imgClick(iv_icon2);
        } else if (view == iv_icon3) {
            imgClick(iv_icon3);
        } else if (view == btn_commit) {
            // -1 means no radio button is checked. Both checks stop before any network call is
            // made.
            if (rg_content.getCheckedRadioButtonId() == -1) {
                ToastCustom.showToast("请选择问题类型");
                return;
            }
            if (et_content.getText().toString().isEmpty()) {
                ToastCustom.showToast("请输入问题描述");
                return;
            }
            nested_scrollview.scrollTo(0, 0);
            // uploadFile shows the progress dialog and ends in upData, either directly when there
            // are no images or through message 100.
            uploadFile();
        } else if (view == btn_back) {
            getMainActivity().backFragment();
        } else if (view == tv_list) {
            // Opens the list of the member's earlier feedback, reusing the single fblf instance.
            getMainActivity().changeFragment(fblf);
        }
    }

    /**
     * A slot whose product_id tag holds a non-empty path offers deletion, while an empty slot
     * opens the photo picker. Either way iv_check is set to this slot, which onActivityResult
     * later fills.
     */
    private void imgClick(ImageView imgClick) {
        PermissionHelper.requestAllPermissionsWithDialog();
        // A new picker is built on each tap and kept in pwSelectPhoto, because onActivityResult
        // reads the saved file path from it for request 3023.
        pwSelectPhoto = new PWSelectPhoto(getMainActivity(), this);
        WarnPopupWindow pw = new WarnPopupWindow(getMainActivity());
        pw.setContent("确定删除吗?");
        if (imgClick.getTag(R.string.product_id) != null && !KUtils.isNull(imgClick.getTag(R.string.product_id).toString())) {
            pw.setSuccessClick(result -> {
                // Result 0 from the warning window clears the stored path and restores the camera
                // placeholder, so uploadFile skips this slot.
                if (result == 0) {
                    imgClick.setTag(R.string.product_id, "");
                    imgClick.setImageDrawable(KUtils.getResDrawable(R.drawable.gallery_pick_camera));
                }
            });
            pw.shoPopWindow(imgClick);
        } else pwSelectPhoto.ShowPop(imgClick);
        iv_check = imgClick;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick leaves the slot as it was.
        if (resultCode == Activity.RESULT_OK) {
            // Request 3021 returns a content URI, and its MediaStore DATA column gives the file
            // path on disk.
            if (data != null && requestCode == 3021) {
                try {
                    Uri uri = data.getData();
                    String[] proj = new String[]{MediaStore.Images.Media.DATA};
                    Cursor cursor = getMainActivity().managedQuery(uri, proj, null, null, null);
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    filePath = cursor.getString(column_index);
                    if (null != filePath && null != uri && null != iv_check) {
                        try {
                            File file = new File(filePath);
                            long length = file.length();
                            // Integer division rounds down to whole mebibytes: a 2.9 MiB file
                            // gives 2 and passes, while a 3.0 MiB file gives 3 and is rejected
                            // before the slot is set.
                            if (length / 1024 / 1024 > 2) {
                                ToastCustom.showToast("图片超出3M！");
                                return;
                            }
                        } catch (Exception e) {
                            KLog.eLog(e);
                        }
                        Glide.with(getMainActivity()).load(filePath).into(iv_check);
                        iv_check.setTag(R.string.product_id, filePath);
                        initImg();
                    }
                } catch (Exception e) {
                    KLog.eLog(e);
                }
            }
            // Request 3023 takes the path that the picker itself saved, without the size check
            // used for 3021.
            if (requestCode == 3023) {
                if (iv_check != null) {
                    filePath = pwSelectPhoto.getFilePath();
                    if (null != filePath) {
                        Glide.with(getMainActivity()).load(filePath).into(iv_check);
                        iv_check.setTag(R.string.product_id, filePath);
                        initImg();
                    }
                }
            }
        }
    }

    /**
     * Shows the progress dialog. If any slot has a file, the files are sent as one multipart form with
     * ImageUseType=Feedback. Otherwise the feedback is submitted straight away with no images.
     */
    public void uploadFile() {
        showProgressDialog();
        // count records how many slots were added; zero means the multipart request is never sent.
        int count = 0;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("ImageUseType", "Feedback");
        // Every filled image slot is uploaded
        for (ImageView iv : new ImageView[]{iv_icon1, iv_icon2, iv_icon3}) {
            // A slot counts as filled when its product_id tag is a non-empty path; cleared slots
            // hold an empty string.
            if (iv.getTag(R.string.product_id) != null && !KUtils.isNull(iv.getTag(R.string.product_id).toString())) {
                count += 1;
                File file = new File(iv.getTag(R.string.product_id).toString());
                // Each file becomes one part named media with its file name, so two filled slots
                // give two media parts beside ImageUseType.
                builder.addFormDataPart("media", KUtils.emptyStringIfNull(file.getName()),
                        RequestBody.create(file, MediaType.parse("multipart/form-data")));
            }
        }
        if (count != 0) {
            // The TokenID header uses the stored session ID, falling back to an MD5 of the device
            // ID when none is saved.
            Request request = new Request.Builder()
                    .url(MyApplication.myConfig.urlAPIFormat("api/Image/UploadImage"))
                    .addHeader("TokenID", spUtils.getStringData("SessionIDCurrency", UtilsMD5.generateMD5(KUtils.getDID())))
                    .post(builder.build())
                    .build();
            // enqueue runs these callbacks off the main thread, so every dialog, toast or view
            // change is posted back through HandlerUtils.runOnUiThread or the handler.
            OkHttpManager.getInstance().getClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    KLog.eLog(e);
                    HandlerUtils.runOnUiThread(() -> {
                        dismissProgressDialog();
                        ToastCustom.showToast("图片上传失败，App权限不足，请赋予APP文件读写权限！");
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The dialog is dismissed on any HTTP response, before the body is checked.
                    HandlerUtils.runOnUiThread(() -> dismissProgressDialog());
                    ResponseBody responseBody = response.body();
                    String formMessage = responseBody != null ? responseBody.string() : null;
                    try {
                        // Success equal to 1 hands the Result string to upData through message
                        // 100; any other value only shows a toast. Non-JSON text or a missing key
                        // throws into the catch below.
                        JSONObject object = new JSONObject(formMessage);
                        if (1 == object.getInt("Success")) {
                            String value = object.getString("Result");
                            Message message = Message.obtain();
                            message.obj = value;
                            message.what = 100;
                            handler.sendMessage(message);
                        } else {
                            HandlerUtils.runOnUiThread(() -> ToastCustom.showToast("图片上传失败"));
                        }
                    } catch (Exception e) {
                        KLog.eLog(e);
                        HandlerUtils.runOnUiThread(() -> ToastCustom.showToast("图片上传失败，App权限不足，请赋予APP文件读写权限！"));
                    }
                }
            });
        } else {
            // With no images, upData runs at once with an empty string, so ImageURLs is sent
            // empty.
            upData("");
        }
    }

    /**
     * Builds the FeedbackInsert parameters from the checked type's tag, the description text and
     * the image URLs, then posts them through pro with cb as the callback.
     */
    private void upData(String value) {
        Map<String, String> map = new HashMap<>();
        // Finds the checked button by its index id under the root view and reads its tag, which is
        // the server type ID.
        map.put("FeedbackTypeID", ((RadioButton) view.findViewById(rg_content.getCheckedRadioButtonId())).getTag().toString());
        map.put("FeedbackContent", et_content.getText().toString());
        // Quotes and square brackets are stripped, so a Result of ["a.jpg","b.jpg"] is sent as
        // a.jpg,b.jpg.
        map.put("ImageURLs", value.replaceAll("\"", "").replace("[", "").replace("]", ""));
        pro.getData(MyApplication.myConfig.urlAPIFormat("api/Member/FeedbackInsert"), map, cb);
    }

    /**
     * Writes filePath into the product_id tag of whichever slot iv_check is; if iv_check is none
     * of the three, nothing changes.
     */
    private void initImg() {
        if (iv_check == iv_icon1) {
            iv_icon1.setTag(R.string.product_id, filePath);
        } else if (iv_check == iv_icon2) {
            iv_icon2.setTag(R.string.product_id, filePath);
        } else if (iv_check == iv_icon3) {
            iv_icon3.setTag(R.string.product_id, filePath);
        }
    }
}
