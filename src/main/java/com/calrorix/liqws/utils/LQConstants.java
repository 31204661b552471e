package com.calrorix.liqws.utils;

/**
 * 旧版本的常量接口：旧的协议、数据库、页面和弹窗类实现它。
 * 实现它的类各自定义所用的值（消息码、库名和版本等），没有一个类读取这里的成员，所以它不带成员。
 */
public interface LQConstants {
}
