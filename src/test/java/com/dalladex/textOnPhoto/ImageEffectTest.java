/*
 * Robolectric tests of the ImageEffect editor, run with native graphics so bitmaps can be compared
 * pixel by pixel and measured. Each test builds a fresh editor after resetting
 * ImageEffect.selectedText and Booleanclass.textCount; these statics would otherwise carry over
 * from earlier tests. Tests drive the editor by clicking its views and then running the main
 * looper. Two ContentProvider subclasses serve data: Pictures answers a gallery pick with a
 * prepared file and orientation, and Media also records what the editor inserts into the media
 * store. Text stickers are reached through ImageEffect.selectedText; image stickers are
 * StickerView1 children of the canvas.
 */
package com.dalladex.textOnPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEffectTest {
    private ActivityController<ImageEffect> controller;
    private ImageEffect editor;
    /**
     * rootRelative1, where the editor adds texts and stickers as children, last child on top.
     */
    private ViewGroup canvas;

    @Before
    public void openEditor() {
        // Static fields outlive the previous test's editor, so both are cleared before a new one
        // is built.
        ImageEffect.selectedText = null;
        Booleanclass.textCount = 0;
        controller = Robolectric.buildActivity(ImageEffect.class).setup();
        editor = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        canvas = (ViewGroup) editor.findViewById(R.id.rootRelative1);
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        // Runs work the click posted, so its effects are visible to the next line.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private StickerTextView addText() {
        click(R.id.addTextButton);
        // A new text becomes the selected one, so the static field hands it back.
        return ImageEffect.selectedText;
    }

    private static TextView textOf(StickerTextView sticker) {
        // The TextView inside the sticker, which carries colour, size, gravity and paint flags.
        return (TextView) sticker.getMainView();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal, and metaState is 0; the view gets the event as if
        // from the screen.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void addedTextIsSelectedAndTheDialogSavesItsTrimmedText() {
        StickerTextView sticker = addText();
        // The new text is the last child, drawn above everything else.
        assertSame(sticker, canvas.getChildAt(canvas.getChildCount() - 1));
        assertEquals("Double tap to Edit", sticker.getText());
        // A visible delete handle shows the new text is selected for editing.
        assertEquals(View.VISIBLE, sticker.findViewWithTag("iv_delete").getVisibility());

        sticker.findViewWithTag("iv_edit").performClick();
        DialogView_Window dialog = (DialogView_Window) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText field = (EditText) dialog.findViewById(R.id.textEdit_update);
        // The dialog opens with an empty field, not with the placeholder text.
        assertEquals("", field.getText().toString());
        field.setText("  Hello there ");
        dialog.findViewById(R.id.setText_inStickerView).performClick();
        // Leading and trailing spaces are trimmed before the text is set.
        assertEquals("Hello there", sticker.getText());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dialogRefusesEmptyTextAndCancelKeepsTheOldText() {
        StickerTextView sticker = addText();
        editor.showEditDialog();
        DialogView_Window dialog = (DialogView_Window) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.textEdit_update)).setText("   ");
        dialog.findViewById(R.id.setText_inStickerView).performClick();
        assertEquals("Please write something to save text!!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.textEdit_update)).setText("changed");
        dialog.findViewById(R.id.cancel_dialog).performClick();
        // Cancel discards what was typed and leaves the old text.
        assertEquals("Double tap to Edit", sticker.getText());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void stylesReachTheSelectedText() {
        StickerTextView sticker = addText();
        TextView text = textOf(sticker);

        click(R.id.color3);
        // color3 applies red to the selected text.
        assertEquals(Color.RED, text.getCurrentTextColor());

        click(R.id.shadow_color2);
        ((SeekBar) editor.findViewById(R.id.seek_shadowColor)).setProgress(12);
        // shadow_color2 chooses yellow; seek progress 12 becomes a shadow width of 12 and a shadow
        // radius of 12.
        assertEquals(Color.YELLOW, sticker.getShadowColor());
        assertEquals(12, sticker.getShadowWidth());
        assertEquals(12f, text.getShadowRadius(), 0f);

        Typeface before = sticker.getFontType();
        click(R.id.font7);
        // font7 swaps in a different typeface.
        assertFalse(before.equals(sticker.getFontType()));

        click(R.id.right_align);
        // Masks out the vertical bits, since gravity holds both axes.
        assertEquals(Gravity.RIGHT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        click(R.id.bold);
        assertTrue(sticker.getFontType().isBold());

        click(R.id.underline);
        assertTrue((text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        click(R.id.underline);
        assertEquals(0, text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);

        sticker.setText("Hi");
        ((SeekBar) editor.findViewById(R.id.textOpacoty_seek)).setProgress(40);
        // After setText, this bar sets the text size in sp: progress 40 gives a pixel size that,
        // divided by scaledDensity, is 40.
        assertEquals(40f, text.getTextSize() / text.getResources().getDisplayMetrics().scaledDensity, 0.01f);
    }

    @Test
    public void toolsWithoutASelectedTextAskForOne() {
        // With no text selected, the size button and a font button each toast a request instead of
        // acting. Their messages differ in case, and the seek bar panel stays hidden.
        click(R.id.textSizeButton);
        assertEquals("Please add Text", ShadowToast.getTextOfLatestToast());
        click(R.id.font3);
        assertEquals("Please add text", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.relative_seekbar).getVisibility());
    }

    @Test
    public void fixedBackgroundReplacesTheCanvasImage() {
        // back5 puts img_5 behind the texts.
        click(R.id.back5);
        ImageView background = (ImageView) editor.findViewById(R.id.bottom_img);
        Bitmap shown = ((BitmapDrawable) background.getDrawable()).getBitmap();
        Bitmap expected = BitmapFactory.decodeResource(editor.getResources(), R.drawable.img_5);
        assertTrue(expected.sameAs(shown));
    }

    /** A picked picture: 40 x 20 pixels stored sideways, with orientation 90. */
    public static class Pictures extends ContentProvider {
        /**
         * The file openFile serves for every uri.
         */
        static File file;
        /**
         * Returned by getType, so each test chooses the MIME type the editor sees.
         */
        static String type;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // One row with orientation 90, whatever the uri, projection or selection.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.ImageColumns.ORIENTATION});
            cursor.addRow(new Object[] {90});
            return cursor;
        }
        @Override public String getType(Uri uri) { return type; }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opened read-only; the editor only reads the picked picture.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        /**
         * Writes are ignored; only reading the picture matters here.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Writes a blank 40 x 20 picture in the given format and serves it through Pictures. It then
     * taps the gallery button, checks that a pick was requested with request code 20, and answers
     * with the provider's uri. The method returns the bitmap the canvas background then shows.
     */
    private Bitmap pickPicture(String type, Bitmap.CompressFormat format) throws Exception {
        Pictures.type = type;
        Pictures.file = new File(editor.getCacheDir(), "picked");
        try (FileOutputStream out = new FileOutputStream(Pictures.file)) {
            // For PNG, quality 100 is ignored because PNG is lossless.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(format, 100, out);
        }
        // Registered after the file exists, under the authority the returned uri uses.
        Robolectric.setupContentProvider(Pictures.class, "com.dalladex.textOnPhoto.test.pictures");

        click(R.id.back_gallery);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(20, pick.requestCode);
        // Delivered as the result of the same intent, so the editor sees request code 20 and
        // RESULT_OK.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.dalladex.textOnPhoto.test.pictures/1")));
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.bottom_img)).getDrawable()).getBitmap();
    }

    @Test
    public void galleryPictureIsTurnedUpright() throws Exception {
        Bitmap shown = pickPicture("image/png", Bitmap.CompressFormat.PNG);
        assertEquals(20, shown.getWidth());
        // Turned by the provider's 90 degrees: 40 x 20 becomes 20 x 40.
        assertEquals(40, shown.getHeight());
    }

    @Test
    public void galleryPictureNeitherPngNorJpegIsShownToo() throws Exception {
        Bitmap shown = pickPicture("image/webp", Bitmap.CompressFormat.WEBP_LOSSLESS);
        assertNotNull(shown);
        // Height 40 instead of 20 shows the orientation was applied to WebP as well.
        assertEquals(40, shown.getHeight());
    }

    @Test
    public void stickerIsPlacedMovedAndDeleted() {
        click(R.id.stickerButton);
        ViewGroup panel = (ViewGroup) editor.findViewById(R.id.stickerscrollview);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The panel's inner group holds 11 sticker items; the first item's child is tapped.
        assertEquals(11, ((ViewGroup) panel.getChildAt(0)).getChildCount());
        ((ViewGroup) ((ViewGroup) panel.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        // Choosing a sticker hides the panel and adds a StickerView1 on top of the canvas.
        assertEquals(View.INVISIBLE, panel.getVisibility());
        StickerView1 sticker = (StickerView1) canvas.getChildAt(canvas.getChildCount() - 1);

        // The 96 px sticker sits centred on the square canvas.
        float left = (canvas.getWidth() - 96) / 2f;
        touch(sticker, MotionEvent.ACTION_DOWN, left + 48, left + 48);
        touch(sticker, MotionEvent.ACTION_MOVE, left + 98, left + 48);
        // A drag from the centre to 50 px right moves the sticker by (50, 0), since the down
        // landed on the image.
        touch(sticker, MotionEvent.ACTION_UP, left + 98, left + 48);
        // The place it left is free now; its delete handle moved with it.
        assertFalse(sticker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, left + 10, left + 48, 0)));
        // The delete handle now sits on the moved top-left corner at (left + 50, left). A down
        // there makes the editor remove the sticker from the canvas.
        touch(sticker, MotionEvent.ACTION_DOWN, left + 50, left);
        assertEquals(-1, canvas.indexOfChild(sticker));
    }

    @Test
    public void quoteChosenFromACategoryIsAddedAsText() {
        // category3 opens the quote list for result with request code 1001 and the title Birthday
        // Quotes.
        click(R.id.category3);
        ShadowActivity.IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(1001, open.requestCode);
        assertEquals("Birthday Quotes", open.intent.getStringExtra("Quotes"));

        // Built from the editor's own intent, so the title and category index arrive as sent.
        CategoryOfEvents quotes = Robolectric.buildActivity(CategoryOfEvents.class, open.intent).setup().get();
        assertEquals("Birthday Quotes", ((TextView) quotes.findViewById(R.id.category_title)).getText().toString());
        ListView list = (ListView) quotes.findViewById(R.id.quote_list);
        String quote = (String) list.getAdapter().getItem(0);
        list.performItemClick(null, 0, 0);
        assertTrue(quotes.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(quotes).getResultCode());
        Intent data = shadowOf(quotes).getResultIntent();
        assertEquals(quote, data.getStringExtra("categoryData"));

        // Handing the result back adds the quote as a new, selected text and counts it.
        shadowOf(editor).receiveResult(open.intent, Activity.RESULT_OK, data);
        assertEquals(quote, ImageEffect.selectedText.getText());
        assertEquals(1, Booleanclass.textCount);
    }

    @Test
    public void deletingTheLastTextClearsTheSelection() {
        StickerTextView first = addText();
        StickerTextView second = addText();
        second.findViewWithTag("iv_delete").performClick();
        // Deleting one of two texts still leaves one selected.
        assertNotNull(ImageEffect.selectedText);
        first.findViewWithTag("iv_delete").performClick();
        assertEquals(-1, canvas.indexOfChild(first));
        assertNull(ImageEffect.selectedText);
        // Deleting the last text clears the selection and hides the text-modify buttons.
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.linear_modifytextButton).getVisibility());
    }

    @Test
    public void closingTheEditorDropsItsSelectedText() {
        addText();
        controller.pause().stop().destroy();
        // Destroying the editor clears the static, so no later screen holds its text.
        assertNull(ImageEffect.selectedText);
    }

    @Test
    public void backClosesTheStickerPanelThenAsksAndYesFinishes() {
        click(R.id.stickerButton);
        editor.onBackPressed();
        // The first back only closes the sticker panel, without asking.
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.stickerscrollview).getVisibility());
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.DialogBoxLayout).getVisibility());
        editor.onBackPressed();
        // The second back shows the leave dialog; yes finishes the editor.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.DialogBoxLayout).getVisibility());
        click(R.id.yes);
        assertTrue(editor.isFinishing());
    }

    /** The device's media store, which keeps what the app registers. */
    public static class Media extends Pictures {
        /**
         * Values of the last insert, kept for the asserts; tests that check for no insert reset it
         * first.
         */
        static ContentValues inserted;

        @Override public Uri insert(Uri uri, ContentValues values) {
            inserted = values;
            // A uri with a row id appended, as a real insert returns.
            return Uri.withAppendedPath(uri, "1");
        }
    }

    @Test
    public void saveWritesTheCanvasAsPngAndOpensShare() {
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        addText();
        click(R.id.saveButton);
        // Advances the clock 1000 ms so the work the save posts runs before the asserts, even if
        // delayed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Share_Activity.class.getName(), share.getComponent().getClassName());
        // The share screen receives the saved file as the imageToShare-uri string extra.
        Uri saved = Uri.parse(share.getStringExtra("imageToShare-uri"));
        assertTrue(saved.getLastPathSegment().matches("TextOnPhoto_\\d+\\.png"));
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(canvas.getWidth(), png.getWidth());
        // The PNG has the canvas's exact width and height.
        assertEquals(canvas.getHeight(), png.getHeight());
        assertEquals(saved.getPath(), Media.inserted.getAsString(MediaStore.MediaColumns.DATA));
    }

    @Test
    public void saveThatCannotWriteRegistersAndSharesNothing() throws Exception {
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // Cleared because an earlier test's save may have set it.
        Media.inserted = null;
        // A file where the picture folder should be: nothing can be written into it.
        new File(Environment.getExternalStorageDirectory(), "TextOnPhoto").createNewFile();
        addText();
        shadowOf(editor).clearNextStartedActivities(); // the permission requests of onCreate
        click(R.id.saveButton);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        // A failed write starts no share screen, registers nothing and shows a toast instead.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertNull(Media.inserted);
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
    }
}
