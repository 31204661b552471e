package com.dranerel.lib.base.event;

/**
 * EventBus 工具的另一名字：注册、注销与发送同 com.dranerel.lib.base.util.EventBusUtil。
 */
public class EventBusHelper extends com.dranerel.lib.base.util.EventBusUtil {
}
