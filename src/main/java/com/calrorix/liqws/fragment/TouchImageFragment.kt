/*
 * Displays a swipeable pager of images from a URL list, with a page counter and a back button.
 * newInstance stores the URLs and the start page in the arguments Bundle. handleBundleArguments
 * reads them into mImageList, mPosition and imageCount, which must be set before initView, because
 * initView uses them to build the adapter, jump to the start page and fill the counter. The
 * page-change callback then keeps mPosition and the counter in step. onDestroyView unregisters
 * that callback and posts RESULT_TOUCH_IMAGE_CLOSED to the parent fragment manager.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.TouchImagePagerAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.base.mvvm.UiState
import com.calrorix.liqws.databinding.FragmentTouchImageBinding
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.TouchImageViewModel

/**
 * 图片查看器 Fragment。
 *
 * 通过 [ViewPager2] 承载多张图片，使用 [TouchImagePagerAdapter] 展示。
 *
 * @property mPosition 当前页码（从 0 开始）
 * @property imageCount 总图片数量
 * @property mImageList 图片 URL 列表
 */
class TouchImageFragment : BaseMVVMFragment<FragmentTouchImageBinding, UiState<String>, TouchImageViewModel>() {

    companion object {
        private const val ARG_URLS: String = "urls"
        private const val ARG_POSITION: String = "position"
        const val RESULT_TOUCH_IMAGE_CLOSED: String = "result_touch_image_closed"

        /**
         * Example: newInstance(listOf("a", "b", "c"), 1) opens on "b", and the counter format
         * receives 2 and 3.
         */
        fun newInstance(urls: List<String>, position: Int = 0): TouchImageFragment {
            return TouchImageFragment().apply {
                arguments = Bundle().apply {
                    // The copy into an ArrayList is needed because putStringArrayList takes an
                    // ArrayList, and each URL first passes through KUtils.emptyStringIfNull.
                    putStringArrayList(ARG_URLS, ArrayList(urls.map { KUtils.emptyStringIfNull(it) }))
                    putInt(ARG_POSITION, position)
                }
            }
        }
    }

    override val viewModel: TouchImageViewModel by viewModels()

    /**
     * imageCount is set once from mImageList.size and is not updated after that; it drives both
     * the counter text and whether the counter is shown.
     */
    var imageCount: Int = 0
    var mPosition: Int = 0
    private var mImageList: MutableList<String> = mutableListOf()

    /**
     * ViewPager2 页面切换回调，更新页码显示。
     *
     * 该回调在 [setupListeners] 中注册，在 [onDestroyView] 中注销。
     */
    private val viewPager2OnPageChangeCallback: ViewPager2.OnPageChangeCallback by lazy {
        // Holding the callback in a lazy property means setupListeners and onDestroyView use the
        // same instance, so the unregister call actually removes what was registered.
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // An exception raised while updating the counter is logged instead of being thrown
                // out of the pager's callback.
                try {
                    mPosition = position
                    binding.tvPhotoNum.text = KUtils.getResString(R.string.format_content_text_7,mPosition + 1,imageCount)
                } catch (e: Exception) {
                    KLog.eLog(e)
                }
            }
        }
    }

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        // If the urls key is missing, the list falls back to empty, so imageCount is 0 and the
        // pager has no pages.
        mImageList = bundle.getStringArrayList(ARG_URLS) ?: mutableListOf()
        mPosition = bundle.getInt(ARG_POSITION, 0)
        imageCount = mImageList.size
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTouchImageBinding {
        return FragmentTouchImageBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): String = ""

    override fun initView() {
        binding.apply {
            // The counter is visible only for two or more images; with one or zero images it is
            // hidden.
            tvPhotoNum.visibility = if (imageCount > 1) View.VISIBLE else View.GONE
            tvPhotoNum.text = KUtils.getResString(R.string.format_content_text_7,mPosition + 1,imageCount)
            viewPager.adapter = TouchImagePagerAdapter(mImageList)
            // Passing false jumps straight to the start page without a smooth-scroll animation.
            viewPager.setCurrentItem(mPosition, false)
        }
    }

    override fun setupListeners() {
        binding.ivBack.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            mainActivity?.backFragment()
        }
        binding.viewPager.registerOnPageChangeCallback(viewPager2OnPageChangeCallback)
    }

    override fun onDestroyView() {
        // The callback is unregistered before super.onDestroyView, while binding is still
        // available.
        binding.viewPager.unregisterOnPageChangeCallback(viewPager2OnPageChangeCallback)
        super.onDestroyView()
        // Listeners on the parent fragment manager receive an empty Bundle each time this view is
        // destroyed.
        parentFragmentManager.setFragmentResult(RESULT_TOUCH_IMAGE_CLOSED, Bundle())
    }

    override fun render(state: UiState<String>) {
        // Nothing to render for this fragment.
    }
}
