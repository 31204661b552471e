/*
 * Adds nothing to TagAdapter; subclasses implement getView the same way.
 */
package com.dranerel.commonbusinesslib.widget.flowlayout;

/**
 * 标签适配器（另一名字）：同 TagAdapter。
 */
public abstract class FlowTagAdapter<T> extends TagAdapter<T> {

    public FlowTagAdapter(T[] datas) {
        super(datas);
    }
}
