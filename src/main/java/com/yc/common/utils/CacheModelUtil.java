/*
 * Caches arbitrary objects under string keys in two tiers: a LinkedHashMap in memory and one
 * serialized file per key in the app cache directory. Both tiers sit behind a singleton that is
 * created lazily. Each keyed public method first rejects null or blank keys, then passes the key
 * through EncryptUtil.encodeByMD5, and that encoded string is both the map key and the file name.
 * Entries are wrapped in CacheObject with a write time and a lifetime; reads compare the elapsed
 * time to the lifetime and, once it is exceeded, delete the entry and return null. FileCacheHelper
 * does the Java serialization that FileCache relies on.
 */
package com.yc.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.LinkedHashMap;

/**
 * 类的功能描述：
 * 缓存类
 */

public class CacheModelUtil {
    /**
     * Disk tier, built once in the Context constructor and used by every keyed method.
     */
    private FileCache mFileCache;
    private MemoryCache mMemoryCache;

    private CacheModelUtil() {
    }

    private static CacheModelUtil M_INSTANCE = null;

    /**
     * The instance is created on the first call only; the Context given to later calls is ignored,
     * so the first caller's Context fixes the cache directory.
     */
    public static CacheModelUtil getInstance(Context mContext) {
        if (M_INSTANCE == null) {
            M_INSTANCE = new CacheModelUtil(mContext);
        }

        return M_INSTANCE;
    }

    private CacheModelUtil(Context mContext) {
        mFileCache = new FileCache(mContext);
        mMemoryCache = new MemoryCache();
    }

    /**
     * 说明：缓存对象
     */
    public static class CacheObject implements Serializable {

        /**
         * Fixed so that files written by an earlier run still deserialize while the fields stay
         * compatible; an incompatible change makes old files fail to read, which readCacheObject
         * turns into a miss.
         */
        private static final long serialVersionUID = 8441608995569160867L;

        /**
         * 缓存的对象
         */
        public Object mObject;
        /**
         * 设置缓存的时间
         */
        public long mCacheTime;
        /**
         * 缓存失效时间 （以毫秒为单位）
         */
        public long mExpiredTime;
    }

    /**
     * 说明：通过key获取缓存对象 -- 默认先读取内存再读取文件
     */
    public Object getCache(String key) {
        Object object_cache = null;
        // A null or whitespace-only key returns null without touching either tier.
        if (key != null && !"".equals(key.trim())) {
            key = EncryptUtil.encodeByMD5(key);
            // Memory is tried first; a file hit is returned but not copied back into memory, so
            // the next call reads the file again.
            CacheObject cache_object = this.mMemoryCache.get(key);// 先从内存中读取缓存的对象
            if (cache_object == null) {// 如果内存中没有则从文件中读取缓存
                cache_object = this.mFileCache.getFileCache(key);
            }
            if (cache_object != null) {
                // 如果是终身缓存 则直接缓存获取有效时限无限
                long cur_time = System.currentTimeMillis();
                // A negative lifetime, such as the -1 set by putCacheToMemory, skips the check and
                // never expires. Example: written at 1000 ms with lifetime 500 and read at 1600
                // ms, the elapsed time is 600 > 500, so both tiers are cleared and null is
                // returned. Read at 1500 ms, the elapsed time is 500, which is not greater, so the
                // value is still returned. A lifetime of 0 expires once any millisecond has
                // passed.
                if (cache_object.mExpiredTime >= 0) {
                    cur_time = System.currentTimeMillis() - cache_object.mCacheTime;
                    if (cur_time > cache_object.mExpiredTime) {// 如果当前时间与指定缓存时间之差大于有效缓存时限（当且仅当非终身缓存是会被清空）
                        // Nulling the field also empties the instance still held in the memory
                        // map, so the value returned below is null.
                        cache_object.mObject = null;
                        // Both tiers are cleared even when the entry came from only one of them;
                        // deleting a file that does not exist just returns false.
                        boolean isclear = this.mFileCache.clearFileCache(key);// 清缓存
                        if (isclear){
                            LogUtil.v("清除 文件 缓存 --->", key);
                        }
                        isclear = this.mMemoryCache.clear(key);
                        if (isclear){
                            LogUtil.v("清除 内存 缓存 --->", key);
                        }
                    }
                }
                object_cache = cache_object.mObject;
            }

        }
        return object_cache;
    }

    /**
     * 说明：通过key获取内存缓存对象
     */
    public Object getMemoryCache(String key) {
        Object object_cache = null;
        if (key != null && !"".equals(key.trim())) {
            key = EncryptUtil.encodeByMD5(key);
            // Reads only the memory tier; an entry saved only to file is not seen here.
            CacheObject cache_object = this.mMemoryCache.get(key);// 从内存中读取缓存的对象
            if (cache_object != null) {
                // 如果是终身缓存 则直接缓存获取有效时限无限
                long cur_time = System.currentTimeMillis();
                // Same expiry rule as getCache, but an expired entry is removed from memory only;
                // any file copy stays on disk.
                if (cache_object.mExpiredTime >= 0) {
                    cur_time = System.currentTimeMillis() - cache_object.mCacheTime;
                    if (cur_time > cache_object.mExpiredTime) {// 如果当前时间与指定缓存时间之差大于有效缓存时限（当且仅当非终身缓存是会被清空）
                        cache_object.mObject = null;
                        boolean isclear = this.mMemoryCache.clear(key);
                        if (isclear) {
                            LogUtil.v("清除 内存 缓存 --->", key);
                        }
                    }
                }
                object_cache = cache_object.mObject;
            }

        }
        return object_cache;
    }

    /**
     * 说明：通过key获取文件缓存对象
     */
    public Object getFileCache(String key) {
        Object object_cache = null;
        if (key != null && !"".equals(key.trim())) {
            key = EncryptUtil.encodeByMD5(key);

            // Each call deserializes a fresh CacheObject from disk, so nulling mObject on expiry
            // affects only this copy.
            CacheObject cache_object = this.mFileCache.getFileCache(key);
            if (cache_object != null) {
                // 如果是终身缓存 则直接缓存获取有效时限无限
                long cur_time = System.currentTimeMillis();
                // On expiry only the file is deleted; the memory tier is left alone.
                if (cache_object.mExpiredTime >= 0) {
                    cur_time = System.currentTimeMillis() - cache_object.mCacheTime;
                    if (cur_time > cache_object.mExpiredTime) {// 如果当前时间与指定缓存时间之差大于有效缓存时限（当且仅当非终身缓存是会被清空）
                        cache_object.mObject = null;
                        boolean isclear = this.mFileCache.clearFileCache(key);// 清缓存
                        if (isclear) {
                            LogUtil.v("清除 文件 缓存 --->", key);
                        }
                    }
                }
                object_cache = cache_object.mObject;
            }

        }
        return object_cache;
    }

    /**
     * 说明：存入缓存 key-value（内存和文件），返回是否存入文件成功
     */
    public boolean putCache(String key, Object object, long expiredtime) {

        boolean is_putcache = false;
        // A null object or a blank key stores nothing and returns false.
        if (key != null && !"".equals(key.trim()) && object != null) {
            key = EncryptUtil.encodeByMD5(key);
            // One CacheObject instance goes into both tiers: the map holds the reference, and the
            // file holds a serialized snapshot taken at write time.
            CacheObject cacheObject = new CacheObject();
            cacheObject.mObject = object;
            cacheObject.mCacheTime = System.currentTimeMillis();
            // expiredtime is a lifetime in milliseconds counted from mCacheTime; a negative value
            // means no expiry.
            cacheObject.mExpiredTime = expiredtime;

            is_putcache = this.mMemoryCache.put(key, cacheObject);
            if (is_putcache) {
                LogUtil.v("将对象 存入 内存中 --->", key);
            }

            // Overwrites the memory result, so the return value reports only the file write. A
            // non-Serializable object makes writeObject throw, which saveCacheObject catches and
            // turns into false, while the memory entry still stands.
            is_putcache = this.mFileCache.putFileCache(key, cacheObject);
            if (is_putcache) {
                LogUtil.v("将对象 存入 文件中 --->", key);
            }
        }
        return is_putcache;
    }

    /**
     * 说明：存入缓存 key-value，可选择存入内存和/或文件
     */
    public boolean putCache(String key, Object object, boolean ismemory, boolean isfile, long expiredtime) {

        boolean is_putcache = false;
        if (key != null && !"".equals(key.trim()) && object != null) {
            key = EncryptUtil.encodeByMD5(key);
            CacheObject cacheObject = new CacheObject();
            cacheObject.mObject = object;
            cacheObject.mCacheTime = System.currentTimeMillis();
            cacheObject.mExpiredTime = expiredtime;

            // Each chosen tier overwrites is_putcache, so the result is that of the last tier
            // written: the file when isfile is true, otherwise memory. With neither flag set it
            // stays false.
            if (ismemory) {
                is_putcache = this.mMemoryCache.put(key, cacheObject);
                if (is_putcache) {
                    LogUtil.v("将对象 存入 内存中 --->", key);
                }
            }
            if (isfile) {
                is_putcache = this.mFileCache.putFileCache(key, cacheObject);
                if (is_putcache) {
                    LogUtil.v("将对象 存入 文件中 --->", key);
                }
            }
        }
        return is_putcache;
    }

    /**
     * 说明：存入内存缓存对象
     */
    public boolean putCacheToMemory(String key, Object object) {
        boolean is_putcache = false;
        if (key != null && !"".equals(key.trim()) && object != null) {
            key = EncryptUtil.encodeByMD5(key);
            CacheObject cacheObject = new CacheObject();
            cacheObject.mObject = object;
            cacheObject.mCacheTime = System.currentTimeMillis();
            //终身不过时
            cacheObject.mExpiredTime = -1;

            is_putcache = this.mMemoryCache.put(key, cacheObject);
            if (is_putcache) {
                LogUtil.v("将对象 存入 内存中 --->", key);
            }
        }
        return is_putcache;
    }

    /**
     * 说明：删除内存缓存
     */
    public boolean removeMemoryCacheObject(String key) {
        boolean is_clear = false;
        if (key != null && !"".equals(key.trim())) {
            key = EncryptUtil.encodeByMD5(key);
            // MemoryCache.clear(key) reports true for any non-null key, even one that was never
            // stored.
            is_clear = this.mMemoryCache.clear(key);
            if (is_clear) {
                LogUtil.v("将对象 内存中 清空 --->", key);
            }
        }
        return is_clear;
    }

    /**
     * 说明：删除文件缓存
     */
    public boolean removeFileCache(String key) {
        boolean is_clear = false;
        if (key != null && !"".equals(key.trim())) {
            key = EncryptUtil.encodeByMD5(key);
            // Returns File.delete's result, so a key with no file gives false.
            is_clear = this.mFileCache.clearFileCache(key);
            if (is_clear) {
                LogUtil.v("将对象 文件中 清空 --->", key);
            }
        }
        return is_clear;
    }

    /**
     * 说明：清空内存缓存
     */
    public void clearAllMemoryCache() {
        // Clears only the map; files on disk remain, and getCache can still load them.
        if (this.mMemoryCache != null) {
            this.mMemoryCache.clear();
        }
        LogUtil.e("", "将对象 内存中 清空 ");
    }

    /**
     * 类的功能描述：文件缓存帮助类
     */

    private static class FileCacheHelper {

        /**
         * Writes the whole CacheObject with Java serialization, replacing any earlier file
         * content. Every IOException, including NotSerializableException for a non-serializable
         * mObject, is printed and reported as false.
         */
        public static boolean saveCacheObject(File cacheFile, CacheObject cacheObject) {
            FileOutputStream cachefile_out = null;
            ObjectOutputStream cacheobject_out = null;
            boolean is_save = false;
            if (cacheFile != null && cacheObject != null) {
                try {
                    cachefile_out = new FileOutputStream(cacheFile);
                    cacheobject_out = new ObjectOutputStream(cachefile_out);
                    cacheobject_out.writeObject(cacheObject);
                    is_save = true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The object stream is closed before the file stream so that its buffered
                    // bytes are flushed into the file first.
                    if (cacheobject_out != null) {
                        try {
                            cacheobject_out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (cachefile_out != null) {
                        try {
                            cachefile_out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            return is_save;
        }

        /**
         * Returns null on a missing file, corrupt or empty data, or a class that cannot be
         * resolved, so callers treat each of these as a cache miss.
         */
        public static CacheObject readCacheObject(File cacheFile) {
            FileInputStream cachefile_in = null;
            ObjectInputStream cacheobject_in = null;
            CacheObject cache_object = null;
            if (cacheFile != null) {
                try {
                    cachefile_in = new FileInputStream(cacheFile);
                    cacheobject_in = new ObjectInputStream(cachefile_in);
                    cache_object = (CacheObject) cacheobject_in.readObject();
                } catch (StreamCorruptedException e) {
                    e.printStackTrace();
                } catch (OptionalDataException e) {
                    e.printStackTrace();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (cacheobject_in != null) {
                            cacheobject_in.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (cachefile_in != null) {
                            cachefile_in.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return cache_object;
        }

    }

    /**
     * 类的功能描述：文件缓存内部类
     */

    private static class FileCache {
        private File cacheDir;

        /**
         * Uses the app's internal cache directory: entries are read back by deserializing them, so
         * they are not kept on shared external storage, where other apps could replace them.
         */
        public FileCache(Context context) {
            //保存到应用的内部缓存目录下
            cacheDir = context.getCacheDir();
            if (!cacheDir.exists()) {
                //创建cache目录
                cacheDir.mkdirs();
            }
            LogUtil.i("cache dir: ", cacheDir.getAbsolutePath());
        }

        public CacheObject getFileCache(String key) {
            File cacheFile = new File(cacheDir, key);
            CacheObject cacheObject = null;
            // Only the directory's existence is checked here; a missing file is handled by
            // readCacheObject returning null.
            if (cacheDir.exists()) {
                LogUtil.i("the file you wanted exists ", cacheDir.getAbsolutePath());
                cacheObject = FileCacheHelper.readCacheObject(cacheFile);
            } else {
                LogUtil.w("the file you wanted does not exists: ", cacheDir.getAbsolutePath());
                cacheObject = null;
            }

            return cacheObject;
        }

        public boolean putFileCache(String key, CacheObject cacheObject) {
            File cacheFile = new File(cacheDir, key);
            // A failure to create the file is only printed; the save below is still attempted and
            // decides the result.
            if (!cacheFile.exists()) {
                try {
                    cacheFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            boolean is_putfile = false;
            if (FileCacheHelper.saveCacheObject(cacheFile, cacheObject)) {
                LogUtil.d("cache", "Save file to sdcard successfully!");
                is_putfile = true;
            } else {
                LogUtil.w("cache", "Save file to sdcard failed!");
                is_putfile = false;
            }
            return is_putfile;
        }

        public boolean clearFileCache(String key) {
            boolean is_delete = false;

            File cacheFile = new File(cacheDir, key);
            if (cacheDir.exists()) {
                LogUtil.i("the file you wanted exists ", cacheDir.getAbsolutePath());
                is_delete = cacheFile.delete();
            } else {
                LogUtil.w("the file you wanted does not exists: ", cacheDir.getAbsolutePath());
                is_delete = false;
            }

            return is_delete;
        }

        public void clear() {
            // Deletes every file in the app cache directory, not only those written by this class.
            File[] files = cacheDir.listFiles();
            for (File f : files) {
                f.delete();
            }
        }
    }


    /**
     * 类的功能描述：内存缓存的内部类
     */

    private static class MemoryCache {

        /**
         * Entries stay until they are removed by key or by clear(); no size limit or eviction
         * applies.
         */
        private LinkedHashMap<String, CacheObject> cache = new LinkedHashMap<>();
        private static MemoryCache MEMORY_INSTANCE = null;

        /**
         * Returns a static shared instance, separate from the one CacheModelUtil creates with new.
         */
        public MemoryCache getInstance() {
            if (MEMORY_INSTANCE == null) {
                MEMORY_INSTANCE = new MemoryCache();
            }
            return MEMORY_INSTANCE;
        }

        public CacheObject get(String key) {
            CacheObject object = null;
            if (key != null) {
                object = cache.get(key);
            }
            return object;
        }

        public boolean put(String key, CacheObject object) {
            boolean is_put = false;
            // Blank keys and null objects are refused with false; an existing key is replaced.
            if (key != null && !"".equals(key) && object != null) {
                cache.put(key, object);
                is_put = true;
            }
            return is_put;
        }

        public boolean clear(String key) {
            boolean is_clear = false;
            // Returns true for any non-null key, whether or not it was present.
            if (key != null) {
                cache.remove(key);
                is_clear = true;
            }
            return is_clear;
        }

        public void clear() {
            cache.clear();
        }
    }
}
