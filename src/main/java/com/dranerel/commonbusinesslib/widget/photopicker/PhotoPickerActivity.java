/*
 * Lists image file paths from the media store, newest first, skipping any that are no longer on
 * disk, and shows them in a grid. The grid's first cell can be a camera cell. The photos and
 * selected lists are shared by the grid adapter, the click handlers and updateDone. Tapping a
 * photo toggles it in selected, which keeps tap order and never grows past maxCount. Done returns
 * selected. A camera shot is written to a cache file whose path survives the activity being
 * recreated, and on success that one path is returned instead of the grid selection.
 */
package com.dranerel.commonbusinesslib.widget.photopicker;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranerel.commonbusinesslib.R;
import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.widget.photopicker.util.PhotoPickerHelper;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从相册选图：列出设备上的图片（新的在前），最多选 MAX_COUNT 张，“完成”把所选路径以
 * SELECTED_PHOTOS 返回；SHOW_CAMERA 时第一格为拍照，拍下的照片直接返回。
 */
public class PhotoPickerActivity extends ApActivity {

    /**
     * Lets onActivityResult tell the camera's result apart from any other result.
     */
    private static final int REQUEST_CAMERA = 1;
    /**
     * The camera app may run long enough for this activity to be destroyed, so the target path is
     * saved under this key and read back in onCreate; without it cameraFile would be null on
     * return and the shot would be dropped.
     */
    private static final String KEY_CAMERA_FILE = "camera_file";
    private final List<String> photos = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private boolean showCamera;
    private File cameraFile;
    private TextView doneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String cameraPath = savedInstanceState != null ? savedInstanceState.getString(KEY_CAMERA_FILE) : null;
        if (cameraPath != null) {
            cameraFile = new File(cameraPath);
        }
        setContentView(R.layout.photo_picker_activity);
        // Defaults to 9 and is raised to at least 1, so an extra of 0 or -3 gives a cap of 1.
        maxCount = Math.max(1, getIntent().getIntExtra(PhotoPickerHelper.EXTRA_MAX_COUNT, 9));
        showCamera = getIntent().getBooleanExtra(PhotoPickerHelper.EXTRA_SHOW_CAMERA, true);
        doneView = (TextView) findViewById(R.id.photo_picker_done);
        findViewById(R.id.photo_picker_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done is disabled while nothing is selected (see updateDone), so this runs only
                // with at least one path.
                finishWith(selected);
            }
        });
        // Runs before the adapter is set, so the first layout already sees the full list.
        loadPhotos();
        GridView grid = (GridView) findViewById(R.id.photo_picker_grid);
        grid.setAdapter(new PhotoAdapter());
        // Sets the first text from 0 and maxCount and disables Done.
        updateDone();
    }

    private void loadPhotos() {
        String[] columns = {MediaStore.Images.Media.DATA};
        // Only the file path column is read, ordered by the time each image was added, newest
        // first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves photos empty, so the grid holds at most the camera cell.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path, or whose file has since been deleted, are skipped.
                if (path != null && new File(path).exists()) {
                    photos.add(path);
                }
            }
        } finally {
            cursor.close();
        }
    }

    private void updateDone() {
        // Shows the selected count against the cap, for example 2 of 9.
        doneView.setText(getString(R.string.photo_picker_done, selected.size(), maxCount));
        doneView.setEnabled(!selected.isEmpty());
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(PhotoPickerHelper.EXTRA_SELECTED_PHOTOS, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    private void openCamera() {
        // The shot goes to the external cache directory when one is available, else the internal
        // cache, under a name made unique by the current time in milliseconds.
        cameraFile = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                "photo_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (RuntimeException e) {
            ToastUtil.show(this, getString(R.string.run_camera_error));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(KEY_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled shot, or a result with no file written, leaves the picker open with its
        // selection as it was.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null && cameraFile.exists()) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(cameraFile.getAbsolutePath());
            finishWith(paths);
        }
    }

    /**
     * When showCamera is set, grid position 0 is the camera cell and position p shows photos[p -
     * 1]; for example, with 5 photos the count is 6 and position 3 shows photos[2].
     */
    private class PhotoAdapter extends BaseAdapter {

        private int offset() {
            return showCamera ? 1 : 0;
        }

        @Override
        public int getCount() {
            return photos.size() + offset();
        }

        @Override
        public Object getItem(int position) {
            // Null marks the camera cell; getView relies on this to choose which kind of cell to
            // draw.
            return position < offset() ? null : photos.get(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view may have been either kind of cell, so each branch below sets the
            // visibility of all three child views and replaces the click listener.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_picker_item, parent, false);
            ImageView image = (ImageView) view.findViewById(R.id.photo_picker_image);
            CheckBox check = (CheckBox) view.findViewById(R.id.photo_picker_check);
            TextView camera = (TextView) view.findViewById(R.id.photo_picker_camera);
            final String path = (String) getItem(position);
            if (path == null) {
                camera.setVisibility(View.VISIBLE);
                check.setVisibility(View.GONE);
                // Clears any photo left in a recycled view so it does not show behind the camera
                // label.
                image.setImageDrawable(null);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCamera();
                    }
                });
                return view;
            }
            camera.setVisibility(View.GONE);
            check.setVisibility(View.VISIBLE);
            check.setChecked(selected.contains(path));
            Glide.with(PhotoPickerActivity.this).load(new File(path)).centerCrop().into(image);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A selected photo is removed; an unselected one is added only while under the
                    // cap. For example, with maxCount 3 and 3 already selected, a fourth tap only
                    // shows the limit toast.
                    if (selected.contains(path)) {
                        selected.remove(path);
                    } else if (selected.size() < maxCount) {
                        selected.add(path);
                    } else {
                        ToastUtil.show(PhotoPickerActivity.this, getString(R.string.photo_picker_max, maxCount));
                    }
                    // Redraws every check box from selected, then refreshes the count and the
                    // enabled state of Done.
                    notifyDataSetChanged();
                    updateDone();
                }
            });
            return view;
        }
    }
}
