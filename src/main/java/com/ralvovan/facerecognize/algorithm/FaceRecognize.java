/*
 * A lazily created singleton that guards a FaceRecognizeAlgorithm with an init flag and a small
 * table of thread handles. TESO_Init loads asset files and calls init with up to two handles; on a
 * positive result it records the feature length and the handles. Every later call must first pass
 * the init check (else EFACE_ERROR_INITFAILED) and then give a recorded non-zero handle (else
 * TCY_PARA). Features come back as Base64 strings of featureLength bytes and are decoded again for
 * comparison. TESO_Deinit frees one handle per call, and the overloads without a handle use slot
 * 0.
 */
package com.ralvovan.facerecognize.algorithm;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import com.ralvovan.facerecognize.interfaces.FaceInterface;
import com.ralvovan.facerecognize.library.FaceRecognizeAlgorithm;
import com.ralvovan.utils.Logs.Logs;
import com.ralvovan.utils.image.ImageTools;

public class FaceRecognize extends FaceInterface {

    private static FaceRecognize instance = null;
    private final String TAG = this.getClass().getName();
    /**
     * Set true only when init returns a positive value; cleared only after every recorded handle
     * has been deinitialized.
     */
    private boolean isInitSuccess = false;
    private FaceRecognizeAlgorithm faceRecognizeAlgorithm = null;
    /**
     * Caps the length of multithreadSupport and sizes multithreadValue.
     */
    private static final int THREAD_MAX_NUM = 2;     ////SDK最多支持2个线程
    /**
     * Starts at 1552 until a successful init replaces it with init's return value; it sizes each
     * feature buffer and sets the minimum string length accepted by compare.
     */
    private static int featureLength = 1552;   //特征值长度
    /**
     * Count of handles passed to the last TESO_Init; it bounds every loop over multithreadValue.
     */
    private static int currentThreadNum = 0; //实际支持的线程数
    /**
     * Recorded handles; 0 marks an empty or cleared slot, which is why handle 0 is always
     * rejected.
     */
    private static long[] multithreadValue = new long[THREAD_MAX_NUM];  //多线程初始化值

    public static FaceRecognize getInstance() {
        if (instance == null) {
            instance = new FaceRecognize();
        }
        return instance;
    }

    private FaceRecognize() {
        faceRecognizeAlgorithm = new FaceRecognizeAlgorithm();
    }

    public FaceRecognizeAlgorithm getFaceRecognizeAlgorithm() {
        return faceRecognizeAlgorithm;
    }

    /**
     * 初始化，需要人脸算法模型，存在assets下的算法模型目录中
     *
     * @param context 上下文
     * @param multithreadSupport 所支持的多线程值
     * @return 参照 FaceException 中的错误码。
     * @throws FaceException
     */
    @Override
    public int TESO_Init(Context context,long[] multithreadSupport) throws FaceException {
        // A repeat call only logs, then goes on and overwrites the handle table and feature
        // length.
        if (isInitSuccess) {
            Logs.releaseLog(this.TAG, "TESO_Init multi times !!!");
        }
        // An empty array passes this check and sets currentThreadNum to 0, after which no handle
        // can pass the per-call check.
        if(multithreadSupport.length <= THREAD_MAX_NUM){
            int result;
            currentThreadNum = multithreadSupport.length;
            for (int i = 0; i < multithreadSupport.length; i++) {
                // Slots are cleared before loading so a failed load or init leaves none of these
                // handles accepted.
                multithreadValue[i] = 0;
            }
            if ((result = faceRecognizeAlgorithm.loadAssetFile(context)) < 0) {
                Logs.releaseLog(this.TAG, "TESO_Init fail:" + String.valueOf(result));
                return result;
            }
            result = faceRecognizeAlgorithm.init(multithreadSupport);
            Logs.releaseLog(this.TAG, "多线程初始化结果:" + String.valueOf(result));
            // A positive result is the feature length in bytes, not a status: init returning 1552
            // stores featureLength = 1552 and this method returns 0. Zero or negative results are
            // returned unchanged.
            if(result>0){
                isInitSuccess = true;
                featureLength = result;
                for (int i = 0; i < multithreadSupport.length; i++) {
                    multithreadValue[i] = multithreadSupport[i];
                }
                return 0;
            }
            return result;
        }else{
            Logs.releaseLog(this.TAG, "TESO_Init only support " + THREAD_MAX_NUM + " thread max !!!");
            // -1 has the same value as FaceException.TCY_FAIL.
            return -1;
        }
    }

    /**
     * 释放人脸算法（Exit一些反初始化的操作），可以自己选择时机，例如进入后台程序等等
     *
     * @param context
     * @throws FaceException
     */
    @Override
    public void TESO_Deinit(Context context,long currentThread) throws FaceException {
        if (!isInitSuccess) {
            return;
        }
        Logs.releaseLog(this.TAG,"清除指定资源"+currentThread);
        // Only the first slot holding this handle is cleared; an unknown handle clears nothing,
        // but deinit is still called with it.
        for (int i = 0; i < currentThreadNum; i++) {
            if(multithreadValue[i] == currentThread){
                multithreadValue[i] = 0;
                break;
            }
        }

        faceRecognizeAlgorithm.deinit(currentThread);
        /*检测所有资源是否均卸载*/
        boolean isAllThreadExit = true;
        // With handles A and B, deinit(A) leaves the flag set and a later deinit(B) clears it.
        for (int i = 0; i < currentThreadNum; i++) {
            if(multithreadValue[i] != 0){
                isAllThreadExit = false;
            }
        }

        if(isAllThreadExit){
            isInitSuccess = false;
            Logs.releaseLog(this.TAG,"所有资源均卸载");
        }
    }

    /**
     * 传入单张人脸图的bitmap,提取一个检测框最大的一个人脸，再提取该人脸的特征（已经经过640编码转成的String）
     *
     * @param context 上下文
     * @param imageBitmap 人脸图bitmap
     * @param currentThread 当前线程
     * @return 人脸特征
     * @throws FaceException
     */
    @Override
    public String TESO_GetFaceFeature(Context context, Bitmap imageBitmap,long currentThread) throws FaceException {
        String featurestr = null;
        int result = 0;
        if (!isInitSuccess) {
            throw new FaceException(FaceException.EFACE_ERROR_INITFAILED);
        }
        boolean isThreadExist = false;
        for (int i = 0; i < currentThreadNum; i++) {
            if(multithreadValue[i] == currentThread){
                isThreadExist = true;
                break;
            }
        }
        // 0 is rejected explicitly because cleared slots also hold 0 and would otherwise match.
        if(!isThreadExist || currentThread == 0){
            Logs.releaseLog("TESO_GetFaceFeature", "currentThreadNum 不是init 生成的");
            throw new FaceException(FaceException.TCY_PARA);
        }
        // The buffer is sized from featureLength at call time, so it follows whatever the last
        // successful init returned.
        byte[] mFeature = new byte[featureLength];
        // A null bitmap only logs; the method then returns null instead of throwing.
        if (imageBitmap == null) {
            Logs.releaseLog("TESO_GetFaceFeature", "image bitmap is null, please check imageBitmap");
        } else {
            // Used only in the debug log below.
            int imageSize = imageBitmap.getHeight() * imageBitmap.getWidth() * ImageTools.getBytesPerPixel(imageBitmap.getConfig());
            Logs.debugLog("TESO_GetFaceFeature", "imageBitmap size is  " + String.valueOf(imageSize));
            Logs.debugLog("TESO_GetFaceFeature", "bitmap.getWidth() " + String.valueOf(imageBitmap.getWidth()));
            Logs.debugLog("TESO_GetFaceFeature", "bitmap.getHeight() " + String.valueOf(imageBitmap.getHeight()));

            if (Logs.isDebug)
                ImageTools.saveBitmap("TESO_GetFaceFeature1111.jpg", imageBitmap);
            // 对图片数据进行提取特征并进行640编码
            result = faceRecognizeAlgorithm.getFeature(mFeature, imageBitmap,currentThread);
            Log.e(TAG,"result="+result);
            // Only a positive result counts as success. The whole buffer is encoded as Base64 with
            // no line breaks: 1552 bytes give 518 groups of 4, a 2072-character string.
            if (result > 0) {
                featurestr = android.util.Base64.encodeToString(mFeature, android.util.Base64.NO_WRAP);
                Logs.releaseLog("TESO_GetFaceFeature", "GetFaceFeature success!"+featurestr.length());
            } else {
                Logs.releaseLog("TESO_GetFaceFeature", "can not get a feature from this bitmap!");
            }

        }
        // Null means either a null bitmap or a failed extraction.
        return featurestr;
    }
    public String TESO_GetFaceFeature(Context context, Bitmap imageBitmap) throws FaceException {
        // If slot 0 has been cleared it holds 0, so this call throws TCY_PARA.
        return TESO_GetFaceFeature(context,imageBitmap,multithreadValue[0]);
    }
    /**
     * 传入单张人脸图的 数据 int[]{ r1g1b1a1,r2g2b2a2,...} 此方法和 getFeature 实现了相同的功能，但是在不同的场景。
     *
     * @param context 上下文
     * @param data 人脸图数据
     * @param width 人脸图宽
     * @param height 人脸图高
     * @param currentThread 当前线程
     * @return 人脸特征
     * @throws FaceException
     */
    @Override
    public String TESO_GetFaceFeatureByData(Context context, byte[] data, int width, int height,long currentThread) throws FaceException {
        String featurestr = null;
        int result = 0;

        if (!isInitSuccess) {
            throw new FaceException(FaceException.EFACE_ERROR_INITFAILED);
        }
        boolean isThreadExist = false;
        for (int i = 0; i < currentThreadNum; i++) {
            if(multithreadValue[i] == currentThread){
                isThreadExist = true;
                break;
            }
        }
        if(!isThreadExist || currentThread == 0){
            Logs.releaseLog("TESO_GetFaceFeature", "currentThreadNum 不是init 生成的");
            throw new FaceException(FaceException.TCY_PARA);
        }

        byte[] mFeature = new byte[featureLength];
        // 1.检查图片是否合法
        int imageSize = width * height * 4;
        if (data == null) {
            Logs.releaseLog("TESO_GetFaceFeatureByData", "image bitmap is null, please check imageBitmap");
        } else {
            Logs.debugLog("TESO_GetFaceFeatureByData", "imageBitmap size is  " + String.valueOf(imageSize));
            Logs.debugLog("TESO_GetFaceFeatureByData", "bitmap.getWidth() " + String.valueOf(width));
            Logs.debugLog("TESO_GetFaceFeatureByData", "bitmap.getHeight() " + String.valueOf(height));

            // Success and encoding follow the same rule as the bitmap path: a positive result
            // yields the Base64 of the whole buffer.
            result = faceRecognizeAlgorithm.getFeatureByData(mFeature, data, width, height,currentThread);
            if (result > 0) {
                featurestr = android.util.Base64.encodeToString(mFeature, android.util.Base64.NO_WRAP);
                Logs.releaseLog("TESO_GetFaceFeature", "GetFaceFeature success!"+featurestr.length());
            } else {
                Logs.releaseLog("TESO_GetFaceFeature", "can not get a feature from this bitmap!");
            }

        }
        return featurestr;
    }

    public String TESO_GetFaceFeatureByData(Context context, byte[] data, int width, int height) throws FaceException {
        // Uses slot 0, with the same rejection once that slot is cleared.
        return TESO_GetFaceFeatureByData(context, data, width, height,multithreadValue[0]);
    }

    /**
     * 对两个640格式的人脸特征进行比对,返回有效的比对分数（0~100,分数越高越像），大于0说明比对成功，无效的分数说明比对过程失败。
     * @param context 上下文
     * @param feature1 源特征
     * @param feature2 目标特征
     * @param currentThread 当前线程
     * @return 比较分数
     * @throws FaceException
     */
    @Override
    public int TESO_CompareFeature(Context context, String feature1, String feature2,long currentThread) throws FaceException {
        if (!isInitSuccess) {
            throw new FaceException(FaceException.EFACE_ERROR_INITFAILED);
        }
        boolean isThreadExist = false;
        for (int i = 0; i < currentThreadNum; i++) {
            if(multithreadValue[i] == currentThread){
                isThreadExist = true;
                break;
            }
        }
        if(!isThreadExist || currentThread == 0){
            Logs.releaseLog("TESO_GetFaceFeature", "currentThreadNum 不是init 生成的");
            throw new FaceException(FaceException.TCY_PARA);
        }

        // 1.对两个特征的合法性进行简单的校验
        if (feature1 == null || feature1.length() < featureLength) {
            Logs.releaseLog("TESO_CompareFeatureSync", "feature1 is not a complete feature !");
            return FaceException.TCY_NMAT;
        }
        if (feature2 == null || feature2.length() < featureLength) {
            Logs.releaseLog("TESO_CompareFeatureSync", "feature2 is not a complete feature !");
            return FaceException.TCY_NMAT;
        }
        // 2.所有feature进行解码
        byte[] fea1 = android.util.Base64.decode(feature1, android.util.Base64.NO_WRAP);
        byte[] fea2 = android.util.Base64.decode(feature2, android.util.Base64.NO_WRAP);

        // 3.特征间进行比对，SDK返回的分数除以1.27后返回
        int score_z = faceRecognizeAlgorithm.compareFeature(fea1, fea2,currentThread);
        // The raw score is divided by 1.27 and truncated toward zero: 127 becomes 100 and 100
        // becomes 78.
        score_z=(int)(score_z/1.27);
        return score_z;
    }


    public int TESO_CompareFeature(Context context, String feature1, String feature2) throws FaceException  {
        // Uses slot 0, with the same rejection once that slot is cleared.
        return TESO_CompareFeature(context, feature1, feature2,multithreadValue[0]);
    }

    /**
     * 传入图片，图片中的为人脸裁剪后的图片,返回脸型的属性,{0: square; 1;round; 2:triangle; 3:diamond }
     *
     * @param context 上下文
     * @param faceAttr 脸型属性数组
     * @param bitmap 人脸图片
     * @param currentThread 当前线程
     * @return 结果码，0表示成功，其余表示失败
     * @throws FaceException
     */
    @Override
    public int TESO_GetFaceAttr(Context context, int[] faceAttr, Bitmap bitmap,long currentThread) throws FaceException {
        // TCY_NMAT when bitmap or faceAttr is null, otherwise the native result. Results are
        // written into faceAttr.
        int result = FaceException.TCY_SUCC;

        // The init check and the handle check throw first; only after both pass are null arguments
        // reported as a return code.
        if (!isInitSuccess) {
            throw new FaceException(FaceException.EFACE_ERROR_INITFAILED);
        }

        boolean isThreadExist = false;
        for (int i = 0; i < currentThreadNum; i++) {
            if(multithreadValue[i] == currentThread){
                isThreadExist = true;
                break;
            }
        }
        if(!isThreadExist || currentThread == 0){
            Logs.releaseLog("TESO_GetFaceFeature", "currentThreadNum 不是init 生成的");
            throw new FaceException(FaceException.TCY_PARA);
        }

        if (bitmap == null || faceAttr == null) {
            result = FaceException.TCY_NMAT;
            Logs.releaseLog("TESO_GetFaceAttr", "bitmap is null !");
        } else {
            result = faceRecognizeAlgorithm.getFaceAttr(faceAttr, bitmap,currentThread);
        }

        return result;
    }

}
