/*
 * Shows an ad banner inflated from `layout_adview`, made of an image and a close button. At
 * construction, styled attributes give an explicit width, height or aspect ratio, and these set
 * the image size. `setAdUrlAndTargetUrl` loads the image and stores the click target and an
 * ad-location key. A click on the view opens the target, either as an in-app link or as a web
 * page. The close button slides the view right over 500 ms, hides it, and stores the close time in
 * `UserPrefs` under the ad-location key.
 */
package com.calrorix.liqws.template.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.appjson.ActLinkParser;
import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.lib.base.utils.LogUtil;
import com.dranerel.lib.base.utils.ScreenUtils;
import com.dranerel.lib.bean.AppJson;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.appjson.ActLinkNavigator;

import java.util.Date;

public class AdView extends RelativeLayout {

    /**
     * Each constant carries an int code, 0, 1 or 2, returned by getValue.
     */
    public enum Frequency{
        ONLY_ONE_TIME(0),//只显示一次
        ONE_TIME_EVERYDAY(1),//每天显示一次
        EVERYDAY(2);
        private  int value=0;
        private Frequency(int fre) {
            value = fre;
        }
        public int getValue() {
            return value;
        }
    }



    /**
     * This constructor runs initView with no attributes, so the default sizes apply.
     */
    public AdView(Context context) {
        super(context);
        // Without attributes, width and height read as 0 and the ratio as 1. The image height then
        // equals the screen width.
        initView(context,null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context,attrs);
    }
    /**
     * Empty until setAdUrlAndTargetUrl runs; until then clicks on the view do nothing.
     */
    private String  targetUrl;//跳转链接

    SimpleDraweeView imageView;
    private float screenWidth;
    private TextView closeButton;


    /**
     * Must run before any setter, since it assigns closeButton and imageView, which
     * setAdUrlAndTargetUrl and setCloseButtonVisible use.
     */
    private void initView(Context context, AttributeSet attr){
        LayoutInflater.from(context).inflate(R.layout.layout_adview,this,true);

        closeButton = (TextView) findViewById(R.id.tv_close);
        closeButton.setOnClickListener(new OnClickListener()  {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null or empty target makes the click a no-op.
                if(!TextUtils.isEmpty(targetUrl)){
                    AppJson json = ActLinkParser.parse(targetUrl);
                    // When ActLinkParser yields no AppJson, the url opens as a plain web page with
                    // an empty title; otherwise it is handed to openLink.
                    if(json==null&&!TextUtils.isEmpty(targetUrl)){
                        ActLinkNavigator.openWebPage(context,"", targetUrl);
                    }else{
                        ActLinkNavigator.openLink(context, targetUrl);
                    }
                }
            }
        });
        imageView = (SimpleDraweeView) findViewById(R.id.sd_ad);

        ViewGroup.LayoutParams params =  imageView.getLayoutParams();

        // Attribute indices: 0 is the width/height ratio (default 1), 1 is height, 2 is width; 0
        // means not set.
        TypedArray typedArray = context.obtainStyledAttributes(attr,com.dranerel.commonbusinesslib.R.styleable.AdView);

        float width_height_scale = typedArray.getFloat(0,1);
        float width = typedArray.getFloat(2,0);//宽
        float height = typedArray.getFloat(1,0);//高

        screenWidth = ScreenUtils.getScreenSize(context)[0];

        // Example with ratio 1.5: height 200 alone gives width 300; width 300 alone gives height
        // 200; neither gives height screenWidth / 1.5, e.g. 720 for 1080, with width left as the
        // layout set it.
        if(width>0 && height>0){
            params.height = (int) height;
            params.width = (int) width;
        }else if(width<=0&& height>0){
            params.height = (int) height;
            params.width = (int) (height *width_height_scale);
        }else if(width>0&&height<=0){
            params.height = (int) (width/width_height_scale);
            params.width = (int) width;
        }else{
            params.height = (int) (ScreenUtils.getScreenSize(context)[0]/width_height_scale);
        }
        imageView.setLayoutParams(params);

        typedArray.recycle();
    }

    private String adLocation = "";

    public  void  setAdUrlAndTargetUrl(String adurl,String targetUrl,String adLocation){

        LogUtil.d("mess","targetUrl:"+targetUrl);
        ImageLoader.loadImage(imageView,adurl);
        this.targetUrl = targetUrl;
        this.adLocation = adLocation;
    }

    /**
     * Builds an explicit intent for the in-app web activity, passing the url as the "url" extra.
     * NEW_TASK is added because starting an activity from a non-Activity context requires it.
     */
    private Intent buildWebIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if(url!=null){
            intent.putExtra("url",url);
        }
        intent.setComponent(new ComponentName("com.calrorix.liqws",
                "com.calrorix.liqws.base.activity.TWebActivity"));
        if(!(getContext() instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private void dismiss(){

        // Slides from x offset 0 to 1.0 of the view's own width, that is rightward by its full
        // width, with y unchanged.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        // Without fill-after the view would snap back at the end; hiding it in onAnimationEnd
        // prevents that from being seen.
        translateAnimation.setFillAfter(false);
        translateAnimation.setDuration(500);
        translateAnimation.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The close time is written right after the animation starts, not when it ends.
        startAnimation(translateAnimation);
        // 记录该广告位关闭的时间
        UserPrefs.putLong(adLocation,new Date().getTime());
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void setCloseButtonVisible(boolean visible){
        // GONE removes the button from layout, so it takes no space, rather than leaving a blank
        // area.
        closeButton.setVisibility(visible? VISIBLE:GONE);
    }

}
