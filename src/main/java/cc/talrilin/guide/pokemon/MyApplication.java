/*
 * Application that stores itself in a static field at startup, so code without a Context can reach
 * it through getApp(), and passes the device id from DeviceUtil through getDeviceId_2.
 */
package cc.talrilin.guide.pokemon;

import android.app.Application;

import cc.talrilin.guide.pokemon.utils.DeviceUtil;

public class MyApplication extends Application {

    /**
     * Null until onCreate runs, so getApp() returns null before the application is created.
     */
    private static MyApplication sApp;

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
    }

    public static MyApplication getApp() {
        return sApp;
    }

    /**
     * 设备标识，作为请求的 idfa 参数
     */
    public static String getDeviceId_2() {
        return DeviceUtil.getDeviceUUID();
    }
}
