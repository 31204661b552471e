/*
 * Response type for a page of ProductItem entries with a startNum, whose toString methods print
 * the nested Data and its list.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;
import com.calrorix.liqws.template.bean.inner.ProductItem;

import java.util.List;

/**
 * 产品列表信息
 */

public class ProductListBean extends BaseResponse {

	public Data data ;

	@Override
	public String toString() {
		return "data{" +
				"Data=" + data +
				'}';
	}

	public static class Data
	{
		public  int startNum    ;
	    public List<ProductItem> list ;
		/**
		 * Output looks like data{startNum=0list=[...]}, with each list element rendered by its own
		 * toString.
		 */
		@Override
		public String toString() {
			return "data{" +
					"startNum=" + startNum+
					"list=" + list +
					'}';
		}
    }
}
