/*
 * Shows one broadcast entry at a time, an avatar next to a sentence built from a
 * BroadcastInfo.BroadcastDetails, sliding it in and later sliding it out. setDynamicBroadcast
 * fills both views, runs showAnimation and posts hideRunnable for 4000 ms later, which goes
 * through hide to hideAnimation. Each transition pairs a view AnimationSet on the two child views
 * with an ObjectAnimator on this view's own alpha. The child views are looked up only in the
 * two-argument constructor, the one used when the view is inflated from XML, so
 * setDynamicBroadcast depends on that path.
 */
package com.calrorix.liqws.template.product.view;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.lib.base.utils.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.BroadcastInfo;
import com.calrorix.liqws.template.utils.DateFormatUtils;

//商品详情动态播报
public class DynamicBroadcastView extends LinearLayout {

    SimpleDraweeView avatarView;

    TextView contentView;

    LinearLayout container;

    int measuredWidth;
    int measuredHeight;

    int spacingX, spacingY;

    Animation animation;

    private int displayDuration = 3000;
    /**
     * These durations set the AnimationSet length in showAnimation (500 ms) and hideAnimation
     * (1000 ms).
     */
    private int animationInDuration = 500;
    private int animationOutDuration = 1000;

    public DynamicBroadcastView(Context context) {
        super(context);
    }

    public DynamicBroadcastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's children become children of this LinearLayout, and
        // initViews can then find them with findViewById.
        LayoutInflater.from(context).inflate(R.layout.layout_dynamic_broadcast, this, true);
        initViews(context);
    }

    public DynamicBroadcastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DynamicBroadcastView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These hold the raw measure specs as passed in, which encode both mode and size, not
        // plain pixel sizes.
        measuredWidth = widthMeasureSpec;
        measuredHeight = heightMeasureSpec;
    }

    private void initViews(Context context) {
        container = (LinearLayout) findViewById(R.id.ll_parent);
        // The inner container is kept at half opacity for its whole life, independent of the fades
        // applied to this view.
        container.setAlpha(0.5f);
        avatarView = (SimpleDraweeView) findViewById(R.id.sd_avatar);
        contentView = (TextView) findViewById(R.id.tv_content);
    }

    public void setDynamicBroadcast(BroadcastInfo.BroadcastDetails object) {
        String text = "";
        // actType 1, 2 and 3 pick a format string, each filled with nickname, relative time and
        // goods name. Any other value leaves the text empty, but the entry is still shown and
        // animated.
        switch (object.getActType()) {
            case 1:
                text = getContext().getString(R.string.purchase_params, object.getNickName(), DateFormatUtils.getTimeAgo(object.getCreateTime()), object.getGoodsName());
                break;
            case 2:
                text = getContext().getString(R.string.share_params, object.getNickName(), DateFormatUtils.getTimeAgo(object.getCreateTime()), object.getGoodsName());
                break;
            case 3:
                text = getContext().getString(R.string.get_params, object.getNickName(), DateFormatUtils.getTimeAgo(object.getCreateTime()), object.getGoodsName());
                break;
        }

        contentView.setText(text);

        LogUtil.d("mess", "-------------test");
        LogUtil.d("mess","text:"+contentView.getText().toString());

        ImageLoader.loadImage(avatarView, object.getHeadImgUrl());
        showAnimation();
        // Every call posts its own hide, so two calls within 4000 ms each trigger a hide later.
        this.postDelayed(hideRunnable, 4000L);
    }

    /**
     * The lambda calls hide, and it is posted from setDynamicBroadcast.
     */
    Runnable hideRunnable = () -> hide();

    private void showAnimation() {
        // Passing true shares the set's accelerate-decelerate interpolator with the translate and
        // the fade.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.setDuration(animationInDuration);
        // fillAfter keeps the children at their final position and full opacity once the animation
        // ends.
        animationSet.setFillAfter(true);

        // Moves on Y from one of its own heights below its resting place (1.0) up to rest (0.0),
        // with X fixed.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);

        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                LogUtil.d("mess", "onAnimationStart........");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LogUtil.d("mess", "onAnimationEnd........");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        avatarView.setVisibility(VISIBLE);
        contentView.setVisibility(VISIBLE);
        // The same AnimationSet instance starts on both children, so avatar and text move in step.
        avatarView.startAnimation(animationSet);
        contentView.startAnimation(animationSet);

        // No duration is set, so this whole-view fade from 0 to 1 runs for the ObjectAnimator
        // default of 300 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f);
        objectAnimator.start();
    }

    private void hideAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.setDuration(animationOutDuration);

        // Moves on Y from rest (0.0) to one of its own heights above (-1.0), so the entry leaves
        // upward.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);

        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE rather than GONE keeps the children's layout space, so the view's size
                // does not change between entries.
                avatarView.setVisibility(INVISIBLE);
                contentView.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        avatarView.startAnimation(animationSet);
        contentView.startAnimation(animationSet);

        // Fades this whole view from 1 to 0 alongside the children's slide-out.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f);
        objectAnimator.start();
    }

    final void hide() {
        hideAnimation();
    }
}
