/*
 * Stand-in for the Baidu location SDK's LocationClient (the SDK and its native positioning are
 * not served by any registry): a device stand-in. start() reports the device's position once,
 * on the main thread, to every registered listener. The position is the one a run sets, either
 * with setDeviceLocation(...) or the system property baidu.location="lat,lng,city"; without
 * either it is a spot in central Xi'an (34.2583,108.9474,西安市).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private static BDLocation device;

    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation fix = deviceLocation();
            for (BDLocationListener l : listeners) {
                l.onReceiveLocation(fix);
            }
        }
    };

    public LocationClient(Context context) {
    }

    /** Sets the position the device reports from now on (null: back to the default). */
    public static synchronized void setDeviceLocation(BDLocation location) {
        device = location;
    }

    public static synchronized BDLocation deviceLocation() {
        if (device != null) {
            return device;
        }
        String p = System.getProperty("baidu.location");
        if (p != null) {
            String[] s = p.split(",", 3);
            return new BDLocation(Double.parseDouble(s[0].trim()), Double.parseDouble(s[1].trim()),
                    s.length > 2 ? s[2].trim() : null);
        }
        return new BDLocation(34.2583, 108.9474, "西安市");
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        handler.post(report);
    }

    public void stop() {
        handler.removeCallbacks(report);
    }
}
