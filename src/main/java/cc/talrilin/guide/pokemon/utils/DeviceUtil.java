/*
 * Produces a device identifier: the telephony device id when it looks usable, otherwise a fallback
 * built from Build fields plus the system serial number. The fallback is cached in the APP_SETTING
 * preferences on first use, so later calls return the same string.
 */
package cc.talrilin.guide.pokemon.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cc.talrilin.guide.pokemon.MyApplication;

import java.lang.reflect.Method;

public class DeviceUtil {
	/**
	 * 获取设备标识 返回序列号串
	 */
	@SuppressWarnings("deprecation")
	public static String getDeviceIdentity() {
		String cid = "";
		TelephonyManager tm = (TelephonyManager) MyApplication.getApp().
				getSystemService(Context.TELEPHONY_SERVICE);
		String deviceid = tm.getDeviceId();
		boolean isZero = false;
		// A value of unknown is turned into 0 so the zero check rejects it. A 15-digit id
		// overflows int, so parseInt throws, the exception is swallowed and isZero stays false. A
		// null id also throws here and is then caught by the empty check.
		try {
			if ("unknown".equalsIgnoreCase(deviceid))
				deviceid = "0";
			int number = Integer.parseInt(deviceid);
			if (number == 0)
				isZero = true;
		} catch (Exception e) {
		}
		// Falls back when the id is empty, all zeros such as 000000000000000, or shorter than 11
		// characters.
		if (TextUtils.isEmpty(deviceid) || isZero || deviceid.length() < 11) {
			cid = getDeviceUUID();
		} else{
			cid = deviceid;
		}
		return cid;
	}

	// 由设备信息和序列号组成的标识，首次生成后缓存
	public static String getDeviceUUID() {
		String uniCID = "";

		Context cx = MyApplication.getApp();
		SharedPreferences appsettings = cx.getSharedPreferences("APP_SETTING", Context.MODE_PRIVATE);
		if (appsettings != null && appsettings.contains("UNION_DEVICEID_W")) {
			uniCID = appsettings.getString("UNION_DEVICEID_W", "");
			if (!TextUtils.isEmpty(uniCID) && uniCID.length() > 0)
				return uniCID;
		}
		uniCID = getCustomDeviceInfo() + getCustomDeviceSerial();
		// commit writes synchronously, so the value is persisted before it is returned.
		appsettings.edit().putString("UNION_DEVICEID_W", uniCID).commit();
		return uniCID;
	}

	// cid 增加Android序列号串
	private static String getCustomDeviceSerial() {
		String serialId = null;
		String serial1 = null;
		String serial2 = null;
		try {
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class, String.class);
			serial1 = (String) get.invoke(c, "ro.serialno", "unknown");
		} catch (Exception ignored) {
		}
		// An empty or unknown result (in any case) contributes nothing, so the serial part may end
		// up an empty string.
		if (!TextUtils.isEmpty(serial1) && !"unknown".equalsIgnoreCase(serial1))
			serialId = serial1;
		else
			serialId = "";
		try {
			Class<?> myclass = Class.forName("android.os.SystemProperties");
			Method[] methods = myclass.getMethods();
			Object[] params = { "ro.serialno", "Unknown" };
			serial2 = (String) methods[2].invoke(myclass, params);
		} catch (Exception ignored) {
		}
		// The second lookup is appended only when it differs from the first ignoring case, which
		// avoids a doubled serial.
		if (!TextUtils.isEmpty(serial2) && !"unknown".equalsIgnoreCase(serial2)
				&& !serial2.equalsIgnoreCase(serial1))
			serialId = serialId + serial2;
		else
			serialId = serialId + "";
		return serialId;
	}

	// 获取设备其他信息
	private static String getCustomDeviceInfo() {
		// Eleven Build fields, each followed by ###, so the result always ends with the separator.
		StringBuffer sb = new StringBuffer();
		sb.append(Build.BOARD + "###");
		sb.append(Build.BRAND + "###");
		sb.append(Build.CPU_ABI + "###");
		sb.append(Build.DEVICE + "###");
		sb.append(Build.DISPLAY + "###");
		sb.append(Build.HOST + "###");
		sb.append(Build.MANUFACTURER + "###");
		sb.append(Build.MODEL + "###");
		sb.append(Build.PRODUCT + "###");
		sb.append(Build.TYPE + "###");
		sb.append(Build.USER + "###");
		return sb.toString();
	}
}
