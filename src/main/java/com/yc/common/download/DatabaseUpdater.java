/*
 * Schema upgrade step that can hold a predecessor step, forming a chain that subclasses run from
 * update.
 */
package com.yc.common.download;

abstract class DatabaseUpdater {
	private DatabaseUpdater mUpdater;

	public void setUpdater(DatabaseUpdater updater) {
		mUpdater = updater;
	}

	public DatabaseUpdater getUpdater() {
		return mUpdater;
	}

	abstract void update();
}
