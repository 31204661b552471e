/*
 * Lists delivery or pickup addresses and turns row taps into calls on an OnCheckClick listener.
 * Binding stores the row position, audit state, model and ID as view tags, and the shared click
 * handler reads them back to report which row was used. A delete tap opens a confirmation popup
 * first, and an edit tap opens the address editor through the activity's router. The editor's
 * success callback is raised as onBackClick(0). The selfMention flag hides the address line and
 * picks the editor mode. mType decides whether delete and edit buttons appear.
 */
package com.calrorix.liqws.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.AddressModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.view.PWCustomMiddle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

public class AddressAdatper extends RecyclerView.Adapter<AddressAdatper.ViewHolder1> implements LQConstants {

    private List<AddressModel> listD;
    private MainActivity mActivity;
    private LayoutInflater inflater;
    /**
     * Created lazily on the first delete tap, anchored to that row's delete view, and reused for
     * every later delete.
     */
    private PWCustomMiddle pwDelete;
    private Function0<Unit> fra;
    private int mType = 0;//0:可以删除 1：不可删除
    /**
     * When true, the address text is hidden and the editor opens in "Z" mode instead of "S".
     */
    private boolean selfMention;


    public AddressAdatper(MainActivity activity, List<AddressModel> list, boolean selfMention) {
        mActivity = activity;
        listD = list;
        inflater = LayoutInflater.from(mActivity);
        this.selfMention = selfMention;
        // One edit-success callback is shared by every row and handed to each edit page it opens.
        // On success it raises onBackClick(0), but only if a listener is set.
        fra = () -> {
            if (onCheckClick != null) {
                onCheckClick.onBackClick(0);
            }
            return Unit.INSTANCE;
        };
    }

    /**
     * Delete, set-default and row taps call this without a null check, so it must be set before
     * those rows can be tapped.
     */
    private OnCheckClick onCheckClick;

    public void setOnCheckClick(OnCheckClick onCheckClick) {
        this.onCheckClick = onCheckClick;
    }

    public void setSelfMention(boolean selfMention) {
        this.selfMention = selfMention;
    }

    public void setData(List<AddressModel> list) {
        listD = list;

    }

    /**
     * mType is only read when a ViewHolder1 is constructed, so holders that already exist keep
     * their current button visibility.
     */
    public void setType(int type) {
        mType = type;
    }

    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_address, viewGroup, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder1 viewHolder1, int i) {
        AddressModel model = listD.get(i);
        viewHolder1.tv_name.setText("" + model.getReceiveMan());
        viewHolder1.tv_phone.setText("" + model.getReceiveMobile());
        // The address text is still set below, so switching selfMention back only needs a rebind
        // to show it.
        if (selfMention) {
            viewHolder1.tv_address.setVisibility(View.GONE);
        } else {
            viewHolder1.tv_address.setVisibility(View.VISIBLE);
        }
        viewHolder1.tv_address.setText(model.getMapAddr() + model.getReceiveAddr());
        // Tags keyed by string resource ids carry the position, which onClick turns back into an
        // int with toString and Integer.valueOf.
        viewHolder1.cb_check.setTag(R.string.product_tag, i);
        viewHolder1.cb_check.setTag(R.string.product_id, model.getAuditState());
        viewHolder1.tv_delete.setTag(R.string.product_tag, i);
        viewHolder1.cb_check.setChecked(model.getIsDefault());
        viewHolder1.rl_content.setTag(R.string.product_id, model.getAuditState());
        viewHolder1.rl_content.setTag(R.string.product_tag, i);
        // The edit button carries the whole model for the editor, plus its ID under a second key.
        viewHolder1.tv_edit.setTag(R.string.product_tag, model);
        viewHolder1.tv_edit.setTag(R.string.product_id, model.getID());
    }

    @Override
    public int getItemCount() {
        return listD == null ? 0 : listD.size();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {

        CheckBox cb_check;
        RelativeLayout rl_content;
        TextView tv_delete, tv_edit;
        TextView tv_name;
        TextView tv_phone;
        TextView tv_address;


        ViewHolder1(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_phone = (TextView) view.findViewById(R.id.tv_phone);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            tv_delete = ((TextView) view.findViewById(R.id.tv_delete));
            tv_edit = ((TextView) view.findViewById(R.id.tv_edit));
            cb_check = ((CheckBox) view.findViewById(R.id.cb_check));
            cb_check.setOnClickListener(this);
            tv_delete.setOnClickListener(this);
            tv_edit.setOnClickListener(this);
            rl_content = ((RelativeLayout) view.findViewById(R.id.rl_content));
            rl_content.setOnClickListener(this);
            // Runs only at holder creation, which is why setType must come before rows are first
            // laid out to take effect.
            if (mType == 1) {
                tv_delete.setVisibility(View.GONE);
                tv_edit.setVisibility(View.GONE);
            } else {
                tv_delete.setVisibility(View.VISIBLE);
                tv_edit.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            if (v == tv_delete) {
                // Reuses one popup across rows, but the content, buttons and listener below are
                // set again on every tap.
                if (pwDelete == null) {
                    pwDelete = new PWCustomMiddle(mActivity, tv_delete);
                }
                pwDelete.setContent("提示", "确定删除吗?");
                pwDelete.setBtnText("确定", "取消");
                // The row position is read from the tag when the user confirms, not when the popup
                // opens. Only a result of 0 reaches onDeleteClick.
                pwDelete.setSuccessClick(new PWCustomMiddle.OnSuccess() {
                    @Override
                    public void onClick(int i) {
                        if (i == 0) {
                            onCheckClick.onDeleteClick(Integer.valueOf(tv_delete.getTag(R.string.product_tag).toString()));
                        }
                    }
                });
                pwDelete.shoPopWindow(v);
            } else if (v == tv_edit) {
                // Passes "Z" or "S" based on selfMention, the address ID as a string, and the
                // shared fra callback that raises onBackClick(0) on success.
                mActivity.getMainRouter().openAddressEdit((AddressModel) v.getTag(R.string.product_tag), selfMention ? "Z" : "S",
                        selfMention, tv_edit.getTag(R.string.product_id).toString(), fra, null, null);
            } else if (v == cb_check) {
                onCheckClick.onSetDefault(Integer.valueOf(cb_check.getTag(R.string.product_tag).toString()));

            } else if (v == rl_content) {
                onCheckClick.onCheckClick(Integer.valueOf(rl_content.getTag(R.string.product_tag).toString()));
            }
        }
    }


    /**
     * Every callback except onBackClick receives the adapter position read from a view tag.
     * onBackClick is always given 0.
     */
    public interface OnCheckClick {
        void onCheckClick(int i);

        void onDeleteClick(int i);

        void onSetDefault(int i);

        void onBackClick(int i);
    }


}
