/*
 * Request body holding feedback text and a list of picture strings.
 */
package com.calrorix.liqws.template.bean;

import java.util.List;

/**
 *产品评论接口
 */
public class ProductFeedBackRequest {
    public String content;
    public List<String > picList;
}
