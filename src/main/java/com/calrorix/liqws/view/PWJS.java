package com.calrorix.liqws.view;

import android.view.View;

import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.HomeBaseModel;
import com.calrorix.liqws.model.JsPageContentDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The page popup (images that open their links) in the form the older page fragments use: made
 * with the view it shows over, given its content, then shown. Hands on to the current
 * popupwindow.PWJS.
 */
public class PWJS {
    private final com.calrorix.liqws.popupwindow.PWJS popup;
    private final View anchor;
    private final List<JsPageContentDetailBean> content = new ArrayList<>();

    public PWJS(MainActivity activity, View anchor) {
        this.popup = new com.calrorix.liqws.popupwindow.PWJS(activity);
        this.anchor = anchor;
    }

    /** The popup's images: page items (HomeBaseModel) or page content details. */
    public void setContent(List<?> list) {
        content.clear();
        if (list == null) return;
        for (Object item : list) {
            if (item instanceof JsPageContentDetailBean) {
                content.add((JsPageContentDetailBean) item);
            } else if (item instanceof HomeBaseModel) {
                HomeBaseModel m = (HomeBaseModel) item;
                JsPageContentDetailBean bean = new JsPageContentDetailBean();
                bean.setTitle(m.getTitle());
                bean.setLinkURL(m.getLinkURL());
                bean.setBackgroundImageURL(m.getBackgroundImageURL());
                bean.setBackgroundColor(m.getBackgroundColor());
                content.add(bean);
            }
        }
    }

    public void shoPopWindow() {
        popup.shoPopWindow(new ArrayList<>(content), anchor);
    }
}
