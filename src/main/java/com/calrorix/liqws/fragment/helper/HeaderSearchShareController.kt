/*
 * Drives the header's back, scan, search and share actions for a MainActivity. display gets
 * visibility and padding from the current store ID through HeaderSearchShareDataFactory. onAction
 * maps each action to a router call. For share, it builds share data from the current store, the
 * saved member ID and the given images, then shows a share dialog.
 */
package com.calrorix.liqws.fragment.helper


import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.adapter.holder.HeaderSearchShareAction
import com.calrorix.liqws.adapter.holder.HeaderSearchShareDisplayData
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.dialog.ShareDialog
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.router.MainFragmentRouter
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.PermissionHelper
import com.calrorix.liqws.utils.UtilsSP

class HeaderSearchShareController(
    private val activity: MainActivity
) {
    private val dataFactory = HeaderSearchShareDataFactory()

    fun display(hasBack: Boolean): HeaderSearchShareDisplayData =
        dataFactory.display(MyApplication.store.ID, hasBack)

    fun onAction(action: HeaderSearchShareAction, images: List<JsPageContentDetailBean>) {
        when (action) {
            HeaderSearchShareAction.BACK -> activity.mainRouter.changeToWebStore()
            HeaderSearchShareAction.SCAN -> {
                // When checkLoginPrompt returns true, the scan stops, so camera permission is only
                // requested after that check returns false.
                if (!activity.mainRouter.checkLoginPrompt()) {
                    PermissionHelper.requestCameraPermissionWithDialog(
                        activity,
                        KUtils.getResString(R.string.message_feature_open_camera_permission_confirm_agree),
                        {
                            activity.mainRouter.openScanCode()
                        }
                    )
                }
            }
            HeaderSearchShareAction.SEARCH -> activity.mainRouter.openSearch()
            HeaderSearchShareAction.SHARE -> ShareDialog(
                activity,
                shareData = dataFactory.share(
                    MyApplication.store,
                    memberId = UtilsSP.getInstance().getStringData("MemberID", ""),
                    title = KUtils.getResString(R.string.share_title),
                    images = images
                )
            ).show()
        }
    }
}
