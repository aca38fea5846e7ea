/*
 * Lets the user crop and rotate the preview bitmap held in EditorState, then passes the result on.
 * onCreate loads EditorState.previewBitmap into a CropImageView and shows a banner ad. It locks a
 * 1:1 ratio only when selectedFrame is 3 and isSaving is set. Pressing done writes the crop back
 * to EditorState.previewBitmap and shows a spinner. One second later it either returns RESULT_OK
 * to the caller or starts the activity chosen by selectedFrame. The cropError field carries the
 * crop's outcome from the click handler into that delayed runnable.
 */
package trending.photo.editor.MoonPhotoFrameEditor;

import compat.BaseActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import app.photoeditor.handlers.CropTouchListener;
import app.photoeditor.handlers.EditorState;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.theartofdev.edmodo.cropper.CropImageView;

import config.AdConfig;

import trending.photo.editor.MoonPhotoFrameEditor.InstaSquare.SqurepicActivity;

public class CropImageActivitySqurePic extends BaseActivity implements View.OnClickListener{

    /**
     * Holds the image being cropped; its getCroppedImage result replaces EditorState.previewBitmap
     * when done is pressed.
     */
    public CropImageView mCropImageView;
    public ImageView btnRotateLeft, btnRotateRight;
    /**
     * Created anew on each done press and dismissed by the delayed runnable on both its error and
     * success paths.
     */
    public ProgressDialog mPd;
    /**
     * Set by the synchronous crop in onClick and read one second later by the posted runnable,
     * which uses it to choose between staying open and continuing.
     */
    public boolean cropError = false;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_crop_image_squrepic);

        btnRotateLeft = findViewById(R.id.buttonRotateLeft);
        btnRotateLeft.setOnClickListener(this);

        btnRotateRight = findViewById(R.id.buttonRotateRight);
        btnRotateRight.setOnClickListener(this);

        mCropImageView = findViewById(R.id.cropImageView);
        // Whoever starts this activity must first place the bitmap in EditorState.previewBitmap.
        mCropImageView.setImageBitmap(EditorState.previewBitmap);
        mCropImageView.setScaleType(CropImageView.ScaleType.CENTER_INSIDE);
        mCropImageView.setShowCropOverlay(true);
        mCropImageView.setGuidelines(CropImageView.Guidelines.ON);
        mCropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);

        // Square pictures returning for a result are cropped to a fixed 1:1 ratio
        boolean squareCrop = EditorState.selectedFrame == 3 && EditorState.isSaving;
        if(squareCrop)
            mCropImageView.setAspectRatio(1,1);

        // Passing squareCrop leaves the ratio free in every other case; for example, selectedFrame
        // 2, or isSaving false, keeps the crop box resizable to any shape.
        mCropImageView.setFixedAspectRatio(squareCrop);
        mCropImageView.setOnTouchListener(new CropTouchListener(CropImageActivitySqurePic.this));

        findViewById(R.id.buttonclose).setOnClickListener(this);
        findViewById(R.id.buttonDone).setOnClickListener(this);

        // The banner is built in code and added to the adView container in the layout, so the
        // layout needs that FrameLayout.
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(AdConfig.bannerAd);
        FrameLayout adContainerView = findViewById(R.id.adView);
        adContainerView.addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Done crops synchronously on the UI thread, then posts the navigation to run 1000 ms
            // later.
            case R.id.buttonDone:
                try {

                    mPd = new ProgressDialog(this);
                    mPd.setMessage("Cropping Image...");
                    mPd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    mPd.setIndeterminate(true);
                    mPd.setCancelable(false);
                    mPd.show();

                    try {

                        // An OutOfMemoryError here skips the assignment, so
                        // EditorState.previewBitmap keeps its previous bitmap and cropError is
                        // set.
                        Bitmap croppedImage = mCropImageView.getCroppedImage();
                        EditorState.previewBitmap = croppedImage;
                        cropError = false;

                    } catch (OutOfMemoryError e) {
                        Toast.makeText(this, "Low Memory On Device Please Clear The Catch Data !!",
                                Toast.LENGTH_LONG).show();
                        cropError = true;
                    }

                    // new Handler() binds to the looper of the thread running onClick, the UI
                    // thread, so the runnable can show toasts, dismiss the dialog and finish.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // On error the dialog is dismissed and the activity stays open, so the
                            // user can try again.
                            if(cropError) {
                                Toast.makeText(CropImageActivitySqurePic.this,
                                        "Something Went Wrong Please Try Again !!",
                                        Toast.LENGTH_SHORT).show();
                                mPd.dismiss();
                                return;
                            }

                            // isSaving wins over selectedFrame. The caller gets RESULT_OK and the
                            // flag is cleared, so a later crop starts the next screen instead.
                            // Example: selectedFrame 3 with isSaving true returns to the caller,
                            // while selectedFrame 3 with isSaving false starts SqurepicActivity.
                            if (EditorState.isSaving) {
                                setResult(RESULT_OK);
                                EditorState.isSaving = false;
                            }
                            else if (EditorState.selectedFrame == 1) {
                                Intent intent = new Intent(CropImageActivitySqurePic.this, FrameActivity.class);
                                startActivity(intent);
                            }
                            else if (EditorState.selectedFrame == 2) {
                                Intent intent = new Intent(CropImageActivitySqurePic.this,
                                        PhotoEditingActivity.class);
                                startActivity(intent);
                            }
                            else if(EditorState.selectedFrame == 3){
                                Intent intent = new Intent(CropImageActivitySqurePic.this,
                                        SqurepicActivity.class);
                                startActivity(intent);
                            }
                            else {
                                // Any other selectedFrame value, such as 0 or 4, only returns
                                // RESULT_OK.
                                setResult(RESULT_OK);
                            }
                            mPd.dismiss();
                            finish();
                        }
                    }, 1000);
                }
                catch(Exception e)
                {}
                break;
            case R.id.buttonRotateLeft:
                mCropImageView.rotateLeft(90);
                break;
            case R.id.buttonRotateRight:
                mCropImageView.rotateRight();
                break;

            // Close finishes without touching EditorState.previewBitmap, so the uncropped bitmap
            // stays there.
            case R.id.buttonclose:
                finish();
                break;
            default:
                break;
        }
    }

}
