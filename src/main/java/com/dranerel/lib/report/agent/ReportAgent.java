/*
 * getInstance here hides the parent's and returns a separate object. pageTag, referer and url set
 * on it therefore don't affect the object from ReportManager.getInstance().
 */
package com.dranerel.lib.report.agent;

import com.dranerel.lib.report.core.ReportManager;

/**
 * 事件上报的入口：同 com.dranerel.lib.report.core.ReportManager 的上报，共用其 init 的设置。
 */
public class ReportAgent extends ReportManager {

    private static ReportAgent instance;

    public static synchronized ReportAgent getInstance() {
        if (instance == null) {
            instance = new ReportAgent();
        }
        return instance;
    }
}
