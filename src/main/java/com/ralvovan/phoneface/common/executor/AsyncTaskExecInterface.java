package com.ralvovan.phoneface.common.executor;

import android.os.AsyncTask;

/**
 * 异步任务执行器
 */
public interface AsyncTaskExecInterface {

	<T> void execute(AsyncTask<T, ?, ?> task, T... params);
}
