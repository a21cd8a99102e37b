/*
 * Lets the user browse the device file system from "/" and pick one file, returning its path to
 * the caller. Each directory's readable, non-hidden entries are sorted with folders first and
 * shown through FileAdapter; outside the root a header row sits at position 0 and goes up one
 * level. currentPath is the shared state: the click listener, last() and onBackPressed change it,
 * while the adapter reads it through isroot() to decide whether that header exists. A chosen file
 * ends the activity with RESULT_OK, its path and the currentData extra passed back unchanged.
 */
package com.cytalin.instantmessage.ui.attachment.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.FileUtils;
import com.cytalin.unificationmanagement.library.utils.LogUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 文件选择
 */
public class FilePickActivity extends BaseActivity {

    /**
     * Matched in doNext against permission results; a grant rebuilds the list via init() and a
     * denial closes the screen.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;

    private ListView listView;

    public static final String rootPath = "/";

    private FileAdapter fileAdapter;
    /**
     * Path of the directory now listed; it starts at the root and is compared with rootPath as a
     * string by isroot() and onBackPressed.
     */
    public String currentPath = rootPath;
    /**
     * Opaque value taken from the launching Intent and returned untouched with the picked file.
     */
    private Object currentData;

    // 配置过滤器  
    private FileFilter fileFilter = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            // Hidden entries and ones the app cannot read are left out of every listing, so they
            // never reach sort() or the adapter.
            return !pathname.isHidden() && pathname.canRead();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filepick_activity);
        setImmergeState();
        currentData = getIntent().getSerializableExtra("currentData");
        setActionBarTitle(R.string.Add_attachments);

        setLeftIcon(R.drawable.back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.listView_attachment);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Type 2 is the header row shown only outside the root, so this goes up one level;
                // every other position maps to a File.
                if (fileAdapter.getItemViewType(position) == 2) {
                    last();
                } else {
                    File f = (File) fileAdapter.getItem(position);
                    if (f.isDirectory()) {
                        currentPath = f.getPath();
                        // Descending replaces the adapter's list; an empty or unlistable folder
                        // gives null from sort, leaving just the header row.
                        fileAdapter.setList(sort(f.listFiles(fileFilter)));
                        fileAdapter.notifyDataSetChanged();
                    } else {
                        setResult(f);
                    }

                }
            }
        });

        // init() runs after the listener is attached and again when permission is granted.
        init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                init();
            } else {
                // Permission Denied
                finish();
            }

        }
    }

    private void init() {
        File file = new File(rootPath);
        // If "/" does not exist, no adapter is attached and the list stays empty.
        if (file.exists()) {
            // The adapter is built only on the first call; later calls just reattach it with
            // whatever list it already holds.
            if (fileAdapter == null) {
                fileAdapter = new FileAdapter(sort(file.listFiles(fileFilter)));
            }
            listView.setAdapter(fileAdapter);
        }
    }

    /**
     * Overloads Activity.setResult: readability is only logged, the path goes back under "data"
     * together with currentData, and then the activity finishes.
     */
    public void setResult(File f) {
        boolean read = f.canRead();
        LogUtils.paintE("file can read=" + read, this);
        Intent intent = new Intent();
        intent.putExtra("data", f.getPath());
        // currentData came from getSerializableExtra, so the cast holds; a null value is passed
        // back as null.
        intent.putExtra("currentData", (Serializable) currentData);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    /**
     * Returns null rather than an empty list for a null or empty array; FileAdapter treats null as
     * having no entries.
     */
    private List<File> sort(File[] files) {

        if (files == null || files.length == 0) {
            return null;
        }

        List<File> file = new ArrayList<File>();
        // Arrays.asList gives a fixed-size list backed by the array, which Collections.sort can
        // reorder in place because sorting only sets elements.
        file = Arrays.asList(files);
        Collections.sort(file, new Comparator<File>() {

            @Override
            public int compare(File o1, File o2) {

                // 前者为文件夹，后者为文件，则文件夹排序在前  
                if (o1.isDirectory() && !o2.isDirectory()) {
                    return -1;
                }
                // 前者为文件，后者为文件夹，则文件夹排序在前  
                if (!o1.isDirectory() && o2.isDirectory()) {
                    return 1;
                }

                // Within the same kind, names compare by String.compareTo, which is
                // case-sensitive: "Zeta" sorts before "alpha" because uppercase letters have lower
                // char values.
                return o1.getName().compareTo(o2.getName());
            }
        });

        return file;
    }

    public boolean isroot() {
        // String equality, not file identity: only a currentPath exactly equal to "/" counts as
        // root.
        return rootPath.equals(currentPath);
    }

    public String getCurrentPathName() {
        File f = new File(currentPath);
        // For "/" getName() is empty, but the header calls this only below the root, so it gets a
        // real folder name, such as "Download" for "/sdcard/Download".
        return f.getName();
    }

    /**
     * Moves currentPath to its parent and relists it, so "/sdcard/Download" becomes "/sdcard".
     * Reaching "/" makes isroot() true, so the header row disappears on the refresh.
     */
    private void last() {
        File f = new File(currentPath);
        File parent = f.getParentFile();
        currentPath = parent.getPath();
        fileAdapter.setList(sort(parent.listFiles(fileFilter)));
        fileAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back walks up one directory at a time and leaves the screen only from the root.
        if (!currentPath.equals(rootPath)) {
            last();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Rows depend on isroot(): at the root, position i is files[i]; elsewhere position 0 is the
     * header and position i is files[i-1].
     */
    class FileAdapter extends BaseAdapter {
        private List<File> files;

        public FileAdapter() {
        }

        public FileAdapter(List<File> f) {
            files = f;
        }

        /**
         * For a non-root folder with 3 entries this gives 4 rows; a null list gives 1 row (header
         * only) below the root and 0 rows at the root.
         */
        @Override
        public int getCount() {
            if (!isroot()) {
                if (files == null) {
                    return 1;
                } else {
                    return files.size() + 1;
                }
            } else {
                if (files == null) {
                    return 0;
                } else {
                    return files.size();
                }
            }
        }

        @Override
        public Object getItem(int position) {
            if (!isroot()) {
                if (position == 0) {
                    return null;
                }
                return files.get(position - 1);
            } else {
                return files.get(position);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Three types (folder, file, header) make ListView recycle a row only into a convertView
         * of the same layout, which keeps the ViewHolder fields matching the inflated views.
         */
        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            int i;
            // Position 0 below the root is the header and has no File, so getItem is called only
            // in the other cases.
            if (isroot() || position != 0) {
                File file = (File) getItem(position);
                i = file.isDirectory() ? 0 : 1;
            } else {
                i = 2;
            }
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int ViewType = getItemViewType(position);
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                if (ViewType == 0) {
                    convertView = LayoutInflater.from(FilePickActivity.this).inflate(R.layout.filepick_folder_item,
                            parent, false);
                    viewHolder.name = (TextView) convertView.findViewById(R.id.folderName);
                    convertView.setTag(viewHolder);
                } else if (ViewType == 1) {
                    convertView = LayoutInflater.from(FilePickActivity.this).inflate(R.layout.filepick_file_item,
                            parent, false);
                    viewHolder.name = (TextView) convertView.findViewById(R.id.fileName);
                    viewHolder.size = (TextView) convertView.findViewById(R.id.size);
                    viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
                    convertView.setTag(viewHolder);

                } else if (ViewType == 2) {
                    convertView = LayoutInflater.from(FilePickActivity.this).inflate(R.layout.filepick_head, parent,
                            false);
                    viewHolder.name = (TextView) convertView.findViewById(R.id.path);
                    convertView.setTag(viewHolder);
                }

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Header rows show a back label followed by the current folder's name.
            if (ViewType == 2) {
                viewHolder.name.setText(String.format("返回%1$s", getCurrentPathName()));
            } else {
                File file = (File) getItem(position);
                file.setWritable(true);
                file.setReadable(true);
                viewHolder.name.setText(file.getName());
                // Folder rows use a layout without icon or size views, so only isFile() entries
                // touch those fields.
                if (file.isFile()) {
                    // Extensions are matched after lowercasing, so "PHOTO.JPG" gets the image
                    // icon; a file matching none of the listed extensions gets the unknown icon.
                    if (file.getName().toLowerCase().endsWith(".txt")) {

                        viewHolder.icon.setImageResource(R.drawable.text_icon);
                    } else if (file.getName().toLowerCase().endsWith(".png")
                            || file.getName().toLowerCase().endsWith(".jpeg")
                            || file.getName().toLowerCase().endsWith(".jpg")) {
                        viewHolder.icon.setImageResource(R.drawable.imagefile_icon);
                    } else if (file.getName().toLowerCase().endsWith(".zip")) {
                        viewHolder.icon.setImageResource(R.drawable.text_icon);
                    } else if (file.getName().toLowerCase().endsWith(".rar")) {
                        viewHolder.icon.setImageResource(R.drawable.text_icon);
                    } else if (file.getName().toLowerCase().endsWith(".pdf")) {
                        viewHolder.icon.setImageResource(R.drawable.text_icon);
                    } else if (file.getName().toLowerCase().endsWith(".doc")
                            || file.getName().toLowerCase().endsWith(".docx")) {
                        viewHolder.icon.setImageResource(R.drawable.text_icon);
                    } else if (file.getName().toLowerCase().endsWith(".mp3")) {
                        viewHolder.icon.setImageResource(R.drawable.songfile_icon);
                    } else if (file.getName().toLowerCase().endsWith(".mp4")) {
                        viewHolder.icon.setImageResource(R.drawable.videofile_icon);
                    } else if (file.getName().toLowerCase().endsWith(".ogg")) {
                        viewHolder.icon.setImageResource(R.drawable.oggfile_);
                    } else {
                        viewHolder.icon.setImageResource(R.drawable.unkownfile_icon);
                    }
                    try {
                        // Shows the converted size and the raw lastModified value in milliseconds;
                        // any exception here falls back to "0B".
                        viewHolder.size.setText(String.format("%1$s,%2$s", FileUtils.convertFileSize(file.length()), String.valueOf(file.lastModified())));
                    } catch (Exception e) {
                        viewHolder.size.setText(String.format("%1$dB", 0));
                    }
                } else if (!file.isDirectory()) {
                    viewHolder.icon.setImageResource(R.drawable.unkownfile_icon);
                }

            }
            return convertView;
        }

        /**
         * Callers must call notifyDataSetChanged() afterwards for the ListView to redraw; null is
         * allowed and means no entries.
         */
        public void setList(List<File> newFiles) {
            files = newFiles;
        }

        /**
         * Caches a row's views in the convertView tag; size and icon stay null for folder and
         * header rows.
         */
        class ViewHolder {
            TextView name;
            TextView size;
            ImageView icon;
        }
    }
}
