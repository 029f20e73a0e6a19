/*
 * Runs the photo editor screen: a square canvas, as wide as the screen on each side, holds a
 * background image plus movable text items and image stickers, and a bottom toolbar opens panels
 * for text, quotes, stickers, backgrounds, colour, font, format, size and shadow. The toolbar
 * handlers reset the tint of the other tool buttons and hide the other panels, then toggle their
 * own panel. The static selectedText field and the selectedSticker field record which item the
 * tools act on. Gallery images, font positions and chosen quotes come back through
 * onActivityResult under request codes 20, 102 and 1001. Saving draws the canvas into a bitmap,
 * writes it as a PNG on external storage, registers it with MediaStore and opens Share_Activity,
 * while interstitial ads are kept in static holders on MyApplicationClass and shown after a local
 * broadcast reports that one has loaded.
 */
package com.dalladex.textOnPhoto;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import at.markushi.ui.CircleButton;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ImageEffect extends AppCompatActivity
{
    /**
     * Vertical scroll area that holds the sticker grid built by populateStickerList; its VISIBLE
     * or INVISIBLE state is what setSticker and onBackPressed read to decide whether the grid is
     * open.
     */
    ScrollView stickerScroll;
    /**
     * stickerStart and stickerEnd bound the sticker numbers, 1 to 44 as set in setSticker, that
     * are copied into stickerIds. screenWidth and screenHeight are display pixels read in onCreate
     * and feed the grid cell size.
     */
    int stickerStart, stickerEnd, screenWidth, screenHeight;
    /**
     * Indexed by sticker number starting at 1, so populateStickerList allocates stickerIds.size()
     * + 1 slots and leaves slot 0 empty; 44 stickers give an array of 45.
     */
    ImageButton[] stickerButtons;
    /**
     * Set to this in onCreate; the sticker code uses it for getResources and getPackageName when
     * resolving drawable names, and as the context handed to clearCache.
     */
    ImageEffect activity;
    /**
     * Image sticker in edit mode. It is only assigned by selectImageSticker and by a sticker's
     * onEdit callback and is never set back to null, so once the first sticker is added it always
     * refers to some sticker.
     */
    private StickerView1 selectedSticker;
    /**
     * Read by the background touch handler and by a quote text's onEdit, which hide its controls
     * when it is non-null.
     */
    StickerImageView selectedImageSticker;
    float screenDensity;
    /**
     * Text item that the colour, font, format, size and shadow tools act on. Being static, it is
     * one slot shared by every instance of this activity; onDestroy sets it back to null, and most
     * tools check it for null and then return or show a toast.
     */
    static StickerTextView selectedText;
    /**
     * stickerName is the drawable prefix for grid thumbnails, giving names such as sticker1, and
     * stickerIdPrefix the prefix for the drawable placed on the canvas, giving sticker_1.
     * setSticker sets both and clearStickerList sets both to null.
     */
    String stickerName, stickerIdPrefix;
    /**
     * imageUri holds the gallery pick returned for request 20 and is what loadBackgroundFromPath
     * decodes. sharedImageUri is the file Uri of the last PNG written by saveBitmap, or null after
     * a failed write, and is what saveImage hands to Share_Activity.
     */
    Uri imageUri,sharedImageUri;
    /**
     * Toolbar buttons, found in onCreate. The handlers tint the active tool's icon with the
     * highlight colour #03A9F4 and give the others a fully transparent filter, so the tint is the
     * on or off state the user sees.
     */
    static ImageButton addTextButton, colorButton, quotesButton,fontButton,formatButton,textSizeButton,shadowButton,
            backgroundButton,stickerButton,saveButton,rightAlignButton,leftAlignButton,centerAlignButton,boldButton,underlineButton;
    /**
     * Labels under the toolbar buttons; each follows its button, taking the highlight colour while
     * that tool is active and white otherwise.
     */
    static  TextView addTextView,backgroundTextView,stickerTextView,quotesTextView,saveTextView,formatTextView,colorTextView,fontTextView,
            textSizeTextView,shadowTextView;
    /**
     * modifyTextLayout is the row of text tools that add-text shows, mainButtonLayout the main
     * toolbar row, and formatAlignmentLayout the row of alignment, bold and underline buttons that
     * formatButton toggles.
     */
    static LinearLayout modifyTextLayout,mainButtonLayout,formatAlignmentLayout;
    /**
     * Horizontal strips of choices for text colour, font, shadow colour, background and quote
     * category. Each is toggled by its own toolbar button and hidden by the other tools.
     */
    static HorizontalScrollView colorScroll, fontScroll,shadowColorScroll, backgroundScroll,quotesScroll;
    /**
     * Sticker numbers the grid is built from; setSticker fills it with 1 to 44 and
     * clearStickerList empties it before each rebuild, so numbers are not added twice.
     */
    ArrayList<Integer> stickerIds = new ArrayList<>();
    /**
     * Bitmap from the most recent captureScreenshot; onDestroy recycles it.
     */
    Bitmap screenshot;
    /**
     * Image stickers in the order they were added. onTop moves a sticker to the end of this list
     * and onDeleteClick takes it out together with its view.
     */
    ArrayList<View> stickerViews;
    /**
     * List that the text items' onTop callbacks reorder, moving the touched text to the end.
     */
    ArrayList<View> textViews;
    /**
     * Background image under every sticker; it shows a bundled drawable or the gallery pick, and
     * touching it deselects the current items.
     */
    ImageView backgroundImageView;
    /**
     * rootLayout is the top-level layout. canvasLayout is the square area holding the background
     * and every sticker, and it is what captureScreenshot draws into the saved bitmap.
     */
    RelativeLayout rootLayout, canvasLayout;
    /**
     * Typeface last applied to a text. Adding a text sets it to BELL.TTF, the font strip replaces
     * it, and the bold toggle in apply_format compares the text's font against it by reference.
     */
    Typeface currentFont = Typeface.DEFAULT;
    /**
     * textSizeSeekBar's progress is used directly as the text size and shadowSeekBar's progress as
     * the shadow width. Each sits inside its own RelativeLayout container, and the tools show and
     * hide bar and container together.
     */
    static SeekBar textSizeSeekBar,shadowSeekBar;
    /**
     * Becomes true as soon as showInterstitialIfReady calls show() on an ad, which stops the
     * broadcast receiver from trying to show another; it is set back to false whenever no ad was
     * ready.
     */
    boolean adShown = false;
    /**
     * Display width in pixels, set in onCreate. It is both the side of the square canvas and the
     * limit loadScaledBitmap downsamples gallery images against.
     */
    int screenWidthPx;
    /**
     * Banner ad, loaded in onCreate, paused, resumed and destroyed along with the activity, and
     * hidden while the sticker grid is open.
     */
    private AdView adView;
    /**
     * Text edit dialog, built once in onCreate; showForSticker points it at a text before each
     * show().
     */
    DialogView_Window textDialog;
    /**
     * Size of one sticker grid cell: a quarter of the screen width by a sixth of its height, so
     * four cells fill a row. On a 1080 by 1920 screen a cell is 270 by 320.
     */
    int itemWidth, itemHeight;
    /**
     * Underline state kept by the underline button's listener: true after a tap turned underline
     * on, false after the next tap turned it off. It is one flag for the activity, not one per
     * text.
     */
    boolean underlineOn = false;
    /**
     * textSize is the last progress of the size seek bar, written back to the bar when a drag
     * ends.
     */
    int textSize = 10, defaultTextSize = 150;
    /**
     * Copy of the selected text's shadow. applyShadowColor passes shadowWidth, so picking a new
     * shadow colour keeps the width set on the seek bar, and the seek bar in turn keeps the text's
     * current shadow colour.
     */
    int shadowColor, shadowWidth=0;
    /**
     * Set by the native ad listener: true once an ad has loaded, false after a failed load.
     */
    boolean adLoaded;
    TextView appNameText;
    /**
     * Containers of the two seek bars, and dialogLayout, the exit confirmation that onBackPressed
     * shows and the yes and no buttons hide again.
     */
    RelativeLayout textSizeSeekLayout,shadowSeekLayout,dialogLayout;
    /**
     * Colour swatches that currently carry the selection ring. Each handler clears the old
     * swatch's background before pointing the field at the tapped one, so only one ring shows per
     * strip; onCreate starts both fields at the first swatch of their strip.
     */
    CircleButton shadowButtonSelected, colorButtonSelected;
    Button yesButton,noButton;
    TextView headlineText;
    /**
     * Background thumbnail that carries the ring drawable; it starts at back1 and
     * setBackgroundImage moves it.
     */
    ImageButton selectedBackgroundButton;
    /**
     * Dialog shown while the delayed capture in saveImage runs, and dismissed at the end of that
     * runnable.
     */
    ProgressDialog progressDialog;
    /**
     * AdMob interstitial created by loadAdmobInterstitial and also stored in
     * MyApplicationClass.admobInterstitialAd.
     */
    InterstitialAd interstitialAd;
    /**
     * Native express ad created and loaded in onCreate, sized by the screen width.
     */
    NativeExpressAdView nativeAdView;
    /**
     * Looks up MediaStore's orientation column for contentUri and returns it in degrees, or -1
     * unless exactly one row comes back. loadScaledBitmap only rotates for values above 0 and only
     * swaps sides for 90 and 270, so -1 acts like no rotation.
     */
    private int queryOrientation(ImageEffect context, Uri contentUri) {
        Cursor mCursor = context.getContentResolver().query(contentUri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);

        // No row, as for a Uri that MediaStore does not know, and more than one row both give -1;
        // the cursor is closed on each path.
        if (mCursor.getCount() != 1) {
            mCursor.close();
            return -1;
        }

        // With exactly one row, the single requested column sits at index 0.
        mCursor.moveToFirst();
        int orientation = mCursor.getInt(0);
        mCursor.close();
        return orientation;
    }
    /**
     * Deletes the app's cache directory, the directory itself included, through deleteRecursively.
     * Any exception is swallowed, and a partial deletion is left as it is; Context.getCacheDir
     * creates the directory again when it is next asked for.
     */
    public static void clearCache (Context context){
        try {
            File cacheDir = context.getCacheDir();
            deleteRecursively(cacheDir);
        } catch (Exception e) {
        }

    }
    /**
     * Makes newFocusedSticker the selected text: the previous text hides its controls and the
     * previous image sticker leaves edit mode, so only one item shows handles at a time, and then
     * the new text's controls are shown. The argument must not be null.
     */
    private void selectTextSticker(StickerTextView newFocusedSticker) {

        if (selectedText != null || selectedSticker != null) {
            if (selectedText != null) {
                selectedText.setControlItemsHidden(true);
            }

            if (selectedSticker != null) {
                selectedSticker.setInEdit(false);
            }
        }
        selectedText = newFocusedSticker;

        newFocusedSticker.setControlItemsHidden(false);
    }
    /**
     * Image-sticker counterpart of selectTextSticker: it hides the current text's controls, takes
     * the current sticker out of edit mode, then remembers newFocusedSticker and puts it into edit
     * mode.
     */
    private void selectImageSticker(StickerView1 newFocusedSticker) {
        if (selectedText != null || selectedSticker != null) {
            if (selectedText != null) {
                selectedText.setControlItemsHidden(true);
            }
            if (selectedSticker != null) {
                selectedSticker.setInEdit(false);
            }
        }
        selectedSticker = newFocusedSticker;
        newFocusedSticker.setInEdit(true);
    }
    /**
     * Set once an image sticker has been placed; nothing in this class sets it back.
     */
    boolean stickerAdded = false;
    /**
     * Deletes a file, or a directory depth first, and returns true only if every entry and the
     * directory itself were deleted. For a directory holding files a and b, a and b are deleted
     * first and then the empty directory.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // The first child that cannot be deleted stops the walk with false; children not
            // reached yet and the directory itself stay on disk.
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            // Only reached once every child is gone, because File.delete fails on a directory that
            // still has entries.
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            // A null argument, or a path that is neither a directory nor a file such as one that
            // does not exist, gives false.
            return false;
        }
    }

    /**
     * Decodes the image at bitmapUri near the screen width and upright, in two passes: the first
     * reads only the dimensions, the second decodes with a sample size chosen from them. The
     * MediaStore orientation then rotates the result, which is re-encoded and decoded again.
     * IOException from opening or closing a stream reaches the caller, which falls back to
     * setImageURI.
     */
    private Bitmap loadScaledBitmap(ImageEffect context, Uri bitmapUri) throws IOException {
        InputStream input = context.getContentResolver().openInputStream(bitmapUri);

        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels, so a large
        // photo can be measured without holding its pixels in memory.
        onlyBoundsOptions.inJustDecodeBounds = true;

        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();

        int originalWidth;
        int originalHeight;
        // Width and height are swapped for 90 and 270 degrees so the checks below use the size the
        // image has once it is upright.
        int orientation = queryOrientation(context, bitmapUri);
        if (orientation == 90 || orientation == 270) {
            originalWidth = onlyBoundsOptions.outHeight;
            originalHeight = onlyBoundsOptions.outWidth;
        } else {
            originalWidth = onlyBoundsOptions.outWidth;
            originalHeight = onlyBoundsOptions.outHeight;
        }

        Bitmap resizedBitmap;
        // The stream is opened a second time because the bounds pass already read through the
        // first one.
        input = context.getContentResolver().openInputStream(bitmapUri);
        // Only images wider or taller than the screen are sampled down. Example: a 3000 by 2000
        // photo on a screen 1080 pixels wide gives ratios 2.78 and 1.85; the larger one becomes
        // sample size 2, and the photo decodes at 1500 by 1000.
        if (originalWidth > screenWidthPx || originalHeight > screenWidthPx) {
            float widthRatio = (float) originalWidth / screenWidthPx;
            float heightRatio = (float) originalHeight / screenWidthPx;
            float maxRatio = Math.max(widthRatio, heightRatio);

            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // The cast truncates, so a ratio from 1 up to just under 2 gives sample size 1, a
            // full-size decode. BitmapFactory also rounds sample sizes down to a power of two, so
            // a ratio of 3.9 casts to 3 and decodes as 2.
            bitmapOptions.inSampleSize = (int) maxRatio;
            resizedBitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        } else {
            // Images that fit within the screen width in both directions are decoded at full size.
            resizedBitmap = BitmapFactory.decodeStream(input);
        }
        input.close();

        // Only positive orientations rotate: 0 means upright and -1 means the orientation could
        // not be read.
        if (orientation > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);

            // Rotates into a new bitmap; a 90-degree turn makes a 1500 by 1000 decode 1000 by
            // 1500. The filter flag smooths the resampling.
            resizedBitmap = Bitmap.createBitmap(resizedBitmap, 0, 0, resizedBitmap.getWidth(), resizedBitmap.getHeight(), matrix, true);
        }

        // The rotated bitmap is re-encoded at quality 100, as JPEG for a JPEG source and as PNG for
        // any other type, and decoded again from the bytes.
        String type = context.getContentResolver().getType(bitmapUri);
        ByteArrayOutputStream blob = new ByteArrayOutputStream();
        if (type.equals("image/jpg") || type.equals("image/jpeg")) {
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, blob);
        } else {
            resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, blob);
        }

        byte[] bitmapdata = blob.toByteArray();

        blob.close();
        // The caller receives the bitmap decoded from these bytes, not the rotated one.
        return BitmapFactory.decodeByteArray(bitmapdata, 0, bitmapdata.length);
    }

    /* Requests read permission when it is not granted yet; returns true when it is already available */
    private boolean requestReadPermission(int requestCode) {

        // Below API 23 there are no runtime permissions, so the method reports the permission as
        // available without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The user's answer arrives later in onRequestPermissionsResult under requestCode;
            // false here only means a request was issued.
            requestPermissions(new String[] {android.Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
            return false;
        }
        return true;
    }

    /* Requests write permission when it is not granted yet; returns true when it is already available */
    private boolean requestWritePermission(int requestCode) {
        // Same pattern as requestReadPermission; onCreate asks with request code 51, the only code
        // onRequestPermissionsResult looks at.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            return false;
        }
        return true;
    }

    /**
     * Writes bitmap as a PNG in the TextOnPhoto folder of external storage and records it in
     * MediaStore. A null or recycled bitmap is skipped without touching sharedImageUri, a failed
     * write sets sharedImageUri to null, and a successful one sets it to the new file's Uri.
     */
    public void saveBitmap(Bitmap bitmap)
    {
        if(bitmap != null && !bitmap.isRecycled())
        {
            // The folder is external storage root plus /TextOnPhoto. mkdirs returns false when the
            // folder already exists; a folder that really is missing shows up as an exception from
            // FileOutputStream below.
            File externalStorage = new File(Environment.getExternalStorageDirectory()+"/TextOnPhoto");
            externalStorage.mkdirs();
            // The name takes the current time in milliseconds, so a later save does not overwrite
            // an earlier one.
            long i = System.currentTimeMillis();
            // The name is TextOnPhoto_ followed by the millisecond count, with a .png extension.
            File file = new File(externalStorage, String.format("%s_%d.png","TextOnPhoto",i));
            try {
                // FileOutputStream throws when the file cannot be opened, which the catch below
                // turns into a null sharedImageUri.
                FileOutputStream out = new FileOutputStream(file);
                // PNG is lossless, so the quality value 100 has no effect; compress returns false
                // when the encoder could not write.
                boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                if (!written) {
                    throw new IOException("PNG not written");
                }
            } catch (Exception e) {
                // Nothing is registered or passed on for a file that could not be written.
                sharedImageUri = null;
                return;
            }
            // Initial capacity 3 matches the three columns put below.
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "TextOnPhoto");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // DATA tells MediaStore where the file lives on disk; TITLE and MIME_TYPE describe it.
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            // A file Uri of the absolute path, which saveImage passes to Share_Activity as a
            // string extra.
            sharedImageUri = Uri.fromFile(file.getAbsoluteFile());
            // Inserting into the external images table makes the new file visible to gallery apps.
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    /**
     * Shows the gallery pick as the background. The image is decoded from the imageUri field, not
     * from filePath, so imageUri must be set first, as onActivityResult does for request 20.
     */
    public void loadBackgroundFromPath(String filePath)
    {
        int orientation = 0;
        ExifInterface imageOrientation = null;
        // Reading EXIF data from filePath can fail; the IOException is printed and
        // imageOrientation stays null, which skips the attribute read below.
        try
        {
            imageOrientation = new ExifInterface(filePath);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        if (imageOrientation != null)
        {
            // ORIENTATION_UNDEFINED is what comes back when the tag is missing.
            orientation = imageOrientation.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        }

        try
        {
            // loadScaledBitmap does the downsampling and rotation before the bitmap reaches the
            // view.
            Bitmap resizedBitmap = loadScaledBitmap(this, imageUri);
            backgroundImageView.setImageBitmap(resizedBitmap);
        }
        catch (Exception e) {
            // Fallback for any exception while loading, such as an unreadable stream or a Uri with
            // no MIME type: the ImageView loads imageUri itself, without downsampling or rotation.
            backgroundImageView.setImageURI(imageUri);
        }
    }

    /**
     * Click handler for the shadow swatches shadow_color1 to shadow_color19. Each case gives the
     * selected text a new shadow colour at the current shadowWidth, then moves the selection ring
     * from the previous swatch to the tapped one. It uses selectedText without a null check, so a
     * text must be selected.
     */
    public void applyShadowColor(View view)
    {
        switch (view.getId())
        {
            case R.id.shadow_color1:
                // resetRendering is called before each change to the text's look, here and in
                // applycolor.
                selectedText.resetRendering();
                selectedText.setShadow(Color.argb(255, 176, 23, 31), shadowWidth);
                // The old swatch loses its ring before the field moves, so only one swatch in the
                // strip shows it.
                shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                shadowButtonSelected = (CircleButton) findViewById(R.id.shadow_color1);
                shadowButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color2:
                selectedText.resetRendering();
                selectedText.setShadow(Color.argb(255, 255, 255, 0), shadowWidth);
                shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                shadowButtonSelected = (CircleButton) findViewById(R.id.shadow_color2);
                shadowButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color3:
                selectedText.resetRendering();
                selectedText.setShadow(Color.argb(255, 255, 0, 0), shadowWidth);
                shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                shadowButtonSelected = (CircleButton) findViewById(R.id.shadow_color3);
                shadowButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color4:
                selectedText.resetRendering();
                selectedText.setShadow(Color.argb(255, 0, 255, 255), shadowWidth);
                shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                shadowButtonSelected = (CircleButton) findViewById(R.id.shadow_color4);
                shadowButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color5:
                selectedText.resetRendering();
                selectedText.setShadow(Color.parseColor("#1A37DF"), shadowWidth);
                shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                shadowButtonSelected = (CircleButton) findViewById(R.id.shadow_color5);
                shadowButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color6:
                selectedText.resetRendering();
                selectedText.setShadow(Color.parseColor("#ff00ff"), shadowWidth);
                shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                shadowButtonSelected = (CircleButton) findViewById(R.id.shadow_color6);
                shadowButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color7:
                selectedText.resetRendering();
                selectedText.setShadow(Color.argb(255, 142, 56, 142), shadowWidth);
                shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                shadowButtonSelected = (CircleButton) findViewById(R.id.shadow_color7);
                shadowButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color8:
                selectedText.resetRendering();
                selectedText.setShadow(Color.argb(255, 113, 113, 198), shadowWidth);
                shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                shadowButtonSelected = (CircleButton) findViewById(R.id.shadow_color8);
                shadowButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color9:
                selectedText.resetRendering();
                selectedText.setShadow(Color.argb(255, 142, 142, 56), shadowWidth);
                shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                shadowButtonSelected = (CircleButton) findViewById(R.id.shadow_color9);
                shadowButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color10:
                selectedText.resetRendering();
                selectedText.setShadow(Color.argb(255, 198, 113, 113), shadowWidth);
                shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                shadowButtonSelected = (CircleButton) findViewById(R.id.shadow_color10);
                shadowButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color11:
                selectedText.resetRendering();
                selectedText.setShadow(Color.argb(255, 255, 165, 0), shadowWidth);
                shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                shadowButtonSelected = (CircleButton) findViewById(R.id.shadow_color11);
                shadowButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color12:
                selectedText.resetRendering();
                selectedText.setShadow(Color.parseColor("#2e9f83"), shadowWidth);
                shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                shadowButtonSelected = (CircleButton) findViewById(R.id.shadow_color12);
                shadowButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color13:
                selectedText.resetRendering();
                selectedText.setShadow(Color.parseColor("#666633"), shadowWidth);
                shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                shadowButtonSelected = (CircleButton) findViewById(R.id.shadow_color13);
                shadowButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color14:
                selectedText.resetRendering();
                selectedText.setShadow(Color.parseColor("#ffcc66"), shadowWidth);
                shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                shadowButtonSelected = (CircleButton) findViewById(R.id.shadow_color14);
                shadowButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color15:
                selectedText.resetRendering();
                selectedText.setShadow(Color.parseColor("#006699"), shadowWidth);
                shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                shadowButtonSelected = (CircleButton) findViewById(R.id.shadow_color15);
                shadowButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color16:
                selectedText.resetRendering();
                selectedText.setShadow(Color.parseColor("#f58996"), shadowWidth);
                shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                shadowButtonSelected = (CircleButton) findViewById(R.id.shadow_color16);
                shadowButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color17:
                selectedText.resetRendering();
                selectedText.setShadow(Color.parseColor("#900c3e"), shadowWidth);
                shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                shadowButtonSelected = (CircleButton) findViewById(R.id.shadow_color17);
                shadowButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color18:
                selectedText.resetRendering();
                selectedText.setShadow(Color.parseColor("#FFFFFF"), shadowWidth);
                shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                shadowButtonSelected = (CircleButton) findViewById(R.id.shadow_color18);
                shadowButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.shadow_color19:
                selectedText.resetRendering();
                selectedText.setShadow(Color.parseColor("#000000"), shadowWidth);
                shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                shadowButtonSelected = (CircleButton) findViewById(R.id.shadow_color19);
                shadowButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
        }
    }
    /**
     * Handles the format row. Alignment sets the selected text's gravity; bold switches between
     * bold and normal of currentFont and records the choice in ConstantValues.boldStyle; underline
     * is applied here only while underlineOn is false. With no text selected it does nothing.
     */
    public void apply_format(View view)
    {

        if(selectedText == null)
        {
            return;
        }
        switch(view.getId())
        {
            // The alignment buttons' own listeners move the tint; this method only changes the
            // text.
            case R.id.right_align:
                selectedText.setTextGravity(Gravity.RIGHT);
                break;
            case R.id.leftAlign:
                selectedText.setTextGravity(Gravity.LEFT);
                break;
            case R.id.center_align:
                selectedText.setTextGravity(Gravity.CENTER);
                break;
            case R.id.bold:
                // The choice rests on reference equality: when getFontType returns the same
                // Typeface object as currentFont, the text is made bold and the button tinted; any
                // other object sets it back to normal and clears the tint.
                if(selectedText.getFontType()==currentFont)
                {
                    boldButton.setColorFilter(Color.parseColor("#03A9F4"));
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                    // boldStyle is the shared flag that settextfont reads, so a newly picked font
                    // keeps the current bold state.
                    ConstantValues.boldStyle =1;
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                    boldButton.setColorFilter(Color.TRANSPARENT);
                    ConstantValues.boldStyle =0;
                }
                break;
            case R.id.underline:
                // The underline listener only calls this while underlineOn is false, so on that
                // path toggleUnderlineChecked runs.
                if(underlineOn)
                {
                    return;
                }
                else
                    selectedText.toggleUnderlineChecked();
                break;
        }
    }
    /**
     * Click handler for the text colour swatches. Each case recolours the selected text and moves
     * the ring to the tapped swatch the same way applyShadowColor does; with no text selected it
     * returns before touching anything.
     */
    public void applycolor(View view)
    {
        if(selectedText == null)
        {
            return;
        }
        switch(view.getId())
        {
            case R.id.color1_indian_red:
                selectedText.resetRendering();
                selectedText.setTextColor(Color.argb(255, 176, 23, 31));
                colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                colorButtonSelected = (CircleButton) findViewById(R.id.color1_indian_red);
                colorButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color2:
                selectedText.resetRendering();
                selectedText.setTextColor(Color.argb(255, 255, 255, 0));
                colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                colorButtonSelected = (CircleButton) findViewById(R.id.color2);
                colorButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color6:
                selectedText.resetRendering();
                selectedText.setTextColor(Color.argb(255, 255, 0, 255));
                colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                colorButtonSelected = (CircleButton) findViewById(R.id.color6);
                colorButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color17:
                selectedText.resetRendering();
                selectedText.setTextColor(Color.parseColor("#f58996"));
                colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                colorButtonSelected = (CircleButton) findViewById(R.id.color17);
                colorButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color18:
                selectedText.resetRendering();
                selectedText.setTextColor(Color.parseColor("#900c3e"));
                colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                colorButtonSelected = (CircleButton) findViewById(R.id.color18);
                colorButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color19:
                selectedText.resetRendering();
                selectedText.setTextColor(Color.parseColor("#FFFFFF"));
                colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                colorButtonSelected = (CircleButton) findViewById(R.id.color19);
                colorButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color20:
                selectedText.resetRendering();
                selectedText.setTextColor(Color.parseColor("#000000"));
                colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                colorButtonSelected = (CircleButton) findViewById(R.id.color20);
                colorButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color5:
                selectedText.resetRendering();
                selectedText.setTextColor(Color.parseColor("#1A37DF"));
                colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                colorButtonSelected = (CircleButton) findViewById(R.id.color5);
                colorButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color4:
                selectedText.resetRendering();
                selectedText.setTextColor(Color.argb(255, 0, 255, 255));
                colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                colorButtonSelected = (CircleButton) findViewById(R.id.color4);
                colorButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color3:
                selectedText.resetRendering();
                selectedText.setTextColor(Color.argb(255, 255, 0, 0));
                colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                colorButtonSelected = (CircleButton) findViewById(R.id.color3);
                colorButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color10:
                selectedText.resetRendering();
                selectedText.setTextColor(Color.argb(255, 198, 113, 113));
                colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                colorButtonSelected = (CircleButton) findViewById(R.id.color10);
                colorButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color11:
                selectedText.resetRendering();
                selectedText.setTextColor(Color.argb(255, 255, 165, 0));
                colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                colorButtonSelected = (CircleButton) findViewById(R.id.color11);
                colorButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color9:
                selectedText.resetRendering();
                selectedText.setTextColor(Color.argb(255, 142, 142, 56));
                colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                colorButtonSelected = (CircleButton) findViewById(R.id.color9);
                colorButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color8:
                selectedText.resetRendering();
                selectedText.setTextColor(Color.argb(255, 113, 113, 198));
                colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                colorButtonSelected = (CircleButton) findViewById(R.id.color8);
                colorButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color7:
                selectedText.resetRendering();
                selectedText.setTextColor(Color.argb(255, 142, 56, 142));
                colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                colorButtonSelected = (CircleButton) findViewById(R.id.color7);
                colorButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color12:
                selectedText.resetRendering();
                selectedText.setTextColor(Color.parseColor("#2e9f83"));
                colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                colorButtonSelected = (CircleButton) findViewById(R.id.color12);
                colorButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color14:
                selectedText.resetRendering();
                selectedText.setTextColor(Color.parseColor("#ffcc66"));
                colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                colorButtonSelected = (CircleButton) findViewById(R.id.color14);
                colorButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color13:
                selectedText.resetRendering();
                selectedText.setTextColor(Color.parseColor("#666633"));
                colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                colorButtonSelected = (CircleButton) findViewById(R.id.color13);
                colorButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
            case R.id.color15:
                selectedText.resetRendering();
                selectedText.setTextColor(Color.parseColor("#006699"));
                colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                colorButtonSelected = (CircleButton) findViewById(R.id.color15);
                colorButtonSelected.setBackgroundResource(R.drawable.shape_effect_btn);
                break;
        }
    }
    /**
     * Click handler for the quote categories. Each opens CategoryOfEvents with a category label
     * under Quotes and its position 0 to 9 under findIndex, for example category3 sends Birthday
     * Quotes and 2. Both swatch rings are cleared first.
     */
    public void getTextCategory(View view)
    {
        shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
        colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
        switch (view.getId())
        {
            case R.id.category1:
            {
                Intent i = new Intent(this, CategoryOfEvents.class);
                i.putExtra("Quotes", "Life Quotes");
                i.putExtra("findIndex", 0);
                // Request code 1001 routes the chosen quote to the matching case in
                // onActivityResult, which turns it into a new text item.
                startActivityForResult(i, 1001);
                break;
            }
            case R.id.category2: {
                Intent i = new Intent(this, CategoryOfEvents.class);
                i.putExtra("Quotes", "Inspiration Quotes");
                i.putExtra("findIndex", 1);
                startActivityForResult(i, 1001);
                break;
            }
            case R.id.category3:
            {
                Intent i = new Intent(this, CategoryOfEvents.class);
                i.putExtra("Quotes", "Birthday Quotes");
                i.putExtra("findIndex", 2);
                startActivityForResult(i, 1001);
                break;
            }
            case R.id.category4:
            {
                Intent i = new Intent(this, CategoryOfEvents.class);
                i.putExtra("Quotes", "Cute Quotes");
                i.putExtra("findIndex", 3);
                startActivityForResult(i, 1001);
                break;
            }
            case R.id.category5:
            {
                Intent i = new Intent(this, CategoryOfEvents.class);
                i.putExtra("Quotes", "Friendship Quotes");
                i.putExtra("findIndex", 4);
                startActivityForResult(i, 1001);
                break;
            }
            case R.id.category6:
            {
                Intent i = new Intent(this, CategoryOfEvents.class);
                i.putExtra("Quotes", "Happy Quotes");
                i.putExtra("findIndex", 5);
                startActivityForResult(i, 1001);
                break;
            }
            case R.id.category7:
            {
                Intent i = new Intent(this, CategoryOfEvents.class);
                i.putExtra("Quotes", "Love Quotes");
                i.putExtra("findIndex", 6);
                startActivityForResult(i, 1001);
                break;
            }
            case R.id.category8:
            {
                Intent i = new Intent(this, CategoryOfEvents.class);
                i.putExtra("Quotes", "Sad Quotes");
                i.putExtra("findIndex", 7);
                startActivityForResult(i, 1001);
                break;
            }
            case R.id.category9:
            {
                Intent i = new Intent(this, CategoryOfEvents.class);
                i.putExtra("Quotes", "Smile Quotes");
                i.putExtra("findIndex", 8);
                startActivityForResult(i, 1001);
                break;
            }
            case R.id.category10:
            {
                Intent i = new Intent(this, CategoryOfEvents.class);
                i.putExtra("Quotes", "Success Quotes");
                i.putExtra("findIndex", 9);
                startActivityForResult(i, 1001);
                break;
            }

        }
    }

    /* Builds the sticker grid: each row holds four sticker buttons */
    public void populateStickerList() {


        // One vertical holder collects every row; it becomes the single child of stickerScroll at
        // the end.
        LinearLayout holderLayout = new LinearLayout(this);
        holderLayout.setOrientation(LinearLayout.VERTICAL);
        // Slot 0 is never filled; each button lives at its sticker number.
        stickerButtons = new ImageButton[stickerIds.size()+1];
        // Each pass builds one row of four buttons by advancing a three times inside the body and
        // once more in the loop header. With 44 numbers the rows start at 1, 5, 9 and so on up to
        // 41, giving eleven rows, and the header's final step to 45 ends the loop.
        for (int a=1; a<=stickerIds.size(); a++) {
            // The thumbnail drawable is found by name, stickerName plus the number, such as
            // sticker1; getIdentifier returns 0 when no drawable has that name.
            int id = activity.getResources().getIdentifier(stickerName + a, "drawable", activity.getPackageName());
            LinearLayout rowLayout = new LinearLayout(this);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
            rowLayout.setTag(a);
            // Buttons are built with the application context and sized to one grid cell.
            stickerButtons[a] = new ImageButton(getApplicationContext());
            stickerButtons[a].setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
            stickerButtons[a].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            stickerButtons[a].setBackgroundColor(Color.parseColor("#00ffffff"));
            stickerButtons[a].setPadding(10, 0, 10, 0);
            stickerButtons[a].setTag(a);
            // The button's view id is the sticker number, which stickerClickListener turns into
            // the canvas drawable name. Example: button 7 gets id 7 and places sticker_7.
            stickerButtons[a].setId(stickerIds.get(a-1));
            stickerButtons[a].setImageResource(id);
            // Each resolved resource id is printed to standard output.
            System.out.println("********************* id  " + id);
            stickerButtons[a].setOnClickListener(stickerClickListener);
            rowLayout.addView(stickerButtons[a]);


            // Leaves the method only when a is already past the list; with 44 stickers a is 1, 5
            // and so on up to 41 here, so every row receives all four buttons.
            if (a > stickerIds.size())
            {
                return;
            }
            // Second button of the row, with the same settings as the first and the next number.
            a++;
            id = activity.getResources().getIdentifier(stickerName + a, "drawable", activity.getPackageName());
            stickerButtons[a] = new ImageButton(getApplicationContext());
            stickerButtons[a].setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
            stickerButtons[a].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            stickerButtons[a].setBackgroundColor(Color.parseColor("#00ffffff"));
            stickerButtons[a].setPadding(10, 0, 10, 0);
            stickerButtons[a].setTag(a);
            stickerButtons[a].setId(stickerIds.get(a-1));
            stickerButtons[a].setImageResource(id);
            System.out.println("********************* id2  " + id);
            stickerButtons[a].setOnClickListener(stickerClickListener);
            rowLayout.addView(stickerButtons[a]);

            if (a > stickerIds.size()) {
                return;
            }
            a++;
            id = activity.getResources().getIdentifier(stickerName + a, "drawable", activity.getPackageName());
            stickerButtons[a] = new ImageButton(getApplicationContext());
            stickerButtons[a].setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
            stickerButtons[a].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            stickerButtons[a].setBackgroundColor(Color.parseColor("#00ffffff"));
            stickerButtons[a].setPadding(10, 0, 10, 0);
            stickerButtons[a].setTag(a);
            stickerButtons[a].setId(stickerIds.get(a-1));
            stickerButtons[a].setImageResource(id);
            System.out.println("********************* id3  " + id);
            stickerButtons[a].setOnClickListener(stickerClickListener);
            rowLayout.addView(stickerButtons[a]);

            if (a > stickerIds.size()) {
                return;
            }
            a++;
            id = activity.getResources().getIdentifier(stickerName + a, "drawable", activity.getPackageName());
            stickerButtons[a] = new ImageButton(getApplicationContext());
            stickerButtons[a].setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
            stickerButtons[a].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            stickerButtons[a].setBackgroundColor(Color.parseColor("#00ffffff"));
            stickerButtons[a].setPadding(10, 0, 10, 0);
            stickerButtons[a].setTag(a);
            stickerButtons[a].setId(stickerIds.get(a-1));
            stickerButtons[a].setImageResource(id);
            System.out.println("********************* id4  " + id);
            stickerButtons[a].setOnClickListener(stickerClickListener);
            rowLayout.addView(stickerButtons[a]);
            // The row joins the holder only after its fourth button.
            holderLayout.addView(rowLayout);
        }
        // A ScrollView accepts only one direct child, which is why clearStickerList removes the
        // old grid before each rebuild.
        stickerScroll.addView(holderLayout);

    }


    /**
     * Empties the sticker state so populateStickerList can run again: the number list, both name
     * prefixes and the old grid view are cleared. The prefixes stay null until setSticker sets
     * them again, so the order clear, set, populate matters.
     */
    public void clearStickerList() {

        stickerEnd = 0;
        stickerName = null;
        stickerIdPrefix = null;
        stickerIds.clear();
        stickerScroll.removeAllViews();
    }
    /**
     * Shared click listener of every grid button. It turns the tapped button's id into a drawable,
     * wraps it in a StickerView1 that fills the canvas, wires delete, bring-to-front and edit
     * callbacks, adds it to canvasLayout and stickerViews, selects it and closes the grid.
     */
    View.OnClickListener stickerClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Undoes what setSticker did when it opened the grid: the canvas and banner become
            // visible again and the sticker button loses its tint.
            canvasLayout.setVisibility(View.VISIBLE);
            adView.setVisibility(View.VISIBLE);
            stickerButton.setBackgroundColor(Color.TRANSPARENT);
            stickerButton.setColorFilter(Color.parseColor("#00ffffff"));
            stickerTextView.setTextColor(Color.WHITE);

            ImageButton clickedStickerButton = (ImageButton)view;
            // The canvas drawable name is stickerIdPrefix plus the button id, such as sticker_12
            // for button 12, resolved through the activity's resources and package.
            int id = activity.getResources().getIdentifier(stickerIdPrefix+clickedStickerButton.getId(), "drawable", activity.getPackageName());

            // Create the sticker item
            Bitmap stickerBitmap = BitmapFactory.decodeResource(getResources(), id);
            final StickerView1 sticker = new StickerView1(getApplicationContext());
            // The canvas's current width and height are passed along with the bitmap.
            sticker.setBitmap(stickerBitmap, canvasLayout.getWidth(), canvasLayout.getHeight());
            // Callbacks from the sticker itself; each closes over this sticker through the final
            // local.
            sticker.setOperationListener(new StickerView1.OperationListener() {
                @Override
                public void onDeleteClick()
                {
                    // Delete removes the sticker from both the tracking list and the canvas.
                    stickerViews.remove(sticker);
                    canvasLayout.removeView(sticker);
                }
                @Override
                public void onTop(StickerView1 stickerView)
                {
                    // Moves the sticker to the end of stickerViews, doing nothing when it is
                    // already last; this callback changes the list order only.
                    int index = stickerViews.indexOf(stickerView);
                    if (index == stickerViews.size() - 1) {
                        return;
                    }
                    View topView = stickerViews.remove(index);
                    int topMostIndex = stickerViews.size();
                    stickerViews.add(topMostIndex, topView);
                }
                @Override
                public void onEdit(StickerView1 stickerView)
                {
                    // Deselects what was active before: the selected text hides its controls and
                    // the previous sticker leaves edit mode.
                    if (selectedText != null || selectedSticker != null)
                    {
                        if (selectedText != null)
                        {
                            selectedText.setControlItemsHidden(true);
                        }
                        if (selectedSticker != null)
                        {
                            selectedSticker.setInEdit(false);
                        }
                    }
                    // selectedSticker is non-null here because adding this sticker already
                    // assigned it through selectImageSticker. The switch then puts this sticker
                    // into edit mode and raises it above the other canvas children.
                    selectedSticker.setInEdit(false);
                    selectedSticker = sticker;
                    selectedSticker.setInEdit(true);
                    selectedSticker.bringToFront();
                    // With an image sticker in focus the text tools do not apply, so every text
                    // panel and seek bar is hidden, the quotes and background strips close, each
                    // tool button and label goes back to its idle look, and both swatch rings are
                    // cleared.
                    fontScroll.setVisibility(View.INVISIBLE);
                    colorScroll.setVisibility(View.INVISIBLE);
                    shadowColorScroll.setVisibility(View.INVISIBLE);
                    formatAlignmentLayout.setVisibility(View.INVISIBLE);
                    textSizeSeekBar.setVisibility(View.INVISIBLE);
                    shadowSeekBar.setVisibility(View.INVISIBLE);
                    shadowSeekLayout.setVisibility(View.INVISIBLE);
                    textSizeSeekLayout.setVisibility(View.INVISIBLE);
                    shadowButton.setBackgroundColor(Color.TRANSPARENT);
                    shadowButton.setColorFilter(Color.parseColor("#00ffffff"));
                    shadowTextView.setTextColor(Color.WHITE);
                    colorButton.setBackgroundColor(Color.TRANSPARENT);
                    colorButton.setColorFilter(Color.parseColor("#00ffffff"));
                    colorTextView.setTextColor(Color.WHITE);
                    fontButton.setBackgroundColor(Color.TRANSPARENT);
                    fontButton.setColorFilter(Color.parseColor("#00ffffff"));
                    fontTextView.setTextColor(Color.WHITE);
                    textSizeButton.setBackgroundColor(Color.TRANSPARENT);
                    textSizeButton.setColorFilter(Color.parseColor("#00ffffff"));
                    textSizeTextView.setTextColor(Color.WHITE);
                    formatButton.setBackgroundColor(Color.TRANSPARENT);
                    formatButton.setColorFilter(Color.parseColor("#00ffffff"));
                    formatTextView.setTextColor(Color.WHITE);
                    rightAlignButton.setColorFilter(Color.TRANSPARENT);
                    centerAlignButton.setColorFilter(Color.TRANSPARENT);
                    leftAlignButton.setColorFilter(Color.TRANSPARENT);
                    boldButton.setColorFilter(Color.TRANSPARENT);
                    underlineButton.setColorFilter(Color.TRANSPARENT);
                    modifyTextLayout.setVisibility(View.INVISIBLE);
                    addTextView.setTextColor(Color.WHITE);
                    addTextButton.setBackgroundColor(Color.TRANSPARENT);
                    addTextButton.setColorFilter(Color.parseColor("#00ffffff"));
                    quotesButton.setBackgroundColor(Color.TRANSPARENT);
                    quotesButton.setColorFilter(Color.parseColor("#00ffffff"));
                    quotesTextView.setTextColor(Color.WHITE);
                    backgroundButton.setBackgroundColor(Color.TRANSPARENT);
                    backgroundButton.setColorFilter(Color.parseColor("#00ffffff"));
                    backgroundTextView.setTextColor(Color.WHITE);
                    quotesScroll.setVisibility(View.INVISIBLE);
                    backgroundScroll.setVisibility(View.INVISIBLE);
                    shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                    colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                }
            });

            // Add sticker to canvas
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // MATCH_PARENT makes the sticker's view cover the whole canvas, and being added after
            // the existing children it draws on top of them.
            canvasLayout.addView(sticker,layoutParams);
            // Tracked so the bring-to-front callback can reorder it.
            stickerViews.add(sticker);
            // The new sticker becomes the selected one straight away, in edit mode.
            selectImageSticker(sticker);
            stickerAdded = true;
            // The app cache directory is cleared after every placed sticker, and then the runtime
            // is asked for finalization and a collection; both are requests the VM may defer.
            clearCache(activity);
            Runtime.getRuntime().runFinalization();
            Runtime.getRuntime().gc();
            // The grid closes once a sticker is placed.
            stickerScroll.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Asks the VM to run pending finalizers and to collect garbage. These are hints only; adding a
     * text calls this afterwards.
     */
    public void runGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
    /**
     * Click handler for the background strip. back_gallery opens an image picker whose result
     * returns as request 20; back1 to back30 show the bundled drawables img_1 to img_30 at once.
     * In each case the ring moves to the tapped thumbnail, after both swatch rings are cleared.
     */
    public void setBackgroundImage(View view)
    {
        shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
        colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
        switch (view.getId())
        {


            case R.id.back_gallery:
            {
                Intent imgIntent = new Intent(Intent.ACTION_PICK);
                File pictargetdirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                String picturetargetpath = pictargetdirectory.getPath();
                Uri uri = Uri.parse(picturetargetpath);
                imgIntent.setDataAndType(uri, "image/*");
                // The pick arrives in onActivityResult case 20, which stores it in imageUri and
                // loads it.
                startActivityForResult(imgIntent, 20);
                // The ring moves to the gallery button as soon as the picker opens;
                // onActivityResult clears it again when any result returns.
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back_gallery);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
            }
            case R.id.back1:
                // Bundled backgrounds are set directly; imageUri keeps whatever the last gallery
                // pick was.
                backgroundImageView.setImageResource(R.drawable.img_1);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back1);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
            case R.id.back2:
                backgroundImageView.setImageResource(R.drawable.img_2);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back2);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
            case R.id.back3:
                backgroundImageView.setImageResource(R.drawable.img_3);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back3);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
            case R.id.back4:
                backgroundImageView.setImageResource(R.drawable.img_4);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back4);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
            case R.id.back5:
                backgroundImageView.setImageResource(R.drawable.img_5);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back5);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
            case R.id.back6:
                backgroundImageView.setImageResource(R.drawable.img_6);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back6);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
            case R.id.back7:
                backgroundImageView.setImageResource(R.drawable.img_7);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back7);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
            case R.id.back8:
                backgroundImageView.setImageResource(R.drawable.img_8);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back8);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
            case R.id.back9:
                backgroundImageView.setImageResource(R.drawable.img_9);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back9);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
            case R.id.back10:
                backgroundImageView.setImageResource(R.drawable.img_10);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back10);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
            case R.id.back11:
                backgroundImageView.setImageResource(R.drawable.img_11);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back11);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
            case R.id.back12:
                backgroundImageView.setImageResource(R.drawable.img_12);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back12);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
            case R.id.back13:
                backgroundImageView.setImageResource(R.drawable.img_13);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back13);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
            case R.id.back14:
                backgroundImageView.setImageResource(R.drawable.img_14);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back14);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
            case R.id.back15:
                backgroundImageView.setImageResource(R.drawable.img_15);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back15);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
            case R.id.back16:
                backgroundImageView.setImageResource(R.drawable.img_16);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back16);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
            case R.id.back17:
                backgroundImageView.setImageResource(R.drawable.img_17);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back17);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
            case R.id.back18:
                backgroundImageView.setImageResource(R.drawable.img_18);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back18);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
            case R.id.back19:
                backgroundImageView.setImageResource(R.drawable.img_19);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back19);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
            case R.id.back20:
                backgroundImageView.setImageResource(R.drawable.img_20);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back20);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
            case R.id.back21:
                backgroundImageView.setImageResource(R.drawable.img_21);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back21);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
            case R.id.back22:
                backgroundImageView.setImageResource(R.drawable.img_22);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back22);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
            case R.id.back23:
                backgroundImageView.setImageResource(R.drawable.img_23);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back23);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
            case R.id.back24:
                backgroundImageView.setImageResource(R.drawable.img_24);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back24);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
            case R.id.back25:
                backgroundImageView.setImageResource(R.drawable.img_25);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back25);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
            case R.id.back26:
                backgroundImageView.setImageResource(R.drawable.img_26);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back26);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
            case R.id.back27:
                backgroundImageView.setImageResource(R.drawable.img_27);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back27);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
            case R.id.back28:
                backgroundImageView.setImageResource(R.drawable.img_28);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back28);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
            case R.id.back29:
                backgroundImageView.setImageResource(R.drawable.img_29);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back29);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
            case R.id.back30:
                backgroundImageView.setImageResource(R.drawable.img_30);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                selectedBackgroundButton = (ImageButton) findViewById(R.id.back30);
                selectedBackgroundButton.setBackgroundResource(R.drawable.buttonshape1);
                break;
        }
    }
    /**
     * Sticker toolbar button. It resets every other tool, hides all panels together with the
     * canvas and banner, then toggles the grid: opening it hides the headline, closing it brings
     * the headline, banner and canvas back. In both directions the grid is rebuilt for stickers 1
     * to 44 and scrolled to the top.
     */
    public void setSticker(View view)
    {
        selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
        backgroundButton.setBackgroundColor(Color.TRANSPARENT);
        backgroundButton.setColorFilter(Color.parseColor("#00ffffff"));
        backgroundTextView.setTextColor(Color.WHITE);
        addTextButton.setBackgroundColor(Color.TRANSPARENT);
        addTextButton.setColorFilter(Color.parseColor("#00ffffff"));
        addTextView.setTextColor(Color.WHITE);
        stickerButton.setBackgroundColor(Color.TRANSPARENT);
        // The sticker button is tinted as active before the toggle; the closing branch below
        // clears the tint again.
        stickerButton.setColorFilter(Color.parseColor("#03A9F4"));
        stickerTextView.setTextColor(Color.parseColor("#03A9F4"));
        quotesButton.setBackgroundColor(Color.TRANSPARENT);
        quotesButton.setColorFilter(Color.parseColor("#00ffffff"));
        quotesTextView.setTextColor(Color.WHITE);
        shadowButton.setBackgroundColor(Color.TRANSPARENT);
        shadowButton.setColorFilter(Color.parseColor("#00ffffff"));
        shadowTextView.setTextColor(Color.WHITE);
        colorButton.setBackgroundColor(Color.TRANSPARENT);
        colorButton.setColorFilter(Color.parseColor("#00ffffff"));
        colorTextView.setTextColor(Color.WHITE);
        fontButton.setBackgroundColor(Color.TRANSPARENT);
        fontButton.setColorFilter(Color.parseColor("#00ffffff"));
        fontTextView.setTextColor(Color.WHITE);
        textSizeButton.setBackgroundColor(Color.TRANSPARENT);
        textSizeButton.setColorFilter(Color.parseColor("#00ffffff"));
        textSizeTextView.setTextColor(Color.WHITE);
        formatButton.setBackgroundColor(Color.TRANSPARENT);
        formatButton.setColorFilter(Color.parseColor("#00ffffff"));
        formatTextView.setTextColor(Color.WHITE);
        rightAlignButton.setColorFilter(Color.TRANSPARENT);
        centerAlignButton.setColorFilter(Color.TRANSPARENT);
        leftAlignButton.setColorFilter(Color.TRANSPARENT);
        boldButton.setColorFilter(Color.TRANSPARENT);
        underlineButton.setColorFilter(Color.TRANSPARENT);
        modifyTextLayout.setVisibility(View.INVISIBLE);
        backgroundScroll.setVisibility(View.INVISIBLE);
        fontScroll.setVisibility(View.INVISIBLE);
        colorScroll.setVisibility(View.INVISIBLE);
        shadowColorScroll.setVisibility(View.INVISIBLE);
        formatAlignmentLayout.setVisibility(View.INVISIBLE);
        textSizeSeekBar.setVisibility(View.INVISIBLE);
        shadowSeekBar.setVisibility(View.INVISIBLE);
        modifyTextLayout.setVisibility(View.INVISIBLE);
        quotesScroll.setVisibility(View.INVISIBLE);
        // Canvas and banner are hidden before the toggle; the closing branch, stickerClickListener
        // and onBackPressed show them again.
        canvasLayout.setVisibility(View.INVISIBLE);
        adView.setVisibility(View.INVISIBLE);
        shadowSeekLayout.setVisibility(View.INVISIBLE);
        textSizeSeekLayout.setVisibility(View.INVISIBLE);
        shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
        colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
        // INVISIBLE means the grid is closed, so this tap opens it.
        if(stickerScroll.getVisibility()==View.INVISIBLE)
        {
            stickerScroll.setVisibility(View.VISIBLE);
            headlineText.setVisibility(View.INVISIBLE);
            stickerButton.setBackgroundColor(Color.TRANSPARENT);
            stickerButton.setColorFilter(Color.parseColor("#03A9F4"));
            stickerTextView.setTextColor(Color.parseColor("#03A9F4"));
        }
        else
        {
            stickerScroll.setVisibility(View.INVISIBLE);
            headlineText.setVisibility(View.VISIBLE);
            adView.setVisibility(View.VISIBLE);
            canvasLayout.setVisibility(View.VISIBLE);
            stickerButton.setBackgroundColor(Color.TRANSPARENT);
            stickerButton.setColorFilter(Color.parseColor("#00ffffff"));
            stickerTextView.setTextColor(Color.WHITE);
        }

        // Any exception from clearing the old grid is ignored so the rebuild below still runs.
        try {
            clearStickerList();
        } catch (Exception e) {
        }
        // Sticker range 1 to 44, prefix sticker for thumbnails and sticker_ for canvas images;
        // these are set after clearStickerList because it nulls them.
        stickerStart = 1;
        stickerEnd = 44;
        stickerName = "sticker";
        stickerIdPrefix = "sticker_";

        // 44 numbers, a multiple of the four buttons per row, fill eleven complete rows.
        for (int a = stickerStart; a <= stickerEnd; a++) {
            stickerIds.add(a);
        }
        populateStickerList();
        // Each rebuild starts at the top of the grid.
        stickerScroll.scrollTo(0, 0);

    }

    /**
     * Gives each preview entry font0 to font38 of the font strip its own typeface from the app's
     * assets, so every choice shows in its own face. The same 39 asset paths appear in the same
     * order in settextfont's font0 to font38 cases and in onActivityResult's positions 0 to 38;
     * keep all three lists aligned. Both swatch rings are cleared first, so the ring fields must
     * already be set.
     */
    public void loadFonts()
    {
        shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
        colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
         // Each block finds one preview TextView and loads its font from the fonts folder of the
         // assets.
         TextView fontTxt = (TextView) findViewById(R.id.font0);
         Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF");
         fontTxt.setTypeface(tf);

         TextView fontTxt1 = (TextView) findViewById(R.id.font1);
         Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf");
         fontTxt1.setTypeface(tf1);

         TextView fontTxt2 = (TextView) findViewById(R.id.font2);
         Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/remachinescript_personal_use.ttf");
         fontTxt2.setTypeface(tf2);

         TextView fontTxt3 = (TextView) findViewById(R.id.font3);
         Typeface tf3 = Typeface.createFromAsset(getAssets(), "fonts/arizonia_regular_0.ttf");
         fontTxt3.setTypeface(tf3);

         TextView fontTxt4 = (TextView) findViewById(R.id.font4);
         Typeface tf4 = Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF");
         fontTxt4.setTypeface(tf4);

         TextView fontTxt5 = (TextView) findViewById(R.id.font5);
         Typeface tf5 = Typeface.createFromAsset(getAssets(), "fonts/showg.TTF");
         fontTxt5.setTypeface(tf5);

         TextView fontTxt6 = (TextView) findViewById(R.id.font6);
         Typeface tf6 = Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF");
         fontTxt6.setTypeface(tf6);

         TextView fontTxt7 = (TextView) findViewById(R.id.font7);
         Typeface tf7 = Typeface.createFromAsset(getAssets(), "fonts/castelar.TTF");
         fontTxt7.setTypeface(tf7);

         TextView fontTxt8 = (TextView) findViewById(R.id.font8);
         Typeface tf8 = Typeface.createFromAsset(getAssets(), "fonts/dancingScript-Regular.otf");
         fontTxt8.setTypeface(tf8);

         TextView fontTxt9 = (TextView) findViewById(R.id.font9);
         Typeface tf9 = Typeface.createFromAsset(getAssets(), "fonts/forte.TTF");
         fontTxt9.setTypeface(tf9);

         TextView fontTxt10 = (TextView) findViewById(R.id.font10);
         Typeface tf10 = Typeface.createFromAsset(getAssets(), "fonts/harangton.TTF");
         fontTxt10.setTypeface(tf10);

         TextView fontTxt11 = (TextView) findViewById(R.id.font11);
         Typeface tf11 = Typeface.createFromAsset(getAssets(), "fonts/rage.TTF");
         fontTxt11.setTypeface(tf11);

         TextView fontTxt12 = (TextView) findViewById(R.id.font12);
         Typeface tf12 = Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF");
         fontTxt12.setTypeface(tf12);

         TextView fontTxt13 = (TextView) findViewById(R.id.font13);
         Typeface tf13 = Typeface.createFromAsset(getAssets(), "fonts/magnet.TTF");
         fontTxt13.setTypeface(tf13);

         TextView fontTxt14 = (TextView) findViewById(R.id.font14);
         Typeface tf14 = Typeface.createFromAsset(getAssets(), "fonts/showg.TTF");
         fontTxt14.setTypeface(tf14);

         TextView fontTxt15 = (TextView) findViewById(R.id.font15);
         Typeface tf15 = Typeface.createFromAsset(getAssets(), "fonts/BOD_B.TTF");
         fontTxt15.setTypeface(tf15);

         TextView fontTxt16 = (TextView) findViewById(R.id.font16);
         Typeface tf16 = Typeface.createFromAsset(getAssets(), "fonts/BOD_BI.TTF");
         fontTxt16.setTypeface(tf16);

         TextView fontTxt17 = (TextView) findViewById(R.id.font17);
         Typeface tf17 = Typeface.createFromAsset(getAssets(), "fonts/BOD_BLAR.TTF");
         fontTxt17.setTypeface(tf17);

         TextView fontTxt18 = (TextView) findViewById(R.id.font18);
         Typeface tf18 = Typeface.createFromAsset(getAssets(), "fonts/BOD_CB.TTF");
         fontTxt18.setTypeface(tf18);

         TextView fontTxt19 = (TextView) findViewById(R.id.font19);
         Typeface tf19 = Typeface.createFromAsset(getAssets(), "fonts/BOD_CBI.TTF");
         fontTxt19.setTypeface(tf19);

         TextView fontTxt20 = (TextView) findViewById(R.id.font20);
         Typeface tf20 = Typeface.createFromAsset(getAssets(), "fonts/BOD_CI.TTF");
         fontTxt20.setTypeface(tf20);

         TextView fontTxt21 = (TextView) findViewById(R.id.font21);
         Typeface tf21 = Typeface.createFromAsset(getAssets(), "fonts/BOD_CR.TTF");
         fontTxt21.setTypeface(tf21);

         TextView fontTxt22 = (TextView) findViewById(R.id.font22);
         Typeface tf22 = Typeface.createFromAsset(getAssets(), "fonts/BOD_I.TTF");
         fontTxt22.setTypeface(tf22);

         TextView fontTxt23 = (TextView) findViewById(R.id.font23);
         Typeface tf23 = Typeface.createFromAsset(getAssets(), "fonts/BOD_R.TTF");
         fontTxt23.setTypeface(tf23);

         TextView fontTxt24 = (TextView) findViewById(R.id.font24);
         Typeface tf24 = Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");
         fontTxt24.setTypeface(tf24);

         TextView fontTxt25 = (TextView) findViewById(R.id.font25);
         Typeface tf25 = Typeface.createFromAsset(getAssets(), "fonts/CalendaryHands_PERSONAL_USE_ONLY.ttf");
         fontTxt25.setTypeface(tf25);

         TextView fontTxt26 = (TextView) findViewById(R.id.font26);
         Typeface tf26 = Typeface.createFromAsset(getAssets(), "fonts/GIGI.TTF");
         fontTxt26.setTypeface(tf26);

         TextView fontTxt27 = (TextView) findViewById(R.id.font27);
         Typeface tf27 = Typeface.createFromAsset(getAssets(), "fonts/Hugs & Kisses xoxo Demo.ttf");
         fontTxt27.setTypeface(tf27);

         TextView fontTxt28 = (TextView) findViewById(R.id.font28);
         Typeface tf28 = Typeface.createFromAsset(getAssets(), "fonts/Mathlete-Bulky.otf");
         fontTxt28.setTypeface(tf28);

         TextView fontTxt29 = (TextView) findViewById(R.id.font29);
         Typeface tf29 = Typeface.createFromAsset(getAssets(), "fonts/MTCORSVA.TTF");
         fontTxt29.setTypeface(tf29);

         TextView fontTxt30 = (TextView) findViewById(R.id.font30);
         Typeface tf30 = Typeface.createFromAsset(getAssets(), "fonts/mtscriptcapitals.ttf");
         fontTxt30.setTypeface(tf30);

         TextView fontTxt31 = (TextView) findViewById(R.id.font31);
         Typeface tf31 = Typeface.createFromAsset(getAssets(), "fonts/NIAGENG.TTF");
         fontTxt31.setTypeface(tf31);

         TextView fontTxt32 = (TextView) findViewById(R.id.font32);
         Typeface tf32 = Typeface.createFromAsset(getAssets(), "fonts/SCRIPTBL.TTF");
         fontTxt32.setTypeface(tf32);

         TextView fontTxt33 = (TextView) findViewById(R.id.font33);
         Typeface tf33 = Typeface.createFromAsset(getAssets(), "fonts/SNAP____.TTF");
         fontTxt33.setTypeface(tf33);

         TextView fontTxt34 = (TextView) findViewById(R.id.font34);
         Typeface tf34 = Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.otf");
         fontTxt34.setTypeface(tf34);

         TextView fontTxt35 = (TextView) findViewById(R.id.font35);
         Typeface tf35 = Typeface.createFromAsset(getAssets(), "fonts/ufonts.com_matura-mt-script-capitals.ttf");
         fontTxt35.setTypeface(tf35);

         TextView fontTxt36 = (TextView) findViewById(R.id.font36);
         Typeface tf36 = Typeface.createFromAsset(getAssets(), "fonts/VINERITC.TTF");
         fontTxt36.setTypeface(tf36);

         TextView fontTxt37 = (TextView) findViewById(R.id.font37);
         Typeface tf37 = Typeface.createFromAsset(getAssets(), "fonts/VIVALDII.TTF");
         fontTxt37.setTypeface(tf37);

         TextView fontTxt38 = (TextView) findViewById(R.id.font38);
         Typeface tf38 = Typeface.createFromAsset(getAssets(), "fonts/VLADIMIR.TTF");
         fontTxt38.setTypeface(tf38);
    }

    /**
     * Points the shared edit dialog at whatever selectedText holds at the time, then shows it.
     */
    public void showEditDialog() {
        textDialog.showForSticker(selectedText);
        textDialog.show();
    }

    /**
     * Public entry point that only delegates to showEditDialog.
     */
    public void openEditDialog() {
        showEditDialog();
    }

    /**
     * Click handler for the font strip. With no text selected it shows a toast; otherwise it loads
     * the tapped font into currentFont and applies it to the selected text, bold when
     * ConstantValues.boldStyle is 1 and normal otherwise, so the bold choice from the format row
     * carries over to the new font.
     */
    public void settextfont(View view)
    {
        if(selectedText == null)
        {
            Toast.makeText(ImageEffect.this, "Please add text", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId())
        {
            case R.id.font0:
                if(selectedText == null)
                {
                    return;
                }
                // A new Typeface object is created on every tap and stored in currentFont, which
                // is the object apply_format's bold toggle compares against afterwards.
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF");
                // boldStyle is 1 after the bold button made a text bold and 0 after it made one
                // normal.
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font1:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font2:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/remachinescript_personal_use.ttf");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font3:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/arizonia_regular_0.ttf");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font4:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font5:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/showg.TTF");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font6:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font7:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/castelar.TTF");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font8:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/dancingScript-Regular.otf");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font9:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/forte.TTF");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font10:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/harangton.TTF");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font11:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/rage.TTF");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font12:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font13:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/magnet.TTF");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font14:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/showg.TTF");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font15:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/BOD_B.TTF");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font16:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/BOD_BI.TTF");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font17:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/BOD_BLAR.TTF");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font18:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/BOD_CB.TTF");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font19:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/BOD_CBI.TTF");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font20:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/BOD_CI.TTF");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font21:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/BOD_CR.TTF");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font22:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/BOD_I.TTF");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font23:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/BOD_R.TTF");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font24:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font25:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/CalendaryHands_PERSONAL_USE_ONLY.ttf");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font26:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/GIGI.TTF");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font27:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/Hugs & Kisses xoxo Demo.ttf");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font28:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/Mathlete-Bulky.otf");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font29:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/MTCORSVA.TTF");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font30:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/mtscriptcapitals.ttf");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font31:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/NIAGENG.TTF");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font32:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/SCRIPTBL.TTF");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font33:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/SNAP____.TTF");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font34:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.otf");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font35:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/ufonts.com_matura-mt-script-capitals.ttf");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font36:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/VINERITC.TTF");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font37:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/VIVALDII.TTF");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
            case R.id.font38:
                if(selectedText == null)
                {
                    return;
                }
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/VLADIMIR.TTF");
                if(ConstantValues.boldStyle == 1)
                {
                    selectedText.setTypeface(currentFont, Typeface.BOLD);
                }
                else
                {
                    selectedText.setTypeface(currentFont, Typeface.NORMAL);
                }
                break;
        }
    }

    /**
     * Back first closes an open sticker grid and restores the canvas, banner, headline and sticker
     * button. Otherwise it shows the exit confirmation; super.onBackPressed is never called, so
     * the activity only finishes through the yes button.
     */
    @Override
    public void onBackPressed()
    {
        if(stickerScroll.getVisibility()==View.VISIBLE)
        {
            stickerScroll.setVisibility(View.INVISIBLE);
            canvasLayout.setVisibility(View.VISIBLE);
            adView.setVisibility(View.VISIBLE);
            headlineText.setVisibility(View.VISIBLE);
            stickerButton.setBackgroundColor(Color.TRANSPARENT);
            stickerButton.setColorFilter(Color.parseColor("#00ffffff"));
            stickerTextView.setTextColor(Color.WHITE);
        }
        else
        {
            stickerScroll.setVisibility(View.INVISIBLE);
            // The confirmation's yes button calls finish and its no button hides it again; both
            // listeners are set in onCreate.
            dialogLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Releases what this activity holds: the banner's resources, the last captured bitmap, the
     * static text counter and selected text, and the ad receiver registration.
     */
    @Override
    public void onDestroy() {

        if(adView != null){
            adView.destroy();
        }
        if(screenshot != null){
            // Recycling frees the pixel memory of the last capture, and the field is cleared so
            // nothing draws the recycled bitmap.
            screenshot.recycle();
            screenshot = null;
        }
        // Booleanclass.textCount counts texts added by this activity; it goes back to 0 here, and
        // the selected text of this activity is dropped with it.
        Booleanclass.textCount =0;
        selectedText = null;
        // Unregistered before super.onDestroy, so no later ad broadcast reaches this activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(adLoadedReceiver);
        super.onDestroy();
    }

    /**
     * The banner pauses with the activity and resumes in onResume; super is called last here and
     * first there.
     */
    @Override
    public void onPause() {
        if(adView != null){
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Answers the permission requests. Only code 51, the write request from onCreate, is examined,
     * and on a grant it queries canWrite on the external storage root. Code 1 from the read
     * request, a denial, or an empty result fall through with no action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 51: {
                // An empty grantResults array, which happens when the request is interrupted,
                // counts as not granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Environment.getExternalStorageDirectory().canWrite();
                }
            }
        }
    }

    /**
     * Resumes the banner paused in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(adView !=null){
            adView.resume();
        }
    }
    /**
     * Builds the editor. Order matters: the layout is inflated first so findViewById works, the
     * swatch ring fields are set before loadFonts uses them, the screen size is read before the
     * grid cell size, the sticker and text lists exist before any item can be added, and the
     * listeners come last. It also starts interstitial loading, asks for storage permissions and
     * loads the banner and native ads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_effect);

        // Loads any missing interstitials and shows one that is already loaded. Ads that finish
        // loading later announce it by local broadcast, which the receiver registered on the next
        // line picks up.
        showInterstitialIfReady();
        LocalBroadcastManager.getInstance(this).registerReceiver(
                adLoadedReceiver, new IntentFilter("AdLoadedNotification"));
        // Write permission uses request code 51 and read permission code 1; below API 23 both
        // return true at once.
        requestWritePermission(51);
        requestReadPermission(1);
        // Starting selection for the background ring; the first shadow and colour swatches are set
        // below with transparent backgrounds, so no swatch ring shows until the user picks one.
        selectedBackgroundButton = (ImageButton) findViewById(R.id.back1);
        addTextButton = (ImageButton) findViewById(R.id.addTextButton);
        rootLayout = (RelativeLayout)findViewById(R.id.rootRelative);
        modifyTextLayout = (LinearLayout)findViewById(R.id.linear_modifytextButton);
        colorButton = (ImageButton) findViewById(R.id.colorButton);
        fontButton = (ImageButton) findViewById(R.id.textFontButton);
        colorScroll = (HorizontalScrollView)findViewById(R.id.color_test);
        fontScroll = (HorizontalScrollView)findViewById(R.id.font_test);
        mainButtonLayout = (LinearLayout)findViewById(R.id.linear_mainButton);
        formatButton = (ImageButton)findViewById(R.id.formatButton);
        formatAlignmentLayout = (LinearLayout)findViewById(R.id.format_allignment);
        textSizeButton = (ImageButton)findViewById(R.id.textSizeButton);
        shadowButton = (ImageButton)findViewById(R.id.shadowButton);
        shadowColorScroll = (HorizontalScrollView)findViewById(R.id.shadow_color_test);
        backgroundButton = (ImageButton)findViewById(R.id.backgroundButton);
        backgroundImageView = (ImageView)findViewById(R.id.bottom_img);
        backgroundScroll = (HorizontalScrollView)findViewById(R.id.back_imgScroolView);
        stickerButton = (ImageButton)findViewById(R.id.stickerButton);
        saveButton = (ImageButton)findViewById(R.id.saveButton);
        addTextView = (TextView)findViewById(R.id.addText);
        backgroundTextView = (TextView)findViewById(R.id.backgroundText);
        stickerTextView = (TextView)findViewById(R.id.stickerText);
        quotesTextView = (TextView)findViewById(R.id.quotesText);
        saveTextView = (TextView)findViewById(R.id.saveText);
        formatTextView = (TextView)findViewById(R.id.formatText);
        colorTextView = (TextView)findViewById(R.id.colorText);
        fontTextView = (TextView)findViewById(R.id.fontText);
        textSizeTextView = (TextView)findViewById(R.id.textSizeText);
        shadowTextView = (TextView)findViewById(R.id.shadowText);
        // activity is set here, before the dialog and the sticker code that read it.
        activity = this;
        // The edit dialog is built once and reused for every text.
        textDialog = new DialogView_Window(activity);
        rightAlignButton = (ImageButton)findViewById(R.id.right_align);
        leftAlignButton = (ImageButton)findViewById(R.id.leftAlign);
        centerAlignButton = (ImageButton)findViewById(R.id.center_align);
        boldButton = (ImageButton)findViewById(R.id.bold);
        underlineButton = (ImageButton)findViewById(R.id.underline);
        quotesButton = (ImageButton)findViewById(R.id.quotesButton);
        quotesScroll = (HorizontalScrollView)findViewById(R.id.quotesCategoryScroll);
        textSizeSeekLayout = (RelativeLayout)findViewById(R.id.relative_seekbar);
        shadowSeekLayout = (RelativeLayout)findViewById(R.id.relative_seekbar1);
        textSizeSeekBar = (SeekBar) findViewById(R.id.textOpacoty_seek);
        shadowSeekBar = (SeekBar) findViewById(R.id.seek_shadowColor);
        adView = (AdView) findViewById(R.id.adView);
        yesButton = (Button)findViewById(R.id.yes);
        noButton = (Button)findViewById(R.id.no);
        dialogLayout = (RelativeLayout)findViewById(R.id.DialogBoxLayout);
        // Starting swatches for the ring fields, cleared at once, so the handlers always have a
        // non-null swatch to reset.
        shadowButtonSelected = (CircleButton) findViewById(R.id.shadow_color1);
        colorButtonSelected = (CircleButton) findViewById(R.id.color1_indian_red);
        shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
        colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner loads a plain request right away.
        adView.loadAd(adRequest);
        stickerScroll = (ScrollView)findViewById(R.id.stickerscrollview);
        headlineText = (TextView)findViewById(R.id.headLineTextView);
        // No hides the exit confirmation; yes hides it and finishes the activity.
        noButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialogLayout.setVisibility(View.INVISIBLE);
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialogLayout.setVisibility(View.INVISIBLE);
                finish();
            }
        });

        // Empty click listeners make these three panels clickable, so taps on their empty areas
        // are consumed by the panel and do not reach views underneath, such as the background
        // image whose touch deselects everything.
        textSizeSeekLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        shadowSeekLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        formatAlignmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Display size in pixels; itemWidth and itemHeight below split it into grid cells, 270 by
        // 320 on a 1080 by 1920 screen.
        screenWidth = ImageEffect.this.getResources().getDisplayMetrics().widthPixels;
        screenHeight = ImageEffect.this.getResources().getDisplayMetrics().heightPixels;
        screenDensity = ImageEffect.this.getResources().getDisplayMetrics().density;
        itemWidth = screenWidth / 4;
        itemHeight = screenHeight / 6;
        // Font previews load now that the font TextViews and both ring fields exist.
        loadFonts();
        // The lists exist before any sticker or text can be added by the listeners below.
        stickerViews = new ArrayList<>();
        textViews = new ArrayList<View>();
        // Quotes toolbar button: resets the other tools and closes their panels, keeps the canvas
        // visible, and toggles the quote category strip, tinting the button while it is open.
        quotesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                backgroundButton.setBackgroundColor(Color.TRANSPARENT);
                backgroundButton.setColorFilter(Color.parseColor("#00ffffff"));
                backgroundTextView.setTextColor(Color.WHITE);
                addTextButton.setBackgroundColor(Color.TRANSPARENT);
                addTextButton.setColorFilter(Color.parseColor("#00ffffff"));
                addTextView.setTextColor(Color.WHITE);
                stickerButton.setBackgroundColor(Color.TRANSPARENT);
                stickerButton.setColorFilter(Color.parseColor("#00ffffff"));
                stickerTextView.setTextColor(Color.WHITE);
                quotesButton.setBackgroundColor(Color.TRANSPARENT);
                quotesButton.setColorFilter(Color.parseColor("#03A9F4"));
                quotesTextView.setTextColor(Color.parseColor("#03A9F4"));
                shadowButton.setBackgroundColor(Color.TRANSPARENT);
                shadowButton.setColorFilter(Color.parseColor("#00ffffff"));
                shadowTextView.setTextColor(Color.WHITE);
                colorButton.setBackgroundColor(Color.TRANSPARENT);
                colorButton.setColorFilter(Color.parseColor("#00ffffff"));
                colorTextView.setTextColor(Color.WHITE);
                fontButton.setBackgroundColor(Color.TRANSPARENT);
                fontButton.setColorFilter(Color.parseColor("#00ffffff"));
                fontTextView.setTextColor(Color.WHITE);
                textSizeButton.setBackgroundColor(Color.TRANSPARENT);
                textSizeButton.setColorFilter(Color.parseColor("#00ffffff"));
                textSizeTextView.setTextColor(Color.WHITE);
                formatButton.setBackgroundColor(Color.TRANSPARENT);
                formatButton.setColorFilter(Color.parseColor("#00ffffff"));
                formatTextView.setTextColor(Color.WHITE);
                rightAlignButton.setColorFilter(Color.TRANSPARENT);
                centerAlignButton.setColorFilter(Color.TRANSPARENT);
                leftAlignButton.setColorFilter(Color.TRANSPARENT);
                boldButton.setColorFilter(Color.TRANSPARENT);
                underlineButton.setColorFilter(Color.TRANSPARENT);
                modifyTextLayout.setVisibility(View.INVISIBLE);
                backgroundScroll.setVisibility(View.INVISIBLE);
                fontScroll.setVisibility(View.INVISIBLE);
                colorScroll.setVisibility(View.INVISIBLE);
                shadowColorScroll.setVisibility(View.INVISIBLE);
                formatAlignmentLayout.setVisibility(View.INVISIBLE);
                textSizeSeekBar.setVisibility(View.INVISIBLE);
                shadowSeekBar.setVisibility(View.INVISIBLE);
                stickerScroll.setVisibility(View.INVISIBLE);
                canvasLayout.setVisibility(View.VISIBLE);
                modifyTextLayout.setVisibility(View.INVISIBLE);
                shadowSeekLayout.setVisibility(View.INVISIBLE);
                textSizeSeekLayout.setVisibility(View.INVISIBLE);
                shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                // INVISIBLE means closed, so this tap opens the strip; a second tap closes it and
                // clears the tint.
                if (quotesScroll.getVisibility() == View.INVISIBLE) {

                    quotesScroll.setVisibility(View.VISIBLE);
                    quotesButton.setBackgroundColor(Color.TRANSPARENT);
                    quotesButton.setColorFilter(Color.parseColor("#03A9F4"));
                    quotesTextView.setTextColor(Color.parseColor("#03A9F4"));
                } else {
                    quotesScroll.setVisibility(View.INVISIBLE);
                    quotesButton.setBackgroundColor(Color.TRANSPARENT);
                    quotesButton.setColorFilter(Color.parseColor("#00ffffff"));
                    quotesTextView.setTextColor(Color.WHITE);
                }

            }
        });
        appNameText = (TextView)findViewById(R.id.app);
        // Full-screen window, without the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        // Kept for loadScaledBitmap, which downsamples gallery images to about this width.
        screenWidthPx = widthPixels;

        canvasLayout = (RelativeLayout)findViewById(R.id.rootRelative1);
        // The canvas is made square at the screen width on both sides; captureScreenshot uses the
        // canvas's measured size, so on a 1080-pixel-wide screen it asks for 1080 by 1080.
        canvasLayout.getLayoutParams().width = widthPixels;
        canvasLayout.getLayoutParams().height = widthPixels;

        // The app name label uses one of the bundled script fonts.
        Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/remachinescript_personal_use.ttf");
        appNameText.setTypeface(customFont);


        // This instance is stored in the static field My_Application.imageEffect.
        My_Application.imageEffect = this;

        // Touching the background deselects: the sticker leaves edit mode, and a selected text, or
        // a set selectedImageSticker, hides its controls while every text panel closes and every
        // tool goes idle. Returning true consumes the whole gesture.
        backgroundImageView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (selectedSticker != null)
                {
                    selectedSticker.setInEdit(false);
                }
                // When neither text field is set, the open panels stay as they are.
                if (selectedText != null)
                {
                    selectedText.setControlItemsHidden(true);
                    fontScroll.setVisibility(View.INVISIBLE);
                    colorScroll.setVisibility(View.INVISIBLE);
                    shadowColorScroll.setVisibility(View.INVISIBLE);
                    formatAlignmentLayout.setVisibility(View.INVISIBLE);
                    textSizeSeekBar.setVisibility(View.INVISIBLE);
                    shadowSeekBar.setVisibility(View.INVISIBLE);
                    shadowSeekLayout.setVisibility(View.INVISIBLE);
                    textSizeSeekLayout.setVisibility(View.INVISIBLE);
                    shadowButton.setBackgroundColor(Color.TRANSPARENT);
                    shadowButton.setColorFilter(Color.parseColor("#00ffffff"));
                    shadowTextView.setTextColor(Color.WHITE);
                    colorButton.setBackgroundColor(Color.TRANSPARENT);
                    colorButton.setColorFilter(Color.parseColor("#00ffffff"));
                    colorTextView.setTextColor(Color.WHITE);
                    fontButton.setBackgroundColor(Color.TRANSPARENT);
                    fontButton.setColorFilter(Color.parseColor("#00ffffff"));
                    fontTextView.setTextColor(Color.WHITE);
                    textSizeButton.setBackgroundColor(Color.TRANSPARENT);
                    textSizeButton.setColorFilter(Color.parseColor("#00ffffff"));
                    textSizeTextView.setTextColor(Color.WHITE);
                    formatButton.setBackgroundColor(Color.TRANSPARENT);
                    formatButton.setColorFilter(Color.parseColor("#00ffffff"));
                    formatTextView.setTextColor(Color.WHITE);
                    rightAlignButton.setColorFilter(Color.TRANSPARENT);
                    centerAlignButton.setColorFilter(Color.TRANSPARENT);
                    leftAlignButton.setColorFilter(Color.TRANSPARENT);
                    boldButton.setColorFilter(Color.TRANSPARENT);
                    underlineButton.setColorFilter(Color.TRANSPARENT);
                    modifyTextLayout.setVisibility(View.INVISIBLE);
                    addTextView.setTextColor(Color.WHITE);
                    addTextButton.setBackgroundColor(Color.TRANSPARENT);
                    addTextButton.setColorFilter(Color.parseColor("#00ffffff"));
                    quotesButton.setBackgroundColor(Color.TRANSPARENT);
                    quotesButton.setColorFilter(Color.parseColor("#00ffffff"));
                    quotesTextView.setTextColor(Color.WHITE);
                    backgroundButton.setBackgroundColor(Color.TRANSPARENT);
                    backgroundButton.setColorFilter(Color.parseColor("#00ffffff"));
                    backgroundTextView.setTextColor(Color.WHITE);
                    quotesScroll.setVisibility(View.INVISIBLE);
                    backgroundScroll.setVisibility(View.INVISIBLE);
                    shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                    colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                }
                // Same reset for selectedImageSticker, whose controls are hidden when it is set.
                if(selectedImageSticker != null)
                {
                    selectedImageSticker.setControlItemsHidden(true);
                    fontScroll.setVisibility(View.INVISIBLE);
                    colorScroll.setVisibility(View.INVISIBLE);
                    shadowColorScroll.setVisibility(View.INVISIBLE);
                    formatAlignmentLayout.setVisibility(View.INVISIBLE);
                    textSizeSeekBar.setVisibility(View.INVISIBLE);
                    shadowSeekBar.setVisibility(View.INVISIBLE);
                    shadowSeekLayout.setVisibility(View.INVISIBLE);
                    textSizeSeekLayout.setVisibility(View.INVISIBLE);
                    shadowButton.setBackgroundColor(Color.TRANSPARENT);
                    shadowButton.setColorFilter(Color.parseColor("#00ffffff"));
                    shadowTextView.setTextColor(Color.WHITE);
                    colorButton.setBackgroundColor(Color.TRANSPARENT);
                    colorButton.setColorFilter(Color.parseColor("#00ffffff"));
                    colorTextView.setTextColor(Color.WHITE);
                    fontButton.setBackgroundColor(Color.TRANSPARENT);
                    fontButton.setColorFilter(Color.parseColor("#00ffffff"));
                    fontTextView.setTextColor(Color.WHITE);
                    textSizeButton.setBackgroundColor(Color.TRANSPARENT);
                    textSizeButton.setColorFilter(Color.parseColor("#00ffffff"));
                    textSizeTextView.setTextColor(Color.WHITE);
                    formatButton.setBackgroundColor(Color.TRANSPARENT);
                    formatButton.setColorFilter(Color.parseColor("#00ffffff"));
                    formatTextView.setTextColor(Color.WHITE);
                    rightAlignButton.setColorFilter(Color.TRANSPARENT);
                    centerAlignButton.setColorFilter(Color.TRANSPARENT);
                    leftAlignButton.setColorFilter(Color.TRANSPARENT);
                    boldButton.setColorFilter(Color.TRANSPARENT);
                    underlineButton.setColorFilter(Color.TRANSPARENT);
                    modifyTextLayout.setVisibility(View.INVISIBLE);
                    addTextView.setTextColor(Color.WHITE);
                    addTextButton.setBackgroundColor(Color.TRANSPARENT);
                    addTextButton.setColorFilter(Color.parseColor("#00ffffff"));
                    quotesButton.setBackgroundColor(Color.TRANSPARENT);
                    quotesButton.setColorFilter(Color.parseColor("#00ffffff"));
                    quotesTextView.setTextColor(Color.WHITE);
                    backgroundButton.setBackgroundColor(Color.TRANSPARENT);
                    backgroundButton.setColorFilter(Color.parseColor("#00ffffff"));
                    backgroundTextView.setTextColor(Color.WHITE);
                    quotesScroll.setVisibility(View.INVISIBLE);
                    backgroundScroll.setVisibility(View.INVISIBLE);
                    shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                    colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                }
                return true;
            }
        });
        System.out.println("WIDTH -------" + widthPixels);
        nativeAdView = new NativeExpressAdView(getApplicationContext());
        // Native ad size in dp chosen from the screen width: below 1200 pixels, as on a 1080-wide
        // screen, it is 320 by 250, otherwise 568 by 250.
        if (widthPixels < 1200)
        {
            nativeAdView.setAdSize(new AdSize(320, 250));
        } else
        {
            nativeAdView.setAdSize(new AdSize(568, 250));
        }
        nativeAdView.setAdUnitId("YOUR_NATIVE_AD_UNIT_ID");
        // A second request with a test device is kept for reloading after the ad closes; the first
        // load uses the banner's plain adRequest.
        final AdRequest testAdRequest = new AdRequest.Builder().addTestDevice("YOUR_NATIVE_TEST_DEVICE_ID").build();
        nativeAdView.loadAd(adRequest);
        // The listener records the load result in adLoaded and loads again after the ad is closed.
        nativeAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed()
            {
                super.onAdClosed();
                nativeAdView.loadAd(testAdRequest);
            }

            @Override
            public void onAdFailedToLoad(int i)
            {
                super.onAdFailedToLoad(i);
                System.out.println("!!!!!!!!!!!!!!  Failed !!!!!!!!!!");
                adLoaded = false;
            }

            @Override
            public void onAdLoaded()
            {
                System.out.println("!!!!!!!!!!!!!!  Success !!!!!!!!!!");
                adLoaded = true;
            }
        });
        // Add-text button: tints itself, resets the other tools, shows the canvas and the text
        // tools row with every sub-panel closed, then creates a new text item, adds it to the
        // canvas and selects it.
        addTextButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                addTextButton.setBackgroundColor(Color.TRANSPARENT);
                addTextButton.setColorFilter(Color.parseColor("#03A9F4"));
                addTextView.setTextColor(Color.parseColor("#03A9F4"));
                backgroundButton.setBackgroundColor(Color.TRANSPARENT);
                backgroundButton.setColorFilter(Color.parseColor("#00ffffff"));
                backgroundTextView.setTextColor(Color.WHITE);
                stickerButton.setBackgroundColor(Color.TRANSPARENT);
                stickerButton.setColorFilter(Color.parseColor("#00ffffff"));
                stickerTextView.setTextColor(Color.WHITE);
                quotesButton.setBackgroundColor(Color.TRANSPARENT);
                quotesButton.setColorFilter(Color.parseColor("#00ffffff"));
                quotesTextView.setTextColor(Color.WHITE);
                shadowButton.setBackgroundColor(Color.TRANSPARENT);
                shadowButton.setColorFilter(Color.parseColor("#00ffffff"));
                shadowTextView.setTextColor(Color.WHITE);
                colorButton.setBackgroundColor(Color.TRANSPARENT);
                colorButton.setColorFilter(Color.parseColor("#00ffffff"));
                colorTextView.setTextColor(Color.WHITE);
                fontButton.setBackgroundColor(Color.TRANSPARENT);
                fontButton.setColorFilter(Color.parseColor("#00ffffff"));
                fontTextView.setTextColor(Color.WHITE);
                textSizeButton.setBackgroundColor(Color.TRANSPARENT);
                textSizeButton.setColorFilter(Color.parseColor("#00ffffff"));
                textSizeTextView.setTextColor(Color.WHITE);
                formatButton.setBackgroundColor(Color.TRANSPARENT);
                formatButton.setColorFilter(Color.parseColor("#00ffffff"));
                formatTextView.setTextColor(Color.WHITE);
                rightAlignButton.setColorFilter(Color.TRANSPARENT);
                centerAlignButton.setColorFilter(Color.TRANSPARENT);
                leftAlignButton.setColorFilter(Color.TRANSPARENT);
                boldButton.setColorFilter(Color.TRANSPARENT);
                underlineButton.setColorFilter(Color.TRANSPARENT);
                canvasLayout.setVisibility(View.VISIBLE);
                stickerScroll.setVisibility(View.INVISIBLE);
                textSizeSeekBar.setVisibility(View.INVISIBLE);
                modifyTextLayout.setVisibility(View.VISIBLE);
                quotesScroll.setVisibility(View.INVISIBLE);
                stickerScroll.setVisibility(View.INVISIBLE);
                backgroundScroll.setVisibility(View.INVISIBLE);
                shadowSeekBar.setVisibility(View.INVISIBLE);
                colorScroll.setVisibility(View.INVISIBLE);
                fontScroll.setVisibility(View.INVISIBLE);
                shadowColorScroll.setVisibility(View.INVISIBLE);
                formatAlignmentLayout.setVisibility(View.INVISIBLE);
                textSizeSeekBar.setVisibility(View.INVISIBLE);
                shadowSeekBar.setVisibility(View.INVISIBLE);
                shadowSeekLayout.setVisibility(View.INVISIBLE);
                textSizeSeekLayout.setVisibility(View.INVISIBLE);
                shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);

                // New text defaults: placeholder wording, black, BELL.TTF normal, white shadow of
                // width 0, size 24.
                final StickerTextView newText = new StickerTextView(getApplicationContext());
                newText.setText("Double tap to Edit");

                newText.setTextColor(Color.BLACK);
                // currentFont becomes the new text's font, so the bold toggle compares against it.
                currentFont = Typeface.createFromAsset(getAssets(), "fonts/BELL.TTF");
                newText.setTypeface(currentFont, Typeface.NORMAL);
                newText.setShadow(Color.WHITE, 0);
                newText.setTextSize(24);
                // The shadow fields and shadow seek bar take the new text's values, so the slider
                // starts at its width.
                shadowColor = newText.getShadowColor();
                shadowWidth = newText.getShadowWidth();
                shadowSeekBar.setProgress(shadowWidth);
                // Callbacks from the text item; newText is final, so each closure refers to this
                // text.
                newText.setOperationListener(new StickerView.OperationListener()
                {
                    @Override
                    public void onDoubleTap(MotionEvent event) {
                        // A double tap opens the edit dialog for this text.
                        textDialog.showForSticker(newText);
                        textDialog.show();
                    }

                    @Override
                    public void onEdit(View.OnTouchListener touchListenerStatus)
                    {
                        // Editing this text deselects the sticker and the previous text, makes
                        // this the selected text, shows its tools row, keeps add-text tinted and
                        // clears the quotes and background tools.
                        if (selectedSticker != null)
                        {
                            selectedSticker.setInEdit(false);
                        }
                        if (selectedText != null)
                        {
                            selectedText.setControlItemsHidden(true);
                        }
                        selectedText = newText;
                        selectedText.setControlItemsHidden(false);
                        modifyTextLayout.setVisibility(View.VISIBLE);
                        addTextButton.setBackgroundColor(Color.TRANSPARENT);
                        addTextButton.setColorFilter(Color.parseColor("#03A9F4"));
                        addTextView.setTextColor(Color.parseColor("#03A9F4"));
                        quotesButton.setBackgroundColor(Color.TRANSPARENT);
                        quotesButton.setColorFilter(Color.parseColor("#00ffffff"));
                        quotesTextView.setTextColor(Color.WHITE);
                        quotesScroll.setVisibility(View.INVISIBLE);
                        backgroundScroll.setVisibility(View.INVISIBLE);
                        backgroundButton.setBackgroundColor(Color.TRANSPARENT);
                        backgroundButton.setColorFilter(Color.parseColor("#00ffffff"));
                        backgroundTextView.setTextColor(Color.WHITE);
                    }

                    @Override
                    public void onTop(View.OnTouchListener touchListener)
                    {
                        // Moves this text to the end of textViews unless it is already last.
                        int index = textViews.indexOf(newText);
                        if (index == textViews.size() - 1) {
                            return;
                        } else {
                            View view = textViews.remove(index);
                            int topMostIndex = textViews.size();
                            textViews.add(topMostIndex, view);
                        }
                    }
                });

                // Added last, so it draws above the existing canvas children.
                canvasLayout.addView(newText);
                // Booleanclass.textCount counts added texts; onDestroy sets it back to 0.
                Booleanclass.textCount++;
                // Selection goes to the new text straight away, hiding the previous item's
                // controls.
                selectTextSticker(newText);
                runGarbageCollection();
            }
        });

        // Colour tool: needs a selected text, otherwise it shows a toast and returns. It resets
        // the other text tools and closes their panels, then toggles the colour strip.
        colorButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (selectedText == null)
                {
                    Toast.makeText(getApplicationContext(), "Please add Text", Toast.LENGTH_SHORT).show();
                    return;
                }
                else
                {
                    colorButton.setBackgroundColor(Color.TRANSPARENT);
                    colorButton.setColorFilter(Color.parseColor("#03A9F4"));
                    colorTextView.setTextColor(Color.parseColor("#03A9F4"));
                    formatButton.setBackgroundColor(Color.TRANSPARENT);
                    formatButton.setColorFilter(Color.parseColor("#00ffffff"));
                    formatTextView.setTextColor(Color.WHITE);
                    fontButton.setBackgroundColor(Color.TRANSPARENT);
                    fontButton.setColorFilter(Color.parseColor("#00ffffff"));
                    fontTextView.setTextColor(Color.WHITE);
                    textSizeButton.setBackgroundColor(Color.TRANSPARENT);
                    textSizeButton.setColorFilter(Color.parseColor("#00ffffff"));
                    textSizeTextView.setTextColor(Color.WHITE);
                    shadowButton.setBackgroundColor(Color.TRANSPARENT);
                    shadowButton.setColorFilter(Color.parseColor("#00ffffff"));
                    shadowTextView.setTextColor(Color.WHITE);
                    rightAlignButton.setColorFilter(Color.TRANSPARENT);
                    centerAlignButton.setColorFilter(Color.TRANSPARENT);
                    leftAlignButton.setColorFilter(Color.TRANSPARENT);
                    boldButton.setColorFilter(Color.TRANSPARENT);
                    underlineButton.setColorFilter(Color.TRANSPARENT);
                    textSizeSeekBar.setVisibility(View.INVISIBLE);
                    shadowColorScroll.setVisibility(View.INVISIBLE);
                    fontScroll.setVisibility(View.INVISIBLE);
                    shadowSeekLayout.setVisibility(View.INVISIBLE);
                    textSizeSeekLayout.setVisibility(View.INVISIBLE);
                    formatAlignmentLayout.setVisibility(View.INVISIBLE);
                    shadowSeekBar.setVisibility(View.INVISIBLE);
                    // INVISIBLE means closed: open the strip and keep the tint, or close it and
                    // clear the tint.
                    if(colorScroll.getVisibility() == View.INVISIBLE)
                    {
                        colorScroll.setVisibility(View.VISIBLE);
                        colorButton.setBackgroundColor(Color.TRANSPARENT);
                        colorButton.setColorFilter(Color.parseColor("#03A9F4"));
                        colorTextView.setTextColor(Color.parseColor("#03A9F4"));
                    }
                    else
                    {
                        colorScroll.setVisibility(View.INVISIBLE);
                        colorButton.setBackgroundColor(Color.TRANSPARENT);
                        colorButton.setColorFilter(Color.parseColor("#00ffffff"));
                        colorTextView.setTextColor(Color.WHITE);
                    }
                }
                // Both rings are cleared after the toggle; the no-text path returned before
                // reaching this.
                shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);

            }
        });
        // Format tool: the same pattern for the alignment, bold and underline row. Before the
        // toggle it also clears the tints of the alignment, bold and underline buttons.
        formatButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (selectedText == null)
                {
                    Toast.makeText(getApplicationContext(), "Please add Text", Toast.LENGTH_SHORT).show();
                    return;
                }
                else
                {
                    formatButton.setBackgroundColor(Color.TRANSPARENT);
                    formatButton.setColorFilter(Color.parseColor("#03A9F4"));
                    formatTextView.setTextColor(Color.parseColor("#03A9F4"));
                    colorButton.setBackgroundColor(Color.TRANSPARENT);
                    colorButton.setColorFilter(Color.parseColor("#00ffffff"));
                    colorTextView.setTextColor(Color.WHITE);
                    fontButton.setBackgroundColor(Color.TRANSPARENT);
                    fontButton.setColorFilter(Color.parseColor("#00ffffff"));
                    fontTextView.setTextColor(Color.WHITE);
                    textSizeButton.setBackgroundColor(Color.TRANSPARENT);
                    textSizeButton.setColorFilter(Color.parseColor("#00ffffff"));
                    textSizeTextView.setTextColor(Color.WHITE);
                    shadowButton.setBackgroundColor(Color.TRANSPARENT);
                    shadowButton.setColorFilter(Color.parseColor("#00ffffff"));
                    shadowTextView.setTextColor(Color.WHITE);
                    textSizeSeekBar.setVisibility(View.INVISIBLE);
                    shadowColorScroll.setVisibility(View.INVISIBLE);
                    fontScroll.setVisibility(View.INVISIBLE);
                    colorScroll.setVisibility(View.INVISIBLE);
                    shadowSeekLayout.setVisibility(View.INVISIBLE);
                    textSizeSeekLayout.setVisibility(View.INVISIBLE);
                    shadowSeekBar.setVisibility(View.INVISIBLE);
                    rightAlignButton.setColorFilter(Color.TRANSPARENT);
                    centerAlignButton.setColorFilter(Color.TRANSPARENT);
                    leftAlignButton.setColorFilter(Color.TRANSPARENT);
                    boldButton.setColorFilter(Color.TRANSPARENT);
                    underlineButton.setColorFilter(Color.TRANSPARENT);
                    shadowSeekLayout.setVisibility(View.INVISIBLE);
                    textSizeSeekLayout.setVisibility(View.INVISIBLE);
                    if(formatAlignmentLayout.getVisibility() == View.INVISIBLE)
                    {
                        formatAlignmentLayout.setVisibility(View.VISIBLE);
                        formatButton.setBackgroundColor(Color.TRANSPARENT);
                        formatButton.setColorFilter(Color.parseColor("#03A9F4"));
                        formatTextView.setTextColor(Color.parseColor("#03A9F4"));
                    }
                    else
                    {
                        formatAlignmentLayout.setVisibility(View.INVISIBLE);
                        formatButton.setBackgroundColor(Color.TRANSPARENT);
                        formatButton.setColorFilter(Color.parseColor("#00ffffff"));
                        formatTextView.setTextColor(Color.WHITE);
                    }
                }
                shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);

            }
        });
        // Font tool: toggles the font strip. Only the opening branch closes the other text panels
        // and clears the format tints; closing just hides the font strip and resets the tool
        // buttons.
        fontButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (selectedText == null)
                {
                    Toast.makeText(getApplicationContext(), "Please add Text", Toast.LENGTH_SHORT).show();
                    return;
                }
                else
                {
                    if (fontScroll.getVisibility() == View.INVISIBLE) {
                        fontScroll.setVisibility(View.VISIBLE);
                        formatButton.setBackgroundColor(Color.TRANSPARENT);
                        formatButton.setColorFilter(Color.parseColor("#00ffffff"));
                        formatTextView.setTextColor(Color.WHITE);
                        colorButton.setBackgroundColor(Color.TRANSPARENT);
                        colorButton.setColorFilter(Color.parseColor("#00ffffff"));
                        colorTextView.setTextColor(Color.WHITE);
                        textSizeButton.setBackgroundColor(Color.TRANSPARENT);
                        textSizeButton.setColorFilter(Color.parseColor("#00ffffff"));
                        textSizeTextView.setTextColor(Color.WHITE);
                        shadowButton.setBackgroundColor(Color.TRANSPARENT);
                        shadowButton.setColorFilter(Color.parseColor("#00ffffff"));
                        shadowTextView.setTextColor(Color.WHITE);
                        fontButton.setBackgroundColor(Color.TRANSPARENT);
                        fontButton.setColorFilter(Color.parseColor("#03A9F4"));
                        fontTextView.setTextColor(Color.parseColor("#03A9F4"));
                        rightAlignButton.setColorFilter(Color.TRANSPARENT);
                        centerAlignButton.setColorFilter(Color.TRANSPARENT);
                        leftAlignButton.setColorFilter(Color.TRANSPARENT);
                        boldButton.setColorFilter(Color.TRANSPARENT);
                        underlineButton.setColorFilter(Color.TRANSPARENT);
                        textSizeSeekBar.setVisibility(View.INVISIBLE);
                        shadowColorScroll.setVisibility(View.INVISIBLE);
                        colorScroll.setVisibility(View.INVISIBLE);
                        shadowSeekLayout.setVisibility(View.INVISIBLE);
                        textSizeSeekLayout.setVisibility(View.INVISIBLE);
                        formatAlignmentLayout.setVisibility(View.INVISIBLE);
                        shadowSeekBar.setVisibility(View.INVISIBLE);


                    } else if (fontScroll.getVisibility() == View.VISIBLE)
                    {
                        fontScroll.setVisibility(View.INVISIBLE);
                        fontButton.setBackgroundColor(Color.TRANSPARENT);
                        fontButton.setColorFilter(Color.parseColor("#00ffffff"));
                        fontTextView.setTextColor(Color.WHITE);
                        formatButton.setBackgroundColor(Color.TRANSPARENT);
                        formatButton.setColorFilter(Color.parseColor("#00ffffff"));
                        formatTextView.setTextColor(Color.WHITE);
                        colorButton.setBackgroundColor(Color.TRANSPARENT);
                        colorButton.setColorFilter(Color.parseColor("#00ffffff"));
                        colorTextView.setTextColor(Color.WHITE);
                        fontTextView.setTextColor(Color.WHITE);
                        textSizeButton.setBackgroundColor(Color.TRANSPARENT);
                        textSizeButton.setColorFilter(Color.TRANSPARENT);
                        textSizeTextView.setTextColor(Color.WHITE);
                        shadowButton.setBackgroundColor(Color.TRANSPARENT);
                        shadowButton.setColorFilter(Color.parseColor("#00ffffff"));
                        shadowTextView.setTextColor(Color.WHITE);

                    }
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                        }
                    }, 500);
                }
                shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);

            }
        });
        // Shadow tool: shows the shadow colour strip, shadow seek bar and its container together,
        // or hides them, after closing the other text panels.
        shadowButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (selectedText == null)
                {
                    Toast.makeText(getApplicationContext(), "Please add Text", Toast.LENGTH_SHORT).show();
                    return;
                }
                else
                {
                    shadowButton.setBackgroundColor(Color.TRANSPARENT);
                    shadowButton.setColorFilter(Color.parseColor("#03A9F4"));
                    shadowTextView.setTextColor(Color.parseColor("#03A9F4"));
                    colorButton.setBackgroundColor(Color.TRANSPARENT);
                    colorButton.setColorFilter(Color.parseColor("#00ffffff"));
                    colorTextView.setTextColor(Color.WHITE);
                    fontButton.setBackgroundColor(Color.TRANSPARENT);
                    fontButton.setColorFilter(Color.parseColor("#00ffffff"));
                    fontTextView.setTextColor(Color.WHITE);
                    textSizeButton.setBackgroundColor(Color.TRANSPARENT);
                    textSizeButton.setColorFilter(Color.parseColor("#00ffffff"));
                    textSizeTextView.setTextColor(Color.WHITE);
                    formatButton.setBackgroundColor(Color.TRANSPARENT);
                    formatButton.setColorFilter(Color.parseColor("#00ffffff"));
                    rightAlignButton.setColorFilter(Color.TRANSPARENT);
                    centerAlignButton.setColorFilter(Color.TRANSPARENT);
                    leftAlignButton.setColorFilter(Color.TRANSPARENT);
                    boldButton.setColorFilter(Color.TRANSPARENT);
                    underlineButton.setColorFilter(Color.TRANSPARENT);
                    formatTextView.setTextColor(Color.WHITE);
                    textSizeSeekBar.setVisibility(View.INVISIBLE);
                    fontScroll.setVisibility(View.INVISIBLE);
                    colorScroll.setVisibility(View.INVISIBLE);
                    formatAlignmentLayout.setVisibility(View.INVISIBLE);
                    // Opens only when both the strip and the bar are hidden; if either is showing,
                    // the tap hides both.
                    if (shadowColorScroll.getVisibility() == View.INVISIBLE && shadowSeekBar.getVisibility() == View.INVISIBLE)
                    {
                        shadowColorScroll.setVisibility(View.VISIBLE);
                        shadowSeekBar.setVisibility(View.VISIBLE);
                        shadowSeekLayout.setVisibility(View.VISIBLE);
                        textSizeSeekLayout.setVisibility(View.INVISIBLE);
                        shadowButton.setBackgroundColor(Color.TRANSPARENT);
                        shadowButton.setColorFilter(Color.parseColor("#03A9F4"));
                        shadowTextView.setTextColor(Color.parseColor("#03A9F4"));
                    }
                    else
                    {

                        shadowColorScroll.setVisibility(View.INVISIBLE);
                        shadowSeekBar.setVisibility(View.INVISIBLE);
                        shadowSeekLayout.setVisibility(View.INVISIBLE);
                        shadowSeekLayout.setVisibility(View.INVISIBLE);
                        shadowButton.setBackgroundColor(Color.TRANSPARENT);
                        textSizeSeekLayout.setVisibility(View.INVISIBLE);
                        shadowButton.setColorFilter(Color.parseColor("#00ffffff"));
                        shadowTextView.setTextColor(Color.WHITE);
                    }
                }
                shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
            }
        });
        // Size tool: toggles the size seek bar and its container together after closing the other
        // text panels; the background ring is cleared too.
        textSizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if (selectedText == null)
                {

                    Toast.makeText(getApplicationContext(), "Please add Text", Toast.LENGTH_SHORT).show();
                    return;
                }
                else
                {
                    textSizeButton.setBackgroundColor(Color.TRANSPARENT);
                    textSizeButton.setColorFilter(Color.parseColor("#03A9F4"));
                    textSizeTextView.setTextColor(Color.parseColor("#03A9F4"));
                    colorButton.setBackgroundColor(Color.TRANSPARENT);
                    colorButton.setColorFilter(Color.parseColor("#00ffffff"));
                    colorTextView.setTextColor(Color.WHITE);
                    fontButton.setBackgroundColor(Color.TRANSPARENT);
                    fontButton.setColorFilter(Color.parseColor("#00ffffff"));
                    fontTextView.setTextColor(Color.WHITE);
                    shadowButton.setBackgroundColor(Color.TRANSPARENT);
                    shadowButton.setColorFilter(Color.parseColor("#00ffffff"));
                    shadowTextView.setTextColor(Color.WHITE);
                    formatButton.setBackgroundColor(Color.TRANSPARENT);
                    formatButton.setColorFilter(Color.parseColor("#00ffffff"));
                    formatTextView.setTextColor(Color.WHITE);
                    rightAlignButton.setColorFilter(Color.TRANSPARENT);
                    centerAlignButton.setColorFilter(Color.TRANSPARENT);
                    leftAlignButton.setColorFilter(Color.TRANSPARENT);
                    boldButton.setColorFilter(Color.TRANSPARENT);
                    underlineButton.setColorFilter(Color.TRANSPARENT);

                    selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                    shadowColorScroll.setVisibility(View.INVISIBLE);
                    fontScroll.setVisibility(View.INVISIBLE);
                    colorScroll.setVisibility(View.INVISIBLE);
                    formatAlignmentLayout.setVisibility(View.INVISIBLE);
                    shadowSeekBar.setVisibility(View.INVISIBLE);
                    shadowSeekLayout.setVisibility(View.INVISIBLE);
                    // Opens only when both the bar and its container are hidden; otherwise the tap
                    // hides both.
                    if (textSizeSeekBar.getVisibility() == View.INVISIBLE && textSizeSeekLayout.getVisibility() == View.INVISIBLE)
                    {
                        textSizeSeekLayout.setVisibility(View.VISIBLE);
                        textSizeSeekBar.setVisibility(View.VISIBLE);
                        textSizeButton.setBackgroundColor(Color.TRANSPARENT);
                        textSizeButton.setColorFilter(Color.parseColor("#03A9F4"));
                        textSizeTextView.setTextColor(Color.parseColor("#03A9F4"));
                    } else
                    {
                        textSizeSeekLayout.setVisibility(View.INVISIBLE);
                        textSizeSeekBar.setVisibility(View.INVISIBLE);
                        shadowSeekLayout.setVisibility(View.INVISIBLE);
                        textSizeButton.setBackgroundColor(Color.TRANSPARENT);
                        textSizeButton.setColorFilter(Color.parseColor("#00ffffff"));
                        textSizeTextView.setTextColor(Color.WHITE);
                    }

                }
                shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
            }
        });
        // Text size follows the bar live: each progress value is set directly as the text size,
        // for example progress 40 gives setTextSize(40). The bar is only shown by the size tool
        // after its null check on selectedText.
        textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                textSize = progress;
                selectedText.setTextSize(textSize);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar)
            {
                // When the drag ends the bar is set to the last size applied.
                seekBar.setProgress(textSize);
            }
        });
        // Shadow width follows the bar live while the text's current shadow colour is read back
        // and kept; nothing happens when no text is selected.
        shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                if(selectedText == null)
                {
                    return;
                }
                shadowWidth = progress;
                shadowColor = selectedText.getShadowColor();
                selectedText.setShadow(shadowColor, shadowWidth);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar)
            {
            }
        });
        // Background tool: tints itself, resets every other tool, shows the canvas, hides the
        // sticker grid, quotes strip, text tools row and both seek bars, then toggles the
        // background strip.
        backgroundButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                backgroundButton.setBackgroundColor(Color.TRANSPARENT);
                backgroundButton.setColorFilter(Color.parseColor("#03A9F4"));
                backgroundTextView.setTextColor(Color.parseColor("#03A9F4"));
                addTextButton.setBackgroundColor(Color.TRANSPARENT);
                addTextButton.setColorFilter(Color.parseColor("#00ffffff"));
                addTextView.setTextColor(Color.WHITE);
                stickerButton.setBackgroundColor(Color.TRANSPARENT);
                stickerButton.setColorFilter(Color.parseColor("#00ffffff"));
                stickerTextView.setTextColor(Color.WHITE);
                quotesButton.setBackgroundColor(Color.TRANSPARENT);
                quotesButton.setColorFilter(Color.parseColor("#00ffffff"));
                quotesTextView.setTextColor(Color.WHITE);
                shadowButton.setBackgroundColor(Color.TRANSPARENT);
                shadowButton.setColorFilter(Color.parseColor("#00ffffff"));
                shadowTextView.setTextColor(Color.WHITE);
                colorButton.setBackgroundColor(Color.TRANSPARENT);
                colorButton.setColorFilter(Color.parseColor("#00ffffff"));
                colorTextView.setTextColor(Color.WHITE);
                fontButton.setBackgroundColor(Color.TRANSPARENT);
                fontButton.setColorFilter(Color.parseColor("#00ffffff"));
                fontTextView.setTextColor(Color.WHITE);
                textSizeButton.setBackgroundColor(Color.TRANSPARENT);
                textSizeButton.setColorFilter(Color.parseColor("#00ffffff"));
                textSizeTextView.setTextColor(Color.WHITE);
                formatButton.setBackgroundColor(Color.TRANSPARENT);
                formatButton.setColorFilter(Color.parseColor("#00ffffff"));
                formatTextView.setTextColor(Color.WHITE);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                rightAlignButton.setColorFilter(Color.TRANSPARENT);
                centerAlignButton.setColorFilter(Color.TRANSPARENT);
                leftAlignButton.setColorFilter(Color.TRANSPARENT);
                boldButton.setColorFilter(Color.TRANSPARENT);
                underlineButton.setColorFilter(Color.TRANSPARENT);
                canvasLayout.setVisibility(View.VISIBLE);
                stickerScroll.setVisibility(View.INVISIBLE);
                quotesScroll.setVisibility(View.INVISIBLE);
                modifyTextLayout.setVisibility(View.INVISIBLE);
                textSizeSeekBar.setVisibility(View.INVISIBLE);
                shadowSeekBar.setVisibility(View.INVISIBLE);

                stickerScroll.setVisibility(View.INVISIBLE);
                shadowSeekLayout.setVisibility(View.INVISIBLE);
                textSizeSeekLayout.setVisibility(View.INVISIBLE);
                // Closes only the first visible panel in this chain; the seek bars checked at its
                // end were already hidden above.
                if (formatAlignmentLayout.getVisibility() == View.VISIBLE)
                {
                    formatAlignmentLayout.setVisibility(View.INVISIBLE);
                } else if (colorScroll.getVisibility() == View.VISIBLE)
                {
                    colorScroll.setVisibility(View.INVISIBLE);
                } else if (fontScroll.getVisibility() == View.VISIBLE)
                {
                    fontScroll.setVisibility(View.INVISIBLE);
                } else if (shadowColorScroll.getVisibility() == View.VISIBLE)
                {
                    shadowColorScroll.setVisibility(View.INVISIBLE);
                } else if (textSizeSeekBar.getVisibility() == View.VISIBLE)
                {
                    textSizeSeekBar.setVisibility(View.INVISIBLE);
                } else if (shadowSeekBar.getVisibility() == View.VISIBLE)
                {
                    shadowSeekBar.setVisibility(View.INVISIBLE);
                }
                // VISIBLE means open, so this tap closes the strip and clears the tint; otherwise
                // it opens the strip.
                if (backgroundScroll.getVisibility() == View.VISIBLE)
                {
                    backgroundScroll.setVisibility(View.INVISIBLE);
                    backgroundButton.setBackgroundColor(Color.TRANSPARENT);
                    backgroundButton.setColorFilter(Color.parseColor("#00ffffff"));
                    backgroundTextView.setTextColor(Color.WHITE);
                }
                else
                {
                    backgroundScroll.setVisibility(View.VISIBLE);
                    backgroundButton.setBackgroundColor(Color.TRANSPARENT);
                    backgroundButton.setColorFilter(Color.parseColor("#03A9F4"));
                    backgroundTextView.setTextColor(Color.parseColor("#03A9F4"));
                }
                shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
            }
        });
        // Save tool: tints itself, resets everything else, closes every panel and starts
        // saveImage. The selection handles hidden after that call are hidden again by
        // captureScreenshot when the delayed capture runs, so they stay out of the saved image.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                stickerScroll.setVisibility(View.INVISIBLE);
                canvasLayout.setVisibility(View.VISIBLE);
                backgroundButton.setBackgroundColor(Color.TRANSPARENT);
                backgroundButton.setColorFilter(Color.parseColor("#00ffffff"));
                backgroundTextView.setTextColor(Color.WHITE);
                addTextButton.setBackgroundColor(Color.TRANSPARENT);
                addTextButton.setColorFilter(Color.parseColor("#00ffffff"));
                addTextView.setTextColor(Color.WHITE);
                stickerButton.setBackgroundColor(Color.TRANSPARENT);
                stickerButton.setColorFilter(Color.parseColor("#00ffffff"));
                stickerTextView.setTextColor(Color.WHITE);
                quotesButton.setBackgroundColor(Color.TRANSPARENT);
                quotesButton.setColorFilter(Color.parseColor("#00ffffff"));
                quotesTextView.setTextColor(Color.WHITE);
                saveButton.setBackgroundColor(Color.TRANSPARENT);
                saveButton.setColorFilter(Color.parseColor("#03A9F4"));
                saveTextView.setTextColor(Color.parseColor("#03A9F4"));
                shadowSeekLayout.setVisibility(View.INVISIBLE);
                textSizeSeekLayout.setVisibility(View.INVISIBLE);
                shadowButton.setBackgroundColor(Color.TRANSPARENT);
                shadowButton.setColorFilter(Color.parseColor("#00ffffff"));
                shadowTextView.setTextColor(Color.WHITE);
                colorButton.setBackgroundColor(Color.TRANSPARENT);
                colorButton.setColorFilter(Color.parseColor("#00ffffff"));
                colorTextView.setTextColor(Color.WHITE);
                fontButton.setBackgroundColor(Color.TRANSPARENT);
                fontButton.setColorFilter(Color.parseColor("#00ffffff"));
                fontTextView.setTextColor(Color.WHITE);
                textSizeButton.setBackgroundColor(Color.TRANSPARENT);
                textSizeButton.setColorFilter(Color.parseColor("#00ffffff"));
                textSizeTextView.setTextColor(Color.WHITE);
                formatButton.setBackgroundColor(Color.TRANSPARENT);
                formatButton.setColorFilter(Color.parseColor("#00ffffff"));
                formatTextView.setTextColor(Color.WHITE);
                rightAlignButton.setColorFilter(Color.TRANSPARENT);
                centerAlignButton.setColorFilter(Color.TRANSPARENT);
                leftAlignButton.setColorFilter(Color.TRANSPARENT);
                boldButton.setColorFilter(Color.TRANSPARENT);
                underlineButton.setColorFilter(Color.TRANSPARENT);
                selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                modifyTextLayout.setVisibility(View.INVISIBLE);
                backgroundScroll.setVisibility(View.INVISIBLE);
                colorScroll.setVisibility(View.INVISIBLE);
                fontScroll.setVisibility(View.INVISIBLE);
                shadowColorScroll.setVisibility(View.INVISIBLE);
                formatAlignmentLayout.setVisibility(View.INVISIBLE);
                textSizeSeekBar.setVisibility(View.INVISIBLE);
                shadowSeekBar.setVisibility(View.INVISIBLE);
                stickerScroll.setVisibility(View.INVISIBLE);
                quotesScroll.setVisibility(View.INVISIBLE);

                // saveImage only schedules the capture, so this returns before the image is
                // written.
                saveImage(v);
                if (selectedSticker != null)
                {
                    selectedSticker.setInEdit(false);
                }
                if (selectedText != null)
                {
                    selectedText.setControlItemsHidden(true);
                }
                shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
            }
        });
        // Alignment buttons apply the gravity through apply_format, then tint the tapped button
        // and clear the other two, so one alignment shows as active; the tint changes even when no
        // text is selected.
        rightAlignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apply_format(view);
                rightAlignButton.setColorFilter(Color.parseColor("#03A9F4"));
                centerAlignButton.setColorFilter(Color.TRANSPARENT);
                leftAlignButton.setColorFilter(Color.TRANSPARENT);

            }
        });

        leftAlignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apply_format(view);
                leftAlignButton.setColorFilter(Color.parseColor("#03A9F4"));
                rightAlignButton.setColorFilter(Color.TRANSPARENT);
                centerAlignButton.setColorFilter(Color.TRANSPARENT);
            }
        });
        centerAlignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apply_format(view);
                centerAlignButton.setColorFilter(Color.parseColor("#03A9F4"));
                rightAlignButton.setColorFilter(Color.TRANSPARENT);
                leftAlignButton.setColorFilter(Color.TRANSPARENT);
            }
        });
        // The bold tint is handled inside apply_format.
        boldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apply_format(view);
            }
        });
        // Underline toggle, only with a selected text. Off to on goes through apply_format, which
        // calls toggleUnderlineChecked, and tints the button; on to off calls toggleUnderline
        // directly and clears the tint.
        underlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                if(selectedText == null)
                {
                    return;
                }
                else
                {
                    if(!underlineOn)
                    {
                        apply_format(view);
                        underlineButton.setColorFilter(Color.parseColor("#03A9F4"));
                        underlineOn = true;
                    }
                    else if(underlineOn) {
                        selectedText.toggleUnderline();
                        underlineButton.setColorFilter(Color.parseColor("#00ffffff"));
                        underlineOn = false;
                    }
                }
            }
        });

    }

    /**
     * Receives the results of three screens: request 20 the gallery pick, 102 a font position,
     * 1001 a chosen quote. Any other code, such as the share screen's 2, only clears the
     * background ring.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Runs for every result, so the ring set when the picker opened is removed whatever comes
        // back.
        selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
        switch (requestCode)
        {
            case 20:
            {
                // A cancelled pick leaves the current background unchanged.
                if (resultCode == RESULT_OK)
                {
                    imageUri = data.getData();
                    String s = imageUri.toString();
                    System.out.println("**************************************" + s);
                    // The string goes in as filePath, while the image itself is decoded from
                    // imageUri, set just above.
                    loadBackgroundFromPath(s);

                    selectedBackgroundButton.setBackgroundColor(Color.TRANSPARENT);
                }
                break;
            }
            case 102:
            {
                // Result code 101 carries a font index in positionValue, 0 when absent, matching
                // font0 to font38 of the font strip.
                if(resultCode == 101)
                {
                    int position =  data.getIntExtra("positionValue",0);
                    Typeface typeface;
                    switch (position)
                    {
                        case 0:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF");
                            break;
                        case 1:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf");
                            break;
                        case 2:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/remachinescript_personal_use.ttf");
                            break;
                        case 3:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/arizonia_regular_0.ttf");
                            break;
                        case 4:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF");
                            break;
                        case 5:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/showg.TTF");
                            break;
                        case 6:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF");
                            break;
                        case 7:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/castelar.TTF");
                            break;
                        case 8:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/dancingScript-Regular.otf");
                            break;
                        case 9:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/forte.TTF");
                            break;
                        case 10:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/harangton.TTF");
                            break;
                        case 11:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/rage.TTF");
                            break;
                        case 12:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF");
                            break;
                        case 13:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/magnet.TTF");
                            break;
                        case 14:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/showg.TTF");
                            break;
                        case 15:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_B.TTF");
                            break;
                        case 16:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_BI.TTF");
                            break;
                        case 17:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_BLAR.TTF");
                            break;
                        case 18:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_CB.TTF");
                            break;
                        case 19:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_CBI.TTF");
                            break;
                        case 20:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_CI.TTF");
                            break;
                        case 21:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_CR.TTF");
                            break;
                        case 22:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_I.TTF");
                            break;
                        case 23:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_R.TTF");
                            break;
                        case 24:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");
                            break;
                        case 25:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/CalendaryHands_PERSONAL_USE_ONLY.ttf");
                            break;
                        case 26:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/GIGI.TTF");
                            break;
                        case 27:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/Hugs & Kisses xoxo Demo.ttf");
                            break;
                        case 28:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/Mathlete-Bulky.otf");
                            break;
                        case 29:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/MTCORSVA.TTF");
                            break;
                        case 30:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/mtscriptcapitals.ttf");
                            break;
                        case 31:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/NIAGENG.TTF");
                            break;
                        case 32:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/SCRIPTBL.TTF");
                            break;
                        case 33:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/SNAP____.TTF");
                            break;
                        case 34:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.otf");
                            break;
                        case 35:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/ufonts.com_matura-mt-script-capitals.ttf");
                            break;
                        case 36:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/VINERITC.TTF");
                            break;
                        case 37:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/VIVALDII.TTF");
                            break;
                        case 38:
                            typeface = Typeface.createFromAsset(getAssets(), "fonts/VLADIMIR.TTF");
                            break;
                        // An index outside 0 to 38 leaves the text's font unchanged.
                        default:
                            return;
                    }

                    // Applies the typeface to the selected text through setFontType; currentFont
                    // keeps its earlier value, so the bold toggle still compares against that.
                    selectedText.setFontType(typeface);
                }
                break;
            }
            case 1001:
            {
                // A quote arrives under categoryData and becomes a new text item, size 24 and
                // black, selected at once, and the quotes and background strips close.
                if (resultCode == RESULT_OK)
                {
                    String quote = data.getStringExtra("categoryData");
                    final StickerTextView newText = new StickerTextView(getApplicationContext());
                    newText.setText(quote);
                    newText.setTextSize(24);
                    newText.setTextColor(Color.BLACK);
                    quotesScroll.setVisibility(View.INVISIBLE);
                    backgroundScroll.setVisibility(View.INVISIBLE);
                    quotesButton.setBackgroundColor(Color.TRANSPARENT);
                    quotesButton.setColorFilter(Color.parseColor("#00ffffff"));
                    quotesTextView.setTextColor(Color.WHITE);

                    // Callbacks like those of a typed text, with two differences: a double tap
                    // edits whichever text is selected at that moment, and onEdit also hides
                    // selectedImageSticker's controls and keeps the quotes tool tinted.
                    newText.setOperationListener(new StickerView.OperationListener()
                    {
                        @Override
                        public void onDoubleTap(MotionEvent event) {
                            textDialog.showForSticker(selectedText);
                            textDialog.show();
                        }

                        // Makes this quote the selected text after deselecting the sticker,
                        // selectedImageSticker and the previous text; the reset that follows ends
                        // with the text tools row shown.
                        @Override
                        public void onEdit(View.OnTouchListener touchListenerStatus) {
                            if (selectedSticker != null) {
                                selectedSticker.setInEdit(false);
                            }
                            if (selectedImageSticker != null) {
                                selectedImageSticker.setControlItemsHidden(true);
                            }
                            if (selectedText != null) {
                                selectedText.setControlItemsHidden(true);
                            }
                            selectedText = newText;
                            selectedText.setControlItemsHidden(false);
                            fontScroll.setVisibility(View.INVISIBLE);
                            colorScroll.setVisibility(View.INVISIBLE);
                            shadowColorScroll.setVisibility(View.INVISIBLE);
                            formatAlignmentLayout.setVisibility(View.INVISIBLE);
                            textSizeSeekBar.setVisibility(View.INVISIBLE);
                            shadowSeekBar.setVisibility(View.INVISIBLE);
                            shadowSeekLayout.setVisibility(View.INVISIBLE);
                            textSizeSeekLayout.setVisibility(View.INVISIBLE);
                            shadowButton.setBackgroundColor(Color.TRANSPARENT);
                            shadowButton.setColorFilter(Color.parseColor("#00ffffff"));
                            shadowTextView.setTextColor(Color.WHITE);
                            colorButton.setBackgroundColor(Color.TRANSPARENT);
                            colorButton.setColorFilter(Color.parseColor("#00ffffff"));
                            colorTextView.setTextColor(Color.WHITE);
                            fontButton.setBackgroundColor(Color.TRANSPARENT);
                            fontButton.setColorFilter(Color.parseColor("#00ffffff"));
                            fontTextView.setTextColor(Color.WHITE);
                            textSizeButton.setBackgroundColor(Color.TRANSPARENT);
                            textSizeButton.setColorFilter(Color.parseColor("#00ffffff"));
                            textSizeTextView.setTextColor(Color.WHITE);
                            formatButton.setBackgroundColor(Color.TRANSPARENT);
                            formatButton.setColorFilter(Color.parseColor("#00ffffff"));
                            formatTextView.setTextColor(Color.WHITE);
                            rightAlignButton.setColorFilter(Color.TRANSPARENT);
                            centerAlignButton.setColorFilter(Color.TRANSPARENT);
                            leftAlignButton.setColorFilter(Color.TRANSPARENT);
                            boldButton.setColorFilter(Color.TRANSPARENT);
                            underlineButton.setColorFilter(Color.TRANSPARENT);
                            modifyTextLayout.setVisibility(View.INVISIBLE);
                            addTextView.setTextColor(Color.WHITE);
                            addTextButton.setBackgroundColor(Color.TRANSPARENT);
                            addTextButton.setColorFilter(Color.parseColor("#00ffffff"));
                            quotesScroll.setVisibility(View.INVISIBLE);
                            backgroundScroll.setVisibility(View.INVISIBLE);
                            modifyTextLayout.setVisibility(View.VISIBLE);
                            addTextButton.setBackgroundColor(Color.TRANSPARENT);
                            addTextButton.setColorFilter(Color.parseColor("#00ffffff"));
                            addTextView.setTextColor(Color.WHITE);
                            quotesButton.setBackgroundColor(Color.TRANSPARENT);
                            quotesButton.setColorFilter(Color.parseColor("#03A9F4"));
                            quotesTextView.setTextColor(Color.parseColor("#03A9F4"));
                            backgroundButton.setBackgroundColor(Color.TRANSPARENT);
                            backgroundButton.setColorFilter(Color.parseColor("#00ffffff"));
                            backgroundTextView.setTextColor(Color.WHITE);
                            shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                            colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                        }

                        @Override
                        public void onTop(View.OnTouchListener touchListenerStatus)
                        {
                            // Moves this quote to the end of textViews unless it is already last.
                            int index = textViews.indexOf(newText);
                            if (index == textViews.size() - 1) {
                                return;
                            } else {
                                View view = textViews.remove(index);
                                int topMostIndex = textViews.size();
                                textViews.add(topMostIndex, view);
                            }
                        }
                    });

                    // Placed above the canvas children, counted in Booleanclass.textCount and
                    // selected, then a collection is requested.
                    canvasLayout.addView(newText);
                    Booleanclass.textCount++;
                    selectTextSticker(newText);
                    runGarbageCollection();
                    // Same reset as in onEdit: every text panel closes and every tool goes idle,
                    // then the text tools row is shown and the quotes tool stays tinted.
                    // modifyTextLayout is hidden and shown again within this block, so it ends
                    // visible.
                    fontScroll.setVisibility(View.INVISIBLE);
                    colorScroll.setVisibility(View.INVISIBLE);
                    shadowColorScroll.setVisibility(View.INVISIBLE);
                    formatAlignmentLayout.setVisibility(View.INVISIBLE);
                    textSizeSeekBar.setVisibility(View.INVISIBLE);
                    shadowSeekBar.setVisibility(View.INVISIBLE);
                    shadowSeekLayout.setVisibility(View.INVISIBLE);
                    textSizeSeekLayout.setVisibility(View.INVISIBLE);
                    shadowButton.setBackgroundColor(Color.TRANSPARENT);
                    shadowButton.setColorFilter(Color.parseColor("#00ffffff"));
                    shadowTextView.setTextColor(Color.WHITE);
                    colorButton.setBackgroundColor(Color.TRANSPARENT);
                    colorButton.setColorFilter(Color.parseColor("#00ffffff"));
                    colorTextView.setTextColor(Color.WHITE);
                    fontButton.setBackgroundColor(Color.TRANSPARENT);
                    fontButton.setColorFilter(Color.parseColor("#00ffffff"));
                    fontTextView.setTextColor(Color.WHITE);
                    textSizeButton.setBackgroundColor(Color.TRANSPARENT);
                    textSizeButton.setColorFilter(Color.parseColor("#00ffffff"));
                    textSizeTextView.setTextColor(Color.WHITE);
                    formatButton.setBackgroundColor(Color.TRANSPARENT);
                    formatButton.setColorFilter(Color.parseColor("#00ffffff"));
                    formatTextView.setTextColor(Color.WHITE);
                    rightAlignButton.setColorFilter(Color.TRANSPARENT);
                    centerAlignButton.setColorFilter(Color.TRANSPARENT);
                    leftAlignButton.setColorFilter(Color.TRANSPARENT);
                    boldButton.setColorFilter(Color.TRANSPARENT);
                    underlineButton.setColorFilter(Color.TRANSPARENT);
                    modifyTextLayout.setVisibility(View.INVISIBLE);
                    addTextView.setTextColor(Color.WHITE);
                    addTextButton.setBackgroundColor(Color.TRANSPARENT);
                    addTextButton.setColorFilter(Color.parseColor("#00ffffff"));
                    quotesScroll.setVisibility(View.INVISIBLE);
                    backgroundScroll.setVisibility(View.INVISIBLE);
                    modifyTextLayout.setVisibility(View.VISIBLE);
                    addTextButton.setBackgroundColor(Color.TRANSPARENT);
                    addTextButton.setColorFilter(Color.parseColor("#00ffffff"));
                    addTextView.setTextColor(Color.WHITE);
                    quotesButton.setBackgroundColor(Color.TRANSPARENT);
                    quotesButton.setColorFilter(Color.parseColor("#03A9F4"));
                    quotesTextView.setTextColor(Color.parseColor("#03A9F4"));
                    backgroundButton.setBackgroundColor(Color.TRANSPARENT);
                    backgroundButton.setColorFilter(Color.parseColor("#00ffffff"));
                    backgroundTextView.setTextColor(Color.WHITE);
                    shadowButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                    colorButtonSelected.setBackgroundColor(Color.TRANSPARENT);
                    break;
                }
            }
        }
    }
    /**
     * Creates the AdMob interstitial. The onAdLoaded() override below stores the ad and broadcasts
     * "AdLoadedNotification".
     */
    public void loadAdmobInterstitial() {
        // The interstitial is created and its load started here; it is also stored in
        // MyApplicationClass at the end, so showInterstitialIfReady does not start a second load
        // while this one runs.
        interstitialAd = new InterstitialAd(this);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        interstitialAd.loadAd(adRequest);
        // The listener loads again after each close and announces each completed load.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A fresh request is loaded once the ad closes, so another is ready for a later
                // show.
                super.onAdClosed();
                com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
                interstitialAd.loadAd(adRequest);
            }
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                System.out.println("Ad loaded admob !!!!!!!!!!!!!!");
                // Stored again on load; the broadcast then makes the receiver run
                // showInterstitialIfReady.
                MyApplicationClass.admobInterstitialAd = interstitialAd;
                Intent intent = new Intent("AdLoadedNotification");
                intent.putExtra("adLoaded", true);
                LocalBroadcastManager.getInstance(ImageEffect.this).sendBroadcast(intent);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });
        MyApplicationClass.admobInterstitialAd = interstitialAd;
    }

    /**
     * Creates the Facebook interstitial. The onAdLoaded(Ad) override stores it and broadcasts
     * "AdLoadedNotification".
     */
    public void loadFacebookInterstitial() {
        // Facebook interstitial, loaded right away and stored in MyApplicationClass at the end so
        // no second load starts.
        final com.facebook.ads.InterstitialAd facebookInterstitial = new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
        facebookInterstitial.loadAd();
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                System.out.println("ad loaded^^^^^^^^^^^^^^^");
                MyApplicationClass.facebookInterstitialAd = facebookInterstitial;
                Intent intent = new Intent("AdLoadedNotification");
                intent.putExtra("adLoaded", true);
                LocalBroadcastManager.getInstance(ImageEffect.this).sendBroadcast(intent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            // After dismissal the same interstitial object loads again.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                System.out.println("Dismissed  ^^^^^^^^^^^^^^^");
                facebookInterstitial.loadAd();
            }
        });
        MyApplicationClass.facebookInterstitialAd = facebookInterstitial;
    }

    /**
     * Starts loading each network whose static holder is still null, then shows the first ready
     * ad, preferring Facebook over AdMob. Showing sets adShown and unregisters the receiver, so no
     * later load broadcast leads to a second show; with nothing ready adShown stays false, and the
     * receiver calls back here when a load finishes.
     */
    public void showInterstitialIfReady() {
        System.out.println("isadshowvalue" + adShown);
        // The holders are read before loading, so on a first call both locals are null and the
        // show checks below fail; only a later call, from the receiver, can show the ad that was
        // just loaded.
        com.facebook.ads.InterstitialAd theFacebookAd = MyApplicationClass.facebookInterstitialAd;
        if (theFacebookAd == null) {
            loadFacebookInterstitial();
        }
        com.google.android.gms.ads.InterstitialAd theAdmobAd = MyApplicationClass.admobInterstitialAd;
        if (theAdmobAd == null) {
            loadAdmobInterstitial();
        }
        if (theFacebookAd != null && theFacebookAd.isAdLoaded())
        {
            adShown = true;
            LocalBroadcastManager.getInstance(this).unregisterReceiver(adLoadedReceiver);
            theFacebookAd.show();
        }
        else if (theAdmobAd != null && theAdmobAd.isLoaded())
        {
            adShown = true;
            LocalBroadcastManager.getInstance(this).unregisterReceiver(adLoadedReceiver);
            theAdmobAd.show();
        }
        else
        {
            adShown = false;
            System.out.println("######################################");
        }
    }
    /**
     * Receives AdLoadedNotification from either network's load callback and tries to show an ad if
     * none was shown yet.
     */
    private BroadcastReceiver adLoadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both senders put adLoaded true into the extras.
            boolean adsAvailable = intent.getExtras().getBoolean("adLoaded");
            System.out.println("Ad loaded  !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            if (adsAvailable && !adShown) {
                showInterstitialIfReady();
            }
        }
    };

    /**
     * Shows a progress dialog, then one second later captures the canvas, saves it and opens
     * Share_Activity with the file Uri under request code 2, or shows a toast when no Uri is
     * available. The dialog is dismissed and the save button's tint cleared in both cases.
     */
    public void saveImage(View v)
    {
        progressDialog = ProgressDialog.show(ImageEffect.this,"Please Wait","Image is saving");
        // The handler is created on the main thread, so the runnable runs there 1000 ms later,
        // after the click handler that called this has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                screenshot = captureScreenshot();
                ImageEffect.this.saveBitmap(screenshot);
                // sharedImageUri is only updated by saveBitmap when it received a usable bitmap.
                // Otherwise this passes on whatever the previous save left there. A failed write
                // leaves it null, and the share screen is not opened.
                if (sharedImageUri != null) {
                    Intent intent = new Intent(ImageEffect.this, Share_Activity.class);
                    intent.putExtra("imageToShare-uri", sharedImageUri.toString());
                    // The Uri travels as a string extra named imageToShare-uri.
                    ImageEffect.this.startActivityForResult(intent,2);
                } else {
                    Toast.makeText(ImageEffect.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
                saveButton.setBackgroundColor(Color.TRANSPARENT);
                saveButton.setColorFilter(Color.parseColor("#00ffffff"));
                saveTextView.setTextColor(Color.WHITE);
            }
        },1000);
    }
    /**
     * Draws the canvas into a new ARGB_8888 bitmap of its measured size. Selection handles are
     * hidden first so they are not drawn, and the canvas gets a white background so uncovered
     * areas come out white instead of transparent in the PNG. Returns null when anything fails,
     * for example createBitmap with a width or height of 0 before the canvas has been measured.
     */
    public Bitmap captureScreenshot()
    {
        Bitmap screenshot = null;
        try {

            // The canvas is looked up by id here; it is the same view onCreate stored in
            // canvasLayout.
            RelativeLayout canvasView = (RelativeLayout)findViewById(R.id.rootRelative1);
            if (selectedSticker != null)
            {
                selectedSticker.setInEdit(false);
            }
            if (selectedText != null)
            {
                selectedText.setControlItemsHidden(true);
            }
            int height = canvasView.getMeasuredHeight();
            // The white background stays on the canvas after the capture.
            canvasView.setBackgroundColor(Color.WHITE);
            screenshot = Bitmap.createBitmap(canvasView.getMeasuredWidth(),height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(screenshot);
            // draw paints the view and all its children, in child order, into the bitmap.
            canvasView.draw(canvas);
        } catch (Exception e) {
            Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
        }
        return screenshot;
    }

}
