package app.photoeditor.handlers;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import config.AdConfig;

import trending.photo.editor.MoonPhotoFrameEditor.SplashScreen;

public class SplashConfigErrorListener implements Response.ErrorListener {

    public final SplashScreen splashScreen;

    public SplashConfigErrorListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // With no network the no-net dialog is shown through showNoNetDialogFor; a server error with a connection
        // only shows the loading view.
        if (!AdConfig.isNetworkAvailable(splashScreen))
            SplashScreen.showNoNetDialogFor(splashScreen, true);
        else
            splashScreen.progressBar.setVisibility(View.VISIBLE);
    }
}
