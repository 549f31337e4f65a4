/*
 * Persistence contract for download records, written from DownloadEntity values and read back as
 * DownloadJob objects.
 */
package com.yc.common.download;

import java.util.ArrayList;

public interface DownloadDao {
    public boolean add(DownloadEntity entry);

    public void setStatus(DownloadEntity entry,int downloaded);

    public ArrayList<DownloadJob> getAllDownloadJobs();

    public void remove(DownloadJob media);
}
