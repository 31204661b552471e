/*
 * Draws a vertical column of letters in equal-height cells and maps a touch's y position to one of
 * those cells. While a finger moves, each change of letter is reported once through the listener
 * and shown in the optional dialog TextView. Lifting or cancelling clears the choice and hides the
 * dialog. The chosen field, shared by onDraw and onTouchEvent, decides which letter is drawn in
 * red.
 */
package com.calrorix.liqws.template.addr.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** 城市列表右侧的字母索引：竖排画出字母，手指按到哪个字母就回调它，并在提示框里放大显示 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> letters = new ArrayList<>();
    private OnTouchingLetterChangedListener listener;
    private TextView dialogView;
    /**
     * Index of the letter under the finger, or -1 when there is none; it is drawn in red and stops
     * repeat callbacks for the same letter.
     */
    private int chosen = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // Uses 12 scaled pixels, so the letters follow the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextView(TextView dialog) {
        this.dialogView = dialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setData(List<String> list) {
        letters = list == null ? new ArrayList<String>() : list;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        // Each letter gets getHeight()/n pixels, and its baseline sits three quarters of the way
        // down its cell. Example: a height of 260 with 26 letters gives 10-pixel cells, so letter
        // 2 is drawn at y 27.5.
        float cell = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == chosen ? Color.RED : Color.DKGRAY);
            canvas.drawText(letters.get(i), getWidth() / 2f, cell * i + cell * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // Uses the same cell mapping as onDraw: y 27 on a 260-pixel bar with 26 letters gives
        // index 2. A y below the bar, or at least one cell above it, gives an out-of-range index,
        // which the check below ignores.
        int index = (int) (event.getY() / getHeight() * letters.size());
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            if (dialogView != null) {
                dialogView.setVisibility(View.INVISIBLE);
            }
        } else if (index != chosen && index >= 0 && index < letters.size()) {
            chosen = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(letters.get(index));
            }
            if (dialogView != null) {
                dialogView.setText(letters.get(index));
                dialogView.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Consumes every event while letters exist, so ACTION_MOVE and ACTION_UP keep arriving
        // here after ACTION_DOWN.
        return true;
    }
}
