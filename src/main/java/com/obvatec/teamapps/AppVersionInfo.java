/*
 * Holds one app version record parsed from a JSON object. The string fields default to empty, and
 * versionCode and versionSizeBytes default to -1.
 */
package com.obvatec.teamapps;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用版本号信息
 */
public class AppVersionInfo {
	public String appName = new String();
	public int versionCode = -1;
	public String versionName = new String();
	public String downloadUrl = new String();
	public String versionSizeText = new String();
	public String versionDesc = new String();
	public long versionSizeBytes = -1;

	public AppVersionInfo(JSONObject jsonObject) {
		if (jsonObject != null) {
			try {
				try {
					appName = jsonObject.isNull("name") ? "" : jsonObject
							.get("name").toString();
					// A missing or null versioncode parses an empty string and throws
					// NumberFormatException, which the outer catch swallows, so this field and
					// every later one keep their defaults; for example {"name":"A"} leaves
					// versionCode at -1 and versionName empty.
					versionCode = Integer
							.parseInt(jsonObject.isNull("versioncode") ? ""
									: jsonObject.get("versioncode").toString());
					versionName = jsonObject.isNull("versionname") ? ""
							: jsonObject.get("versionname").toString();
					downloadUrl = jsonObject.isNull("downloadurl") ? ""
							: jsonObject.get("downloadurl").toString();
					versionSizeText = jsonObject.isNull("versionsize") ? ""
							: jsonObject.get("versionsize").toString();
					versionDesc = jsonObject.isNull("versiondesc") ? ""
							: jsonObject.get("versiondesc").toString();
					
					// versionsize is read twice: as text above and as a number here, where optLong
					// gives -1 if the value is absent or not numeric.
					versionSizeBytes = jsonObject.optLong("versionsize", -1);
					
				} catch (JSONException ex) {

				}
			} catch (Exception ex) {

			}
		}
	}

}
