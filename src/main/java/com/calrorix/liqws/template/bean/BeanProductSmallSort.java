/*
 * Holds one second-level product category, tied to its parent through parentCategId.
 */
package com.calrorix.liqws.template.bean;

public class BeanProductSmallSort {
    /**
     * 分类的二级目录
     */
    public String categName;
    public String logourl;
    public String parentCategId;
    public String scid;
    public String sequence;

    @Override
    public String toString() {
        // Prints every field, but leaves sequence unquoted even though it is a String.
        return "BeanProductSmallSort{" +
                "categName='" + categName + '\'' +
                ", logourl='" + logourl + '\'' +
                ", parentCategId='" + parentCategId + '\'' +
                ", scid='" + scid + '\'' +
                ", sequence=" + sequence +
                '}';
    }
}
