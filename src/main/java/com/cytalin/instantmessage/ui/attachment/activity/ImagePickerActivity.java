/*
 * Lets the user pick images from the device's media store, or take a new photo, and hands the
 * chosen file paths back to the caller. onCreate starts ImagePickAsyncTask, whose background
 * getImage reads every image newest-first into a flat list plus a map keyed by bucket id;
 * onPostExecute then builds the folder list and grid adapters through initData. The grid keeps
 * position 0 for a camera tile, so image i sits at position i+1, and the folder list likewise
 * keeps row 0 for all images. Selected paths build up in checklist and go back in the "data"
 * string-list extra. The folder popup's visibility lives in isShowing, which show, dismiss and
 * back presses all use.
 */
package com.cytalin.instantmessage.ui.attachment.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.tools.LDFileAccessor;
import com.cytalin.instantmessage.ui.my.entity.Image;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.UIHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImagePickerActivity extends BaseActivity {
    /**
     * Also read by getImage on the worker thread, which stops scanning rows once this task is
     * cancelled.
     */
    ImagePickAsyncTask asyncTask;
    private GridView gridView;
    private ListView folderListView;
    private View popupwindow_layout;
    private TextView folderName;
    private TextView indextv;
    /**
     * Bucket id of the folder shown in the grid; null means the grid shows all images.
     */
    private String currentbucketId;
    /**
     * Tapping the dimmed popup background closes the folder list.
     */
    View.OnClickListener ontouchListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isShowing()) {
                dismiss();
            }
        }
    };
    /**
     * Shared by the action bar's back icon and its right-hand text, told apart by view id.
     */
    View.OnClickListener saveListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.left_icon) {
                finish();
            } else if (view.getId() == R.id.right_text) {
                printlnList();
            }

        }
    };
    /**
     * Built lazily once and reused; each display call builds fresh options from it.
     */
    DisplayImageOptions.Builder option;
    public TextView finish;
    private ArrayList<String> checklist;
    /**
     * One third of the screen width in pixels, used as the max size of each grid image, e.g. 1080
     * px wide gives 360.
     */
    private int width = 0;
    private boolean singleSelect = false;

    /**
     * Images are cached in memory and on disk, decoded as RGB_565 to halve per-pixel memory
     * against ARGB_8888, and the view is reset before loading so a recycled cell does not briefly
     * show its previous image.
     */
    public DisplayImageOptions.Builder getChatDisplayImageOptionsBuilder() {
        if (option == null) {
            option =
                    new DisplayImageOptions.Builder().showImageForEmptyUri(null).cacheInMemory(true).cacheOnDisk(true)
                            .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true);

        }
        return option;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepick_activity);
        setImmergeState();
        // Without external storage the activity closes before the task is created, so asyncTask
        // stays null and onDestroy checks for that.
        if (!LDFileAccessor.isExistExternalStore()) {
            ToastUtil.getInstance(this).show("sd卡不存在");
            finish();
        } else {
            singleSelect = getIntent().getBooleanExtra("singleSelect", false);
            width = getResources().getDisplayMetrics().widthPixels / 3;
            // Views must be bound before the task starts, because onPostExecute calls initData,
            // which uses them.
            init();

            asyncTask = new ImagePickAsyncTask();
            asyncTask.execute();
            // The dialog is hidden in onPostExecute, or inside getImage when the task is cancelled
            // mid-scan.
            UIHelper.showDialogForLoading(this, "正在上传", false);
        }

    }

    private void init() {
        setActionBarTitle("图片");
        setLeftIcon(R.drawable.back, saveListener);
        setRightText("完成", true, saveListener);
        gridView = (GridView) findViewById(R.id.gridview);
        gridView.setOnItemClickListener(imageclicklistener);
        folderName = (TextView) findViewById(R.id.folderName);
        indextv = (TextView) findViewById(R.id.indextv);
        popupwindow_layout = findViewById(R.id.popupwindow_layout);
        folderListView = (ListView) findViewById(R.id.listview);
        folderListView.setOnItemClickListener(folderclicklistener);
        popupwindow_layout.setOnClickListener(ontouchListener);
    }

    /**
     * Runs on the main thread from onPostExecute, after getImage has filled images and folderMap.
     */
    private void initData() {
        // images stays null when the scan found no rows, and then only the grid adapter with the
        // camera tile is set. Folder row 0, "all images", starts checked.
        if (images != null) {
            folderName.setText("所有图片");
            folderAdapter = new FolderAdapter();
            adapter = new GridViewAdapter(images);
            folderListView.setAdapter(folderAdapter);
            folderListView.setItemChecked(0, true);
            gridView.setAdapter(adapter);
        } else {
            adapter = new GridViewAdapter(null);
            gridView.setAdapter(adapter);
        }
    }

    /**
     * Replaced each time the folder changes; the click listener and checkImage always read the
     * current one.
     */
    GridViewAdapter adapter;
    FolderAdapter folderAdapter;
    /**
     * Filled in cursor order, so each per-bucket list in folderMap also stays newest first.
     */
    private List<Image> images;
    private HashMap<String, List<Image>> folderMap;

    /**
     * 从媒体库读取所有图片并按文件夹分组
     */
    @SuppressWarnings("deprecation")
    public void getImage() {
        ContentResolver cr = getContentResolver();
        // A null projection returns every column, and "datetaken DESC" puts the newest images
        // first.
        Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, "datetaken DESC");
        while (cur.moveToNext()) {

            // After cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so the
            // loading dialog has to be hidden here.
            if (asyncTask.isCancelled()) {
                UIHelper.hideDialogForLoading();
                break;
            }
            // The DATA column holds the image's file path. It is stored through setDate, and
            // thumbnails and checklist later use it as a path.
            int datacol = cur.getColumnIndex(MediaStore.Images.Media.DATA);
            int dircol = cur.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int idcol = cur.getColumnIndex(MediaStore.Images.Media._ID);
            int bucketidcol = cur.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
            String date = cur.getString(datacol);
            String displayname = cur.getString(dircol);
            String _id = cur.getString(idcol);
            String buketid = cur.getString(bucketidcol);
            Image image = new Image();
            image.set_id(_id);
            image.setDate(date);
            image.setBucket_display_name(displayname);
            image.setBucket_id(buketid);
            // Created lazily, so images stays null when the cursor has no rows, which initData
            // relies on.
            if (images == null) {
                images = new ArrayList<Image>();
            }
            images.add(image);
            if (folderMap == null) {
                folderMap = new HashMap<String, List<Image>>();
            }

            // Get-or-create for the bucket's list; putting an existing list back stores the same
            // list again.
            List<Image> folderImages = folderMap.get(buketid);
            if (null == folderImages) {
                folderImages = new ArrayList<Image>();
            }
            folderImages.add(image);
            folderMap.put(buketid, folderImages);

        }
        cur.close();
    }


    AdapterView.OnItemClickListener imageclicklistener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is the camera tile; any other position maps to imageList.get(position -
            // 1).
            if (position > 0) {
                checkImage(position);
                // Redraws the cells so check boxes and overlays follow the new checklist.
                adapter.notifyDataSetChanged();
            } else {
                TakePicture();
            }
        }
    };


    /**
     * ListView的item选中事件
     */
    AdapterView.OnItemClickListener folderclicklistener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapter, View view, int position, long arg3) {
            select(position);
            dismiss();
        }
    };

    /**
     * True while the folder popup is visible. show and dismiss only animate when this actually
     * changes.
     */
    private boolean isShowing = false;


    public boolean isShowing() {
        return isShowing;
    }

    public void setShowing(boolean isShowing) {
        this.isShowing = isShowing;
    }

    public void show() {
        if (!isShowing) {
            folderListView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.photo_dialog_in_anim));
            popupwindow_layout.setVisibility(View.VISIBLE);
        }
        setShowing(true);
    }

    public void dismiss() {
        if (isShowing) {
            folderListView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.photo_dialog_out_anim));
            popupwindow_layout.setVisibility(View.GONE);

        }
        setShowing(false);
    }

    /**
     * Takes a View so it can act as a click handler; it toggles the folder popup.
     */
    public void showpop(View v) {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    private void TakePicture() {
        // The output file path is kept in mFilePath for onActivityResult. If
        // getCurrentTimeFilePath returns null, the camera starts without EXTRA_OUTPUT and
        // mFilePath keeps its earlier value.
        if (LDFileAccessor.isExistExternalStore()) {
            Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = LDFileAccessor.getCurrentTimeFilePath();
            if (file != null) {
                Uri imageUri = Uri.fromFile(file);
                if (imageUri != null) {
                    imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                }
                mFilePath = file.getPath();
            }

            startActivityForResult(imageCaptureIntent, TAKEPICTURE);
        }
    }

    /**
     * Request code that onActivityResult matches to treat the result as a camera capture.
     */
    public static final int TAKEPICTURE = 1;
    private String mFilePath;

    /**
     * 文件夹Adapter
     */
    class FolderAdapter extends BaseAdapter {
        /**
         * A snapshot of folderMap taken when the adapter is built. Folder rows follow HashMap
         * iteration order, not date order.
         */
        private List<List<Image>> folders = new ArrayList<List<Image>>(folderMap.values());

        public FolderAdapter() {
        }

        public int getCount() {
            // One extra row for "all images" at 0, e.g. 3 buckets give 4 rows.
            return folders == null ? 1 : folders.size() + 1;
        }

        public Object getItem(int position) {
            // Row 0 shows the newest image overall; every other row shows its bucket's newest
            // image.
            return position == 0 ? images.get(0) : folders.get(position - 1).get(0);
        }

        public long getItemId(int position) {
            return position;
        }


        public View getView(int position, View convertView, ViewGroup parent) {
            FolderViewHolder holder = null;
            if (convertView == null) {
                holder = new FolderViewHolder();
                convertView =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.imagepick_folder_item, parent, false);
                holder.imageView = (ImageView) convertView.findViewById(R.id.photo);
                holder.name = (TextView) convertView.findViewById(R.id.folderName);
                convertView.setTag(holder);
            } else {
                holder = (FolderViewHolder) convertView.getTag();
            }

            Image image = (Image) getItem(position);
            // The file scheme prefix lets ImageLoader read the thumbnail from the local path.
            ImageLoader.getInstance().displayImage("file:/" + image.getDate(), holder.imageView,
                    getChatDisplayImageOptionsBuilder().build());
            if (position == 0)
                holder.name.setText("全部图片");
            else
                holder.name.setText(image.getBucket_display_name());
            return convertView;
        }
    }

    static class FolderViewHolder {
        ImageView imageView;
        TextView name;
    }

    static class ImageViewHolder {
        public ImageView imageView;
        public View bg;
        public CheckBox checkBox;

    }

    /**
     * 当文件夹被选中时
     *
     * @param position
     */
    private void select(int position) {
        // Row 0 rebuilds the grid only when a folder was selected, and other rows only when the
        // bucket differs, so tapping the current folder again keeps the grid and its scroll.
        if (position == 0) {
            if (null != currentbucketId) {
                currentbucketId = null;
                adapter = new GridViewAdapter(images);
                gridView.setAdapter(adapter);
                folderName.setText("全部图片");
            }

        } else {
            Image image = (Image) folderAdapter.getItem(position);
            String bucketId = image.getBucket_id();
            if (!bucketId.equals(currentbucketId)) {
                currentbucketId = bucketId;
                // checklist is keyed by path and is not cleared here, so selections carry across
                // folder switches.
                adapter = new GridViewAdapter(folderMap.get(bucketId));
                gridView.setAdapter(adapter);
                folderName.setText(image.getBucket_display_name());
            }
        }
    }

    /**
     * 当图片被选中时
     */
    private void checkImage(int position) {
        // The caller only passes position > 0, so getItem returns an Image here.
        Image image = (Image) adapter.getItem(position);
        String path = image.getDate();
        if (checklist == null) {
            checklist = new ArrayList<String>();
        }

        // In single-select mode, tapping the selected image keeps it selected: with [a], tapping a
        // clears the list, then contains fails, so a is added back as [a].
        if (singleSelect) {
            checklist.clear();
        }
        if (checklist.contains(path)) {
            checklist.remove(path);
        } else {
            checklist.add(path);
        }
        indextv.setText(String.format("已选%1$d", checklist.size()));
    }


    /**
     * 判断图片是否已被选中
     */
    private boolean imageisCheck(String path) {
        // A null checklist means no image has been tapped yet.
        return checklist != null ? checklist.contains(path) : false;
    }


    /**
     * 返回已选中的图片路径
     */
    public void printlnList() {
        // Nothing happens until a first tap creates checklist. After that it returns even when the
        // user has deselected everything, giving an empty list.
        if (checklist != null) {
            Intent intent = new Intent();
            intent.putExtra("data", checklist);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    /**
     * A null list, when the scan found nothing, gives a grid with just the camera tile.
     */
    class GridViewAdapter extends BaseAdapter {
        private List<Image> imageList;

        public GridViewAdapter(List<Image> imageList) {
            this.imageList = imageList;
        }

        @Override
        public int getCount() {
            return imageList == null ? 1 : imageList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Position 0 returns an Integer rather than an Image; callers cast to Image only for
            // positions above 0.
            return position == 0 ? position : imageList.get(position - 1);
        }


        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressWarnings({"unchecked", "deprecation"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {

                convertView =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.imagepick_item, parent, false);
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
            View bg = convertView.findViewById(R.id.bg);
            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            imageView.setMaxHeight(width);
            imageView.setMaxWidth(width);
            if (position == 0) {
                checkBox.setVisibility(View.GONE);
                bg.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.picture_icon);
            } else {
                checkBox.setVisibility(View.VISIBLE);
                Image image = (Image) this.getItem(position);
                String path = image.getDate();
                // The checked state is recomputed from checklist on every bind, so a recycled cell
                // does not keep its old state.
                boolean check = imageisCheck(path);
                if (check) {
                    bg.setVisibility(View.VISIBLE);
                } else {
                    bg.setVisibility(View.GONE);
                }
                checkBox.setChecked(check);
                ImageLoader.getInstance().displayImage("file:/" + path, imageView,
                        getChatDisplayImageOptionsBuilder().build());
            }
            return convertView;
        }

    }

    class ImagePickAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            getImage();
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);

        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            initData();
            UIHelper.hideDialogForLoading();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture returns; a cancelled camera leaves the picker open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKEPICTURE:
                    Intent intent = new Intent();
                    ArrayList<String> tmp = new ArrayList<String>();
                    // Same "data" list format as printlnList, holding just the captured file's
                    // path.
                    tmp.add(mFilePath);
                    intent.putExtra("data", tmp);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the task is never started when there is no external storage
        if (asyncTask != null) {
            // getImage checks isCancelled on each row, so cancelling here ends the scan early.
            asyncTask.cancel(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the folder popup, and leaves the activity only when the popup is
        // hidden.
        if (isShowing()) {
            dismiss();
        } else {
            super.onBackPressed();
        }
    }

}
