/*
 * Persists a list of app records (md5, APK path and size) as a JSON array string in private shared
 * preferences and rebuilds it on load, sorted by AppInfoComparator. removeInterest is a
 * read-modify-write: it loads the list, drops the first entry whose md5 matches ignoring case, and
 * saves the whole list back. toHexString works independently of the store.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterestStore {

	public static String toHexString(byte[] input) {
        BigInteger bi = new BigInteger(1,input);
        // The width is twice the byte count so leading zero bytes survive. For example, bytes 0x00
        // 0x0F give the format "%04X" and the result "000F".
        return String.format(new StringBuilder("%0").append(input.length << 1).append("X").toString(),bi);
    }

	public static List<AppInfo> loadInterestList(Context applicationContext) {
		SharedPreferences sp = applicationContext.getSharedPreferences(
				"trustlook_cloudscan_sdk_shared_pref", Context.MODE_PRIVATE);
		// An absent key reads as an empty JSON array, which gives an empty list.
		String strList = sp.getString("interest_list", "[]");
		ArrayList<AppInfo> interestList = new ArrayList<AppInfo>();
		try {
			JSONArray array = new JSONArray(strList);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				AppInfo savedApp = new AppInfo("", "");
				savedApp.setMd5(obj.optString("md5"));
				savedApp.setApkPath(obj.optString("apkPath"));
				savedApp.setSize(obj.optLong("size"));
				interestList.add(savedApp);
			}
			// A missing field reads as "" or 0. Sorting runs only after every entry parses. On a
			// JSONException the entries read so far are returned unsorted.
			Collections.sort(interestList, new AppInfoComparator());
		} catch (JSONException e) {
		}
		return interestList;
	}

	public static void saveInterestList(Context applicationContext,
			List<AppInfo> interestList) {
		JSONArray array = new JSONArray();
		for (AppInfo savedAppInfo : interestList) {
			try {
				JSONObject object = new JSONObject();
				// A null entry is logged but still stored as an empty object, which loads back as
				// an app with empty md5 and path and a size of 0.
				if (savedAppInfo == null) {
					Log.e("TL", "appInfo is null");
				} else {
					object.put("md5", savedAppInfo.getMd5());
					object.put("apkPath", savedAppInfo.getApkPath());
					object.put("size", savedAppInfo.getSize());
				}
				array.put(object);
			} catch (JSONException e) {
			}

		}
		SharedPreferences sp = applicationContext.getSharedPreferences(
				"trustlook_cloudscan_sdk_shared_pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("interest_list", array.toString());
		// commit writes the preferences synchronously before returning.
		editor.commit();
	}

	public static void removeInterest(Context applicationContext,
			String fileMd5) {
		List<AppInfo> interestList = loadInterestList(applicationContext);
		for (AppInfo item : interestList) {
			if (item.getMd5().equalsIgnoreCase(fileMd5)) {
				// The break right after remove ensures the for-each iterator is not used again
				// once the list has changed.
				interestList.remove(item);
				break;
			}
		}
		saveInterestList(applicationContext, interestList);
	}

}
