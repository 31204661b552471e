package com.dranerel.commonbusinesslib.constants;

public enum HostStatus {
    DEFAULT, //默认
    RELEASE, //发布
    DEBUG //开发
}
