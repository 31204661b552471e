/*
 * A row made of an icon, a label and a red dot. The icon and label are read once from XML
 * attributes, and callers toggle the dot through setRedDotVisible.
 */
package com.calrorix.liqws.template.service.view.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrorix.liqws.R;

public class MyItemView extends RelativeLayout{

    private ImageView iconView;
    private TextView textView;
    private ImageView redDotView;

    public MyItemView(Context context) {
        this(context, null);
    }

    public MyItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @RequiresApi(api = 23)
    public MyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Children must be inflated first, because the attribute values are applied to iconView
        // and textView right after.
        initView(context);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyItemView);
        // Indexes 0 and 1 are the first two attributes of the MyItemView styleable; a missing icon
        // gives 0, which leaves the icon with no background.
        int iconId = a.getResourceId(0,0);
        String text = a.getString(1);
        a.recycle();

        iconView.setBackgroundResource(iconId);
        textView.setText(text);
    }

    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.my_item_view,this);
        iconView = (ImageView) view.findViewById(R.id.iconIV);
        textView = (TextView) view.findViewById(R.id.textTV);
        redDotView = (ImageView) view.findViewById(R.id.redDotIV);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setRedDotVisible(int visible){
        redDotView.setVisibility(visible);
    }
}
