/*
 * Binds seven required views of the fragment_bing_ding_phone layout to final fields, one of which
 * is a nested title binding built from an included layout. inflate creates the tree with a
 * LinearLayout root and passes it to bind. bind looks up each id in a fixed order, stops at the
 * first absent one and throws with its resource name. Otherwise it casts the root and constructs
 * the binding with every field set once.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

/**
 * View binding for the fragment_bing_ding_phone layout.
 */
public final class FragmentBingDingPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final EditText etImgCode;

    @NonNull
    public final EditText etName;

    /**
     * Holds a nested binding over the included view, not the view itself; the widgets inside the
     * included layout are reached through its own fields.
     */
    @NonNull
    public final IncludeTitleBinding include;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final TextView tvGetCode;

    /**
     * Private so instances come only from bind, which passes an argument only after that view was
     * found.
     */
    private FragmentBingDingPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk, @NonNull EditText etCode, @NonNull EditText etImgCode, @NonNull EditText etName, @NonNull IncludeTitleBinding include, @NonNull ImageView ivPic, @NonNull TextView tvGetCode) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.etCode = etCode;
        this.etImgCode = etImgCode;
        this.etName = etName;
        this.include = include;
        this.ivPic = ivPic;
        this.tvGetCode = tvGetCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBingDingPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBingDingPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that attaching stays optional below. With attachToParent
        // true, a null parent makes addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_bing_ding_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBingDingPhoneBinding bind(@NonNull View rootView) {
        // The lookup order decides which id is reported. If both et_code and iv_pic are absent,
        // the break after et_code leaves id at R.id.et_code.
        int id;
        missingId: {
            id = R.id.btn_ok;
            // The found view is cast to the declared type at assignment, so a view with this id
            // but an unrelated class throws ClassCastException instead of the missing-view error.
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.et_code;
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.et_img_code;
            EditText etImgCode = ViewBindings.findChildViewById(rootView, id);
            if (etImgCode == null) {
                break missingId;
            }

            id = R.id.et_name;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.include;
            // Fetched as a plain View; reading the included layout's contents is left to the
            // nested binding's own bind.
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            // Built right away, so the nested binding exists before iv_pic and tv_get_code are
            // checked.
            IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

            id = R.id.iv_pic;
            ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.tv_get_code;
            TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGetCode == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeded. A root that is not a
            // LinearLayout throws ClassCastException here, not the missing-view
            // NullPointerException.
            return new FragmentBingDingPhoneBinding((LinearLayout) rootView, btnOk, etCode,
                    etImgCode, etName, binding_include, ivPic, tvGetCode);
        }
        // Reached only through a break, with id still holding the absent view's id;
        // getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
