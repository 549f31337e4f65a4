/*
 * Stand-in for the Baidu location SDK's BDLocationListener (the SDK is not served by any
 * registry): receives each fix a LocationClient reports.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
