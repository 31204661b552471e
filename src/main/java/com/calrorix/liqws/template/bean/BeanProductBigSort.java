/*
 * Holds one top-level product category: its id, company, four logo addresses, order, and two
 * banners with their links.
 */
package com.calrorix.liqws.template.bean;

public class BeanProductBigSort {
    /**
     * 分类的一级目录
     */
    public String categName;
    public String cid;
    public String company;
    public String logourl;
    public String logourl2;
    public String logourl3;
    public String logourl4;
    /**
     * sequence is text, so ordering by String comparison puts "10" before "9".
     */
    public String sequence;
    public String bannerurl1;
    public String bannerurl2;
    public String banner1;
    public String banner2;


    @Override
    public String toString() {
        // The printed label reads BeanProductBitSortList rather than this class's name, so logs
        // will show that text.
        return "BeanProductBitSortList{" +
                "banner1='" + banner1 + '\'' +
                ", banner2='" + banner2 + '\'' +
                ", bannerurl1='" + bannerurl1 + '\'' +
                ", bannerurl2='" + bannerurl2 + '\'' +
                ", categName='" + categName + '\'' +
                ", cid='" + cid + '\'' +
                ", company='" + company + '\'' +
                ", logourl='" + logourl + '\'' +
                ", logourl2='" + logourl2 + '\'' +
                ", logourl3='" + logourl3 + '\'' +
                ", logourl4='" + logourl4 + '\'' +
                ", sequence='" + sequence + '\'' +
                '}';
    }
}
