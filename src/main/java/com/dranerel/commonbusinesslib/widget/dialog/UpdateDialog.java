/*
 * Builds an update prompt on the shared two-button common_dialog layout. The constructor sets the
 * content, and setUpdateInfo then fills the title with the version and the body with the change
 * log. It also wires the left button to ignore the version and the right button to open the
 * download link. When force is "Y" in any letter case, the ignore button and divider are hidden
 * and cancelling is disabled. In that case the update button does not dismiss either, so the
 * prompt stays up.
 */
package com.dranerel.commonbusinesslib.widget.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.R;
import com.dranerel.lib.base.utils.AppPrefs;

/**
 * 新版本提示：版本与更新说明；“更新”在浏览器里打开下载链接，“忽略”记下这个版本（之后不再提示，
 * AppPrefs 的 ignore_update_version）。强制更新（"Y"）时没有“忽略”，也不能取消。
 */
public class UpdateDialog extends Dialog {

    /**
     * Key in AppPrefs; the stored value is the raw version string passed to setUpdateInfo.
     */
    public static final String PREF_IGNORE_VERSION = "ignore_update_version";

    public UpdateDialog(Context context) {
        super(context);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_dialog);
    }

    public void setUpdateInfo(final String version, String log, final String link, String force) {
        // Examples: "y" and "Y" make the update forced, while null or "N" leave it optional, since
        // equalsIgnoreCase(null) is false.
        final boolean forced = "Y".equalsIgnoreCase(force);
        setCancelable(!forced);
        ((TextView) findViewById(R.id.common_dialog_title)).setText(getContext().getString(R.string.update_title, version == null ? "" : version));
        ((TextView) findViewById(R.id.common_dialog_message)).setText(log);
        TextView ignore = (TextView) findViewById(R.id.common_dialog_left);
        TextView update = (TextView) findViewById(R.id.common_dialog_right);
        ignore.setText(R.string.update_ignore);
        update.setText(R.string.update_now);
        ignore.setVisibility(forced ? View.GONE : View.VISIBLE);
        findViewById(R.id.common_dialog_divider).setVisibility(forced ? View.GONE : View.VISIBLE);
        ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null version nothing is recorded, but the dialog is still dismissed.
                if (version != null) {
                    AppPrefs.getInstance().putString(PREF_IGNORE_VERSION, version);
                }
                dismiss();
            }
        });
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null link skips the browser. An optional dialog then simply
                // dismisses, while a forced one stays open.
                if (!TextUtils.isEmpty(link)) {
                    try {
                        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that may not be an
                        // activity.
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (ActivityNotFoundException e) {
                        // 没有浏览器：对话框留着
                        return;
                    }
                }
                // A forced prompt stays visible after the browser opens, so the user sees it again
                // on returning.
                if (!forced) {
                    dismiss();
                }
            }
        });
    }
}
