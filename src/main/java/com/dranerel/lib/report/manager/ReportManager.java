/*
 * getInstance hides the core one and keeps its own object. Its page fields are therefore separate,
 * while the init settings stay shared.
 */
package com.dranerel.lib.report.manager;

/**
 * 行为上报（manager 包）：同 com.dranerel.lib.report.core.ReportManager 的上报，共用其 init 的设置。
 */
public class ReportManager extends com.dranerel.lib.report.core.ReportManager {

    private static ReportManager instance;

    public static synchronized ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }
}
