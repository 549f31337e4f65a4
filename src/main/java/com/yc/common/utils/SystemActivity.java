/*
 * Static helpers that build implicit intents to open the browser, dialer, messaging app, package
 * installer, system settings, gallery or camera, then start them from the given context. Calls
 * return at once. The three image helpers use startActivityForResult, so their results arrive in
 * the Activity's onActivityResult under the passed requestCode.
 */
package com.yc.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import java.io.File;

/**
 * 跳转系统Activity 获取系统Activity结果
 *
 */
public class SystemActivity {
    private SystemActivity() {

    }

    /**
     * 跳转到外部系统浏览器
     *
     * @param mContext
     * @param mUri     传入的Uri
     */
    public static void openWeb(String mUri, Context mContext) {
        // Uri.parse does not validate the string; if no app handles the intent, startActivity
        // throws ActivityNotFoundException.
        Uri uri = Uri.parse(mUri);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        // No NEW_TASK flag is added, so mContext needs to be an Activity.
        mContext.startActivity(it);
    }

    /**
     * 跳转到外部系统浏览器
     *
     * @param mUri
     * @param mContext
     */
    public static void openWeb(Uri mUri, Context mContext) {
        Intent it = new Intent(Intent.ACTION_VIEW, mUri);
        mContext.startActivity(it);
    }

    /**
     * 跳转到拨号界面，同时传递电话号码
     *
     * @param PhoneNumber
     */
    public static void goCallPhone(String PhoneNumber, Context mContext) {
        // For example, "123" becomes tel:123; ACTION_DIAL only fills in the dialer and needs no
        // call permission.
        Uri uri = Uri.parse("tel:" + PhoneNumber);
        Intent it = new Intent(Intent.ACTION_DIAL, uri);
        // Lets a non-Activity context start the dialer.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(it);
    }

    /**
     * 直接拨打电话
     *
     * @param PhoneNumber
     */
    public static void callPhone(String PhoneNumber, Context mContext) {
        Uri uri = Uri.parse("tel:" + PhoneNumber);
        // ACTION_CALL dials straight away and needs the CALL_PHONE permission to be granted, or
        // Android throws SecurityException.
        Intent it = new Intent(Intent.ACTION_CALL, uri);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(it);
    }

    /**
     * 跳转到发送短信界面
     */
    public static void sendSMS(String PhoneNumber, String mContent, Context mContext) {
        Uri uri = Uri.parse("smsto:" + PhoneNumber);
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.setData(uri);
        // Messaging apps read sms_body to prefill the message text.
        it.putExtra("sms_body", mContent);
        mContext.startActivity(it);
    }


    /**
     * 打开短信界面并填入短信内容
     */
    public static void goSendSMS(String PhoneNumber, String mContent, Context mContext) {
        Uri uri = Uri.parse("smsto:" + PhoneNumber);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        it.putExtra("sms_body", mContent);
        // setType clears the smsto: data, so the number also goes in the "address" extra that
        // messaging apps read with this type.
        it.putExtra("address", PhoneNumber);
        it.setType("vnd.android-dir/mms-sms");
        mContext.startActivity(it);
    }


    /**
     * 直接安装APK
     */
    public static void installApk(File apkFile, Context mContext) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package-archive MIME type routes the file to the system installer.
        intent.setDataAndType(Uri.fromFile(apkFile),
                "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }

    /**
     * 直接安装APK
     *
     * @param apkFile
     * @param mContext
     */
    public static void installApk(String apkFile, Context mContext) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Same as the File overload, with the path string wrapped in a File first.
        intent.setDataAndType(Uri.fromFile(new File(apkFile)), "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }

    /**
     * 进入系统设置界面
     */
    public static void goSystemSet(Context mContext) {
        // Opens the top-level settings screen, not a specific page.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        mContext.startActivity(intent);

    }

    /**
     * 获取图片从图库
     *
     * @param mActivity
     * @param saveFilePath 保存的路经，包括路经+文件名,例如"/sdcard/photo.png
     * @param requestCode  requestCode和ActivityResult保持一致
     */
    private static void getImgFromPhotoAlbum(Activity mActivity, String saveFilePath, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "image/*");
        // The output, crop, aspectX and scale extras are read by picker apps that support
        // cropping, asking them to write the cropped image to saveFilePath.
        intent.putExtra("output", Uri.fromFile(new File(saveFilePath)));
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 宽高的比例
        intent.putExtra("scale", true);
        mActivity.startActivityForResult(intent, requestCode); // 取得相屏图片
    }

    /**
     * 获取图片从图库
     *
     * @param mContext
     * @param requestCode requestCode和ActivityResult保持一致
     */
    private static void getImgFromPhotoAlbum(Activity mContext, int requestCode) {
        // Picks from external storage images; the chosen image's Uri comes back as the result
        // intent's data.
        Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mContext.startActivityForResult(picture, requestCode);
    }

    /**
     * 获取图片从相机
     *
     * @param mContext
     * @param requestCode requestCode和ActivityResult保持一致
     */
    private static void getImgFromCamera(Activity mContext, int requestCode) {
        // Without an output extra, the camera returns only a small thumbnail bitmap in the
        // result's "data" extra.
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mContext.startActivityForResult(camera, requestCode);
    }
}
