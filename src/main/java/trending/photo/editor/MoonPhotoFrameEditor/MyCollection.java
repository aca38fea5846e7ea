/*
 * Screen that lists saved creations from the shared EditorState.stickerPaths list in a two-column
 * grid, with a banner ad above it. When that list is null or empty, an empty-state layout is shown
 * instead of the grid. onDone, from the Callback interface, switches to that empty state. The back
 * button and the create link both finish with RESULT_OK, so the calling activity can react.
 */
package trending.photo.editor.MoonPhotoFrameEditor;

import compat.BaseActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.photoeditor.handlers.Callback;
import app.photoeditor.handlers.EditorState;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import adapters.MyCreationAdapter;

import config.AdConfig;

import java.util.ArrayList;

public class MyCollection extends BaseActivity implements Callback{
    public ImageView back;
    public TextView gotoCreate;
    public RecyclerView rv_mycreation;
    public LinearLayout noLayout;

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, so the caller receives RESULT_OK when this
        // activity finishes.
        setResult(RESULT_OK);
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        // The banner is built in code with the unit id from AdConfig and placed into the adView
        // FrameLayout before its ad request is sent.
        AdView view = new AdView(MyCollection.this);
        view.setAdSize(AdSize.BANNER);
        view.setAdUnitId(AdConfig.bannerAd);
        ((FrameLayout) findViewById(R.id.adView)).addView(view);
        view.loadAd(new AdRequest.Builder().build());

        gotoCreate = (TextView) findViewById(R.id.gotoCreate);
        // Finishing returns the user to the previous screen to choose an editing option.
        gotoCreate.setOnClickListener(v -> {
            Toast.makeText(MyCollection.this, "Select Your Editing Option :) !!", Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
        });

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(v -> {
            onBackPressed();
        });

        noLayout = (LinearLayout) findViewById(R.id.noimage);
        rv_mycreation = (RecyclerView) findViewById(R.id.rv_mycreation);


        // Replaces a null or empty shared list with a new ArrayList, so the size check and the
        // adapter below never receive null.
        if (EditorState.stickerPaths == null || EditorState.stickerPaths.size() < 1) {
            EditorState.stickerPaths = new ArrayList<String>();
        }

        if (EditorState.stickerPaths.size() <= 0) {
            noLayout.setVisibility(View.VISIBLE);
            rv_mycreation.setVisibility(View.GONE);
        } else {
            noLayout.setVisibility(View.GONE);
            rv_mycreation.setVisibility(View.VISIBLE);
        }

        // The adapter is attached even when the list is empty; in that case the grid stays hidden
        // behind the empty-state layout.
        rv_mycreation.setHasFixedSize(true);
        rv_mycreation.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        MyCreationAdapter adapter = new MyCreationAdapter(this, EditorState.stickerPaths, false);
        rv_mycreation.setAdapter(adapter);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    public void callback(View v) {

    }

    @Override
    public void onDone() {
        // Shows the empty-state layout and hides the grid without checking the list size.
        noLayout.setVisibility(View.VISIBLE);
        rv_mycreation.setVisibility(View.GONE);
    }
}
