/*
 * Holds one name string, empty by default, with a getter and setter.
 */
package com.calrorix.liqws.model;

/**
 * 旧首页的一个标签：按钮上显示 Name。
 */
public class TabModel {
    private String Name = "";

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
