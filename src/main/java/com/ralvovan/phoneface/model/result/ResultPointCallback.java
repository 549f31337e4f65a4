package com.ralvovan.phoneface.model.result;

/**
 * 检测过程提示回调（在解码线程中调用）
 */
public interface ResultPointCallback {

	/**
	 * @param code 提示码：-1 找脸，-2 无需活体，11 太远，12 太近，动作码，100 完成
	 * @param faceFlag 0 无人脸，1 有人脸
	 * @param isSended 是否已经回传结果
	 */
	void foundPossibleResultPoint(String code, int faceFlag, boolean isSended);
}
