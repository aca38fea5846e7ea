/*
 * Each show call inflates a fresh layout; the three seek bars start at the initial colour's
 * channels and share one listener that repaints the preview from all three whenever any of them
 * moves. Only OK reports a colour: closing the dialog any other way calls nothing.
 */
package trending.photo.editor.MoonPhotoFrameEditor.StickerViewNew.textmodule;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import trending.photo.editor.MoonPhotoFrameEditor.R;

/**
 * Small dialog shared by the text editor's colour pickers: red, green and blue sliders (0..255)
 * with a preview, and OK hands the chosen opaque colour to the listener.
 */
public class ColorPickerDialog {
    /** Receives the colour picked with OK. */
    public interface OnColorPickedListener {
        void onColorPicked(int color);
    }

    /** Opens the dialog with the sliders at the given colour's red, green and blue. */
    public static void show(Context context, int initialColor, final OnColorPickedListener listener) {
        // With a null root the layout's own root layout params are dropped; the dialog supplies
        // the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_color_picker, null);
        final View preview = view.findViewById(R.id.color_preview);
        final SeekBar red = view.findViewById(R.id.seek_red);
        final SeekBar green = view.findViewById(R.id.seek_green);
        final SeekBar blue = view.findViewById(R.id.seek_blue);
        // Only the channels are copied: 0x80FF8000 sets 255, 128 and 0, and its alpha is lost.
        red.setProgress(Color.red(initialColor));
        green.setProgress(Color.green(initialColor));
        blue.setProgress(Color.blue(initialColor));
        // Painted by hand because the listener is not attached yet when the progress is set above.
        preview.setBackgroundColor(Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress()));

        SeekBar.OnSeekBarChangeListener update = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                preview.setBackgroundColor(Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        // One listener serves all three because it reads every bar rather than the one that moved.
        red.setOnSeekBarChangeListener(update);
        green.setOnSeekBarChangeListener(update);
        blue.setOnSeekBarChangeListener(update);

        new AlertDialog.Builder(context)
                .setTitle("Pick a colour")
                .setView(view)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The bars are read when OK is pressed, so the last slider positions win.
                        listener.onColorPicked(Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress()));
                    }
                })
                .show();
    }
}
