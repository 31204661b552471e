/*
 * Describes one entry inside a page content block: its styling, height, link, ordering, and
 * product and promotion fields.
 */
package com.calrorix.liqws.model

/**
 * Every parameter has a default of an empty string or zero, and the class implements Serializable
 * so it can be written out inside PageContentBean.Detail.
 */
data class PageContentDetailBean(var BackgroundColor: String = "",
                           var BackgroundImageURL: String = "",
                           var ClientType: String = "",
                           var Height: Double = 0.0,
                           var LinkURL: String = "",
                           var OrderID: Int = 0,
                           var ProductID: String = "",
                           var ProductImageURL: String = "",
                           var ProductName: String = "",
                           var PromotionID: String = "",
                           var Title: String = "") : java.io.Serializable
