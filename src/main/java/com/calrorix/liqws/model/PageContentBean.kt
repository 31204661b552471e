/*
 * Holds one page content block's styling, margins, ordering and list of detail entries as a
 * Java-serializable data class, with every field defaulting to empty or zero.
 */
package com.calrorix.liqws.model

/**
 * Detail holds PageContentDetailBean entries, which are also Serializable, so a whole block
 * serializes together.
 */
data class PageContentBean(var BackgroundColor: String = "",
                           var BackgroundImageURL: String = "",
                           var ContentTypeID: String = "",
                           var Detail: MutableList<PageContentDetailBean> = mutableListOf(),
                           var ID: Int = 0,
                           var IsNewMemberSee: String= "",
                           var MarginLeft: Int= 0,
                           var MarginRight: Int= 0,
                           var OrderID: Int= 0) : java.io.Serializable
