/*
 * Shows a two-column-style list of live sessions from a list of ZhiBoModel items, each as a card
 * with a top-rounded image, a start time, a name and a state badge. The constructor computes the
 * image size and the shared outline once. onBindViewHolder fills each recycled holder and stores
 * the item's ID as a tag on the image. A tap on the image or the status label reads that tag back
 * and asks MainActivity to open a web page carrying the ID as room_id.
 */
package com.calrorix.liqws.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.ZhiBoModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.TopCornersRoundedOutlineProvider;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsDensity;
import com.calrorix.liqws.utils.UtilsGlide;

import java.util.List;

public class ZhiBoListAdatper extends RecyclerView.Adapter<ZhiBoListAdatper.ViewHolder1> implements LQConstants {
    private MainActivity mActivity;
    private List<ZhiBoModel> listD;
    private LayoutInflater inflater;
    private Drawable draTransparent;
    /**
     * Half the device width after a 10dp margin, used as the square load size for each image; if
     * deviceWidth is 1080 and dip2px(10) returns 30, this is (1080 - 30) / 2 = 525.
     */
    public int imgWidth2 = 0;

    public ZhiBoListAdatper(MainActivity mActivity, List<ZhiBoModel> listD) {
        this.mActivity = mActivity;
        this.listD = listD;
        inflater = LayoutInflater.from(mActivity);
        draTransparent = this.mActivity.getResources().getDrawable(R.drawable.transparent);
        imgWidth2 = (Utils.deviceWidth - UtilsDensity.dip2px(10)) / 2;
        // Built once and shared by every holder; ViewHolder1 reads this field in its constructor,
        // so it has to be set before the first onCreateViewHolder call.
        outlineProvider = new TopCornersRoundedOutlineProvider(UtilsDensity.dip2px(10));//圆角

    }

    /**
     * Only swaps the list reference and makes no notify call, so the RecyclerView shows the new
     * items only after a notify call or a rebind.
     */
    public void setData(List<ZhiBoModel> listD) {
        this.listD = listD;
    }
    TopCornersRoundedOutlineProvider outlineProvider;

    @Override
    public int getItemCount() {
        return listD == null ? 0 : listD.size();
    }

    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_zhibo_list, parent, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder1 holder, final int position) {
       ZhiBoModel model = listD.get(position);
        // The ID is kept on the image view so onClick can read the item without a position lookup;
        // each bind overwrites it, so a recycled view always carries its current item's ID.
        holder.iv_bg.setTag(R.string.product_tag, model.getID());
        // Positions above 20 load at half size, so with imgWidth2 = 525 position 21 loads at 262
        // by 262 while position 20 still loads at 525 by 525.
        UtilsGlide.loadWH(mActivity, model.getShareImage(), holder.iv_bg,position>20?imgWidth2/2:imgWidth2,position>20?imgWidth2/2:imgWidth2);
        // The length check guards the substring, which keeps the 11 characters at indices 5 to 15;
        // a shorter or empty time leaves the text from the holder's previous bind.
        if (!TextUtils.isEmpty(model.getBeginTime()) && model.getBeginTime().length() >= 16)
            holder.tv_time.setText("" + model.getBeginTime().substring(5, 16));
        holder.tv_name.setText("" + model.getName());
        // States 1 and 2 each set a label, load a badge image and show the status row, and state 0
        // hides it; any other value changes nothing, so a recycled holder keeps the last state it
        // showed.
        switch (model.getState()) {
            case 1:
                UtilsGlide.load(mActivity, "https://images.shop.example/O2O/Static/Page/Live/state1.png", holder.iv_status);
                holder.tv_status.setText("直播中");
                holder.ll_status.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.tv_status.setText("精彩回放");
                UtilsGlide.load(mActivity, "https://images.shop.example/O2O/Static/Page/Live/state2.png", holder.iv_status);
                holder.ll_status.setVisibility(View.VISIBLE);
                break;
            case 0:
                holder.tv_status.setText("");
                holder.ll_status.setVisibility(View.GONE);
        }
    }

    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_time, tv_name, tv_status;
        ImageView iv_bg, iv_status;
        LinearLayout ll_status;
        CardView cardView;

        ViewHolder1(View view) {
            super(view);
            tv_time = view.findViewById(R.id.tv_time);
            tv_name = view.findViewById(R.id.tv_name);
            tv_status = view.findViewById(R.id.tv_status);
            iv_bg = view.findViewById(R.id.iv_bg);
            iv_bg.setOnClickListener(this);
            tv_status.setOnClickListener(this);
            iv_status = view.findViewById(R.id.iv_status);
            ll_status = view.findViewById(R.id.ll_status);
            cardView = view.findViewById(R.id.img_item_card);
            // The shared provider rounds only the top corners, and clipping to the outline makes
            // the card's content follow that shape.
            cardView.setOutlineProvider(outlineProvider);//添加边界裁剪
             cardView.setClipToOutline(true);//根据边界裁剪

        }

        @Override
        public void onClick(View view) {
            // The image and the status label both lead here; nothing happens until a bind has set
            // the tag, and the tag's text is appended as the room_id value of the page string
            // passed to changeWebView.
            if (view == iv_bg || view == tv_status) {
                if(iv_bg.getTag(R.string.product_tag)!=null)
                mActivity.changeWebView("",
                        "MPGoPage|pages/GoPage?autogo=1&url=plugin-private://YOUR_PLUGIN_APP_ID/pages/live-player-plugin?room_id="+iv_bg.getTag(R.string.product_tag).toString(),0,"");
            }
        }
    }


}
