package com.dranerel.lib.base.bus;

/**
 * EventBus 工具的另一名字：注册、注销与发送同 com.dranerel.lib.base.util.EventBusUtil。
 */
public class BusUtil extends com.dranerel.lib.base.util.EventBusUtil {
}
