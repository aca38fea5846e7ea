/*
 * Shows the preview bitmap under a selectable frame overlay and saves the combination for further
 * editing. onCreate loads EditorState.previewBitmap into the main image and lists frame files and
 * their thumbnails from the app's assets. It then shows the first frame and clears previewBitmap.
 * The thumbnail adapter reports picks through onIndexSelected, which loads the matching frame and
 * scrolls the strip; onEnabledChanged dims or restores the frame. Back and save both go through
 * showConfirmDialog, whose yes button either finishes or calls saveImage. saveImage snapshots the
 * frame layout into EditorState.previewBitmap and starts PhotoEditingActivity when its progress
 * dialog closes.
 */
package trending.photo.editor.MoonPhotoFrameEditor;

import base.AppDialog;
import compat.BaseActivity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.photoeditor.handlers.EditorState;
import app.photoeditor.handlers.ToggleCallback;

import adapters.ThumbAdapter;

import androidx.recyclerview.widget.LinearSmoothScroller;

import touch.ImageTouchListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.FutureTask;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class FrameActivity extends BaseActivity implements ToggleCallback{

    public LinearLayoutManager layoutManager;
    public ImageView mainImage, frameImage, backButton, saveButton;
    public RecyclerView frameRecyclerView;
    public FrameLayout frameLayout;
    public LinearSmoothScroller smoothScroller;
    /**
     * Each entry is an asset folder name, File.separator and a file name. thumbs and frames are
     * matched by index, so picking thumbnail n loads frames.get(n).
     */
    public ArrayList<String> thumbs, frames;
    public ThumbAdapter thumbAdapter;
    public float density;
    /**
     * Written by the capture on the UI thread or by the worker's catch, then read by the progress
     * dialog's dismiss listener.
     */
    public boolean saveError = false;

    @Override
    public void onBackPressed() {
        // Back asks first; choice 0 makes the dialog's yes button finish the activity.
        showConfirmDialog(0);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);

        frameLayout = findViewById(R.id.framelayout);
        mainImage = findViewById(R.id.mainimg);
        ImageView mainImageBlur = findViewById(R.id.blur_mainimg);
        frameImage = findViewById(R.id.frameimg);
        backButton = findViewById(R.id.backedit);
        saveButton = findViewById(R.id.saveImage);
        frameRecyclerView = findViewById(R.id.frameRecyclerview);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onToolbarButton(FrameActivity.this, 0);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onToolbarButton(FrameActivity.this, 1);
            }
        });

        if(EditorState.previewBitmap == null){
            Toast.makeText(FrameActivity.this, "Can't Handle This Image !!",
                    Toast.LENGTH_SHORT).show();
            finish();
        }

        // The bitmap goes to Glide here because the static EditorState.previewBitmap is set to
        // null at the end of onCreate.
        Glide.with(FrameActivity.this)
                .load(EditorState.previewBitmap)
                .into(mainImage);

        mainImage.setOnTouchListener(new ImageTouchListener(FrameActivity.this));

        frames = new ArrayList<>();
        try {
            // Thumbnails come from the fram_thumb asset folder and full frames from frames.
            // listAssetFiles returns an empty list instead of throwing on IOException, so the size
            // check below catches a failed listing.
            thumbs = listAssetFiles("fram_thumb");
            frames = listAssetFiles("frames");
        } catch (Exception e) {
            Toast.makeText(this, "Something Went Wrong !!", Toast.LENGTH_SHORT).show();
            finish();
        }

        if(frames.size() <= 0){
            Toast.makeText(this, "Something Went Wrong !!", Toast.LENGTH_SHORT).show();
            finish();
        }

        try{
            RequestBuilder<Drawable> requestBuilder = Glide.with(this)
                    .load("file:///android_asset/" + frames.get(0));
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
            requestBuilder.into(frameImage);

        }catch (Exception e)
        {
            Toast.makeText(this, "Something Went Wrong !!", Toast.LENGTH_SHORT).show();
            finish();
        }

        frameRecyclerView.setHasFixedSize(true);
        layoutManager
                = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        frameRecyclerView.setLayoutManager(layoutManager);
        thumbAdapter = new ThumbAdapter(FrameActivity.this, thumbs);
        frameRecyclerView.setAdapter(thumbAdapter);
        // Scroll speed is 300 ms per inch. Dividing by densityDpi turns it into milliseconds per
        // pixel; for example, 300/480 = 0.625 ms per pixel on a 480 dpi screen.
        smoothScroller = new LinearSmoothScroller(FrameActivity.this) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 300F/displayMetrics.densityDpi;
            }
        };

        density = getResources().getDisplayMetrics().density;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The frame area is the screen width by three quarters of it, using integer division: a
        // 1080 px wide screen gives 1080 x 810 (1080 - 1080/4).
        frameLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth -screenWidth /4));
        // Drops the static reference; saveImage later fills it again with the framed snapshot.
        EditorState.previewBitmap = null;

        System.gc();

    }

    @Override
    public void onIndexSelected(int position) {

        RequestBuilder<Drawable> requestBuilder =
                Glide.with(this)
                        .load("file:///android_asset/" + frames.get(position));
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        requestBuilder.into(frameImage);

        // Scroll the thumbnail strip so the selected frame stays away from its edges
        try {
            // Picking the first fully visible item targets one item back; for example, first
            // visible 5 and position 5 target 4. Positions 0 and 1 clamp to 0, so the target is
            // never negative.
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == position) {
                if(position == 0 || position ==1)smoothScroller.setTargetPosition(0);
                else smoothScroller.setTargetPosition(position - 1);
            } else if (layoutManager.findFirstCompletelyVisibleItemPosition() + 1 == position) {
                // Picking the item after the first fully visible one targets two back. Position 2
                // targets 1 and positions 0 or 1 target 0; for example, first visible 5 and
                // position 6 target 4.
                if(position == 0 || position ==1)smoothScroller.setTargetPosition(0);
                else if (position == 2)smoothScroller.setTargetPosition(position - 1);
                else smoothScroller.setTargetPosition(position - 2);
            } else if (layoutManager.findFirstVisibleItemPosition() == position) {
                // The same back-by-one and back-by-two rules apply when the pick is the first
                // partly visible item or the one after it.
                if((position == 0 || position ==1)) smoothScroller.setTargetPosition(0);
                else smoothScroller.setTargetPosition(position - 1);
            } else if (layoutManager.findFirstVisibleItemPosition() + 1 == position) {
                if((position == 0 || position ==1)) smoothScroller.setTargetPosition(0);
                else if (position == 2)smoothScroller.setTargetPosition(position - 1);
                else smoothScroller.setTargetPosition(position - 2);
            } else if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 == position) {
                // Just past the last fully visible item targets one further ahead; for example,
                // last complete 7 and position 8 target 9.
                smoothScroller.setTargetPosition(position + 1);
            } else if (layoutManager.findLastVisibleItemPosition() + 1 == position) {
                // Just past the last partly visible item targets two ahead.
                smoothScroller.setTargetPosition(position +2);
            } else if (layoutManager.findLastCompletelyVisibleItemPosition() == position || layoutManager.findLastVisibleItemPosition() == position) {
                // The last visible item itself targets the next one.
                smoothScroller.setTargetPosition(position + 1);
            }
        }catch (NumberFormatException e){
            return;
        }

        try {
            // When no branch matched, the scroller keeps the target set by an earlier pick and
            // scrolls there again.
            layoutManager.startSmoothScroll(smoothScroller);
        }catch (Exception e){
        }
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        // Disabled shows the frame at half opacity; enabled restores full opacity.
        if(!enabled) frameImage.setAlpha(0.5f);
        else frameImage.setAlpha(1.0f);
    }

    /**
     * Builds one entry per name that AssetManager.list returns, in that order. A null listing
     * gives an empty list, and an IOException gives an empty list plus a toast.
     */
    public ArrayList<String> listAssetFiles(String path) {

        String [] list;
        ArrayList<String> fList = new ArrayList<>();
        try {
            list = getAssets().list(path);
            if (list != null) {
                for (String file : list) {
                    fList.add(path + File.separator + file);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Something Went Wrong Sorry !!", Toast.LENGTH_SHORT).show();
        }

        return fList;
    }

    /**
     * choice 0 is the back path and finishes on yes. Any other value, such as the save button's 1,
     * asks about continuing and calls saveAndContinue on yes. No only dismisses the dialog.
     */
    public final void showConfirmDialog(final int choice){
        AppDialog.Builder builder = new AppDialog.Builder(FrameActivity.this);
        builder.params.mTitle = "Are You Sure ?";
        String msg = "Do You Wanna EXIT Without Saving Your Editing ?";
        if (choice != 0)msg = "Do You Wanna Go To NEXT Editing Option ?";
        builder.params.mMessage = msg;
        builder.params.mPositiveButtonText = "Yes";
        builder.params.mPositiveButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if(choice == 0) finish();
                else saveAndContinue(FrameActivity.this);
            }
        };
        builder.params.mNegativeButtonText = "No";
        builder.params.mNegativeButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        };
        builder.show();
    }

    /**
     * Static forwarder used by the toolbar buttons: back passes 0 and save passes 1.
     */
    public static void onToolbarButton(FrameActivity frameActivity, int i) {
        frameActivity.showConfirmDialog(i);
    }
    public static void saveAndContinue(FrameActivity frameActivity) {
        frameActivity.saveImage();
    }
    /**
     * Captures the frame layout's drawing cache into a copied bitmap for a worker thread that
     * holds the progress dialog; the dismiss listener then opens the editor or reports failure.
     */
    public final void saveImage(){
        final ProgressDialog progressDialog = new ProgressDialog(FrameActivity.this);
        progressDialog.setMessage("Saving Image ....");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        // The dialog cannot be cancelled, so it closes only through the worker's dismiss calls,
        // each of which fires the listener set below.
        progressDialog.show();

        new Thread(new Runnable() {
            public void run() {
                try {
                    // The frame is captured on the UI thread, where its views are drawn; this
                    // worker waits for the capture.
                    FutureTask<Void> capture = new FutureTask<>(new Runnable() {
                        public void run() {
                            try {
                                // createBitmap must run while the cache is still enabled, because
                                // disabling it destroys the cached bitmap being read.
                                frameLayout.setDrawingCacheEnabled(true);

                                Bitmap bitmap = frameLayout.getDrawingCache();

                                EditorState.previewBitmap = Bitmap.createBitmap(bitmap);

                                frameLayout.setDrawingCacheEnabled(false);
                                saveError = false;
                            } catch (Exception e) {
                                saveError = true;
                                Toast.makeText(FrameActivity.this,
                                        "Can Not Save Image Sorry !!",
                                        Toast.LENGTH_LONG).show();
                                // The worker still dismisses the progress dialog below, and the
                                // dismiss listener reports the error.
                            }
                        }
                    }, null);
                    // get() blocks this worker until the UI thread runs the capture. Exceptions
                    // inside the capture are caught there, so get returns normally even when
                    // saveError is set.
                    runOnUiThread(capture);
                    capture.get();

                    // Waits a second after the capture before dismissing, so the spinner stays up
                    // for at least that long.
                    Thread.sleep(1000);
                    progressDialog.dismiss();

                }catch (Throwable tr) {
                    tr.printStackTrace();
                    runOnUiThread(() -> Toast.makeText(FrameActivity.this, ""+tr.getMessage(), Toast.LENGTH_LONG).show());
                    saveError = true;
                    progressDialog.dismiss();
                }
            }
        }).start();
        // runOnUiThread from the worker queues the capture behind this method on the UI thread. In
        // the normal path, this listener is therefore attached before the worker reaches dismiss.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // On failure the activity stays on the frame screen so the user can try saving
                // again.
                if(saveError){
                    Toast.makeText(FrameActivity.this,
                            "Fail On Saving Image Please Clear Catch Data !!",
                            Toast.LENGTH_LONG).show();
                    return;
                }
                System.gc();
                // This activity is not finished, so back from the editor returns to the frame
                // screen.
                Intent intent = new Intent(FrameActivity.this, PhotoEditingActivity.class);
                startActivity(intent);

            }
        });
    }



}
