/*
 * Reads one place from a GeoNames JSON object; optString turns missing keys into empty strings, so
 * no field is ever null. Coordinates stay as the text received, such as 33.66094, and toString
 * gives rows like Paris, United States.
 */
package bribevan.android.watchface.shared.model.geo;

import org.json.JSONObject;

/**
 * One place of a GeoNames search answer ("geonames" array of the JSON search).
 */
public class GeoNameResult {

    private final String mName;
    private final String mCountryName;
    private final String mLat;
    private final String mLng;

    public GeoNameResult(JSONObject json) {
        mName = json.optString("name");
        mCountryName = json.optString("countryName");
        mLat = json.optString("lat");
        mLng = json.optString("lng");
    }

    public String getName() {
        return mName;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public String getLat() {
        return mLat;
    }

    public String getLng() {
        return mLng;
    }

    @Override
    public String toString() {
        return mName + ", " + mCountryName;
    }
}
