/*
 * Loads a theme skin for the main screen and repaints the bottom menu with it. apply downloads the
 * top and bottom icons on a new thread, hands the bottom icons and the skin to the UI thread, and
 * posts an event carrying the top skin. refreshSkin touches views, so it belongs on the UI thread;
 * it paints the menu background, each tab's icon and the current tab's text color. setCurrentPage
 * decides which tab gets the checked icon.
 */
package com.calrorix.liqws.template.service.view.weight;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.BeanThemeBottonSkin;
import com.calrorix.liqws.template.bean.BeanThemeSkin;
import com.calrorix.liqws.template.bean.BeanThemeTopSkin;
import com.dranerel.lib.base.utils.LogUtil;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 主界面的主题皮肤：apply 在后台取下皮肤的图标，取好后发 BeanThemeBottonSkin（带顶部皮肤）；
 * refreshSkin 把底部菜单换成皮肤的底色、图标（当前页用选中的图标）和选中字色。
 */
public class ThemeSkinManager {

    /**
     * Tab order matches the icon lists: tab i takes the i-th checked or unchecked icon.
     */
    private static final int[] TAB_IDS = {R.id.homeBtn, R.id.exemptionBtn, R.id.overseasBtn, R.id.cartBtn, R.id.myBtn};

    private final Activity activity;
    /**
     * Index into TAB_IDS of the tab drawn as selected; it is zero by default.
     */
    private int currentPage;
    /**
     * Null until a skin has been applied; refreshSkin does nothing before then.
     */
    private BeanThemeSkin.Content skin;
    private List<Bitmap> checkedIcons = new ArrayList<>();
    private List<Bitmap> uncheckedIcons = new ArrayList<>();

    public ThemeSkinManager(Activity activity) {
        this.activity = activity;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void apply(BeanThemeSkin bean) {
        // bean and its data must be non-null; only a missing content is tolerated here.
        final BeanThemeSkin.Content content = bean.data.content;
        if (content == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Without bottom icons both lists stay empty, so refreshSkin leaves every tab icon
                // as it is.
                final List<Bitmap> checked = content.botIcons == null ? new ArrayList<Bitmap>() : load(content.botIcons.checked);
                final List<Bitmap> unchecked = content.botIcons == null ? new ArrayList<Bitmap>() : load(content.botIcons.unchecked);
                BeanThemeTopSkin top = new BeanThemeTopSkin();
                top.topBackGround = content.topBackGround;
                top.botBackGround = content.botBackGround;
                top.selectWordColor = content.selectWordColor;
                top.bitmapList = load(content.topIcons);
                // The fields are assigned on the UI thread, where refreshSkin reads them together.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        skin = content;
                        checkedIcons = checked;
                        uncheckedIcons = unchecked;
                    }
                });
                // The event is posted from the worker thread after all downloads finish. Failed
                // top icons appear as null entries in its list.
                EventBus.getDefault().post(new BeanThemeBottonSkin(top));
            }
        }).start();
    }

    /** 换上皮肤；还没有皮肤时返回 false */
    public boolean refreshSkin() {
        if (skin == null) {
            return false;
        }
        View bottom = activity.findViewById(R.id.bottomMenuLL);
        Integer background = parseColor(skin.botBackGround);
        if (bottom != null && background != null) {
            bottom.setBackgroundColor(background);
        }
        Integer selectColor = parseColor(skin.selectWordColor);
        for (int i = 0; i < TAB_IDS.length; i++) {
            ViewGroup tab = (ViewGroup) activity.findViewById(TAB_IDS[i]);
            // With currentPage 2, the third tab takes checked icon 2, and every other tab takes
            // its unchecked icon at the same index.
            List<Bitmap> icons = i == currentPage ? checkedIcons : uncheckedIcons;
            for (int c = 0; tab != null && c < tab.getChildCount(); c++) {
                View child = tab.getChildAt(c);
                // A missing or failed icon leaves the tab's image unchanged. The text color
                // changes only on the current tab, and only when the color parsed.
                if (child instanceof ImageView && i < icons.size() && icons.get(i) != null) {
                    ((ImageView) child).setImageBitmap(icons.get(i));
                } else if (child instanceof TextView && i == currentPage && selectColor != null) {
                    ((TextView) child).setTextColor(selectColor);
                }
            }
        }
        return true;
    }

    private static Integer parseColor(String color) {
        try {
            // Empty text gives null, and a format Color.parseColor rejects throws
            // IllegalArgumentException, which also becomes null.
            return TextUtils.isEmpty(color) ? null : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Downloads each icon in order and blocks the calling thread, so this must run off the UI
     * thread, where Android forbids network access.
     */
    private static List<Bitmap> load(List<BeanThemeSkin.Item> items) {
        List<Bitmap> bitmaps = new ArrayList<>();
        if (items == null) {
            return bitmaps;
        }
        for (BeanThemeSkin.Item item : items) {
            Bitmap bitmap = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(item.icon).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                // Any failure, including a malformed or null URL, is logged and leaves a null
                // bitmap in that slot. This keeps the list indexes aligned with the items.
                LogUtil.error("icon " + item.icon + ": " + e);
            }
            bitmaps.add(bitmap);
        }
        return bitmaps;
    }
}
