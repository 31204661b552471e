package zxing.client.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ZXing Android app's ViewfinderView as the app's code imports it (package
 * "zxing.client.android", a copy of ZXing's scanner app that no registry serves). Layout
 * capture.xml (databinding/CaptureBinding) inflates it over the camera preview; it dims the
 * preview around a centred square scan frame.
 */
public final class ViewfinderView extends View {

  private final Paint maskPaint = new Paint();

  public ViewfinderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    maskPaint.setColor(0x60000000);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    int width = getWidth();
    int height = getHeight();
    int side = Math.min(width, height) * 5 / 8;
    int left = (width - side) / 2;
    int top = (height - side) / 2;
    canvas.drawRect(0, 0, width, top, maskPaint);
    canvas.drawRect(0, top, left, top + side, maskPaint);
    canvas.drawRect(left + side, top, width, top + side, maskPaint);
    canvas.drawRect(0, top + side, width, height, maskPaint);
  }
}
