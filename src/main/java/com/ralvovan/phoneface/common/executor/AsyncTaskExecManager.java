/*
 * Builds an executor that starts each AsyncTask on the shared AsyncTask thread pool, so tasks run
 * in parallel rather than one after another.
 */
package com.ralvovan.phoneface.common.executor;

import android.os.AsyncTask;

/**
 * 生成异步任务执行器：任务在线程池中并行执行
 */
public class AsyncTaskExecManager {

	public AsyncTaskExecInterface build() {
		return new AsyncTaskExecInterface() {
			@Override
			public <T> void execute(AsyncTask<T, ?, ?> task, T... params) {
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
			}
		};
	}
}
