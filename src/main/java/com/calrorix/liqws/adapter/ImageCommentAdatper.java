/*
 * Shows a list of image URLs as small thumbnails and reports taps back to the owner through the
 * OnCheckChange callback. mType, fixed at construction, picks the row layout and whether a
 * long-press listener is added. Binding stores the row position and URL as tags on the icon, and
 * the listeners read them back, so a recycled view reports the row it currently shows. mItem is an
 * outside index that every callback carries through unchanged.
 */
package com.calrorix.liqws.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.UtilsGlide;

import java.util.List;

public class ImageCommentAdatper extends RecyclerView.Adapter<ImageCommentAdatper.ViewHolder1> implements LQConstants {
    private MainActivity mActivity;
    private LayoutInflater inflater;
    private List<String> listD;
    private OnCheckChange onCheckChange;
    /**
     * A value of 1 selects item_image_comment and enables long press; any other value uses
     * item_image1 and only taps.
     */
    private int mType=0;
    /**
     * Passed unchanged as the item argument of every callback; stays 0 until setItem is called.
     */
    private int mItem=0;
    private Drawable foreground;

    public interface OnCheckChange{
        /**
         * type is 0 for a tap and 1 for a long press; check is the row's URL on a long press and
         * an empty string on a tap.
         */
        public void onCheck(int type,int postion,int item,List<String> listD,String check);
    }

    public ImageCommentAdatper(MainActivity mActivity, List<String> listD,int type) {
        this.mActivity = mActivity;
        this.listD = listD;
        this.mType=type;
        this.inflater = LayoutInflater.from(this.mActivity);
        foreground = this.mActivity.getResources().getDrawable(R.drawable.transparent);
    }

    public void setOnCheckChange(OnCheckChange onCheckChange) {
        this.onCheckChange = onCheckChange;
    }


    /**
     * Only swaps the list reference; rows change after the caller tells RecyclerView to refresh.
     */
    public void setData(List<String> listD) {
        this.listD = listD;
    }

    public void setItem(int item) {
        this.mItem = item;
    }


    @NonNull
    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view=null;
        if (mType==1){
            view = inflater.inflate(R.layout.item_image_comment, viewGroup, false);
        }else {
            view = inflater.inflate(R.layout.item_image1, viewGroup, false);
        }
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder1 holder, int i) {
        UtilsGlide.loadSmall(mActivity,listD.get(i), holder.icon);
        // Position and URL are refreshed on every bind because holders are reused; the listeners
        // read both tags instead of keeping their own copies.
        holder.icon.setTag(R.string.product_tag, i);
        holder.icon.setTag(R.string.product_tag2, listD.get(i));
    }


    @Override
    public int getItemCount() {
        return listD == null ? 0 : listD.size();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView icon;

        ViewHolder1(@NonNull View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            icon.setOnClickListener(this);
            // mType cannot change after construction, so every holder of one adapter behaves the
            // same.
            if (mType==1){
                icon.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (onCheckChange!=null){
                            onCheckChange.onCheck(1,(int)view.getTag(R.string.product_tag),mItem,listD,view.getTag(R.string.product_tag2).toString());
                        }
                        // Returning false leaves the long press unconsumed, so Android still fires
                        // onClick on release and the callback also receives a type 0 event.
                        return false;
                    }
                });
            }

        }

        @Override
        public void onClick(View view) {
            if (view == icon) {
                if (onCheckChange!=null){
                    onCheckChange.onCheck(0,(int)view.getTag(R.string.product_tag),mItem,listD,"");
                }

            }

        }
    }
}
