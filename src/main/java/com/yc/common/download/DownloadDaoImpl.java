/*
 * No-op implementation of the storage contract. add always reports false, getAllDownloadJobs
 * returns null rather than an empty list, and the other methods do nothing.
 */
package com.yc.common.download;

import java.util.ArrayList;

public class DownloadDaoImpl implements DownloadDao {
    @Override
    public boolean add(DownloadEntity entry) {
        return false;
    }

    @Override
    public void setStatus(DownloadEntity entry, int downloaded) {

    }

    @Override
    public ArrayList<DownloadJob> getAllDownloadJobs() {
        return null;
    }

    @Override
    public void remove(DownloadJob media) {

    }
}
