/*
 * Builds a return request for either one order line or a whole order, collecting a reason, a
 * remark, a quantity and up to three photos, then posting it to the server. initView reads the
 * order and product from the arguments, sets the quantity limit and wires the popups. The commit
 * button checks the input and opens a confirm popup whose callback calls uploadFile. uploadFile
 * either posts the chosen images as one multipart request and passes the returned id through the
 * main-thread handler to upData, or calls upData directly with an empty id. upData picks the
 * endpoint by isSingle and posts through pro with cb, both of which initData creates. The photo
 * slots share iv_check and filePath, and each stores its chosen path as its R.string.product_id
 * tag.
 */
package com.calrorix.liqws.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.adapter.ReturnGoodsAdatper;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.base.BaseFragment;
import com.calrorix.liqws.glide.GlideApp;
import com.calrorix.liqws.model.OrderModel;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.model.UpdateModel;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.net.model.ErrorModel;
import com.calrorix.liqws.net.okhttp.OkHttpManager;
import com.calrorix.liqws.net.pro.CustomProtocol;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.LoadingD;
import com.calrorix.liqws.utils.PermissionHelper;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsMD5;
import com.calrorix.liqws.view.PWCustomMiddle;
import com.calrorix.liqws.view.PWReturnGoods;
import com.calrorix.liqws.view.PWReturnGoodsNumChange;
import com.calrorix.liqws.view.PWSelectPhoto;
import com.calrorix.liqws.view.ToastCustom;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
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

import org.json.JSONObject;

/**
 * @Desc 退货申请
 */

public class ReturnGoodsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * tv_nums shows the current return quantity, and its text, not nums, is what upData sends as
     * Qty.
     */
    private TextView tv_nums, tv_minus;
    private Button btn_commit;
    private PWReturnGoods pw;
    private PWCustomMiddle pwMiddle;
    private TextView tv_select;
    private TextView tv_words_num_business;
    private EditText tv_message_business;
    /**
     * Default instances let the getters in initView run even when the arguments carry no models.
     */
    private OrderModel om = new OrderModel();
    private ProductModel pom = new ProductModel();
    private ImageView iv_icon1, iv_icon2, iv_icon3;
    /**
     * The photo slot tapped last; onActivityResult and initImg write the picked image into this
     * view.
     */
    private ImageView iv_check;
    /**
     * True means a single-line return and false a whole-order return; initView overwrites it from
     * the "type" argument.
     */
    private boolean isSingle = true;
    /**
     * Quantity being returned, kept within (0, maxNums] by the minus, add and popup handlers.
     */
    private float nums = 0;
    private TextView tv_add;
    private RadioButton cb_store;
    /**
     * Reason code set by the PWReturnGoods callback; commit is refused while KUtils.isNull reports
     * it empty.
     */
    private String reason;

    private PWSelectPhoto pwSelectPhoto;
    private PWCustomMiddle pwCustomMiddle;
    private PWReturnGoodsNumChange pwNumChange;

    private CustomProtocol pro;
    /**
     * Shared result callback for both submit endpoints, created in initData.
     */
    private IResponseCB<DSModel<String>> cb;
    /**
     * Largest returnable quantity, computed in initView as Qty minus PreBackQty minus BackQty.
     */
    private float maxNums;

    /**
     * 消息处理
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            upData(msg.obj.toString());
        }
    };
    /**
     * Path of the last image chosen or cropped; set by onActivityResult and startPhotoZoom and
     * read by initImg.
     */
    private String filePath = "";

    @Override
    public void onClick(View v) {
        // A true result from AntiShake drops the repeated tap.
        if (AntiShake.check(v))
            return;//防止抖动
        PermissionHelper.requestAllPermissionsWithDialog();
        if (v == btn_commit) {
            try {
                // The sold-out check only applies in single mode with the counter shown; if the
                // label does not parse, the error is logged and the reason check still runs.
                if (tv_nums.getVisibility() == View.VISIBLE && isSingle && Float.parseFloat(tv_nums.getText().toString()) <= 0) {
                    ToastCustom.showToast("该商品已经退货,请勿重复退货！");
                    return;
                }
            } catch (Exception e) {
                KLog.eLog(e);
            }
            if (KUtils.isNull(reason)) {
                ToastCustom.showToast("请选择退货原因");
                return;
            }

            // Opens the confirm popup; its callback, set in initView, starts uploadFile.
            pwMiddle.shoPopWindow(v);
        } else if (v == tv_select) {
            pw.showPopAwindow();
        } else if (v == tv_minus) {
            // Example: nums 3 becomes 2 and is shown; nums 1 becomes 0, the label is left
            // unchanged and nums is set back to 1.
            nums--;
            if (nums > 0)
                tv_nums.setText(Utils.formatMoney(String.valueOf(nums), 4));
            else
                nums = 1.f;
        } else if (v == tv_add) {
            // Example with maxNums 5: nums 4 becomes 5 and is shown; nums 5 becomes 6, the label
            // is left unchanged and nums is clamped back to 5.
            nums++;
            if (nums <= maxNums)
                tv_nums.setText(Utils.formatMoney(String.valueOf(nums), 4));
            else
                nums = maxNums;
        } else if (v == iv_icon1) {
            imgClick(iv_icon1);
        } else if (v == iv_icon2) {
            imgClick(iv_icon2);
        } else if (v == iv_icon3) {
            imgClick(iv_icon3);
        } else if (v == tv_nums) {
            if (pwNumChange == null) {
                pwNumChange = new PWReturnGoodsNumChange(getMainActivity());
            }
            // The listener is set again on every tap; a typed value is accepted only inside (0,
            // maxNums], and any other value is ignored with no message.
            pwNumChange.setSuccessClick(nums -> {
                if (nums <= maxNums && nums > 0) {
                    this.nums = nums;
                    tv_nums.setText(Utils.formatMoney(String.valueOf(nums), 4));
                }
            });
            pwNumChange.shoPopWindow(tv_nums);
        }
    }

    /**
     * 点击事件
     */
    private void imgClick(ImageView iv_check) {
        PermissionHelper.requestAllPermissionsWithDialog();
        Utils.checkVStorageWrite(getMainActivity());
        // A slot that already holds a path asks for delete confirmation, and a result of 0 clears
        // the tag and restores the placeholder; an empty slot opens the photo picker instead.
        if (iv_check.getTag(R.string.product_id) != null &&
                !KUtils.isNull(iv_check.getTag(R.string.product_id).toString())) {
            pwCustomMiddle.setSuccessClick(integer -> {
                if (integer == 0) {
                    iv_check.setTag(R.string.product_id, "");
                    iv_check.setImageDrawable(ContextCompat.getDrawable(getMainActivity(), R.drawable.gallery_pick_camera));
                }
            });
            pwCustomMiddle.shoPopWindow(iv_check);
        } else {
            pwSelectPhoto.ShowPop(iv_check);
        }

        // Remembered so the result in onActivityResult lands in the slot that was tapped.
        this.iv_check = iv_check;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && requestCode == 3021) {
                try {
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    @SuppressWarnings("deprecation")
                    Cursor actualimagecursor = getMainActivity().managedQuery(uri, proj, null, null, null);
                    int actual_image_column_index = actualimagecursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    actualimagecursor.moveToFirst();

                    filePath = actualimagecursor.getString(actual_image_column_index);
                    if (filePath != null && uri != null && iv_check != null) {
                        try {
                            // Integer division by 1048576 rejects a file only when its
                            // whole-megabyte count exceeds 2; for example a 2.9 MB file gives 2
                            // and passes, while a 3.1 MB file gives 3 and is refused. If the size
                            // check throws, the error is logged and the image is still accepted.
                            if (new File(filePath).length() / 1048576L > 2L) {
                                ToastCustom.showToast("图片超出3M！");
                                return;
                            }
                        } catch (Exception e) {
                            KLog.eLog(e);
                        }

                        GlideApp.with(getMainActivity()).load(filePath).into(iv_check);
                        // The tag holds the path that uploadFile later reads to build the
                        // multipart body.
                        iv_check.setTag(R.string.product_id, filePath);
                        initImg();
                    }
                } catch (Exception e) {
                    KLog.eLog(e);
                }


            }
            // The assignment inside the condition updates filePath before initImg copies it onto
            // the slot.
            if (requestCode == 3023 && iv_check != null && (filePath = pwSelectPhoto.getFilePath()) != null) {
                GlideApp.with(getMainActivity()).load(filePath).into(iv_check);
                iv_check.setTag(R.string.product_id, filePath);
                initImg();
            }

            // Uses the output path that startPhotoZoom stored in filePath before it launched the
            // crop.
            if (requestCode == 3025 && iv_check != null) {
                try {
                    GlideApp.with(getMainActivity()).load(filePath).into(iv_check);
                    iv_check.setTag(R.string.product_id, filePath);
                    initImg();
                } catch (Exception e) {
                    KLog.eLog(e);
                }
            }

        }
    }

    /**
     * 剪裁图片
     */
    public void startPhotoZoom(Uri uri) {
        // Launches the crop intent with a 1:1 aspect and writes its output to a new file beside
        // filePath. The timestamp in milliseconds goes before the extension, so /a/b.jpg becomes
        // /a/b<millis>.jpg. A path with no dot makes substring throw, and the error is only
        // logged.
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");

            intent.putExtra("crop", "true");

            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);

            //生成裁剪后图片的保存路径
            String top = filePath.substring(0, filePath.lastIndexOf("."));
            String bottom = filePath.substring(filePath.lastIndexOf(".") + 1);
            top = top + Calendar.getInstance().getTimeInMillis();
            filePath = top + "." + bottom;

            Uri tempCameraPicuri = Uri.fromFile(new File(filePath));
            intent.putExtra("output", tempCameraPicuri);
            // The extension taken from the source path is passed as the output format.
            intent.putExtra("outputFormat", bottom);

            startActivityForResult(intent, 3025);
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }


    /**
     * Shows the loading dialog and builds one multipart body. Each later slot rebuilds the whole
     * body and adds the earlier files again, so the last body built holds every filled slot. For
     * example, with slots 1 and 2 filled the final body has two media parts. Slot 1 is used
     * whatever its visibility, while slots 2 and 3 must be visible.
     */
    public void uploadFile() {
        LoadingD.showDialog(getMainActivity());
        File imgFile1 = null, imgFile2 = null, imgFile3 = null;
        RequestBody requestBody = null;
        boolean isExt = false;
        if (iv_icon1.getTag(R.string.product_id) != null &&
                !KUtils.isNull(iv_icon1.getTag(R.string.product_id).toString())) {
            imgFile1 = new File(iv_icon1.getTag(R.string.product_id).toString());
            requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("ImageUseType", "OrderBack")
                    .addFormDataPart("media", imgFile1.getName(),
                            RequestBody.create(imgFile1, MediaType.parse("image/jpeg"))).build();

            isExt = true;
        }

        if (iv_icon2.getVisibility() == View.VISIBLE &&
                iv_icon2.getTag(R.string.product_id) != null &&
                !KUtils.isNull(iv_icon2.getTag(R.string.product_id).toString())) {
            imgFile2 = new File(iv_icon2.getTag(R.string.product_id).toString());
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("ImageUseType", "OrderBack");
            if (imgFile1 != null) {
                bodyBuilder.addFormDataPart("media", imgFile1.getName(),
                        RequestBody.create(imgFile1, MediaType.parse("image/jpeg")));
            }
            bodyBuilder.addFormDataPart("media", imgFile2.getName(),
                    RequestBody.create(imgFile2, MediaType.parse("image/jpeg")));

            requestBody = bodyBuilder.build();

            isExt = true;
        }

        if (iv_icon3.getVisibility() == View.VISIBLE &&
                iv_icon3.getTag(R.string.product_id) != null &&
                !KUtils.isNull(iv_icon3.getTag(R.string.product_id).toString())) {
            imgFile3 = new File(iv_icon3.getTag(R.string.product_id).toString());
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("ImageUseType", "OrderBack");
            if (imgFile1 != null) {
                bodyBuilder.addFormDataPart("media", imgFile1.getName(),
                        RequestBody.create(imgFile1, MediaType.parse("image/jpeg")));
            }
            if (imgFile2 != null) {
                bodyBuilder.addFormDataPart("media", imgFile2.getName(),
                        RequestBody.create(imgFile2, MediaType.parse("image/jpeg")));
            }
            bodyBuilder.addFormDataPart("media", imgFile3.getName(),
                    RequestBody.create(imgFile3, MediaType.parse("image/jpeg")));

            requestBody = bodyBuilder.build();

            isExt = true;
        }

        if (isExt) {
            // The TokenID header comes from the stored session value, and when none is stored the
            // MD5 of the device id is used instead.
            Request request = new Request.Builder()
                    .url(MyApplication.myConfig.urlAPIFormat("api/Image/UploadImage"))
                    .addHeader("TokenID", spUtils.getStringData("SessionIDCurrency", UtilsMD5.generateMD5(KUtils.getDID())))
                    .post(requestBody)
                    .build();

            OkHttpManager.getInstance().getClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    KLog.eLog(e);

                    // OkHttp calls back on a worker thread, so the dialog and toast are posted to
                    // the UI thread.
                    getMainActivity().runOnUiThread(() -> {
                        LoadingD.hideDialog();
                        ToastCustom.showToast("图片上传失败，App权限不足，请赋予APP文件读写权限！");
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    getMainActivity().runOnUiThread(LoadingD::hideDialog);

                    // The body can be read only once; an empty result makes JSONObject throw,
                    // which leads to the parse-failure toast.
                    String result = response.body() != null ? response.body().string() : "";
                    try {
                        JSONObject jsObject = new JSONObject(result);
                        // On Success equal to 1, the Result id goes through the handler to upData
                        // on the main thread; any other value shows the upload-failed toast.
                        if (jsObject.optInt("Success") == 1) {
                            String tid = jsObject.optString("Result");
                            //消息处理
                            Message message = new Message();
                            message.obj = tid;
                            handler.sendMessage(message);

                        } else {
                            showToastSafely("图片上传失败");
                        }

                    } catch (Exception e) {
                        KLog.eLog(e);
                        showToastSafely("解析失败");
                    }
                }
            });
        } else {
            // With no image chosen, upData runs at once with an empty id, and the loading dialog
            // stays up until cb hides it.
            upData("");
        }

    }

    private void showToastSafely(String text) {
        getMainActivity().runOnUiThread(() -> ToastCustom.showToast(text));
    }

    /**
     * Fills the form for the chosen mode: whole order sends the order id only, while single mode
     * adds the detail id and Qty. Null values are sent as empty strings.
     */
    private void upData(String imgTid) {
        Map<String, String> map = new HashMap<>();
        String url;

        if (!isSingle) {
            map.put("OrderID", KUtils.emptyStringIfNull(om.getID()));//订单号
            map.put("BackCauseType", KUtils.emptyStringIfNull(reason));//退货原因
            map.put("MemberRemark", tv_message_business.getText().toString());//描述
            map.put("OrderBackImageList", KUtils.emptyStringIfNull(imgTid));//上传图片
            // Sends "S" when the store option is checked and "R" otherwise, including when the
            // store option is hidden.
            map.put("BackProductType", cb_store.isChecked() ? "S" : "R");//退货类型
            url = "api/Order/OrderBackProductAddByOrder";//整单退货地址
        } else {
            map.put("OrderDetailID", KUtils.emptyStringIfNull(pom.getID()));//订单明细号
            map.put("OrderID", KUtils.emptyStringIfNull(om.getID()));//订单号
            map.put("OrderBackImageList", KUtils.emptyStringIfNull(imgTid));//上传图片
            map.put("MemberRemark", tv_message_business.getText().toString());//描述
            map.put("BackCauseType", KUtils.emptyStringIfNull(reason));//退货原因
            map.put("BackProductType", cb_store.isChecked() ? "S" : "R");//退货类型
            map.put("Qty", tv_nums.getText().toString());//数量
            url = "api/order/OrderBackProductAdd";//单品退货地址
        }

        pro.getData(MyApplication.myConfig.urlAPIFormat(url), map, cb);
    }

    /**
     * Copies filePath onto the active slot and reveals the next one, so photos are added in order
     * 1 to 3; slot 3 reveals nothing further.
     */
    private void initImg() {
        if (iv_check == iv_icon1) {
            iv_icon1.setTag(R.string.product_id, filePath);
            iv_icon2.setVisibility(View.VISIBLE);
        } else if (iv_check == iv_icon2) {
            iv_icon2.setTag(R.string.product_id, filePath);
            iv_icon3.setVisibility(View.VISIBLE);
        } else if (iv_check == iv_icon3) {
            iv_icon3.setTag(R.string.product_id, filePath);
        }
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void initView(View v) {
        // The config may be null, in which case the return-method options keep their layout
        // defaults.
        UpdateModel model = MyApplication.myConfig;

        Object obj = null, obj1 = null;
        if (getArguments() != null) {
            obj = getArguments().getSerializable("model");
            obj1 = getArguments().getSerializable("model1");
            // When arguments exist but lack "type", the mode becomes false, a whole-order return,
            // even though the field defaults to true.
            isSingle = getArguments().getBoolean("type", false);//true代表单品退货 false代表整单退货
        }

        if (obj != null)
            om = (OrderModel) obj;
        if (obj1 != null)
            pom = (ProductModel) obj1;

        TextView tv_order_number = v.findViewById(R.id.tv_order_number);//订单号
        TextView tv_time = v.findViewById(R.id.tv_order_time);//订单日期
        tv_select = v.findViewById(R.id.tv_select);
        tv_select.setOnClickListener(this);
        tv_words_num_business = v.findViewById(R.id.tv_words_num_business);
        RecyclerView recycler_view = v.findViewById(R.id.recycler_view);//退货商品列表
        tv_message_business = v.findViewById(R.id.tv_message_business);//描述
        btn_commit = v.findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(this);
        LinearLayout ll_num = v.findViewById(R.id.ll_num);
        TextView tv_num = v.findViewById(R.id.tv_num);
        tv_minus = v.findViewById(R.id.tv_minus);
        tv_minus.setOnClickListener(this);
        tv_nums = v.findViewById(R.id.tv_nums);
        tv_nums.setOnClickListener(this);
        tv_add = v.findViewById(R.id.tv_add);
        TextView tv_msg = v.findViewById(R.id.tv_store_address);
        iv_icon1 = v.findViewById(R.id.iv_icon1);
        iv_icon1.setOnClickListener(this);
        iv_icon2 = v.findViewById(R.id.iv_icon2);
        iv_icon2.setOnClickListener(this);
        iv_icon3 = v.findViewById(R.id.iv_icon3);
        iv_icon3.setOnClickListener(this);
        // Each slot starts with product_tag set to false; this file does not read that tag.
        iv_icon1.setTag(R.string.product_tag, false);
        iv_icon2.setTag(R.string.product_tag, false);
        iv_icon3.setTag(R.string.product_tag, false);

        cb_store = v.findViewById(R.id.cb_store);
        RadioButton cb_express = v.findViewById(R.id.cb_express);

        tv_add.setOnClickListener(this);
        pwSelectPhoto = new PWSelectPhoto(getMainActivity(), this, iv_icon1);
        pwCustomMiddle = new PWCustomMiddle(getMainActivity());
        pwCustomMiddle.setContent("提示", "确定删除吗?");

        RecyclerView.Adapter adapter;

        //保存nums的全局变量
        nums = pom.getQty() - pom.getPreBackQty() - pom.getBackQty();
        maxNums = pom.getQty() - pom.getPreBackQty() - pom.getBackQty();
        tv_nums.setText(String.valueOf(maxNums));
        tv_num.setText("最多可退数量" + maxNums);

        // Single mode lists just this product and shows the counter; whole-order mode lists every
        // order detail and hides the counter, which also skips the quantity check on commit.
        if (isSingle) {//代表单品退货
            ll_num.setVisibility(View.VISIBLE);
            btn_commit.setText("提交");
            List<ProductModel> list = new ArrayList<>();
            list.add(pom);
            adapter = new ReturnGoodsAdatper(getMainActivity(), list, true);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new ReturnGoodsAdatper(getMainActivity(), om.getORDetailList(), false);
            ll_num.setVisibility(View.GONE);
            btn_commit.setText("提交整单退货");
        }
        recycler_view.setLayoutManager(new LinearLayoutManager(getMainActivity(), LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(adapter);

        tv_order_number.setText("订单号：" + om.getID());
        tv_time.setText("  " + om.getCreateTime());
        tv_msg.setText("门店地址      " + om.getOrderMasterSupplierAddr());

        pw = new PWReturnGoods(getMainActivity(), tv_message_business);
        // The popup returns the reason code in s and its label in s1; only the label is displayed.
        pw.setSuccessClick((s, s1) -> {
            tv_select.setText(KUtils.emptyStringIfNull(s1));
            reason = s;
        });

        pwMiddle = new PWCustomMiddle(getMainActivity());
        pwMiddle.setContent("提示", isSingle ? "确定申请退货吗？" : "确定整单退货？");
        // A result of 1 does nothing; any other result starts the upload and then the submit.
        pwMiddle.setSuccessClick(integer -> {
            if (integer == 1) {

            } else {
                uploadFile();
            }
        });

        tv_message_business.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the remark at 500 characters. For example, 520 characters give -20, so the
                // counter reads 500/500 and the text is cut to its first 500 characters; that cut
                // fires this watcher again with 0 remaining.
                int number = 500 - tv_message_business.getText().toString().length();
                tv_words_num_business.setText(number < 0 ? "500/500" : tv_message_business.getText().toString().length() + "/500");
                if (number < 0) {
                    tv_message_business.setText(tv_message_business.getText().toString().substring(0, 500));
                }
            }
        });

        //退货方式的选择
        if (model != null) {
            // RETURNGOODSTYPE 1 shows store only, 2 shows express only and checks it, and 3 shows
            // both; any other value keeps the layout defaults.
            if (model.getRETURNGOODSTYPE() == 1) {//只显示门店退货
                cb_express.setVisibility(View.INVISIBLE);
                cb_store.setVisibility(View.VISIBLE);
            } else if (model.getRETURNGOODSTYPE() == 2) {//只显示快递退货
                cb_express.setVisibility(View.VISIBLE);
                cb_express.setChecked(true);
                cb_store.setVisibility(View.GONE);
            } else if (model.getRETURNGOODSTYPE() == 3) {//门店、快递退货均可
                cb_express.setVisibility(View.VISIBLE);
                cb_store.setVisibility(View.VISIBLE);
            }
        }

        PermissionHelper.requestAllPermissionsWithDialog();
    }

    @Override
    protected void setTitle(TextView tv_title) {
        tv_title.setText("退货申请");
    }

    @Override
    protected void setBack(TextView tv_title) {
        tv_title.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Creates the protocol and the shared callback that upData passes to every submit.
        pro = new CustomProtocol();
        cb = new IResponseCB<DSModel<String>>() {
            @Override
            public void onSuccess(DSModel<String> stringDSModel) {
                LoadingD.hideDialog();
                ToastCustom.showToast("提交成功");
                // On success the screen leaves through backFragment, so no second submit is
                // possible from it.
                getMainActivity().backFragment();
            }

            @Override
            public void onFailure(ErrorModel errorModel) {
                LoadingD.hideDialog();
                ToastCustom.showToast(errorModel.getErrorMessage());
            }

            @Override
            public void onStart() {
                // Hides the dialog first and then shows it again for the submit request.
                LoadingD.hideDialog();
                LoadingD.showDialog(getMainActivity());
            }
        };
    }

    @Override
    protected void initBroadcast() {
    }

    @Override
    protected void loginRefresh() {

    }

    @Override
    protected int initLayoutResources() {
        // Layout inflated for this screen, which must contain every view id that initView looks
        // up.
        return R.layout.fragment_return_goods;
    }
}
