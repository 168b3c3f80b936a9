/*
 * Gets an image from the camera or the gallery, downsamples it, writes it as a new JPEG under a
 * photo folder on external storage and records that file in path. The hosting activity must
 * forward its onRequestPermissionsResult and onActivityResult calls here. A missing camera
 * permission is requested first, and the capture is retried once it is granted. The result method
 * turns the returned image into the bitmap it hands back. Camera and album inputs each pass
 * through one fixed file name, so each new capture or pick overwrites the last, while every saved
 * output gets its own timestamped name.
 */
package com.norvotia.b.serv.uilts;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照 / 相册选图: 结果压缩后保存到文件, path 为保存的文件
 */
public class TakePhotoUtilsToo {

    public static final int REQUEST_CODE_CAMERA = 2001;
    public static final int REQUEST_CODE_ALBUM = 2002;
    public static final int REQUEST_CODE_PERMISSION_CAMERA = 2003;
    /**
     * Long-side thresholds that decode uses to choose a power-of-two sample size: the normal size
     * and the smaller one for small pictures.
     */
    private static final int MAX_SIDE = 1280;
    private static final int SMALL_SIDE = 480;

    private final Activity activity;
    /**
     * Absolute path of the last saved output file. It stays empty until a result is saved and is
     * left unchanged when a result fails.
     */
    public String path = "";

    public TakePhotoUtilsToo(Activity activity) {
        this.activity = activity;
    }

    private File photoDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "norvotia/photo");
        // Creates the folder on demand, so both the camera target and the output files have a
        // place to go.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 拍照的临时文件 (界面重建后仍能找到)
     */
    private File cameraFile() {
        return new File(photoDir(), "camera_take.jpg");
    }

    /**
     * 拍照, 没有相机权限时先申请
     */
    public void showTakePicture() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION_CAMERA);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full-size photo into this content URI backed by cameraFile.
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider", and the write flag lets the camera app write there.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", cameraFile());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 从相册选图
     */
    public void getImageFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result, the camera permission, is checked. The storage permission
        // asked for alongside it does not affect the retry.
        if (requestCode == REQUEST_CODE_PERMISSION_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showTakePicture();
        }
    }

    public Bitmap onActivityResult(int requestCode, int resultCode, Intent data) {
        return onActivityResult(requestCode, resultCode, data, false);
    }

    /**
     * @param small true 时压缩成小图 (头像, 手持身份证照)
     */
    public Bitmap onActivityResult(int requestCode, int resultCode, Intent data, boolean small) {
        // Cancelled or failed results return null and leave path untouched.
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        try {
            File source;
            if (requestCode == REQUEST_CODE_CAMERA) {
                // The camera result carries no image data; the photo is read back from the file
                // that was passed as EXTRA_OUTPUT.
                source = cameraFile();
            } else if (requestCode == REQUEST_CODE_ALBUM && data != null && data.getData() != null) {
                // The picked content URI is copied into a local file in 8 KB chunks, so decode can
                // read it by path just like a camera photo.
                source = new File(photoDir(), "album_pick.jpg");
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(source);
                byte[] buffer = new byte[8192];
                int len;
                while (in != null && (len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.close();
                if (in != null) {
                    in.close();
                }
            } else {
                return null;
            }
            // Small pictures use the lower threshold, so they are decoded with a larger sample
            // size.
            Bitmap bitmap = decode(source.getAbsolutePath(), small ? SMALL_SIDE : MAX_SIDE);
            if (bitmap == null) {
                return null;
            }
            // The timestamp makes every save a new file, so an earlier path stays valid after a
            // later pick.
            File target = new File(photoDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream fos = new FileOutputStream(target);
            // Re-encodes the downsampled bitmap, not the original file, at JPEG quality 80.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
            path = target.getAbsolutePath();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The first pass reads only the dimensions. The sample doubles while one more halving would
     * still leave the long side at or above maxSide. For example, 4000x3000 at 1280 stops at
     * sample 2 (2000x1500), and at 480 it stops at sample 8 (500x375). If the bounds cannot be
     * read, the width is -1 and the sample stays 1.
     */
    private static Bitmap decode(String file, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file, options);
    }
}
