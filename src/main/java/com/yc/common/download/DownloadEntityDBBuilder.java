/*
 * Converts between rows of the download table and entities. deconstruct maps id, name, length, URL
 * and MIME type to columns, writing the name to both name columns. build reads a row back into a
 * MediaItem and wraps it in a DownloadJob with start id 0. build rewrites status 1 (downloading)
 * to 4 (failed), uses the current download directory as the save path instead of a stored one, and
 * marks the entity as loaded from the database.
 */
package com.yc.common.download;

import android.content.ContentValues;
import android.database.Cursor;

import com.yc.common.download.model.MediaItem;

/**
 * download 表的一行与 DownloadEntity 之间的转换。downloaded 列（状态）由 DownloadDao 写入。
 */
public class DownloadEntityDBBuilder {

	public ContentValues deconstruct(DownloadEntity entity) {
		ContentValues values = new ContentValues();
		values.put("hashId", entity.getId());
		values.put("display_name", entity.getName());
		values.put("media_name", entity.getName());
		values.put("file_length", entity.getContentLength());
		values.put("download_url", entity.getUrl());
		values.put("media_type", entity.getMimetype());
		return values;
	}

	public DownloadJob build(Cursor c) {
		MediaItem entity = new MediaItem();
		// getColumnIndexOrThrow throws if a column is missing, so the cursor must select all of
		// these columns.
		entity.setId(c.getString(c.getColumnIndexOrThrow("hashId")));
		entity.setName(c.getString(c.getColumnIndexOrThrow("display_name")));
		entity.setUrl(c.getString(c.getColumnIndexOrThrow("download_url")));
		entity.setMimetype(c.getString(c.getColumnIndexOrThrow("media_type")));
		entity.setContentLength(c.getLong(c.getColumnIndexOrThrow("file_length")));
		int status = c.getInt(c.getColumnIndexOrThrow("downloaded"));
		// 上次运行中断的下载算作失败
		entity.setStatus(status == DownloadEntity.STATUS_DOWNLOADING ? DownloadEntity.STATUS_FAILED : status);
		// The save directory is not stored, so it is recomputed; files are looked up in the
		// current download directory.
		entity.setSrcPath(DownloadHelper.getDownloadPath());
		entity.setFromStart(true);
		return new DownloadJob(entity, entity.getSrcPath(), 0);
	}
}
