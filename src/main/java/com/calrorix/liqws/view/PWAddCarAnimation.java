/*
 * Plays an add-to-cart effect in a full-screen transparent popup. A round copy of a product
 * thumbnail flies along a cubic curve to an end view, the end view bounces, and a red "+1" badge
 * pops up and shrinks in the centre. When the shrink ends, setDismiss closes the popup and fires
 * OnSuccess; without a thumbnail or end view, only the badge plays. Running animations are kept in
 * fields so cleanupAnimations can stop them on dismiss or detach.
 */
package com.calrorix.liqws.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.widget.RoundImageView;

public class PWAddCarAnimation extends LinearLayout {

    /**
     * The flying copy; a new one is added to the parent view group for each flight and removed
     * when the flight ends, is cancelled, or is cleaned up.
     */
    private RoundImageView imgScare;
    private MainActivity mActivity;
    private PopupWindow window;
    private TextView tvContent;
    private OnSuccess oSuccess;
    /**
     * View group that receives the flying copy, and also the popup's anchor; flight coordinates
     * are measured relative to it.
     */
    private ViewGroup parent;
    private View viewEnd;

    // 性能优化：创建可复用的 Path 对象
    private Path mCachedPath;
    /**
     * Measures mCachedPath; its length is the range the flight animator runs over.
     */
    private PathMeasure mPathMeasure;
    private final float[] mCurrentPosition = new float[2]; // 避免重复创建数组
    /**
     * Endpoints the cached path was built from; they are compared exactly to decide whether
     * createPath must run again.
     */
    private float mCachedStartX, mCachedStartY, mCachedEndX, mCachedEndY;
    private boolean mPathCached = false;

    // 性能优化：添加硬件层动画标志
    private static final int HARDWARE_LAYER_TYPE = android.view.View.LAYER_TYPE_HARDWARE;
    private static final int NONE_LAYER_TYPE = android.view.View.LAYER_TYPE_NONE;

    // 动画资源引用，避免内存泄漏
    private ValueAnimator currentValueAnimator;
    private Animation currentTextViewAnimation;
    private Animation currentCarAnimation;


    public interface OnSuccess {
        void animSuccess();
    }

    public PWAddCarAnimation(Context context) {
        super(context);
        init();
    }

    public PWAddCarAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PWAddCarAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The other constructors leave mActivity, parent and viewEnd null.
     */
    public PWAddCarAnimation(MainActivity context, ViewGroup parent, View endView) {
        super(context);
        this.mActivity = context;
        this.parent = parent;
        this.viewEnd = endView;
        init();
        // 性能优化：为当前视图开启硬件加速
        setLayerType(HARDWARE_LAYER_TYPE, null);
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
    }


    public void setSuccess(OnSuccess oSuccess) {
        this.oSuccess = oSuccess;
    }

    public void showPopupWindow(ImageView itemThumb, String content) {
        if (!KUtils.isActivityValid(mActivity)) return;

        if (window == null) {
            createContentView();
            // The popup covers the whole screen with this layout as its content; the badge view is
            // created only together with a new window.
            window = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (!KUtils.isNull(content)) {
            String contentString = content;
            // Only the part before the first dot is shown, so "3.50" shows "3"; when
            // KUtils.isNull(content) holds, the previous text stays, which is "+1" at first.
            if (content.contains(".")) {
                contentString = content.substring(0, content.indexOf("."));
            }
            tvContent.setText(contentString);
        }
        window.setFocusable(true);
        Drawable background = ContextCompat.getDrawable(mActivity, R.drawable.transparent);
        window.setBackgroundDrawable(background);
        window.setAnimationStyle(R.style.popwin_anim_style_middle1);
        window.update();

        // A failed show is logged and closes the popup at once, without a flight.
        try {
            window.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            KLog.eLog(e);
            setDismiss();
            return;
        }

        // Reached only after a successful show; the flight, or the badge alone, ends in
        // setDismiss.
        addGoodToCar(itemThumb, parent, viewEnd);
    }

    private void createContentView() {
        tvContent = new TextView(getContext());
        tvContent.setVisibility(View.GONE);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        layoutParams.gravity = Gravity.CENTER;
        tvContent.setLayoutParams(layoutParams);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(60);
        int color = ContextCompat.getColor(getContext(), R.color.red);
        shape.setColor(color);
        shape.setStroke(1, color);
        tvContent.setBackground(shape);
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setText("+1");
        tvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tvContent.setTypeface(null, Typeface.BOLD);
        addView(tvContent);
    }

    public void setDismiss() {
        // 性能优化：清理所有动画资源
        cleanupAnimations();

        // The window is dropped after dismissal, so the next showPopupWindow builds a new one.
        if (window != null) {
            window.dismiss();
            window = null;
        }
        // Fires on every dismissal, including after a failed show.
        if (oSuccess != null) {
            oSuccess.animSuccess();
        }
    }

    /**
     * 添加商品到购物车动画
     */
    private void addGoodToCar(final ImageView img, ViewGroup viewParent, View viewEnd) {
        // With no thumbnail or target there is nothing to fly, so only the badge plays, and its
        // end still dismisses the popup.
        if (img == null || viewEnd == null) {
            enlargeAnimation();
            return;
        }

        imgScare = new RoundImageView(mActivity);
        imgScare.setImageDrawable(img.getDrawable());
        imgScare.setCircle(true);

        // The copy is a fixed 50 dip square whatever the thumbnail's size, drawn as a circle with
        // the thumbnail's drawable.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        viewParent.addView(imgScare, params);
        // Captured so the cancel listener removes this run's copy even if the field is later
        // replaced or nulled.
        final RoundImageView flyCopy = imgScare;

        // 计算起点和终点相对于父布局的位置
        final int[] loc1 = new int[2];
        // All three positions are window coordinates, so subtracting the parent's origin puts the
        // start and end points in the parent's space.
        viewParent.getLocationInWindow(loc1);

        final int[] loc2 = new int[2];
        img.getLocationInWindow(loc2);

        final int[] loc3 = new int[2];
        viewEnd.getLocationInWindow(loc3);

        // The flight starts at the thumbnail's centre but ends at the end view's top-left corner;
        // a parent at (0,100) and a 100x100 thumbnail at (40,500) give a start of (90,450).
        final float startX = loc2[0] - loc1[0] + img.getWidth() / 2f;
        final float startY = loc2[1] - loc1[1] + img.getHeight() / 2f;
        final float endX = loc3[0] - loc1[0];
        final float endY = loc3[1] - loc1[1];

        // 性能优化：只在位置发生变化时才重新创建 Path
        if (!mPathCached || mCachedStartX != startX || mCachedStartY != startY ||
                mCachedEndX != endX || mCachedEndY != endY) {
            // A new path is built only when some endpoint differs from the last run's, so repeated
            // taps on the same item reuse it.
            createPath(startX, startY, endX, endY);
            mPathCached = true;

            // 更新缓存位置
            mCachedStartX = startX;
            mCachedStartY = startY;
            mCachedEndX = endX;
            mCachedEndY = endY;
        }

        // 计算动画时长
        final float distance = (float) Math.sqrt(Math.pow(endX - startX, 2) + Math.pow(endY - startY, 2));
        final float maxDistance = (float) Math.sqrt(Math.pow(endX, 2) + Math.pow(MyApplication.deviceHeight, 2));
        // Duration is 1200 ms scaled by distance over maxDistance, clamped to 800..1500 ms. For
        // example, distance 600 with endX 300 and device height 1200 gives a maxDistance of about
        // 1237 and 582 ms, which is raised to 800.
        final int totalDuration = Math.max(800, Math.min(1500, (int) ((distance / maxDistance) * 1200.0)));

        // 取消之前正在运行的动画
        if (currentValueAnimator != null && currentValueAnimator.isRunning()) {
            // Cancelling an earlier flight removes its copy through the cancel listener before the
            // new animator replaces the field.
            currentValueAnimator.cancel();
        }

        // The animated value is a distance along the path, from 0 to the full length, not a
        // fraction.
        currentValueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        currentValueAnimator.setDuration(totalDuration);
        currentValueAnimator.setInterpolator(new DecelerateInterpolator(2f));

        currentValueAnimator.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();

            // 沿贝塞尔曲线移动
            mPathMeasure.getPosTan(value, mCurrentPosition, null);
            // The path point is applied as translation, so it is added to the copy's own layout
            // position.
            imgScare.setTranslationX(mCurrentPosition[0]);
            imgScare.setTranslationY(mCurrentPosition[1]);

            // 缩放
            float progress = value / mPathMeasure.getLength();
            float scale = 1.0f - progress * 0.5f;
            imgScare.setScaleX(scale);
            imgScare.setScaleY(scale);

            // 旋转
            float rotation = progress * 2160f;
            // 2160 degrees is six full turns over the flight.
            imgScare.setRotation(rotation);

            // 波浪摆动
            float wave = (float) Math.sin(progress * Math.PI * 6) * 15f;
            // A sine over 6π gives three full swings of up to 15 degrees about the X axis.
            imgScare.setRotationX(wave);
        });

        // 性能优化：动画开始和结束时的清理逻辑
        currentValueAnimator.addListener(new Animator.AnimatorListener() {
            // ValueAnimator calls onAnimationEnd after onAnimationCancel as well, so this flag
            // stops a cancelled flight from bouncing the target and playing the badge.
            private boolean canceled;
            @Override
            public void onAnimationStart(Animator animation) {
                // 动画开始时确保硬件加速开启
                if (imgScare != null) {
                    imgScare.setLayerType(HARDWARE_LAYER_TYPE, null);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) return;
                // 动画结束后关闭硬件加速，释放资源
                if (imgScare != null) {
                    imgScare.setLayerType(NONE_LAYER_TYPE, null);
                }

                // 移除创建的购物车图片
                if (imgScare != null && imgScare.getParent() != null) {
                    ((ViewGroup) imgScare.getParent()).removeView(imgScare);
                }

                // Both follow the flight, and the badge's end then closes the popup.
                enlargeAnimationCar(viewEnd);
                enlargeAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
                // 动画取消时也要清理资源
                if (flyCopy != null) {
                    flyCopy.setLayerType(NONE_LAYER_TYPE, null);
                }
                if (flyCopy != null && flyCopy.getParent() != null) {
                    ((ViewGroup) flyCopy.getParent()).removeView(flyCopy);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // 不需要处理
            }
        });

        currentValueAnimator.start();
    }

    /**
     * 创建贝塞尔曲线 Path
     */
    private void createPath(float startX, float startY, float endX, float endY) {
        if (mCachedPath == null) {
            mCachedPath = new Path();
        } else {
            mCachedPath.reset();
        }

        mCachedPath.moveTo(startX, startY);

        // 贝塞尔曲线控制点
        float controlX1 = (startX + endX) / 2;
        float controlY1 = startY;
        float controlX2 = controlX1;
        float controlY2 = endY;

        mCachedPath.cubicTo(controlX1, controlY1, controlX2, controlY2, endX, endY);

        if (mPathMeasure == null) {
            mPathMeasure = new PathMeasure();
        }

        // false measures the length along the open curve, without closing it back to the start.
        mPathMeasure.setPath(mCachedPath, false);
    }

    /**
     * 显示+1动画
     */
    private void enlargeAnimation() {
        tvContent.setVisibility(View.VISIBLE);

        // 清除尚未结束的动画
        if (currentTextViewAnimation != null && !currentTextViewAnimation.hasEnded()) {
            tvContent.clearAnimation();
        }

        // false lets each child keep its own interpolator. The two scales compose: the badge grows
        // from 0 to 1.5 in the first 300 ms, then shrinks from that to 0 over the next 300 ms.
        AnimationSet set = new AnimationSet(false);

        // 缩放
        ScaleAnimation scale = new ScaleAnimation(0f, 1.5f, 0f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300);
        scale.setInterpolator(new OvershootInterpolator(1.2f));
        set.addAnimation(scale);

        // 缩小
        Animation shrinkAnimation = getScaleAnimation();
        set.addAnimation(shrinkAnimation);

        set.setFillAfter(false);
        currentTextViewAnimation = set;
        tvContent.startAnimation(set);
    }

    private ScaleAnimation getScaleAnimation() {
        ScaleAnimation shrinkAnimation = new ScaleAnimation(1f, 0f, 1f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shrinkAnimation.setStartOffset(300);
        shrinkAnimation.setDuration(300);
        shrinkAnimation.setInterpolator(new DecelerateInterpolator(1.5f));

        shrinkAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // 不需要处理
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The shrink's end is what closes the popup and fires OnSuccess; setDismiss runs
                // before the badge is hidden.
                setDismiss();
                tvContent.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // 不需要处理
            }
        });
        return shrinkAnimation;
    }


    /**
     * 购物车图标动画
     */
    private void enlargeAnimationCar(View imgResult) {
        // 清除尚未结束的动画
        if (currentCarAnimation != null && !currentCarAnimation.hasEnded()) {
            imgResult.clearAnimation();
        }

        // Grows to 1.5 in 200 ms, then a second scale of 1/1.5 runs from 200 ms; composed, 1.5 ×
        // 1/1.5 = 1 returns the end view to its own size at 400 ms.
        AnimationSet set = new AnimationSet(false);

        // 弹起
        ScaleAnimation scaleUp = new ScaleAnimation(1f, 1.5f, 1f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleUp.setDuration(200);
        scaleUp.setInterpolator(new OvershootInterpolator(1.5f));
        set.addAnimation(scaleUp);

        // 恢复
        ScaleAnimation scaleDown = new ScaleAnimation(1f, 1f / 1.5f, 1f, 1f / 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleDown.setStartOffset(200);
        scaleDown.setDuration(200);
        scaleDown.setInterpolator(new DecelerateInterpolator(1.2f));
        set.addAnimation(scaleDown);

        currentCarAnimation = set;
        imgResult.startAnimation(set);
        set.setFillAfter(false);
    }

    /**
     * 清理动画资源，防止内存泄漏
     */
    private void cleanupAnimations() {
        // 清理 ValueAnimator
        if (currentValueAnimator != null) {
            // Cancelling triggers the flight's cancel listener, which removes its copy before the
            // field is cleared.
            currentValueAnimator.cancel();
            currentValueAnimator = null;
        }

        // 清理文本动画
        if (currentTextViewAnimation != null) {
            tvContent.clearAnimation();
            currentTextViewAnimation = null;
        }

        // 清理购物车动画
        if (currentCarAnimation != null) {
            if (viewEnd != null) {
                viewEnd.clearAnimation();
            }
            currentCarAnimation = null;
        }

        // 清理飞行图片
        if (imgScare != null) {
            // The parent check allows for a copy already removed when a flight ended or was
            // cancelled.
            if (imgScare.getParent() instanceof ViewGroup) {
                ((ViewGroup) imgScare.getParent()).removeView(imgScare);
            }
            // Every branch nulls its field, so a later call, such as one from detach after
            // setDismiss, finds nothing to do.
            imgScare = null;
        }
    }

    /**
     * Detaching also stops any animation still running.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 性能优化：在视图分离时清理所有动画资源
        cleanupAnimations();
    }

}
