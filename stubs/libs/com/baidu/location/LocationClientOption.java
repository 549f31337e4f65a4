/*
 * Stand-in for the Baidu location SDK's LocationClientOption (the SDK is not served by any
 * registry): takes the options the app sets; the device stand-in (LocationClient) reports its
 * one position whatever they are.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean needAddress) {
    }
}
