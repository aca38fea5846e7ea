/*
 * Handles a successful config response for the splash screen. When the JSON's "flag" is "1", it
 * copies the "data" fields into static AdConfig fields, turns on ad flags from the show_ads codes,
 * clears the first-run preference and swaps the progress bar for the start button. Any other flag,
 * or a JSONException, leaves the progress bar visible and the start button unchanged. The listener
 * writes straight into SplashScreen's public fields, so its progress bar, start button and, on
 * first run, its prefs must exist before the response arrives.
 */
package app.photoeditor.handlers;

import android.annotation.SuppressLint;
import android.view.View;

import com.android.volley.Response;

import config.AdConfig;

import org.json.JSONException;
import org.json.JSONObject;

import trending.photo.editor.MoonPhotoFrameEditor.SplashScreen;

public class SplashConfigSuccessListener implements Response.Listener {

    public final SplashScreen splashScreen;

    public SplashConfigSuccessListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onResponse(Object response) {

        // The response must be a JSONObject, because the catch below covers only JSONException.
        JSONObject result = (JSONObject) response;
        try {
            if (result.getString("flag").equals("1")) {
                JSONObject data = result.getJSONObject("data");
                AdConfig.policyLink = data.getString("policy_link");
                AdConfig.interstitialAd = data.getString("ad_intertitial");
                AdConfig.bannerAd = data.getString("ad_banner");
                AdConfig.nativeAd = data.getString("ad_native");
                AdConfig.version = data.getString("version");
                AdConfig.showAds = data.getString("show_ads");
                if (AdConfig.interstitialAd == null) {
                    AdConfig.interstitialAd = "0";
                }
                if (AdConfig.bannerAd == null) {
                    AdConfig.bannerAd = "0";
                }
                if (AdConfig.nativeAd == null) {
                    AdConfig.nativeAd = "0";
                }

                // show_ads is a comma-separated list of option codes
                for (String str_flag : AdConfig.showAds.split(",")) {
                    switch (str_flag) {
                        case "1":
                            AdConfig.adFlag1 = true;
                            break;
                        case "2":
                            AdConfig.adFlag2 = true;
                            break;
                        case "3":
                            AdConfig.adFlag4 = true;
                            break;
                        case "4":
                            AdConfig.adFlag5 = true;
                            break;
                        case "5":
                            AdConfig.adFlag6 = true;
                            break;
                        case "6":
                            AdConfig.adFlag7 = true;
                            break;
                        default:
                            break;
                    }
                }

                // Only a successful load clears the "isfirsttime" preference, so a failed load
                // leaves it in place.
                if (splashScreen.isFirstTime) {
                    splashScreen.prefsEditor = splashScreen.prefs.edit();
                    splashScreen.prefsEditor.putBoolean("isfirsttime", false);
                    splashScreen.prefsEditor.apply();
                }

                // The start button is revealed only on this success path.
                splashScreen.progressBar.setVisibility(View.INVISIBLE);

                splashScreen.startButton.setVisibility(View.VISIBLE);

            } else {
                splashScreen.progressBar.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            splashScreen.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
