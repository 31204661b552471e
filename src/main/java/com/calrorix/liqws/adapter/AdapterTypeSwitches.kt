/*
 * Stateless type dispatchers that the adapters call to pick a case number for a row item, binding
 * or view holder. Each one first checks the restart index against its bound, then tests its
 * classes in a fixed order with Kotlin is checks, so subclasses of a case class also match. A case
 * is eligible only when index is at or below its number. So after a returned case r, a caller can
 * resume the search by calling again with index r + 1. @JvmStatic lets Java call them as static
 * methods on AdapterTypeSwitches.
 */
package com.calrorix.liqws.adapter

import com.calrorix.liqws.adapter.holder.OneRowSlidingFourProductsHolder
import com.calrorix.liqws.adapter.holder.OneRowSlidingThreeProductsHolder
import com.calrorix.liqws.databinding.ItemGoodsDetailFourColumnBinding
import com.calrorix.liqws.databinding.ItemGoodsDetailThreeColumnBinding
import com.calrorix.liqws.databinding.ItemGoodsGridCardBinding
import com.calrorix.liqws.databinding.ItemGoodsGridCardNoItemMarginBinding
import com.calrorix.liqws.databinding.ItemGoodsListRowBinding
import com.calrorix.liqws.databinding.ItemImageCommentBinding
import com.calrorix.liqws.databinding.ItemImageSingleBinding
import com.calrorix.liqws.databinding.ItemProductListBinding
import com.calrorix.liqws.databinding.ItemProductListHotBinding
import com.calrorix.liqws.databinding.ItemProductListSmallBinding
import com.calrorix.liqws.model.ClassifyRightItem

import java.util.Objects

// Each dispatcher returns -1 for null, the matched case index starting at the given index, or -2 when nothing matches.
object AdapterTypeSwitches {
  @JvmStatic
  fun switchDispatchClassifyRightItem(value: Any?, index: Int): Int {
    // Throws IndexOutOfBoundsException unless index is 0, 1 or 2. The bound is one past the last
    // case, so index 2 skips every case and any non-null value gives -2.
    Objects.checkIndex(index, 3)
    // Cases are tried in order and a case matches only when index is at or below its number. A
    // ProductItem gives 1 for index 0 or 1, but a TitleItem gives -2 once index is 1. Because
    // negatives are rejected above, index == 0 behaves like index <= 0.
    return if (value == null) -1 else if (index == 0 && value is ClassifyRightItem.TitleItem) 0 else if (index <= 1 && value is ClassifyRightItem.ProductItem) 1 else -2
  }

  @JvmStatic
  fun switchDispatchCouponOrderConfirmRow(value: Any?, index: Int): Int {
    // Objects.checkIndex runs before the null test, so index 3 or a negative index throws
    // IndexOutOfBoundsException even when value is null. With index 0 to 2, a null value gives -1.
    Objects.checkIndex(index, 3)
    // Same rules with Header as case 0 and CouponItem as case 1.
    return if (value == null) -1 else if (index == 0 && value is CouponOrderConfirmAdapter.Row.Header) 0 else if (index <= 1 && value is CouponOrderConfirmAdapter.Row.CouponItem) 1 else -2
  }

  @JvmStatic
  fun switchDispatchDiscountCouponHolder(value: Any?, index: Int): Int {
    Objects.checkIndex(index, 3)
    // Case 0 is CouponViewHolder and case 1 is PromotionViewHolder. A PromotionViewHolder gives 1
    // with index 0. Resuming with index 2 then gives -2, since no later case exists.
    return if (value == null) -1 else if (index == 0 && value is DiscountCouponAdapter.CouponViewHolder) 0 else if (index <= 1 && value is DiscountCouponAdapter.PromotionViewHolder) 1 else -2
  }

  @JvmStatic
  fun switchDispatchOneRowSlidingHolder(value: Any?, index: Int): Int {
    Objects.checkIndex(index, 3)
    // Bound 3 with two holder cases. A OneRowSlidingFourProductsHolder gives 1 for index 0 or 1
    // and -2 for index 2.
    return if (value == null) -1 else if (index == 0 && value is OneRowSlidingThreeProductsHolder) 0 else if (index <= 1 && value is OneRowSlidingFourProductsHolder) 1 else -2
  }

  @JvmStatic
  fun switchDispatchGoodsRow(value: Any?, index: Int): Int {
    Objects.checkIndex(index, 3)
    // BannerItem is case 0 and ProductItem is case 1. A BannerItem with index 1 gives -2, because
    // case 0 needs index exactly 0 and the ProductItem test fails.
    return if (value == null) -1 else if (index == 0 && value is GoodsAdapter.Row.BannerItem) 0 else if (index <= 1 && value is GoodsAdapter.Row.ProductItem) 1 else -2
  }

  @JvmStatic
  fun switchDispatchGoodsRowAgain(value: Any?, index: Int): Int {
    Objects.checkIndex(index, 3)
    // Same bound, cases and results as switchDispatchGoodsRow.
    return if (value == null) -1 else if (index == 0 && value is GoodsAdapter.Row.BannerItem) 0 else if (index <= 1 && value is GoodsAdapter.Row.ProductItem) 1 else -2
  }

  @JvmStatic
  fun switchDispatchGoodsItemBinding(value: Any?, index: Int): Int {
    // Bound 6 allows index 0 to 5. Index 5 is past all five binding cases, so any non-null value
    // gives -2.
    Objects.checkIndex(index, 6)
    // An ItemGoodsDetailThreeColumnBinding gives 3 for index 0 to 3 and -2 for index 4 or 5. An
    // ItemGoodsListRowBinding gives 0 only when index is 0.
    return if (value == null) -1 else if (index == 0 && value is ItemGoodsListRowBinding) 0 else if (index <= 1 && value is ItemGoodsGridCardBinding) 1 else if (index <= 2 && value is ItemGoodsGridCardNoItemMarginBinding) 2 else if (index <= 3 && value is ItemGoodsDetailThreeColumnBinding) 3 else if (index <= 4 && value is ItemGoodsDetailFourColumnBinding) 4 else -2
  }

  @JvmStatic
  fun switchDispatchProductListBinding(value: Any?, index: Int): Int {
    // Bound 4 allows index 0 to 3. With three binding cases, index 3 gives -2 for any non-null
    // value.
    Objects.checkIndex(index, 4)
    // An ItemProductListHotBinding gives 2 for index 0, 1 or 2. An ItemProductListSmallBinding
    // gives -2 once index reaches 2.
    return if (value == null) -1 else if (index == 0 && value is ItemProductListBinding) 0 else if (index <= 1 && value is ItemProductListSmallBinding) 1 else if (index <= 2 && value is ItemProductListHotBinding) 2 else -2
  }

  @JvmStatic
  fun switchDispatchProductListBinding2(value: Any?, index: Int): Int {
    Objects.checkIndex(index, 4)
    // Each dispatcher from switchDispatchProductListBinding2 through
    // switchDispatchProductListBinding18 has the same bound, cases and results as
    // switchDispatchProductListBinding.
    return if (value == null) -1 else if (index == 0 && value is ItemProductListBinding) 0 else if (index <= 1 && value is ItemProductListSmallBinding) 1 else if (index <= 2 && value is ItemProductListHotBinding) 2 else -2
  }

  @JvmStatic
  fun switchDispatchProductListBinding3(value: Any?, index: Int): Int {
    Objects.checkIndex(index, 4)
    // Trace for index 1 and an ItemProductListBinding: case 0 is skipped because index is not 0,
    // the Small and Hot tests fail, and the result is -2.
    return if (value == null) -1 else if (index == 0 && value is ItemProductListBinding) 0 else if (index <= 1 && value is ItemProductListSmallBinding) 1 else if (index <= 2 && value is ItemProductListHotBinding) 2 else -2
  }

  @JvmStatic
  fun switchDispatchProductListBinding4(value: Any?, index: Int): Int {
    Objects.checkIndex(index, 4)
    // A value that matches none of the three classes, such as a String, gives -2 for every index
    // from 0 to 3.
    return if (value == null) -1 else if (index == 0 && value is ItemProductListBinding) 0 else if (index <= 1 && value is ItemProductListSmallBinding) 1 else if (index <= 2 && value is ItemProductListHotBinding) 2 else -2
  }

  @JvmStatic
  fun switchDispatchProductListBinding5(value: Any?, index: Int): Int {
    Objects.checkIndex(index, 4)
    // A null value gives -1 for every index from 0 to 3. That includes index 3, where every
    // non-null value gives -2.
    return if (value == null) -1 else if (index == 0 && value is ItemProductListBinding) 0 else if (index <= 1 && value is ItemProductListSmallBinding) 1 else if (index <= 2 && value is ItemProductListHotBinding) 2 else -2
  }

  @JvmStatic
  fun switchDispatchProductListBinding6(value: Any?, index: Int): Int {
    Objects.checkIndex(index, 4)
    // An ItemProductListSmallBinding with index 0 passes over case 0 and stops at case 1,
    // returning 1. Resuming with index 2 then gives -2.
    return if (value == null) -1 else if (index == 0 && value is ItemProductListBinding) 0 else if (index <= 1 && value is ItemProductListSmallBinding) 1 else if (index <= 2 && value is ItemProductListHotBinding) 2 else -2
  }

  @JvmStatic
  fun switchDispatchProductListBinding7(value: Any?, index: Int): Int {
    Objects.checkIndex(index, 4)
    // The result depends only on these class tests and the index. Nothing is kept between calls,
    // so the same value and index give the same result each time.
    return if (value == null) -1 else if (index == 0 && value is ItemProductListBinding) 0 else if (index <= 1 && value is ItemProductListSmallBinding) 1 else if (index <= 2 && value is ItemProductListHotBinding) 2 else -2
  }

  @JvmStatic
  fun switchDispatchProductListBinding8(value: Any?, index: Int): Int {
    Objects.checkIndex(index, 4)
    // An ItemProductListHotBinding with index 3 gives -2, because 3 is past case 2 but still
    // inside the bound.
    return if (value == null) -1 else if (index == 0 && value is ItemProductListBinding) 0 else if (index <= 1 && value is ItemProductListSmallBinding) 1 else if (index <= 2 && value is ItemProductListHotBinding) 2 else -2
  }

  @JvmStatic
  fun switchDispatchProductListBinding9(value: Any?, index: Int): Int {
    Objects.checkIndex(index, 4)
    // An ItemProductListBinding gives 0 with index 0. Every other valid index gives -2, because no
    // later case tests that class.
    return if (value == null) -1 else if (index == 0 && value is ItemProductListBinding) 0 else if (index <= 1 && value is ItemProductListSmallBinding) 1 else if (index <= 2 && value is ItemProductListHotBinding) 2 else -2
  }

  @JvmStatic
  fun switchDispatchProductListBinding10(value: Any?, index: Int): Int {
    Objects.checkIndex(index, 4)
    // Index 2 with an ItemProductListSmallBinding gives -2: case 1 needs index at most 1, and the
    // Hot test at case 2 fails.
    return if (value == null) -1 else if (index == 0 && value is ItemProductListBinding) 0 else if (index <= 1 && value is ItemProductListSmallBinding) 1 else if (index <= 2 && value is ItemProductListHotBinding) 2 else -2
  }

  @JvmStatic
  fun switchDispatchProductListBinding11(value: Any?, index: Int): Int {
    Objects.checkIndex(index, 4)
    // The chain stops at the first match, so a value that an earlier case accepts never reaches a
    // later case.
    return if (value == null) -1 else if (index == 0 && value is ItemProductListBinding) 0 else if (index <= 1 && value is ItemProductListSmallBinding) 1 else if (index <= 2 && value is ItemProductListHotBinding) 2 else -2
  }

  @JvmStatic
  fun switchDispatchProductListBinding12(value: Any?, index: Int): Int {
    Objects.checkIndex(index, 4)
    // An ItemProductListHotBinding gives 2 for index 0, 1 or 2, because the two earlier class
    // tests fail for it before case 2 is reached.
    return if (value == null) -1 else if (index == 0 && value is ItemProductListBinding) 0 else if (index <= 1 && value is ItemProductListSmallBinding) 1 else if (index <= 2 && value is ItemProductListHotBinding) 2 else -2
  }

  @JvmStatic
  fun switchDispatchProductListBinding13(value: Any?, index: Int): Int {
    Objects.checkIndex(index, 4)
    // Index 4 is outside bound 4 and throws; 3 is the largest index this dispatcher accepts.
    return if (value == null) -1 else if (index == 0 && value is ItemProductListBinding) 0 else if (index <= 1 && value is ItemProductListSmallBinding) 1 else if (index <= 2 && value is ItemProductListHotBinding) 2 else -2
  }

  @JvmStatic
  fun switchDispatchProductListBinding14(value: Any?, index: Int): Int {
    Objects.checkIndex(index, 4)
    return if (value == null) -1 else if (index == 0 && value is ItemProductListBinding) 0 else if (index <= 1 && value is ItemProductListSmallBinding) 1 else if (index <= 2 && value is ItemProductListHotBinding) 2 else -2
  }

  @JvmStatic
  fun switchDispatchProductListBinding15(value: Any?, index: Int): Int {
    Objects.checkIndex(index, 4)
    return if (value == null) -1 else if (index == 0 && value is ItemProductListBinding) 0 else if (index <= 1 && value is ItemProductListSmallBinding) 1 else if (index <= 2 && value is ItemProductListHotBinding) 2 else -2
  }

  @JvmStatic
  fun switchDispatchProductListBinding16(value: Any?, index: Int): Int {
    Objects.checkIndex(index, 4)
    return if (value == null) -1 else if (index == 0 && value is ItemProductListBinding) 0 else if (index <= 1 && value is ItemProductListSmallBinding) 1 else if (index <= 2 && value is ItemProductListHotBinding) 2 else -2
  }

  @JvmStatic
  fun switchDispatchProductListBinding17(value: Any?, index: Int): Int {
    Objects.checkIndex(index, 4)
    return if (value == null) -1 else if (index == 0 && value is ItemProductListBinding) 0 else if (index <= 1 && value is ItemProductListSmallBinding) 1 else if (index <= 2 && value is ItemProductListHotBinding) 2 else -2
  }

  @JvmStatic
  fun switchDispatchProductListBinding18(value: Any?, index: Int): Int {
    Objects.checkIndex(index, 4)
    return if (value == null) -1 else if (index == 0 && value is ItemProductListBinding) 0 else if (index <= 1 && value is ItemProductListSmallBinding) 1 else if (index <= 2 && value is ItemProductListHotBinding) 2 else -2
  }

  @JvmStatic
  fun switchDispatchImageBinding(value: Any?, index: Int): Int {
    Objects.checkIndex(index, 3)
    // ItemImageCommentBinding is case 0 and ItemImageSingleBinding is case 1, under bound 3. An
    // ItemImageSingleBinding gives 1 for index 0 or 1 and -2 for index 2.
    return if (value == null) -1 else if (index == 0 && value is ItemImageCommentBinding) 0 else if (index <= 1 && value is ItemImageSingleBinding) 1 else -2
  }

  @JvmStatic
  fun switchDispatchImagePickerHolder(value: Any?, index: Int): Int {
    Objects.checkIndex(index, 3)
    // An AddImageViewHolder gives 1 for index 0 or 1. An ImageViewHolder gives -2 unless index is
    // 0.
    return if (value == null) -1 else if (index == 0 && value is ImagePickerAdapter.ImageViewHolder) 0 else if (index <= 1 && value is ImagePickerAdapter.AddImageViewHolder) 1 else -2
  }

  @JvmStatic
  fun switchDispatchStoreHolder(value: Any?, index: Int): Int {
    Objects.checkIndex(index, 4)
    // Bound 4 with three holder cases. A StoreViewHolder gives 2 for index 0 to 2, and a
    // ProvinceViewHolder gives -2 once index reaches 2.
    return if (value == null) -1 else if (index == 0 && value is StoreAdapter.NearbyViewHolder) 0 else if (index <= 1 && value is StoreAdapter.ProvinceViewHolder) 1 else if (index <= 2 && value is StoreAdapter.StoreViewHolder) 2 else -2
  }
}
