package com.ralvovan.facerecognize.interfaces;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Description : 拟定几个所需要的接口，其中初始化，反初始化，对单张人脸图片（形式可以为bitmap,
 * 				 或者是int的rgb数组）的特征提取，以及在640编码（和ios统一）人脸特征上的比对，均可以单张也可以批量，依需提供。
 */

public abstract class FaceInterface {
	/**
	 * 
	 * Description: 人脸返回结果编码规定
	 */
	public  class FaceException extends Exception {
		/**
		 * 0 is success and every failure is negative. FaceRecognize returns some codes directly
		 * (e.g. -7 from compare) and throws others inside FaceException.
		 */
		public final static int TCY_SUCC = 0;           // 成功
		public final static int TCY_FAIL = -1;			// 失败
		public final static int TCY_ERRO = -2;			// 内部错误
		public final static int TCY_PARA = -3;			// 参数错误
		public final static int TCY_EMPT = -4;			// 数据为空
		public final static int TCY_NOFP = -5;			// 无检测到人脸
		public final static int TCY_NSAM = -6;			// 非同一人
		public final static int TCY_NMAT = -7;			// 特征不匹配
		public final static int TCY_NMEM = -8;			// 内存不足
		public final static int TCY_FLSH = -9;			// 内部数据写入失败
		public final static int TCY_NODV = -10;		// 找不到指定的硬件设备
		public final static int TCY_TOLV = -11;		// 活体验证分数不够
		public final static int TCY_NSUP = -12;		// 硬件不支持
		public final static int TCY_TMOT = -13;		// 检测超时
		public final static int TCY_BUSY = -14;		// 资源正在使用
		public final static int TCY_NLNK = -15;		// 校准前提交了特征
		public final static int TCY_LESS = -16;		// 特征数量太少
		public final static int TCY_CNCL = -17;		// 校准被取消
		public final static int TCY_FILE = -18;		// 数据文件错误
		public final static int LIC_NONE = -19;		// 没有授权文件
		public final static int LIC_TMOT = -20;		// 授权过期
		public final static int LIC_BIND = -21;		// 没有做绑定
		public final static int LIC_DEAT = -22;		// 绑定数据错误
		public final static int LIC_NMCN = -23;		// 机器码不匹配
		public final static int LIC_DISK = -24;		// 硬盘空间不足
		/**
		 * FaceRecognize throws this when an operation runs before init succeeds or after every
		 * handle has been released.
		 */
		public final static int EFACE_ERROR_INITFAILED = -31;	// 初始化失败

		/**
		 * The code is the only payload. getMessage returns it as decimal text, e.g. "-3".
		 */
		int errno = TCY_SUCC;
		
		/**
		 * This is an inner, non-static class, so creating one needs an enclosing FaceInterface
		 * instance, such as the subclass's own instance methods.
		 */
		public FaceException(int err) {
			errno = err;
		}
		
		
		@Override
		public String getMessage() {
			return String.valueOf(errno);
		}
	}
	
	/**
	 * 
	 * Description: 活体状态编码规定
	 */
	public class FaceState{
		/**
		 * -1 is failure, 1 start and 10 finish. 2 to 9, 11 and 12 are action points, so FINISH
		 * sits between action values.
		 */
		public final static int EFACE_STATE_FAILED = -1;
		public final static int EFACE_STATE_START = 1;  //开始状态
		public final static int EFACE_STATE_CLOSE_EYE = 2; //动作点1：闭眼状态
		public final static int EFACE_STATE_OPEN_MOUTH = 3; //动作点2：张嘴状态
		public final static int EFACE_STATE_NOD_HEAD = 4; //动作点3：点头状态
		public final static int EFACE_STATE_NOD_HEAD_UP = 5; //动作点4：点头犹豫上状态
		public final static int EFACE_STATE_NOD_HEAD_DOWN = 6; //动作点5：点头犹豫下状态;
		public final static int EFACE_STATE_SHAKE_HEAD = 7; //动作点6：摇头状态
		public final static int EFACE_STATE_SHAKE_HEAD_RIGHT = 8; //动作点6：摇头犹豫右状态;
		public final static int EFACE_STATE_SHAKE_HEAD_LEFT = 9; //动作点6：摇头犹豫左状态;
		public final static int EFACE_STATE_FINISH = 10; //所有活检动作完成;
		public final static int EFACE_STATE_SMILE = 11; //动作点7：微笑状态;
		public final static int EFACE_STATE_MOVE_PUPIL = 12; //动作点8：眼珠跟随状态;

	}

	/**
	 * Description: 人脸质量状态编码规定
	 */
	public class QualityState
	{
		/**
		 * 0 means no check result and 15 a valid face. 1 to 14 each name one reason for rejecting
		 * the face.
		 */
		public static final int QUALITY_ERR_CHECK_NONE = 0;
		public static final int QUALITY_ERR_FACE_TOOBIG = 1;
		public static final int QUALITY_ERR_FACE_TOOSMALL = 2;
		public static final int QUALITY_ERR_BRIGHTNESS_TOOLOW = 3;
		public static final int QUALITY_ERR_BRIGHTNESS_TOOHIGH = 4;
		public static final int QUALITY_ERR_LIGHT_NOEVENLY = 5;
		public static final int QUALITY_ERR_LOOKUP_TOOHIGH = 6;
		public static final int QUALITY_ERR_LOOKDOWN_TOOHIGH = 7;
		public static final int QUALITY_ERR_SIDE_TOOMUCH = 8;
		public static final int QUALITY_ERR_LAUGH_TOO_MUCH = 9;
		public static final int QUALITY_ERR_FACE_FROWN = 10;
		public static final int QUALITY_ERR_BANG_TOO_MUCH = 11;
		public static final int QUALITY_ERR_HAT_EXECPTION = 12;
		public static final int QUALITY_ERR_GLASS_EXECPTION = 13;
		public static final int QUALITY_ERR_FACEMASK_EXECPTION = 14;
		public static final int QUALITY_ERR_VALID = 15;
	}



	/**
	 * 对FaceInterface初始化
	 * @param context 上下文
	 * @param multithreadSupport 所支持的多线程值
	 * @return 0表示成功，其余表示失败
	 * @throws FaceException
	 */
	public abstract int TESO_Init(Context context,long[] multithreadSupport) throws FaceException;
	
	/**
	 * 对FaceInterface反初始化
	 * @param context
	 * @param currentThread 当前线程
	 * @throws FaceException
	 */
	public abstract void TESO_Deinit(Context context,long currentThread) throws FaceException;
	
	/**
	 * 传入单张人脸图的bitmap,提取一个检测框最大的一个人脸，再提取该人脸的特征（已经经过640编码转成的String）
	 * @param context 上下文
	 * @param bitmap 人脸图片
	 * @param currentThread 当前线程
	 * @return 人脸特征
	 * @throws FaceException
	 */
	public abstract String TESO_GetFaceFeature(Context context, Bitmap bitmap,long currentThread) throws FaceException ;
	
	/**
	 * 传入单张人脸图的 数据 int[]{ r1g1b1a1,r2g2b2a2,...} 此方法和 getFeature 实现了相同的功能，但是在不同的场景。
	 * @param context 上下文
	 * @param data 人脸数据
	 * @param width 人脸照片宽度
	 * @param height 人脸照片高度
	 * @param currentThread 当前线程
	 * @return 人脸特征码
	 * @throws FaceException
	 */
	public abstract String TESO_GetFaceFeatureByData(Context context, byte []data, int width, int height,long currentThread) throws FaceException;

	/**
	 * 对两个640格式的人脸特征进行比对,返回有效的比对分数（0~100,分数越高越像），大于0说明比对成功，无效的分数说明比对过程失败。
	 * @param context 上下文
	 * @param feature1 人脸照片1特征
	 * @param feature2 人脸照片2特征
	 * @param currentThread 当前线程
	 * @return 比较分数
	 * @throws FaceException
	 */
	public abstract int TESO_CompareFeature(Context context, String feature1, String feature2,long currentThread) throws FaceException;
	
	/**
	 * 传入图片，图片中的为人脸裁剪后的图片,返回脸型的属性,{0: square; 1;round; 2:triangle; 3:diamond }
	 * @param context 上下文
	 * @param faceAttr 脸型属性数组
	 * @param bitmap 人脸照片
	 * @param currentThread 当前线程
	 * @return 结果码，0表示成功，其余表示失败
	 * @throws FaceException
	 */
	public abstract int TESO_GetFaceAttr(Context context, int []faceAttr,Bitmap bitmap, long currentThread) throws FaceException;
}
