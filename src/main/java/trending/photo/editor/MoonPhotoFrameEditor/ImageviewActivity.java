package trending.photo.editor.MoonPhotoFrameEditor;

import compat.BaseActivity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.photoeditor.handlers.EditorState;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import config.AdConfig;

import touch.ZoomTouchListener;

import java.io.File;
import java.util.List;

public class ImageviewActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Set from EditorState.savedPath in onCreate and passed to every share routine; the empty
     * default remains only when onCreate returns early.
     */
    public String path = "";

    public ImageView image, wa, fb, twitter, insta, more;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_imageview);

        // Any exception from the ad setup is swallowed, so the preview still loads.
        try {

            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(AdConfig.bannerAd);
            FrameLayout adContainerView = findViewById(R.id.adView);
            adContainerView.addView(mAdView);

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        catch (Exception e){

        }

        // finish() does not stop onCreate, so the return ends the setup here.
        if(EditorState.savedPath == null){
            Toast.makeText(this, " Can't Find Image, " +
                    "Please Re-Save The Image Or Restart The App ", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        path = EditorState.savedPath;

        image = findViewById(R.id.imgpreview);
        try{
            image.setImageURI(Uri.parse(path));
        }catch (Exception e){
            Toast.makeText(this, "Something Went Wrong Please Re-Save Image Or Restart The App !!",
                    Toast.LENGTH_SHORT).show();
            finish();
        }

        image.setOnTouchListener(new ZoomTouchListener());

        wa = findViewById(R.id.wa);
        wa.setOnClickListener(this);

        fb = findViewById(R.id.fb);
        fb.setOnClickListener(this);

        twitter = findViewById(R.id.twitter);
        twitter.setOnClickListener(this);

        insta = findViewById(R.id.insta);
        insta.setOnClickListener(this);

        more = findViewById(R.id.more);
        more.setOnClickListener(this);

        findViewById(R.id.back).setOnClickListener(this);

    }

    /**
     * Reassigned by each share action before it is put into an intent.
     */
    public Uri shareuri = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wa:
                shareToWhatsApp(path);
                break;

            case R.id.fb:
                shareToFacebook(path);
                break;

            case R.id.insta:
                shareToInstagram(path);
                break;

            case R.id.twitter:
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        shareuri = FileProvider.getUriForFile(ImageviewActivity.this,
                                "trending.photo.editor.MoonPhotoFrameEditor.provider", new File(path));
                    else shareuri = Uri.fromFile(new File(path));
                    Intent tweetIntent = new Intent(Intent.ACTION_SEND);
                    PackageManager pm = getPackageManager();

                    // The app is detected by its launch intent. When present, the send intent is
                    // pinned to a resolving activity whose class name contains twitter; this path
                    // carries no text extra.
                    if(pm.getLaunchIntentForPackage("com.twitter.android") != null) {
                        tweetIntent.putExtra(Intent.EXTRA_STREAM, shareuri);
                        tweetIntent.setType("image/*");

                        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);

                        ResolveInfo twitterInfo = null;
                        // Takes the first match in queryIntentActivities order, even when several
                        // activities match.
                        for (ResolveInfo resolveInfo : resolveInfos) {
                            String activityName = resolveInfo.activityInfo.name;
                            if (activityName.contains("twitter")) {
                                twitterInfo = resolveInfo;
                                break;
                            }
                        }
                        // Nothing is shared when no Twitter activity handles the intent
                        if (twitterInfo == null) break;
                        tweetIntent.setClassName(twitterInfo.activityInfo.packageName, twitterInfo.activityInfo.name);
                    }
                    else {
                        tweetIntent = new Intent(Intent.ACTION_VIEW);
                        tweetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        String donwloadUrl = "market://details?id=com.twitter.android";
                        tweetIntent.setData(Uri.parse(donwloadUrl));
                    }

                    // setFlags replaces earlier flags, leaving only FLAG_ACTIVITY_NEW_TASK on
                    // either intent.
                    tweetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(tweetIntent);
                }catch(ActivityNotFoundException e){
                    Toast.makeText(this, "You don't seem to have twitter installed on this device", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.more:
                shareToOthers(path);
                break;

            // back is the last case, so it needs no break.
            case R.id.back:
                onBackPressed();
        }
    }

    /**
     * When com.facebook.katana has a launch intent, the image send is pinned to it with
     * FLAG_ACTIVITY_CLEAR_TOP and wrapped in a chooser. Otherwise its store page opens.
     */
    public void shareToFacebook(String uri) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            shareuri = FileProvider.getUriForFile(ImageviewActivity.this,
                    "trending.photo.editor.MoonPhotoFrameEditor.provider", new File(uri));
        else shareuri = Uri.fromFile(new File(uri));
        Intent facebookIntent = new Intent(Intent.ACTION_SEND);
        facebookIntent.setPackage("com.facebook.katana");
        // shareText stays empty unless the package is installed; only that branch fills and sends
        // it.
        String donwloadUrl = "market://details?id=com.facebook.katana", shareText = "";

        if(getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null){
            shareText="Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *"+
                    getResources().getString(R.string.app_name)+"* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n \n\n"+
                    "https://play.google.com/store/apps/details?id=" + getPackageName();

            facebookIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            facebookIntent.putExtra(Intent.EXTRA_STREAM, shareuri);
            facebookIntent.setType("image/*");
            facebookIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Reassigning facebookIntent makes the final startActivity launch the chooser rather
            // than the pinned intent directly.
            Intent chooser = Intent.createChooser(facebookIntent, "Share Gif.");
            facebookIntent = chooser;
        }
        else {
            facebookIntent = new Intent(Intent.ACTION_VIEW);
            facebookIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            facebookIntent.setData(Uri.parse(donwloadUrl));
        }

        startActivity(facebookIntent);
    }

    /**
     * Installed state is read once from the launch intent. The URI is built only on the installed
     * path, since the store path sends no image.
     */
    public void shareToInstagram(String uri){
        PackageManager pm = getPackageManager();
        boolean isInstalled = true;

        if(pm.getLaunchIntentForPackage("com.instagram.android")==null)isInstalled=false;

        Intent instagramIntent;
        boolean finalIsInstalled = isInstalled;
        String donwloadUrl = "market://details?id=com.instagram.android", shareText = "";

        if(finalIsInstalled){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                shareuri = FileProvider.getUriForFile(ImageviewActivity.this,
                        "trending.photo.editor.MoonPhotoFrameEditor.provider", new File(uri));
            else shareuri = Uri.fromFile(new File(uri));
            instagramIntent = new Intent();
            instagramIntent.setAction(Intent.ACTION_SEND);

            shareText="Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *"+
                    getResources().getString(R.string.app_name)+"* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n \n\n"+
                    "https://play.google.com/store/apps/details?id=" + getPackageName();

            instagramIntent.setType("image/*");
            instagramIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            instagramIntent.putExtra(Intent.EXTRA_STREAM, shareuri);
            instagramIntent.setPackage("com.instagram.android");
            instagramIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        else{
            instagramIntent = new Intent(Intent.ACTION_VIEW);
            instagramIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            instagramIntent.setData(Uri.parse(donwloadUrl));
        }

        startActivity(instagramIntent);
    }

    /**
     * Prefers com.whatsapp and falls back to com.whatsapp.w4b. With neither installed, it opens
     * the com.whatsapp store page and returns early. For example, with only w4b installed, the
     * image and text go to com.whatsapp.w4b.
     */
    public void shareToWhatsApp(String imgPath){
        PackageManager packageManager = getPackageManager();
        boolean isWhatsAppInstalled = packageManager.getLaunchIntentForPackage("com.whatsapp") != null;
        boolean isbussinessWhatsAppInstalled = packageManager.getLaunchIntentForPackage("com.whatsapp.w4b") != null;

        // The URI is built before the install checks, so it is computed even when only the store
        // page opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            shareuri = FileProvider.getUriForFile(ImageviewActivity.this,
                    "trending.photo.editor.MoonPhotoFrameEditor.provider", new File(imgPath));
        else shareuri = Uri.fromFile(new File(imgPath));
        Intent intent;
        if (isWhatsAppInstalled) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/*");
            String shareText = "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *"+
                    getResources().getString(R.string.app_name)+"* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n \n\n"+
                    "https://play.google.com/store/apps/details?id=" + getPackageName();
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            intent.putExtra(Intent.EXTRA_STREAM, shareuri);
            intent.setPackage("com.whatsapp");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        } else {
            if (isbussinessWhatsAppInstalled == false) {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("market://details?id=com.whatsapp"));
                startActivity(intent);
                return;
            }
            else {
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/*");
                String shareText = "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *"+
                        getResources().getString(R.string.app_name)+"* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n \n\n"+
                        "https://play.google.com/store/apps/details?id=" + getPackageName();
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                intent.putExtra(Intent.EXTRA_STREAM, shareuri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.whatsapp.w4b");
            }
        }
        startActivity(intent);
    }

    public void shareToOthers(String imagepath){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            shareuri = FileProvider.getUriForFile(this,
                    "trending.photo.editor.MoonPhotoFrameEditor.provider", new File(imagepath));
        else shareuri = Uri.fromFile(new File(imagepath));
        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.setType("image/*");

        String msg = "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *";
        msg += getResources().getString(R.string.app_name) +"* App And Have Fun !!..... \n "+
                "This Image Was Made By Me on This Special App Download Now ... \n\n\n"+
                "https://play.google.com/store/apps/details?id=" + getPackageName();

        intent.putExtra(Intent.EXTRA_TEXT, msg);
        intent.putExtra(Intent.EXTRA_STREAM, shareuri);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // createChooser makes the system show the picker each time, even when the user has set a
        // default handler.
        startActivity(Intent.createChooser(intent, "Share with"));
    }
}
