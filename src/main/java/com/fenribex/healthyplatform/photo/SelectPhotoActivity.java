/*
 * Shows a grid of the device's images and lets the user toggle a selection that starts from the
 * paths passed in the SelectPic extra. The selection list is shared by the click handler, the
 * adapter's check boxes and the count label, which are refreshed after every toggle. Images are
 * read from the media store only once storage read permission is held, either at start or after
 * the permission result. The confirm button posts the whole selection on the event bus and closes;
 * back closes without posting.
 */
package com.fenribex.healthyplatform.photo;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseActivity;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.utils.EventBusUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片：列出设备中的图片，最多选 6 张（含已选的），
 * 完成时以 MessageEvent.ForumImgArrays 把图片路径交回发帖页面。
 */
public class SelectPhotoActivity extends BaseActivity {

    /**
     * The cap applies to the whole selection, including paths passed in, so a caller passing six
     * leaves room only for removals until one is deselected.
     */
    public static final int MAX_COUNT = 6;
    private static final int REQUEST_STORAGE = 1;

    private TextView finish_tv;
    /**
     * Keeps paths in the order they were selected, and the event carries them in this order.
     */
    private ArrayList<String> mSelectPic;
    /**
     * Paths shown in the grid, indexed by grid position; loadPhotos clears and refills it.
     */
    private final List<String> mPhotos = new ArrayList<>();
    private PhotoAdapter photoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_selectphoto);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        ArrayList<String> selected = getIntent().getStringArrayListExtra("SelectPic");
        // A copy is made so toggling here never changes the list held by the caller's Intent; a
        // missing extra starts an empty selection.
        mSelectPic = selected == null ? new ArrayList<String>() : new ArrayList<>(selected);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title_toolbar)).setText(R.string.selectPhoto);
        finish_tv = (TextView) findViewById(R.id.tv_finish_selectphoto);
        findViewById(R.id.rl_back_toolbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.rl_check_toolbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list handed over is this activity's own copy, including passed-in paths that
                // were not removed.
                EventBusUtils.post(new MessageEvent.ForumImgArrays(mSelectPic));
                finish();
            }
        });
        GridView photos_gv = (GridView) findViewById(R.id.gv_photos_selectphoto);
        photoAdapter = new PhotoAdapter();
        photos_gv.setAdapter(photoAdapter);
        photos_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mPhotos.get(position);
                // Removal is checked first, so tapping a selected image always deselects it even
                // at the limit; with six chosen, tapping a new one only shows a toast.
                if (mSelectPic.contains(path)) {
                    mSelectPic.remove(path);
                } else if (mSelectPic.size() >= MAX_COUNT) {
                    ToastUtils.toastShort(SelectPhotoActivity.this, R.string.selectPhoto_limit);
                } else {
                    mSelectPic.add(path);
                }
                showCount();
                photoAdapter.notifyDataSetChanged();
            }
        });
        // Runs before photos load so the label shows the count of passed-in paths, such as (2/6),
        // from the start.
        showCount();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            // The callback only looks at the first result, which belongs to the read permission
            // requested first.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE) {
            // An empty result array, which the system delivers when the request is interrupted, is
            // treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadPhotos();
            } else {
                ToastUtils.toastShort(this, R.string.selectPhoto_permission_denied);
            }
        }
    }

    /**
     * 从媒体库读取图片的文件路径，最新的在前
     */
    private void loadPhotos() {
        mPhotos.clear();
        // Only the file path column is queried, newest modification first; rows with a null or
        // empty path are skipped below.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(column);
                if (path != null && path.length() > 0) {
                    mPhotos.add(path);
                }
            }
            cursor.close();
        }
        // The adapter is notified even when the query returns null, in which case the grid shows
        // nothing.
        photoAdapter.notifyDataSetChanged();
    }

    private void showCount() {
        // Shows the finish text followed by the selected count over the cap, e.g. (3/6).
        finish_tv.setText(getString(R.string.selectPhoto_finish) + "(" + mSelectPic.size() + "/" + MAX_COUNT + ")");
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public Object getItem(int position) {
            return mPhotos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are recycled, so every view in the cell is reset below for the new position.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_selectphoto, parent, false);
            }
            String path = mPhotos.get(position);
            ImageView photo_iv = (ImageView) convertView.findViewById(R.id.iv_photo_selectphoto);
            // The placeholder goes in first so a recycled cell does not show its old picture while
            // the new one loads; the loader's tag check keeps a late result for the old path off
            // this view.
            photo_iv.setImageResource(R.mipmap.pic_default);
            // The singleton keeps the arguments from the first getInstance call anywhere in the
            // process, so these values only apply if this call is the first.
            ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(path, photo_iv);
            ((CheckBox) convertView.findViewById(R.id.cb_selectphoto)).setChecked(mSelectPic.contains(path));
            return convertView;
        }
    }
}
