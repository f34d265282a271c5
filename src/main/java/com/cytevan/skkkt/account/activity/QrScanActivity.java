/*
 * Takes a photo with the system camera into a cache file and decodes a QR code from it. Capture
 * starts on first creation and on each button press. If the camera permission is missing it is
 * requested first, and capture is retried once the user grants it. A decoded http or https address
 * opens in the in-app web view and closes this screen; any other text is shown in scanResult.
 */
package com.cytevan.skkkt.account.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.cytevan.skkkt.R;
import com.cytevan.skkkt.ui.base.BaseActivity;
import com.cytevan.skkkt.utils.QRCodeUtil;
import com.cytevan.skkkt.utils.ToolUtils;
import com.cytevan.skkkt.utils.helper.ToastHelper;

import java.io.File;

/**
 * 扫一扫：用相机拍照后识别二维码，网址在网页中打开，其他内容直接显示
 */
public class QrScanActivity extends BaseActivity {
    private static final int TAKE_PICTURE_CODE = 101;
    private static final int REQUEST_CAMERA_CODE = 102;
    /**
     * The path is the same on every creation, so a photo taken before the activity was recreated
     * is still found in onActivityResult.
     */
    private File pictureFile;
    private TextView scanResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scan);
        initView();
        initData();
        // Runs only on first creation, so the camera is not launched again automatically after
        // recreation.
        if (savedInstanceState == null) {
            takePicture();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("扫一扫");
        ivRight.setVisibility(View.GONE);
        scanResult = (TextView) findViewById(R.id.scan_result);
        findViewById(R.id.scan_btn).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        pictureFile = new File(getCacheDir(), "qr_scan.jpg");
    }

    private void takePicture() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Returns here; onRequestPermissionsResult calls takePicture again if the user grants
            // the permission.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_CODE);
            return;
        }
        // The authority must match a FileProvider declared for this package, otherwise
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", pictureFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, TAKE_PICTURE_CODE);
        } catch (ActivityNotFoundException e) {
            // Reached when no activity on the device handles image capture.
            ToastHelper.showToast("没有可用的相机");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.scan_btn) {
            takePicture();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_CODE) {
            // An empty grantResults, as when the request is interrupted, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePicture();
            } else {
                ToastHelper.showToast("未开启相机权限，请设置");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or a different request code leaves the previous result untouched.
        if (requestCode != TAKE_PICTURE_CODE || resultCode != RESULT_OK) {
            return;
        }
        QRCodeUtil.recognitionQrCode(pictureFile.getPath(), new QRCodeUtil.recognitionResult() {
            @Override
            public void sucessResult(String content) {
                // Only these two prefixes count as web addresses; a bare host with no scheme is
                // shown as text.
                if (content.startsWith("http://") || content.startsWith("https://")) {
                    ToolUtils.toOpenForWebViewInward(QrScanActivity.this, content, null, 0);
                    finish();
                } else {
                    scanResult.setText(content);
                }
            }

            @Override
            public void failedResult() {
                ToastHelper.showToast("未识别到二维码");
            }
        });
    }
}
