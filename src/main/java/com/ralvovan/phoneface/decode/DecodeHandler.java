/*
 * Processes camera preview frames on the looper thread that creates this handler. Each frame is
 * converted from YUV to RGB24, rotated, center-cropped and passed to ssDuck to count faces and
 * read attributes; distribute then checks the eye distance and either prompts the user to move or
 * runs the current action check. Each action check buffers four attribute samples in tempValue,
 * using times as the index, and on a wide enough spread with enough clarity it stores the frame in
 * faceRgbList, restarts the countdown and advances randomState through fragment.arr. When both
 * success flags are set, sendFaceData crops, rotates and JPEG-encodes every stored frame and posts
 * the list to baseHandler. A TimerActionAsyncTask counts remainingSeconds down once a second and
 * posts each value while downTime is true.
 */
package com.ralvovan.phoneface.decode;

import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.smartshino.face.FaceAttr;
import com.smartshino.face.SsDuck;
import com.ralvovan.Constants;
import com.ralvovan.phoneface.common.executor.AsyncTaskExecInterface;
import com.ralvovan.phoneface.common.executor.AsyncTaskExecManager;
import com.ralvovan.phoneface.model.result.Result;
import com.ralvovan.phoneface.model.result.ResultPointCallback;
import com.ralvovan.phoneface.ui.fragment.BaseCameraHandler;
import com.ralvovan.phoneface.ui.fragment.CameraFragment;
import com.ralvovan.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The no-argument Handler constructor binds this handler to the looper of the thread that creates
 * it, so frame processing runs on that thread; only the countdown task runs elsewhere, sharing
 * remainingSeconds, downTime and lock with it.
 */
public final class DecodeHandler extends Handler implements IConstants {

    private        final BaseCameraHandler baseHandler;
    private        final CameraFragment           fragment;
    private        final SsDuck          ssDuck;
    private        final ResultPointCallback             resultPointCallback;
    private static final String            TAG = DecodeHandler.class.getSimpleName();
    /**
     * Cleared by message 1; once false, handleMessage drops every message it receives.
     */
    private boolean running = true;
    /**
     * Shared counter whose meaning depends on the caller: the sample index into tempValue for most
     * actions and the count of qualifying frames in zhishi; the no-face path, the distance prompts
     * and every full sample window reset it to 0.
     */
    private int times = 0;
    /**
     * Both flags must be true, with a non-null faceResult, before sendFaceData encodes and posts
     * the stored frames; the action methods set them together once fragment.arr has no unused
     * entry.
     */
    private boolean liveCheckSuccess = false;
    private boolean normalPicSuccess = false;
    /**
     * Gate for the countdown task: it posts the remaining seconds only while this is true.
     */
    private boolean downTime = true;
    /**
     * Pause after most passed actions; it blocks this thread before the next frame is read.
     */
    private static final int    DELAYMS = 500; // 启动延时检测的时间(毫秒)
    /**
     * zhishi waits until the summed per-frame processing time reaches this many milliseconds
     * before it judges the pose.
     */
    private static final int    CHECK_INTERVAL_TIME = 600;
    /**
     * Window size: each action check fills this many samples, then compares the largest with the
     * smallest.
     */
    private static final int    TEMP_VALUE_LENGTH = 4; // 缓存比较的个数
    /**
     * Set only in sendFaceData; after that handleMessage skips frame messages and callbacks
     * receive true.
     */
    private boolean isSended = false; //是否已经回传
    /**
     * Becomes true on the first face frame; until then, frames without a face are not counted by
     * checkingNoFace.
     */
    private boolean isStartChecking = false;
    private int middleInit; // middle参数
    
    private AsyncTaskExecInterface taskExecAction;
    private TimerActionAsyncTask timerActionAsyncTask;
    
    /**
     * Counts of out-of-range eye distances since the last in-range frame; detectAction resets
     * both.
     */
    private int tooCloseCount = 0;
    private int tooFarCount = 0;
    
    /**
     * Current action for the live check: copied from fragment.randomState while it is NO_ACTION,
     * then advanced from fragment.arr after each passed action.
     */
    private String randomState = Constants.NO_ACTION;//-1为初始状态,没有动作指令
    /**
     * Full rotated RGB24 frames kept by passed actions; sendFaceData crops and encodes each of
     * them.
     */
    private ArrayList<byte[]> faceRgbList = new ArrayList<>();
    /**
     * Measured by detectFaceData from the start of YUV conversion to the end of face counting;
     * zhishi adds it up.
     */
    private long oneFrameTime; //检测一幅图片的时间

    /**
     * Reused holder whose arrays hasFaceAttr fills for each frame with a face; the action checks
     * read from it.
     */
    private FaceAttr mFaceAttr = new FaceAttr();
    
    /**
     * Counts no-face frames after checking has started; reset to 0 once it reaches 3.
     */
    private int countNoFace = 0;
    
    //摄像头数目
    private int numCameras = -1;
    
    /**
     * Width and height of the current frame, filled from the message and handed to the rotation;
     * later crops read their sizes from it.
     */
    int[] hWdHi = new int[2];
    /**
     * RGB24 buffer of the latest frame, allocated anew for each frame, so references kept in
     * faceRgbList or faceTempEye still point at that frame's data.
     */
    byte[] faceRgb24 = null;
    /**
     * Center crop of faceRgb24 that is passed to face counting.
     */
    byte[] dstRgb24 = null;
    Result faceResult = null;
    long frontFacePrepareTime = 0;
    /**
     * Latest frame whose eye value exceeded 30 during a blink check; when set, closeEye stores it
     * in place of the current frame.
     */
    byte[] faceTempEye = null;
    /**
     * Seconds left on the countdown; onTimerAction and timerActionCancel write it, and the
     * background task decrements it and stops once it drops below 0.
     */
    int remainingSeconds = 10;
    /**
     * Held by the countdown task for its whole loop, so a newly started task waits until the
     * previous one returns.
     */
    final byte[] lock = new byte[0];
    /**
     * Holds TEMP_VALUE_LENGTH samples of one attribute; sorted in place once full, then
     * overwritten from index 0 by the next window.
     */
    private int[] tempValue;
    /**
     * Crop size for face counting: 360 by 440, reduced by rotateData to the frame size when the
     * frame is smaller.
     */
    private int  mCropImgW;
    private int  mCropImgH;
    
    /**
     * ssDuck.init runs before anything else uses ssDuck, and the countdown starts at once, so the
     * action timeout counts from construction, not from the first face.
     */
    DecodeHandler(BaseCameraHandler baseHandler, CameraFragment fragment, SsDuck ssDuck,ResultPointCallback resultPointCallback) {
        // Read once here; rotateData treats a single-camera device differently, and sendFaceData
        // sets the value to -1 afterwards.
        numCameras = Camera.getNumberOfCameras();
        LogUtil.E(TAG, "摄像头数目:" + numCameras);
        this.baseHandler = baseHandler;
        this.fragment = fragment;
        this.ssDuck = ssDuck;
        this.resultPointCallback = resultPointCallback;
        this.taskExecAction = new AsyncTaskExecManager().build();
        this.ssDuck.init();
        onTimerAction();
        this.tempValue = new int[TEMP_VALUE_LENGTH];
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            LogUtil.E(TAG, "消息队列已经关闭");
            return;
        }
        switch (message.what) {
        // Frames that arrive after the result was sent are dropped without decoding.
        case 0:
            // 图片解析人脸识别
            if (isSended) {
                LogUtil.D(TAG, "检活完毕");
                break;
            }
            decodeArray((byte[]) message.obj, message.arg1, message.arg2);
            break;
        case 1:
            // running is cleared first so the guard above drops anything this handler still
            // receives; quit discards messages still pending in the queue, and the timer is then
            // cancelled so it stops posting seconds.
            this.running = false;
            Looper.myLooper().quit();
            timerActionCancel();
            break;
        case 9:
            // Restarts the countdown from the fragment's current timeout settings.
            onTimerAction();
            break;
        default:
            break;
        }
    }

    /**
     * The guards return quietly when any collaborator or the data is missing. A frame without a
     * usable face resets the per-action counters and reports to baseHandler with message 3; a
     * frame with a face runs the distance and action checks and then sendFaceData.
     */
    private void decodeArray(byte[] data, int width, int height) {
        if (fragment == null) {
            LogUtil.E(TAG, "fragment为空");
            return;
        }
        if (fragment.command == null) {
            LogUtil.E(TAG, "command为空");
            return;
        }
        if (resultPointCallback == null) {
            LogUtil.E(TAG, "resultPointCallback为空");
            return;
        }
        if (ssDuck == null) {
            LogUtil.E(TAG, "ssduck为空");
            return;
        }
        if (data == null) {
            LogUtil.E(TAG, "想数据data为空");
            return;
        }
        if (fragment.getCameraManager() == null) {
            LogUtil.E(TAG, "CameraManager对象为空");
            return;
        }
        if (!detectFaceData(data, width, height)) {
            LogUtil.D(TAG, "正在找脸！");
            // Resetting frontFacePrepareTime makes zhishi wait the full preparation time again,
            // and resetting times restarts any partly filled sample window.
            frontFacePrepareTime = 0;
            times = 0;
            checkingNoFace(isStartChecking);
            if(baseHandler != null) {
                Message message = Message.obtain(baseHandler, 3);
                message.sendToTarget();
            }
            return;
        }
        // Set before distribute, so later no-face frames are counted by checkingNoFace.
        isStartChecking = true;
        distribute();
        // Runs after distribute on the same frame, so flags set by an action are acted on without
        // waiting for the next frame.
        sendFaceData();
    }

    /**
     * 没检测到脸的次数
     *
     * @param isStartChecking
     */
    private void checkingNoFace(boolean isStartChecking) {
        // countNoFace is not cleared when a face is found, so the prompt fires on every third
        // no-face frame since the last prompt; for example, no face, face, no face, no face gives
        // a prompt on the fourth frame.
        if (!isStartChecking) { // 还没开始检活，直接退出
            return;
        }
        countNoFace++;
        if (countNoFace >= 3) {
            resultPointCallback.foundPossibleResultPoint(Constants.NO_ACTION, Constants.NO_FACE, isSended);
            countNoFace = 0;
            times = 0; // 前摄像头“头正对”所用,3次没检测到脸时要初始化为0
            Message msg = Message.obtain(baseHandler, 666);
            msg.sendToTarget();
        }
    }

    /**
     * Returns true only when face counting finds at least one face and all five attribute reads
     * succeed; when the count is 0 the attribute reads are skipped, so mFaceAttr keeps the values
     * of an earlier frame.
     */
    private boolean detectFaceData(byte[] data, int width, int height) {
        hWdHi[0] = width;
        hWdHi[1] = height;
        long frameStart = System.currentTimeMillis();
        // RGB24 takes 3 bytes per pixel, so a 640 by 480 frame needs 921600 bytes.
        faceRgb24 = new byte[width * height * 3];
        ssDuck.YuvToRgb(data, width, height, faceRgb24);
        long end = System.currentTimeMillis();
        LogUtil.I(TAG, "YuvToRgb花费时间 " + (end - frameStart));
        // Rotation must come before the crop, because detectFaceRGB centers its crop on the sizes
        // held in hWdHi.
        rotateData(faceRgb24);
        int tcInt = detectFaceRGB();//中正人脸个数的判断
        long frameEnd = System.currentTimeMillis();
        // Covers conversion, rotation, crop and counting, but not the attribute reads in
        // hasFaceAttr.
        this.oneFrameTime = frameEnd - frameStart;
        return tcInt > 0 && hasFaceAttr();
    }

    /**
     * a.检测人脸人脸距离; b.按配置进行对应方式的活体检测
     */
    private void distribute() {

        // sendFaceData sends nothing while faceResult is null; it is set here on every face frame.
        faceResult = new Result("FIND_FACE", null);
        resultPointCallback.foundPossibleResultPoint(Constants.NO_ACTION, Constants.HAVE_FACE, isSended);

        //人脸大小
        int pmax = fragment.pmax;
        int pmin = fragment.pmin;
        double distanceEyes = getEyeDistance();
        LogUtil.D(TAG, "distanceEyes=" + distanceEyes);
        // A prompt needs three out-of-range frames, and the prompt does not clear the counter, so
        // every further too-close frame prompts again and sleeps 1 s. Example: with pmax 120 and
        // distances 130, 125 and 140, the third frame sends MOVE_FURTHER.
        if (distanceEyes > pmax) {//太近
            tooCloseCount = tooCloseCount+1;
            if (tooCloseCount >= 3) {
                times = 0;// 前摄像头“头正对”所用,做其他动作超时后要初始化为0
                resultPointCallback.foundPossibleResultPoint(Constants.MOVE_FURTHER, Constants.HAVE_FACE, isSended);
                // The sleep blocks this thread, so frames queued meanwhile wait while the
                // countdown keeps running in the background.
                setDelayMs(1000);
            }
        } else if (distanceEyes < pmin) {//太远
            tooFarCount = tooFarCount+1;
            if (tooFarCount >= 3) {
                times = 0;// 前摄像头“头正对”所用,做其他动作超时后要初始化为0
                resultPointCallback.foundPossibleResultPoint(Constants.MOVE_CLOSER, Constants.HAVE_FACE, isSended);
                setDelayMs(1000);
            }
        } else {
            // Only an in-range frame reaches the action checks, which also clear both distance
            // counters.
            detectAction();
        }
    }

    /**
     * 将faceResult发送到ResultHandler中
     */
    private void sendFaceData() {
        //先发送到ResultHandler中,后面又重复发送
        if (baseHandler != null) {
            // Message 2 goes out on every face frame, whether or not the check is complete.
            Message message = Message.obtain(baseHandler, 2);
            message.sendToTarget();
        }
        // Nothing is sent until an action check or noLiveCheck has set both flags.
        if (faceResult == null || !liveCheckSuccess || !normalPicSuccess) {
            return;
        }
        // isSended stops further frame decoding, and downTime stops the countdown posts before the
        // timer is cancelled.
        isSended = true;
        downTime = false;
        resultPointCallback.foundPossibleResultPoint(Constants.SUCCESS, 0, isSended);
        timerActionCancel();
        // When no frame was stored, success is still reported but no image list is posted.
        if (faceRgbList.size() <= 0) {
            LogUtil.E(TAG, "采集图片数据失败");
            return;
        }
        long getBitmapStart = System.currentTimeMillis();
        // The output size is the fragment's image size clipped to the last frame's size; every
        // stored frame is assumed to share those dimensions.
        int imgWidth = fragment.imgWidth;
        int imgHeight = fragment.imgHeight;
        int srcWidth = hWdHi[0];
        imgHeight = hWdHi[1] < imgHeight ? hWdHi[1]:imgHeight;
        imgWidth = hWdHi[0] < imgWidth ? hWdHi[0]:imgWidth;
        // tempJpg has the raw RGB size and is reused as the encoder output; the return value of
        // RgbToJpg is taken as the JPEG length.
        byte[] tempJpg = new byte[imgWidth * imgHeight * 3];
        byte[] dstRgb = new byte[imgWidth * imgHeight * 3];
        ArrayList<byte[]> lists = new ArrayList<>();
        for (int i = 0; i <faceRgbList.size() ; i++) {
            if(faceRgbList.get(i) != null) {
                // Center crop: with hWdHi {480, 640} and an image size of 360 by 440, the
                // rectangle is {60, 100, 360, 440}.
                int[] crop_rect = new int[]{srcWidth / 2 - imgWidth / 2, hWdHi[1] / 2 - imgHeight / 2, imgWidth, imgHeight};
                ssDuck.CropImg(dstRgb, crop_rect, faceRgbList.get(i),
                               hWdHi[0], hWdHi[1], 0, SsDuck.ENV_SET);
                int[] hw = new int[]{imgWidth, imgHeight};
                ssDuck.DoRotate(dstRgb, hw, -1000);
                int output_jpg_buf_size = ssDuck
                        .RgbToJpg(dstRgb, imgWidth, imgHeight, tempJpg, 0, 0);
                byte[] faceJpg = new byte[output_jpg_buf_size];
                // Copies only the encoded bytes, since the next stored frame overwrites tempJpg
                // and dstRgb.
                System.arraycopy(tempJpg, 0, faceJpg, 0, faceJpg.length);
                lists.add(faceJpg);
            }
        }
        long getBitmapStop = System.currentTimeMillis();
        LogUtil.D(TAG, "转化图像花费时间 " + (getBitmapStop - getBitmapStart) + " ms");
        // Message 8 carries the list of JPEG byte arrays, one for each non-null stored frame.
        Message message = Message.obtain(baseHandler, 8, lists);
        message.sendToTarget();
        // State is reset after posting so the sequence does not fire again; fragment.arr and both
        // randomState fields are cleared with it.
        times = 0;
        liveCheckSuccess = false;
        normalPicSuccess = false;
        if(fragment.arr != null) {
            fragment.arr = null;//清除缓存
        }
        if(faceRgbList != null) {
            faceRgbList.clear();//清除图片缓存list,因为list是存放RGB24数据,量比较大
            faceRgbList = null;
        }
        faceResult = null;//清除结果数据
        fragment.randomState = Constants.NO_ACTION;//清除缓存
        randomState = Constants.NO_ACTION;//清除缓存
        numCameras = -1;//清除缓存
    }

    /**
     * 旋转图像到正向位置
     */
    private void rotateData(byte[] faceRgb24) {
        // The orientation comes from the camera manager; for any value other than 0, 90, 180 or
        // 270, the switch applies no rotation.
        LogUtil.E(TAG, "DoRotate旋转前宽：" + hWdHi[0] + ",高：" + hWdHi[1]);
        int orientation = fragment.getCameraManager().getOrientation();
        long rotateStart = System.currentTimeMillis();
        // With one camera, the rotation chosen by orientation is followed by a second DoRotate
        // call with -1000, the same call sendFaceData applies to each output crop.
        if (numCameras == 1) {
            switch (orientation) {
            case 0:
                ssDuck.DoRotate(faceRgb24, hWdHi, 0);
                break;
            case 90:
                ssDuck.DoRotate(faceRgb24, hWdHi, 1);
                break;
            case 180:
                ssDuck.DoRotate(faceRgb24, hWdHi, 2);
                break;
            case 270:
                ssDuck.DoRotate(faceRgb24, hWdHi, 3);
                break;
            default:
                break;
            }
            ssDuck.DoRotate(faceRgb24, hWdHi, -1000);
        } else {
            // With several cameras, deviceIdx 1 uses codes 0 to 3 in orientation order; any other
            // device maps 90 to -1 and 270 to 1 instead.
            if (fragment.deviceIdx == 1) {
                switch (orientation) {
                case 0:
                    ssDuck.DoRotate(faceRgb24, hWdHi, 0);
                    break;
                case 90:
                    ssDuck.DoRotate(faceRgb24, hWdHi, 1);
                    break;
                case 180:
                    ssDuck.DoRotate(faceRgb24, hWdHi, 2);
                    break;
                case 270:
                    ssDuck.DoRotate(faceRgb24, hWdHi, 3);
                    break;
                default:
                    break;
                }
                 LogUtil.D(TAG, "decodeArray:orientation=" + orientation);
            } else {
                switch (orientation) {
                case 0:
                    ssDuck.DoRotate(faceRgb24, hWdHi, 0);
                    break;
                case 90:
                    ssDuck.DoRotate(faceRgb24, hWdHi, -1);
                    break;
                case 180:
                    ssDuck.DoRotate(faceRgb24, hWdHi, 2);
                    break;
                case 270:
                    ssDuck.DoRotate(faceRgb24, hWdHi, 1);
                    break;
                default:
                    break;
                }
                 LogUtil.D(TAG, "decodeArray:orientation=" + orientation);
            }
        }
        long rotateStop = System.currentTimeMillis();
        // The crop size is worked out again for every frame after rotation; for example, hWdHi
        // {320, 480} gives 320 by 440.
        mCropImgW = 360;
        mCropImgH = 440;
        if (hWdHi[0] < mCropImgW) {
            mCropImgW = hWdHi[0];
        }
        if (hWdHi[1] < mCropImgH) {
            mCropImgH = hWdHi[1];
        }
        LogUtil.D(TAG, "DoRotate花费时间 " + (rotateStop - rotateStart) + "MS");
    }

    /**
     * 开始检测人脸RGB24数据,返回人脸数目
     */
    private int detectFaceRGB() {
        // Relies on rotateData having set mCropImgW and mCropImgH for this frame; the result is
        // the face count from ssDuck, and only a positive count is treated as a face.
        long start = System.currentTimeMillis();
        dstRgb24 = cropFaceData(mCropImgW, mCropImgH);
        long SsMobiFrameStart = System.currentTimeMillis();
        // The crop stored in dstRgb24 is what gets counted, not the full frame.
        int tcInt = ssDuck.SsMobiFrame(dstRgb24, 0, 1, SsDuck.ENV_SET);
        LogUtil.D(TAG, "tcInt=" + tcInt);
        long SsMobiFrameStop = System.currentTimeMillis();
        LogUtil.D(TAG, "SsMobiFrame接口: " + tcInt + " 花费时间" + (SsMobiFrameStop -
                SsMobiFrameStart) + "ms");
        LogUtil.D(TAG, "单帧时间: " + (SsMobiFrameStop - start) + "ms");
        return tcInt;
    }

    /**
     * 裁剪人脸数据RGB24数据
     */
    private byte[] cropFaceData(int cropW, int cropH) { // 裁剪后的宽|高
        // Returns a new RGB24 buffer of cropW by cropH cut from the center of faceRgb24, and calls
        // Alginit with the crop size before returning; detectFaceRGB passes the crop to
        // SsMobiFrame right after.
        long start = System.currentTimeMillis();
        byte[] dstRgb24 = new byte[cropW * cropH * 3];
        // Integer division rounds each half down; for example, hWdHi {720, 1280} with a 360 by 440
        // crop gives {180, 420, 360, 440}.
        int[] crop_rect = new int[]{hWdHi[0] / 2 - cropW / 2,
                hWdHi[1] / 2 - cropH / 2, cropW, cropH};
        ssDuck.CropImg(dstRgb24, crop_rect, faceRgb24, hWdHi[0], hWdHi[1], 0,
                       SsDuck.ENV_SET);
        LogUtil.D(TAG, "裁剪后宽:" + cropW + ",高:" + cropH);
        ssDuck.Alginit(cropW, cropH);
        long end = System.currentTimeMillis();
        LogUtil.D(TAG, "cropImg时间：" + (end - start) + "ms");
        return dstRgb24;
    }

    /**
     * 获取人脸属性
     */
    private boolean hasFaceAttr() {
        // Reads five attribute sets into mFaceAttr in a fixed order and stops at the first failed
        // read, so a false result can leave later arrays holding values from an earlier frame.
        if (!getFaceInfo(10004, mFaceAttr.getClarityArray())) {
            return false;
        }
        if (!getFaceInfo(5, mFaceAttr.getEyePoints())) {
            return false;
        }
        if (!getFaceInfo(6, mFaceAttr.getEyeArrayDegree())) {
            return false;
        }
        if (!getFaceInfo(8, mFaceAttr.getMouthArrayDegree())) {
            return false;
        }
        if (!getFaceInfo(0, mFaceAttr.getHeadPosition())) {
            return false;
        }
        return true;
    }

    /**
     * A read counts as a success when SsMobiIsoGo returns zero or more; the given array is passed
     * to the call to be filled.
     */
    private boolean getFaceInfo(int type, int[] arrays) {
        return ssDuck.SsMobiIsoGo(type, arrays, 0, 0, SsDuck.ENV_SET) >= 0;
    }

    /**
     * Clearing both counters here means a distance prompt needs three out-of-range frames with no
     * in-range frame between them.
     */
    private void detectAction() {
        tooCloseCount = 0;
        tooFarCount = 0;
        if (fragment.command.isCheckLive()) {// 有动作验证
            // randomState is taken from the fragment only while it is NO_ACTION; after the first
            // pass, the action methods set it from fragment.arr.
            if (randomState.equals(Constants.NO_ACTION)) {
                randomState = fragment.randomState;
            }
            LogUtil.E(TAG, "randomState=" + randomState);
            resultPointCallback.foundPossibleResultPoint(randomState + "", Constants.HAVE_FACE, isSended);
            // A switch on a String compares with equals, so any value not listed, NO_ACTION
            // included, falls to default and does nothing for this frame.
            switch (randomState) {
            case Constants.BLINK: // 闭眼
                long SsMobiIsoGoStart = System.currentTimeMillis();
                long SsMobiIsoGoStop = System.currentTimeMillis();
                LogUtil.D(TAG, "获取属性花费时间" + (SsMobiIsoGoStop - SsMobiIsoGoStart) + "ms");
                closeEye(mFaceAttr.getEyeArrayDegree());
                break;
            case Constants.MOUTH: // 张嘴
                openMouth(mFaceAttr.getMouthArrayDegree());
                break;
            case Constants.YAW_LEFT: // 左转
                yawLeft(mFaceAttr.getTurnedDegree());
                break;
            case Constants.YAW_RIGHT: // 右转
                yawRight(mFaceAttr.getTurnedDegree());
                break;
            case Constants.YAW:// 左右转
                yaw(mFaceAttr.getTurnedDegree());
                break;
            case Constants.PITCH_UP: // 抬头
                nodHeadUp(mFaceAttr.getHeadPosition());
                break;
            case Constants.PITCH_DOWN: // 低头
                nodHeadDown(mFaceAttr.getHeadPosition());
                break;
            case Constants.PITCH: // 上下点头
                nodHead(mFaceAttr.getNodDegree());
                break;
            case Constants.ZHISHI:
                zhishi();
                break;
            default:
                break;
            }
        } else {
            resultPointCallback.foundPossibleResultPoint(Constants.NO_CHECK, Constants.HAVE_FACE, isSended);
            // Without live checking, the full rotated frame is handed over rather than the crop.
            noLiveCheck(faceRgb24);
        }
    }

    /**
     * 获取眼睛距离
     */
    private double getEyeDistance() {
        // eyes holds two points as x0, y0, x1, y1; for example, (100, 200) and (160, 208) give
        // sqrt(3600 + 64), about 60.5.
        int[] eyes = mFaceAttr.getEyePoints();
        return Math.sqrt((eyes[2] - eyes[0]) * (eyes[2] - eyes[0]) + (eyes[3] - eyes[1])
                * (eyes[3] - eyes[1]));
    }

    /**
     * 普通采集图片直接跳转
     *
     * @param element
     */
    private void noLiveCheck(byte[] element) {
        times++;
        if (times == 1) {
            // Without live checking, the first frame within the distance range is stored and both
            // flags are set at once. The full frame is stored, as sendFaceData crops it.
            faceRgbList.add(element);
            // The 2 s sleep happens before sendFaceData runs for this same frame, so the result is
            // posted after the pause.
            setDelayMs(2000);
            times = 0;
            liveCheckSuccess = true;
            normalPicSuccess = true;
        }
    }

    /**
     * 前摄像头头正对动作
     */
    private void zhishi() {
        // Pose check: after a preparation period it counts frames with an eye value above 20, a
        // mouth value below 20, a turn between -6 and 14 and a nod between 0 and 20 (bounds
        // exclusive), plus clarity above fragment.definitionAsk; the second such frame passes.
        if (fragment == null) {
            LogUtil.E(TAG, "fragment为空");
            return;
        }

        if (fragment.soundPool == null) {
            LogUtil.E(TAG, "fragment.soundPool为空");
            return;
        }

        // Preparation time grows by each face frame's processing time and is cleared only on a
        // no-face frame; for example, at 200 ms per frame the checks start on the third frame,
        // when the sum reaches 600.
        frontFacePrepareTime = frontFacePrepareTime + oneFrameTime;
        if (frontFacePrepareTime < CHECK_INTERVAL_TIME) {
            return;// 准备时间
        }
        int eyesDegree = mFaceAttr.getEyeDegree();
        int mouthDegree = mFaceAttr.getMouthDegree();
        int turnedDegree = mFaceAttr.getTurnedDegree();
        int nodDegree = mFaceAttr.getNodDegree();
        int sharp = mFaceAttr.getClarity();
        LogUtil.D(TAG, "sharp=" + sharp);
        LogUtil.D(TAG, "closeEye当前值======" + eyesDegree);
        LogUtil.D(TAG, "mouthDegree当前值======" + mouthDegree);
        LogUtil.D(TAG, "turnedDegree当前值======" + turnedDegree);
        LogUtil.D(TAG, "nodDegree当前值======" + nodDegree);
        if(eyesDegree > 20 &&       //闭眼
                mouthDegree < 20 && //张嘴
                turnedDegree < 14 && turnedDegree > -6 &&       //左右转
                nodDegree < 20 && nodDegree > 0 &&           //上下转
                sharp > fragment.definitionAsk) {       //清晰度
        // A frame that fails the test does not clear times, so the two qualifying frames need not
        // be adjacent.
        times = times + 1;
        if (times >= 2) {
                faceRgbList.add(faceRgb24);
            if (fragment.IsAudio == 1) {
                fragment.soundPool
                        .play(1, 1, 1, 1, 0, 1);
            }
            times = 0;// 前摄像头“头正对”所用,做其他动作超时后要初始化为0
            // Restarting the timer gives the next action a full timeout.
            timerActionCancel();
            onTimerAction();
                // fragment.arr is scanned from index 1; the first entry not equal to "-100"
                // becomes the next action and is marked "-100" so it is used only once. When none
                // is left, j equals the length and both success flags are set. Example: for {"x",
                // "a", "b"}, the first pass picks "a", the second picks "b" and the third sets the
                // flags.
                int j = 1;
                for(;j < fragment.arr.length;j++) {//没有采集够
                    if(!fragment.arr[j].equals("-100")) {
                        randomState = fragment.arr[j];
                        fragment.arr[j] = "-100";
                        break;
                    }
                }
                if(j == fragment.arr.length){ //采集够
                    normalPicSuccess = true;
                    liveCheckSuccess = true;
                }
            setDelayMs(1000);
        }
        }
    }

    /**
     * 闭眼
     */
    private void closeEye(int[] eyeArrayDegree) {
        // Blink check on the first eye value: four samples are buffered, and the window passes
        // when the largest minus the smallest exceeds fragment.eyeDegree and the smallest is below
        // 30. Example: samples 35, 32, 10 and 34 sort to 10, 32, 34, 35, a spread of 25, which
        // passes for an eyeDegree of 20.
        if (fragment == null) {
            LogUtil.E(TAG, "fragment为空");
            return;
        }
        if (fragment.soundPool == null) {
            LogUtil.E(TAG, "fragment.soundPool为空");
            return;
        }
        int eyesDegree = eyeArrayDegree[0];
        // faceTempEye is only overwritten, never cleared, so a later window can store a frame kept
        // during an earlier one.
        if (eyesDegree > 30) {
            faceTempEye = faceRgb24;
        }
        LogUtil.D(TAG, "closeEye当前值======" + eyesDegree);
        if (times < tempValue.length) {
            LogUtil.D(TAG, "closeEye缓存值======" + times + " :" + eyesDegree);
            tempValue[times] = eyesDegree;
            times = times + 1;
        }
        // 比较最大值和最小值
        if (times >= tempValue.length) {
            // The window is judged and restarted on the same frame; tempValue is sorted in place,
            // but all four entries are rewritten before the next judgement.
            times = 0;
            Arrays.sort(tempValue);
            int fabs = tempValue[tempValue.length - 1] - tempValue[0];
            LogUtil.D(TAG, "closeEye闭眼差值：" + fabs);
            if (fabs > fragment.eyeDegree && tempValue[0] < 30) {
                // eyeDegree: 阈值(差值)
                int sharp = mFaceAttr.getClarity();
                LogUtil.D(TAG, "sharp=" + sharp);
                // A passing window with too little clarity is discarded, and sampling starts over.
                if(sharp > fragment.definitionAsk) {
                    faceRgbList.add(faceTempEye == null?faceRgb24:faceTempEye);//取闭眼之前的图片
                    if (fragment.IsAudio == 1) {
                        fragment.soundPool
                                .play(1, 1, 1, 1, 0, 1);
                    }
                    // 动作验证结束
                    timerActionCancel();
                    onTimerAction();
                    // When IsActived is 1, the blink alone completes the check and fragment.arr is
                    // left untouched; otherwise the next action is taken from fragment.arr, as in
                    // zhishi.
                    if (fragment.IsActived != 1) { // 非强制活体
                        int j = 1;
                        for(;j < fragment.arr.length;j++) {//没有采集够
                            if(!fragment.arr[j].equals("-100")) {
                                randomState = fragment.arr[j];
                                fragment.arr[j] = "-100";
                                break;
                            }
                        }
                        if(j == fragment.arr.length){ //采集够
                            normalPicSuccess = true;
                            liveCheckSuccess = true;
                        }
                    } else {
                        normalPicSuccess = true;
                        liveCheckSuccess = true;
                    }
                setDelayMs(DELAYMS);
                }
            }
        }
    }

    /**
     * 张嘴
     */
    private void openMouth(final int[] mouth) {
        // The mouth parameter is not read; the value comes from mFaceAttr.getMouthDegree. A window
        // passes when the spread exceeds fragment.mouthDegree and the largest sample is above 30;
        // for example, 5, 8, 40 and 12 give a spread of 35 and a maximum of 40.
        if (fragment == null) {
            LogUtil.E(TAG, "fragment为空");
            return;
        }
        if (fragment.arr == null) {
            LogUtil.E(TAG, "fragment.arr为空");
            return;
        }
        if (fragment.soundPool == null) {
            LogUtil.E(TAG, "fragment.soundPool为空");
            return;
        }
        // 获取张嘴张口最大值jaw
        int mouthDegree = mFaceAttr.getMouthDegree();
        LogUtil.D(TAG, "mouthDegree当前值======" + mouthDegree);
        if (times < tempValue.length) {
            LogUtil.D(TAG, "mouthDegree缓存值======" + times + " :" + mouthDegree);
            tempValue[times] = mouthDegree;
            times = times + 1;
        }
        if (times >= tempValue.length) {
            times = 0;
            Arrays.sort(tempValue); // 升序排列
            int fabs = tempValue[tempValue.length - 1] - tempValue[0];
            if (fabs > fragment.mouthDegree && tempValue[tempValue.length - 1] > 30) {
                int sharp = mFaceAttr.getClarity();
                LogUtil.D(TAG, "sharp=" + sharp);
                if(sharp > fragment.definitionAsk) {
                    faceRgbList.add(faceRgb24);
                    if (fragment.IsAudio == 1) {
                        fragment.soundPool
                                .play(1, 1, 1, 1, 0, 1);
                    }
                    times = 0;// 前摄像头“头正对”所用,做其他动作超时后要初始化为0
                    timerActionCancel();
                    onTimerAction();
                    int j = 1;
                    for(;j < fragment.arr.length;j++) {//没有采集够
                        if(!fragment.arr[j].equals("-100")) {
                            randomState = fragment.arr[j];
                            fragment.arr[j] = "-100";
                            break;
                        }
                    }
                    if(j == fragment.arr.length){ //采集够
                        normalPicSuccess = true;
                        liveCheckSuccess = true;
                    }
                    setDelayMs(DELAYMS);
                }
            }
        }
    }

    /**
     * 抬头
     */
    private void nodHeadUp(int[] pitch) {
        // Only frames with pitch[1] below 10 are sampled; other frames are skipped and leave the
        // partial window as it is. The window passes when the spread exceeds fragment.headHigh and
        // the clarity, read again here, exceeds fragment.definitionAsk.
        if (fragment == null) {
            LogUtil.E(TAG, "fragment为空");
            return;
        }
        if (fragment.arr == null) {
            LogUtil.E(TAG, "fragment.arr为空");
            return;
        }
        if (fragment.soundPool == null) {
            LogUtil.E(TAG, "fragment.soundPool为空");
            return;
        }

        // 最大值pitch
        int pitchDegree = pitch[1];
        LogUtil.D(TAG, "nodHeadUp当前值======" + pitchDegree);
        if (pitchDegree < 10) {
            if (times < tempValue.length) {
                LogUtil.D(TAG, "nodHeadUp缓存值======" + times + " :" + pitchDegree);
                tempValue[times] = pitchDegree;
                times = times + 1;
            }
            if (times >= tempValue.length) {
                times = 0;
                // 排序
                Arrays.sort(tempValue); // 升序排列
                int fabs = tempValue[tempValue.length - 1] - tempValue[0];
                LogUtil.D(TAG, "fabs阈值:" + fabs);
                if (fabs > fragment.headHigh) {
                    // Clarity is read again for this frame, and element 0 of the array is used as
                    // the sharpness.
                    ssDuck.SsMobiIsoGo(10004, mFaceAttr.getClarityArray(), 0, 0, SsDuck.ENV_SET);
                    int sharp = mFaceAttr.getClarityArray()[0];
                    LogUtil.D(TAG, "sharp=" + sharp);
                    if(sharp > fragment.definitionAsk) {
                        faceRgbList.add(faceRgb24);
                        if (fragment.IsAudio == 1) {
                            fragment.soundPool
                                    .play(1, 1, 1, 1, 0, 1);
                        }
                        times = 0; // 获取下一帧时候为第一次要用
                        timerActionCancel();
                        onTimerAction();
                        int j = 1;
                        for(;j < fragment.arr.length;j++) {//没有采集够
                            if(!fragment.arr[j].equals("-100")) {
                                randomState = fragment.arr[j];
                                fragment.arr[j] = "-100";
                                break;
                            }
                        }
                        if(j == fragment.arr.length){ //采集够
                            normalPicSuccess = true;
                            liveCheckSuccess = true;
                        }
                        setDelayMs(DELAYMS);
                    }
                }
            }
        }
    }

    /**
     * 低头
     */
    private void nodHeadDown(int[] pitch) {
        // Mirror of nodHeadUp for pitch[1] values of 10 or more, judged against fragment.headLow.
        if (fragment == null) {
            LogUtil.E(TAG, "fragment为空");
            return;
        }
        if (fragment.arr == null) {
            LogUtil.E(TAG, "fragment.arr为空");
            return;
        }
        if (fragment.soundPool == null) {
            LogUtil.E(TAG, "fragment.soundPool为空");
            return;
        }

        // 最大值pitch
        int pitchDegree = pitch[1];
        LogUtil.D(TAG, "nodHeadDown当前值======" + pitchDegree);
        if (pitchDegree >= 10) {
            if (times < tempValue.length) {
                LogUtil.D(TAG, "nodHeadDown缓存值======" + times + " :" + pitchDegree);
                tempValue[times] = pitchDegree;
                times = times + 1;
            }
            if (times >= tempValue.length) {
                times = 0;
                // 排序
                Arrays.sort(tempValue); // 升序排列
                int fabs = tempValue[tempValue.length - 1] - tempValue[0];
                LogUtil.D(TAG, "fabs阈值:" + fabs);
                LogUtil.D(TAG, "低头阈值:" + fragment.headLow);
                if (fabs > fragment.headLow) {
                    ssDuck.SsMobiIsoGo(10004, mFaceAttr.getClarityArray(), 0, 0, SsDuck.ENV_SET);
                    int sharp = mFaceAttr.getClarityArray()[0];
                    LogUtil.D(TAG, "sharp=" + sharp);
                    if(sharp > fragment.definitionAsk) {
                        faceRgbList.add(faceRgb24);
                        if (fragment.IsAudio == 1) {
                            fragment.soundPool
                                    .play(1, 1, 1, 1, 0, 1);
                        }
                        times = 0; // 获取下一帧时候为第一次要用
                        timerActionCancel();
                        onTimerAction();
                        int j = 1;
                        for(;j < fragment.arr.length;j++) {//没有采集够
                            if(!fragment.arr[j].equals("-100")) {
                                randomState = fragment.arr[j];
                                fragment.arr[j] = "-100";
                                break;
                            }
                        }
                        if(j == fragment.arr.length){ //采集够
                            normalPicSuccess = true;
                            liveCheckSuccess = true;
                        }
                        setDelayMs(DELAYMS);
                    }
                }
            }
        }
    }

    /**
     * 点头
     */
    private void nodHead(int pitch) {
        // Samples the nod value only while it lies strictly between -10 and 10, and judges the
        // spread against fragment.headLow, the same threshold nodHeadDown uses. Example: 8, -7, 2
        // and 5 sort to -7, 2, 5, 8, a spread of 15.
        if (fragment == null) {
            LogUtil.E(TAG, "fragment为空");
            return;
        }
        if (fragment.arr == null) {
            LogUtil.E(TAG, "fragment.arr为空");
            return;
        }
        if (fragment.soundPool == null) {
            LogUtil.E(TAG, "fragment.soundPool为空");
            return;
        }

        // 最大值pitch
        int pitchDegree = pitch;
        LogUtil.D(TAG, "nodHeadDown当前值======" + pitchDegree);
        if (pitchDegree > -10 && pitchDegree < 10) {
            if (times < tempValue.length) {
                LogUtil.D(TAG, "nodHeadDown缓存值======" + times + " :" + pitchDegree);
                tempValue[times] = pitchDegree;
                times = times + 1;
            }
            if (times >= tempValue.length) {
                times = 0;
                // 排序
                Arrays.sort(tempValue); // 升序排列
                int fabs = tempValue[tempValue.length - 1] - tempValue[0];
                LogUtil.D(TAG, "fabs阈值:" + fabs);
                LogUtil.D(TAG, "低头阈值:" + fragment.headLow);
                if (fabs > fragment.headLow) {
                    ssDuck.SsMobiIsoGo(10004, mFaceAttr.getClarityArray(), 0, 0, SsDuck.ENV_SET);
                    int sharp = mFaceAttr.getClarityArray()[0];
                    LogUtil.D(TAG, "sharp=" + sharp);
                    if(sharp > fragment.definitionAsk) {
                        faceRgbList.add(faceRgb24);
                        if (fragment.IsAudio == 1) {
                            fragment.soundPool
                                    .play(1, 1, 1, 1, 0, 1);
                        }
                        // times is not cleared here, but the window code above has already set it
                        // to 0.
                        timerActionCancel();
                        onTimerAction();
                        int j = 1;
                        for(;j < fragment.arr.length;j++) {//没有采集够
                            if(!fragment.arr[j].equals("-100")) {
                                randomState = fragment.arr[j];
                                fragment.arr[j] = "-100";
                                break;
                            }
                        }
                        if(j == fragment.arr.length){ //采集够
                            normalPicSuccess = true;
                            liveCheckSuccess = true;
                        }
                        setDelayMs(DELAYMS);
                    }
                }
            }
        }
    }


    /**
     * 右转左转
     */
    private void yaw(int turnedDegree) {
        // Samples every frame's turn value and needs a spread above fragment.headLeft plus 4, so
        // with a headLeft of 10 the spread must be at least 15.
        if (fragment == null) {
            LogUtil.E(TAG, "fragment为空");
            return;
        }
        if (fragment.arr == null) {
            LogUtil.E(TAG, "fragment.arr为空");
            return;
        }
        if (fragment.soundPool == null) {
            LogUtil.E(TAG, "fragment.soundPool为空");
            return;
        }
        // 最大值yaw
        int yawDegree = turnedDegree;
        LogUtil.D(TAG, "turnHeadLeft当前值======" + yawDegree);
        if (times < tempValue.length) {
            LogUtil.D(TAG, "turnHeadLeft缓存值======" + times + " :"
                    + yawDegree);
            tempValue[times] = yawDegree;
            times = times + 1;
        }
        if (times >= tempValue.length) {
            times = 0;
            Arrays.sort(tempValue); // 升序排列
            int fabs = tempValue[tempValue.length - 1] - tempValue[0];
            if (fabs > fragment.headLeft + 4) {
                ssDuck.SsMobiIsoGo(10004, mFaceAttr.getClarityArray(), 0, 0, SsDuck.ENV_SET);
                int sharp = mFaceAttr.getClarityArray()[0];
                LogUtil.D(TAG, "sharp=" + sharp);
                if(sharp > fragment.definitionAsk) {
                    faceRgbList.add(faceRgb24);
                    if (fragment.IsAudio == 1) {
                        fragment.soundPool
                                .play(1, 1, 1, 1, 0, 1);
                    }
                    // 动作验证结束
                    timerActionCancel();
                    onTimerAction();
                    int j = 1;
                    for(;j < fragment.arr.length;j++) {//没有采集够
                        if(!fragment.arr[j].equals("-100")) {
                            randomState = fragment.arr[j];
                            fragment.arr[j] = "-100";
                            break;
                        }
                    }
                    if(j == fragment.arr.length){ //采集够
                        normalPicSuccess = true;
                        liveCheckSuccess = true;
                    }
                    setDelayMs(DELAYMS);
                }
            }
        }
    }
    
    /**
     * 左转
     */
    private void yawLeft(int turnedDegree) {
        // While a window is filling, a turn value above 12 ends the frame without a sample; the
        // spread must exceed fragment.headLeft, and clarity comes from mFaceAttr.getClarity
        // without a fresh read.
        if (fragment == null) {
            LogUtil.E(TAG, "fragment为空");
            return;
        }
        if (fragment.arr == null) {
            LogUtil.E(TAG, "fragment.arr为空");
            return;
        }
        if (fragment.soundPool == null) {
            LogUtil.E(TAG, "fragment.soundPool为空");
            return;
        }
        // 最大值yaw
        int yawDegree = turnedDegree;
        LogUtil.D(TAG, "Leftyaw当前值======" + yawDegree);
        if (times < tempValue.length) {
            if(yawDegree > 12)return;//左转阈值
            LogUtil.D(TAG, "yawLeft缓存值======" + times + " :"
                    + yawDegree);
            tempValue[times] = yawDegree;
            times = times + 1;
        }
        if (times >= tempValue.length) {
            times = 0;
            Arrays.sort(tempValue); // 升序排列
            int fabs = tempValue[tempValue.length - 1] - tempValue[0];
            LogUtil.D(TAG, "fabs阈值:" + fabs);
            LogUtil.D(TAG, "左转阈值:" + fragment.headLeft);
            if (fabs > fragment.headLeft) {
                int sharp = mFaceAttr.getClarity();
                LogUtil.D(TAG, "sharp=" + sharp);
                if(sharp > fragment.definitionAsk) {
                    faceRgbList.add(faceRgb24);
                    if (fragment.IsAudio == 1) {
                        fragment.soundPool
                                .play(1, 1, 1, 1, 0, 1);
                    }
                    // 动作验证结束
                    timerActionCancel();
                    onTimerAction();
                    int j = 1;
                    for(;j < fragment.arr.length;j++) {//没有采集够
                        if(!fragment.arr[j].equals("-100")) {
                            randomState = fragment.arr[j];
                            fragment.arr[j] = "-100";
                            break;
                        }
                    }
                    if(j == fragment.arr.length){ //采集够
                        normalPicSuccess = true;
                        liveCheckSuccess = true;
                    }
                    setDelayMs(DELAYMS);
                }
            }
        }
    }

    /**
     * 右转
     */
    private void yawRight(int turnedDegree) {
        // Counterpart of yawLeft: values below -5 are not sampled, the spread is judged against
        // fragment.headRight, and clarity is read again before the test.
        if (fragment == null) {
            LogUtil.E(TAG, "fragment为空");
            return;
        }
        if (fragment.arr == null) {
            LogUtil.E(TAG, "fragment.arr为空");
            return;
        }
        if (fragment.soundPool == null) {
            LogUtil.E(TAG, "fragment.soundPool为空");
            return;
        }
        // 最大值yaw
        int yawDegree = turnedDegree;
        LogUtil.D(TAG, "Rightyaw当前值======" + yawDegree);
        if (times < tempValue.length) {
            if(yawDegree < -5)return;//右转阈值
            LogUtil.D(TAG, "yawRight缓存值======" + times + " :"
                    + yawDegree);
            tempValue[times] = yawDegree;
            times = times + 1;
        }
        if (times >= tempValue.length) {
            times = 0;
            Arrays.sort(tempValue); // 升序排列
            int fabs = tempValue[tempValue.length - 1] - tempValue[0];
            LogUtil.D(TAG, "fabs阈值:" + fabs);
            LogUtil.D(TAG, "右转阈值:" + fragment.headRight);
            if (fabs > fragment.headRight) {
                ssDuck.SsMobiIsoGo(10004, mFaceAttr.getClarityArray(), 0, 0, SsDuck.ENV_SET);
                int sharp = mFaceAttr.getClarityArray()[0];
                LogUtil.D(TAG, "sharp=" + sharp);
                if(sharp > fragment.definitionAsk) {
                    faceRgbList.add(faceRgb24);
                    if (fragment.IsAudio == 1) {
                        fragment.soundPool
                                .play(1, 1, 1, 1, 0, 1);
                    }
                    // 动作验证结束
                    timerActionCancel();
                    onTimerAction();
                    int j = 1;
                    for(;j < fragment.arr.length;j++) {//没有采集够
                        if(!fragment.arr[j].equals("-100")) {
                            randomState = fragment.arr[j];
                            fragment.arr[j] = "-100";
                            break;
                        }
                    }
                    if(j == fragment.arr.length){ //采集够
                        normalPicSuccess = true;
                        liveCheckSuccess = true;
                    }
                    setDelayMs(DELAYMS);
                }
            }
        }
    }
    
    /** 启动动作活体超时检测器 **/
    synchronized void onTimerAction() {
        timerActionCancel();
        if (fragment == null) {
            LogUtil.E(TAG, "fragment为空");
            return;
        }
        LogUtil.D(TAG, "onTimerAction开始计时！");
        int action = fragment.action;
        int isActived = fragment.IsActived;
        int timeout = fragment.timeout;
        if(isActived == 0){
            remainingSeconds = timeout;
        }else if (isActived == 1){
            remainingSeconds = timeout;
        }else if (isActived == 2){
            remainingSeconds = timeout / action;
        }
        // The progress bar's maximum is set to the number of seconds the task starts from.
        fragment.getProgressBar().setMaxProgress(remainingSeconds);
        this.timerActionAsyncTask = new TimerActionAsyncTask();
        this.taskExecAction.execute(timerActionAsyncTask);
        downTime = true;
    }

    /** 取消超时检测器 **/
    private synchronized void timerActionCancel() {
        downTime = false;
        AsyncTask<?, ?, ?> actionAsyncTask = this.timerActionAsyncTask;
        if (actionAsyncTask != null) {
            LogUtil.D(TAG, "timerActionCancel停止超时检测");
            actionAsyncTask.cancel(true);
            this.remainingSeconds = -1;
            this.timerActionAsyncTask = null;
        }
    }

    /** 延时执行 **/
    private void setDelayMs(long millsecond) {
        try {
            Thread.sleep(millsecond);
        } catch (InterruptedException e) {
            LogUtil.E(TAG, "InterruptedException");
            e.printStackTrace();
        }
    }

    /**
     * 倒计时器
     *
     */
    private final class TimerActionAsyncTask extends AsyncTask<Object, Integer, Object> {

        /**
         * Counts down once a second on a background thread: each tick decrements remainingSeconds
         * and posts it as arg1 of message 222 while downTime is true. Starting from 10, it posts 9
         * down to 0 and then -1, eleven messages in all, before the loop condition fails.
         */
        @Override
        protected Object doInBackground(Object... params) {
            if (fragment == null) {
                LogUtil.E(TAG, "fragment为空");
                return null;
            }
            if (baseHandler == null) {
                LogUtil.E(TAG, "fragment.getHandler()为空");
                return null;
            }
            // The lock is held for the whole loop, so a task started while an older one is still
            // running waits here until that one returns.
            synchronized (lock) {
                try{
                    while (remainingSeconds >= 0) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            // cancel(true) interrupts the sleep and the exception lands here. The
                            // loop stops at once, so it does not count down the value that a
                            // restarted timer has already set.
                            LogUtil.E(TAG, "InterruptedException");
                            e.printStackTrace();
                            return null;
                        } catch (Exception e) {
                            LogUtil.E(TAG, "Exception");
                            e.printStackTrace();
                        }
                        // A new Message is built for each tick, because a Message that has been
                        // sent belongs to the queue and cannot be reused.
                        Message msg = new Message();
                        msg.what = 222;
                        msg.arg1 = --remainingSeconds;
                        if(downTime){
                            baseHandler.sendMessage(msg);
                        }
                    }
                    return null;
                } catch(Exception e){
                    return null;
                }
            }
        }
    }
    
}
