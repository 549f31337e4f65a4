/*
 * Wraps one SsNow algorithm object and passes calls through to it. loadAssetFile copies Face.dat
 * out of the assets on first use and loads it from the app's files directory. init fills an array
 * with algorithm handles, and deinit closes one handle. The feature, match and attribute methods
 * forward currentThreadNum as their last argument. saveString and getString read mContext, which
 * only the Context constructor sets, so they need that constructor.
 */
package com.ralvovan.facerecognize.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.smartshino.face.SsNow;
import com.ralvovan.utils.Logs.Logs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FaceRecognizeAlgorithm {
	private static final String TAG = FaceRecognizeAlgorithm.class.getSimpleName();
	private Context mContext;

	private static final String LICENSE_DIR = Environment
			.getExternalStorageDirectory() + "/ralvovanLicense";
	private static final String LICENSE_FILE_NAME = "license";
	private static final String LICENSE_FILE_PATH = LICENSE_DIR + File.separator + LICENSE_FILE_NAME;

	/**
	 * 算法类，对原来的算法加了一个包装类。
	 */
	SsNow algorithm;

	public FaceRecognizeAlgorithm() {
		algorithm = new SsNow();
	}

	public FaceRecognizeAlgorithm(Context context) {
		mContext = context;
		algorithm = new SsNow();
	}

	/**
	 *加载资源文件中算法数据库
	 *
	 * return：0-加载成功 其他-加载失败
	 */
	public int loadAssetFile(Context context) {
		try {
			// The path ends in a separator so that the file names can be appended directly.
			String bip = context.getFilesDir().getAbsolutePath() + "/";
			File file = new File(bip + "Face.dat");
			// The asset is copied only when the file is absent; an existing Face.dat is loaded as
			// it is and not refreshed from assets. The copy is written under a temporary name and
			// renamed once complete, so a copy that fails partway leaves no Face.dat behind.
			if (!file.exists()) {
				InputStream stream = context.getResources().getAssets()
						.open("Face.dat");
				FileOutputStream fileoutStream = new FileOutputStream(bip + "Face.dat.tmp");
				byte[] buffer = new byte[1024];
				int byteCount = 0;
				// read returns -1 at end of stream, which ends the loop.
				while ((byteCount = stream.read(buffer)) > 0) {
					fileoutStream.write(buffer, 0, byteCount);
				}
				fileoutStream.close();
				stream.close();
				new File(bip + "Face.dat.tmp").renameTo(file);
			}
			int ret = algorithm.LodDat(bip + "Face.dat");
			Logs.releaseLog(TAG,"加载算法数据库完成:"+ret);
			return ret;
		} catch (Exception e) {
			Logs.releaseLog(TAG,"加载算法数据库失败，程序异常");
			e.printStackTrace();
		}
		// Reached only when copying or loading throws, so -4 marks an exception rather than a
		// LodDat result.
		return -4;
	}

	/**
	 * 卸载资源文件中的算法数据库
	 *
	 * @return int 0-卸载成功  其他-卸载失败
	 */
	public int unloadAssetFile(Context context) {
		int ret=-4;
		try {
			// Passing null instead of a path is what unloads the database; the context argument is
			// not used.
			ret = algorithm.LodDat(null);
			Logs.releaseLog(TAG,"卸载算法数据库完成:"+ret);
			return ret;
		} catch (Exception e) {
			Logs.releaseLog(TAG,"卸载算法数据库失败，程序异常");
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 根据句柄对算法进行解初始化
	 *
	 * @param hFaceHandle
	 *            算法句柄
	 */
	public void deinit(long hFaceHandle) {
		algorithm.Close(hFaceHandle);
	}

	/**
	 * 根据句柄对算法进行初始化
	 *
	 * @param hFaceHandle
	 *            存放初始化得到的算法句柄，每个元素一个句柄
	 */
	public int init(long[] hFaceHandle) {
		// An empty array skips the loop, and 0 is returned.
		int ret=0;
		long[] temp=new long[1];
		Logs.releaseLog(TAG,"需要初始化的句柄个数是 "+hFaceHandle.length);
		// Each Init call writes one handle into temp, which is then copied into the next element.
		// On the first negative result the loop stops and returns that code: with length 3 and a
		// second call returning -2, element 0 holds a handle and elements 1 and 2 are left
		// untouched.
		for(int i=0;i<hFaceHandle.length;i++){
			ret= algorithm.Init(temp);
			if(ret<0){
				break;
			}
			hFaceHandle[i]=temp[0];//句柄
			Logs.releaseLog(TAG,"初始化其中一个 "+hFaceHandle[i]);
		}

		return ret;
	}

	public int getFeature(byte[] pFeature, Bitmap bitmap, long currentThreadNum) {
		Logs.debugLog("getFeature", "getFeature currentThreadNum = "
				+ String.valueOf(currentThreadNum));
		// Times the Minutia call in milliseconds for the log below.
		long cur = System.currentTimeMillis();
		int result = algorithm.Minutia(pFeature, bitmap, 0, currentThreadNum);// 返回一个字节流数据位pFeature
		long cur1 = System.currentTimeMillis();
		Log.e(TAG, "花费时间111:" + (cur1 - cur));
		Log.d(TAG, "result=" + result);
		return result;
	}

	public int getFeatureByData(byte[] pFeature, byte[] data, int w,int h, long currentThreadNum) {
		Logs.debugLog("getFeature", "getFeatureByData currentThreadNum = "
				+ String.valueOf(currentThreadNum));
		// The attribute array carries width, height, the constant 1 and a fourth slot left at 0.
		int[] hAttr=new int[4];
		hAttr[0]=w;
		hAttr[1]=h;
		hAttr[2]=1;
		return algorithm.FeatureX(pFeature, data, hAttr, 0, currentThreadNum);// 返回一个字节流数据位pFeature
	}

	/**
	 * 比对特征值相似度
	 *
	 * @param pFeature1
	 *            feature1
	 * @param pFeature2
	 *            feature2
	 * @return 相似度
	 */
	public int compareFeature(byte[] pFeature1, byte[] pFeature2, long currentThreadNum) {
		return algorithm.Match(pFeature1, pFeature2, 0, currentThreadNum);
	}

	public void saveString(String key, String value) {
		SharedPreferences preference = mContext.getSharedPreferences(TAG,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		editor.putString(key, value);
		// commit writes synchronously to the preference file named by TAG before returning.
		editor.commit();
	}

	public String getString(String key) {
		SharedPreferences preference = mContext.getSharedPreferences(TAG,
				Context.MODE_PRIVATE);
		// A missing key yields an empty string rather than null.
		return preference.getString(key, "");
	}

	private String getDevice() {
		String device = Build.DEVICE;
		return device;
	}


	/**
	 * 获取人脸属性
	 */

	public int getFaceAttr(int[] hFattr,Bitmap bitmap,long currentThreadNum) {
		Logs.debugLog("getFacePosition", "getFacePosition currentThreadNum = " + String.valueOf(currentThreadNum));
		// Discover writes its findings into hFattr; its return code is passed back unchanged.
		int tcInt = algorithm.Discover(hFattr,bitmap,  0, currentThreadNum);
		Logs.debugLog(TAG, "result=" + tcInt);
		return tcInt;

	}
}
