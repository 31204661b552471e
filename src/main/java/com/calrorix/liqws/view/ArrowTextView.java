/*
 * Draws a TextView over a filled rounded rectangle with a downward triangle centred beneath it,
 * then paints the text on top. Radius, arrow size and colour come from XML attributes or the
 * setters, which each trigger a redraw; zero values get pixel defaults at draw time.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.calrorix.liqws.R;

public class ArrowTextView extends TextView {
    private float radius;
    private float arrowWidth;
    private float arrowHeight;
    private int color;
    public ArrowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ini(context, attrs);
    }
    private void ini(Context context, AttributeSet attrs) {
        // The indices below are positions in the R.styleable.ArrowTextView array, so they must
        // follow its declared attribute order.
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.ArrowTextView);

        radius=array.getDimension(3,0);
        arrowWidth=array.getDimension(1,0);
        arrowHeight=array.getDimension(0,0);
        color=array.getColor(2,0xffff0000);
        array.recycle();

    }

    public ArrowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ini(context, attrs);
    }

    /**
     * Skips ini, so every field starts at zero and onDraw supplies the defaults.
     */
    public ArrowTextView(Context context) {
        super(context);
    }

    //宽度
    public void setArrowWidth(float arrowWidth) {
        this.arrowWidth = arrowWidth;
        invalidate();
    }

    //箭头高度
    public void setArrowHeight(float arrowHeight) {
        this.arrowHeight = arrowHeight;
        invalidate();
    }

    //设置圆角
    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setBgColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Paint paint = new Paint();
        // A colour of zero falls back to opaque red.
        paint.setColor(color==0 ? 0xffff0000 : color);
        paint.setAntiAlias(true);

        // COMPLEX_UNIT_PX returns the value unchanged, so the defaults are 5, 20 and 15 raw
        // pixels; they are stored back into the fields.
        if(radius==0) {
            radius= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,5,getResources().getDisplayMetrics());

        }
        if(arrowWidth==0) {
            arrowWidth=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,20,getResources().getDisplayMetrics());
        }


        if(arrowHeight==0) {
            arrowHeight=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,15,getResources().getDisplayMetrics());
        }


        int widthView = getWidth();
        // For example, a 200x100 view with arrowHeight 15 gets a rectangle from y 0 to 85.
        Float heightContent = getHeight()-arrowHeight;


        // 画笔设置完之后，Canvas 开始画各种图形
        RectF oval = new RectF(0, 0, getWidth(), heightContent);

        canvas.drawRoundRect(oval, radius ,radius ,paint);


        //设置箭头
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        float wd= arrowWidth;
        // The base sits one pixel above the rectangle's bottom so the two shapes overlap; in the
        // 200x100 example it runs from x 90 to 110 at y 84, with the tip at (100, 100).
        path.moveTo(widthView/2,heightContent+arrowHeight);
        path.lineTo(widthView/2-wd/2,heightContent-1);
        path.lineTo(widthView/2+wd/2,heightContent-1);
        path.lineTo(widthView/2,heightContent+arrowHeight);
        path.close();
        canvas.drawPath(path, paint);
        // Called last so the text lands on top of the background shapes.
        super.onDraw(canvas);
    }
}
