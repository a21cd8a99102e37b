/*
 * Shows a live camera preview, takes one still photo and shows it rotated inside a layout that
 * also displays the app name, time, date, user name and location passed in as Intent extras. It
 * then saves that layout as a PNG and returns the file path to the caller. The `status` string
 * drives two phases: `take_picture` moves to `show_picture` in `PicCallBacKImpl`, and the reset
 * button moves back. The camera is opened in `onStart` or `surfaceCreated`, its preview starts in
 * `surfaceChanged`, and it is released in `surfaceDestroyed` or `onDestroy`.
 */
package com.cytalin.instantmessage.ui.attachment.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.FileUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The SurfaceHolder callbacks tie the camera's life to the preview surface, and the
 * AutoFocusCallback reports the result of tap-to-focus.
 */
public class WaterCameraActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.AutoFocusCallback {

    private final int REQUEST_CODE = 1001;
    private TextView tv_take_picture_cancel;
    private TextView tv_take_picture;
    private TextView tv_take_picture_reset;
    private TextView tv_take_change;
    private ImageView iv_img;
    private SurfaceView mSurfaceView;
    private TextView tv_app_name;
    private TextView tv_cur_time;
    private TextView tv_cur_date;
    private TextView tv_user_name;
    private String systemTime;
    private TextView tv_cur_location;
    private String locationType;
    private String systemHHMM;
    private String location;
    private ImageView iv_location_type;
    /**
     * Only the capture callback and the reset button change this value, and `updateBtnTxt` reads
     * it to set up the buttons and views.
     */
    private String status = "take_picture";//当前拍摄状态 take_picture：准备拍照 show_picture：显示
    private Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    private RelativeLayout rel_img_data;
    /**
     * Set from the `takePicture` call until `onPictureTaken` or `surfaceDestroyed`, so a second
     * tap cannot start another capture while one is still in flight.
     */
    private boolean mTakingPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watercamera_activity);
        // The extras are read before `initViews` because it writes them into the text views; a
        // missing extra leaves null.
        systemTime = getIntent().getStringExtra("systemTime");
        systemHHMM = getIntent().getStringExtra("systemHHMM");
        location = getIntent().getStringExtra("location");
        locationType = getIntent().getStringExtra("locationType");
        initViews();
        initData();
        initListener();

    }

    private void initViews() {
        iv_img = (ImageView) findViewById(R.id.iv_img);
        tv_take_picture_cancel = (TextView) findViewById(R.id.tv_take_picture_cancel);
        tv_take_picture = (TextView) findViewById(R.id.tv_take_picture);
        tv_take_picture_reset = (TextView) findViewById(R.id.tv_take_picture_reset);
        tv_take_change = (TextView) findViewById(R.id.tv_take_change);
        mSurfaceView = (SurfaceView) findViewById(R.id.sfv_camera);
        rel_img_data = (RelativeLayout) findViewById(R.id.rel_img_data);
        //下面布局的相关数据
        tv_app_name = (TextView) findViewById(R.id.tv_app_name);
        tv_app_name.setText(InstantMessageApplication.getInstance().getApplicationName());
        tv_cur_time = (TextView) findViewById(R.id.tv_cur_time);
        tv_cur_time.setText(systemHHMM);
        tv_cur_date = (TextView) findViewById(R.id.tv_cur_date);
        tv_cur_date.setText(CalendarUtil.StringFormat(systemTime, "yyyy.MM.dd EE"));
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_user_name.setText(InstantMessageApplication.getInstance().getRealName());
        tv_cur_location = (TextView) findViewById(R.id.tv_cur_location);
        iv_location_type = (ImageView) findViewById(R.id.iv_location_type);
        // "1" picks the location icon and "2" the wifi icon; any other value keeps the icon set in
        // the layout.
        if ("1".equals(locationType)) {
            iv_location_type.setImageResource(R.drawable.water_camera_location);
        } else if ("2".equals(locationType)) {
            iv_location_type.setImageResource(R.drawable.water_camera_wifi);
        }
        tv_cur_location.setText(location);
        // `status` starts as `take_picture`, so this shows the preview and hides the reset button
        // and the image view.
        updateBtnTxt();
    }

    private void initData() {
        //初始化相机
        mSurfaceView.setFocusable(true);
        mSurfaceHolder = mSurfaceView.getHolder();
        // Push buffers were required for camera preview on old Android versions; newer versions
        // ignore this setting.
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        /* 让窗口总是保持开启状态 */
        mSurfaceHolder.setKeepScreenOn(true);
        mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        // From here on, the surface callbacks drive camera opening and preview.
        mSurfaceHolder.addCallback(this);
        // Id 0 is the camera that `surfaceCreated` opens, and it is the only id for which
        // `openCamera` opens anything.
        mCameraId = 0;
    }

    private void initListener() {
        tv_take_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("take_picture".equals(status)) {
                    if (mTakingPicture) {
                        return;
                    }
                    mTakingPicture = true;
                    // The capture is asynchronous and the preview stops after it; `status` changes
                    // only when `PicCallBacKImpl` receives the JPEG bytes.
                    mCamera.takePicture(null, null, new PicCallBacKImpl(WaterCameraActivity.this));
                    updateBtnTxt();
                } else if ("show_picture".equals(status)) {
                    // Saves what `rel_img_data` currently draws, so the photo and the overlay text
                    // end up in one image.
                    Bitmap bm = getScreenPhoto(rel_img_data);
                    // A millisecond timestamp keeps file names distinct from one press to the
                    // next.
                    String pictureName = System.currentTimeMillis() + ".png";
                    String path = FileUtils.savephoto(FileUtils.SDPATH_TEMP + "/", pictureName, bm);
                    Intent intent = new Intent();
                    ArrayList<String> data = new ArrayList<>();
                    data.add(path);
                    // The caller receives a list holding a single path under the "data" key.
                    intent.putExtra("data",data);
                    setResult(RESULT_OK,intent);
                    finish();
                }

            }
        });
        tv_take_picture_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_take_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        tv_take_picture_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status = "take_picture";
                // Making the SurfaceView visible again recreates its surface, which reopens the
                // camera in `surfaceCreated` and restarts the preview in `surfaceChanged`.
                updateBtnTxt();
            }
        });

        mSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Every touch asks for autofocus; returning false leaves the event unconsumed.
                mCamera.autoFocus(WaterCameraActivity.this);
                return false;
            }
        });
    }

    /**
     * `take_picture` shows the preview and hides the reset button and image. `show_picture` only
     * switches the buttons, because `onPictureTaken` has already swapped the image and preview
     * visibility.
     */
    private void updateBtnTxt() {
        if ("take_picture".equals(status)) {
            tv_take_picture.setText("拍照");
            mSurfaceView.setVisibility(View.VISIBLE);
            tv_take_picture_reset.setVisibility(View.GONE);
            iv_img.setVisibility(View.GONE);
        } else if ("show_picture".equals(status)) {
            tv_take_picture.setText("使用照片");
            tv_take_change.setVisibility(View.GONE);
            tv_take_picture_reset.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        // Opens the camera only if the device reports one and none is held yet; otherwise
        // `surfaceCreated` opens it.
        if (checkCameraHardware(this) && mCamera == null) {
            openCamera();
        }
        super.onStart();
    }

    private Camera mCamera;
    private int mCameraId;
    private SurfaceHolder mSurfaceHolder;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        //打开相机
        try {
            if (mCamera == null) {
                // Opening fails with an exception when the camera is busy or missing; the
                // exception is only printed, and `mCamera` stays null so `surfaceChanged` skips
                // the preview.
                mCamera = Camera.open(mCameraId);
            }
            Camera.getCameraInfo(mCameraId, cameraInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAutoFocus(boolean b, Camera camera) {
        if (b) ToastUtil.getInstance(WaterCameraActivity.this).show("对焦成功");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mCamera != null) {
            // Runs on every size or format change, reattaching the holder and restarting the
            // preview.
            startPreview(mCamera, mSurfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // A capture cut off with the released camera never calls back.
        mTakingPicture = false;
        if (mCamera != null) {
            //释放相机资源
            mCamera.stopPreview();
            mCamera.release();
            // Clearing the field lets `onStart` and `surfaceCreated` open the camera again later.
            mCamera = null;
        }
    }

    private boolean checkCameraHardware(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // 设备上存在相机
            return true;
        } else {
            // 设备上没有相机
            return false;
        }
    }


    private void openCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        cameraInfo = info;
        if (mCameraId == 0) {
            try {
                // The no-argument `open` takes the first back-facing camera; if it fails, a toast
                // is shown and the screen closes.
                mCamera = Camera.open();
                mCamera.startPreview();
            } catch (Exception e) {
                ToastUtil.getInstance(this).show("无法打开相机");
                finish();
            }
        }
    }

    private void startPreview(Camera camera, SurfaceHolder holder) {
        // Rotates only the on-screen preview to portrait; the captured JPEG is not rotated, so
        // `onPictureTaken` turns it by 90 degrees itself.
        camera.setDisplayOrientation(90);
        try {
            try {
                // An IOException here is only printed, and `startPreview` still runs.
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Throwable throwable) {
            throw throwable;
        }
        camera.startPreview();
    }

    private void stopPreview() {
        if (mCamera != null) {
            mCamera.release();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the camera if `surfaceDestroyed` has not already done so.
        if (mCamera != null) {
            //释放相机资源
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        super.onDestroy();
    }

    class PicCallBacKImpl implements Camera.PictureCallback {

        private Activity mActivity;

        public PicCallBacKImpl(Activity activity) {
            mActivity = activity;
        }

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Cleared first so that a later tap can capture again even if decoding below fails.
            mTakingPicture = false;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                if (data != null) {
                    // Downsamples by JPEG size in KiB. For example, 400 KiB gives 2 (half width
                    // and height) and 500 KiB gives 3, which BitmapFactory rounds down to a power
                    // of 2. Exactly 450 KiB or at most 350 KiB decodes at full size.
                    if (data.length / 1024 > 350 && data.length / 1024 < 450) {
                        options.inSampleSize = 2;
                    } else if (data.length / 1024 > 450) {
                        options.inSampleSize = 3;
                    }
                }
                options.inPurgeable = true;
                options.inInputShareable = true;
                // Null data throws here; the exception is caught, so `status` stays
                // `take_picture`.
                Bitmap mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                Matrix m = new Matrix();
                m.postRotate(90);//顺时针旋转90度
                // The 90-degree clockwise turn swaps the dimensions, for example 1600x1200 becomes
                // 1200x1600.
                mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(),
                        mBitmap.getHeight(), m, true);
                iv_img.setImageBitmap(mBitmap);
                iv_img.setVisibility(View.VISIBLE);
                // Hiding the SurfaceView destroys its surface, so `surfaceDestroyed` releases the
                // camera while the photo is shown.
                mSurfaceView.setVisibility(View.GONE);
                status = "show_picture";
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Called even after a failure, so the buttons always match the current `status`.
            updateBtnTxt();
        }
    }


    /**
     * 获取指定View的快照
     */
    public Bitmap getScreenPhoto(View view) {
        // Renders the view into its drawing cache at its current laid-out size.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        int width = view.getWidth();
        int height = view.getHeight();

        // The copy is needed because `destroyDrawingCache` recycles the cache bitmap on the next
        // line.
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, width, height);
        view.destroyDrawingCache();
        return bmp;
    }
}
