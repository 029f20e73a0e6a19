/*
 * Robolectric tests of the path from ChooseOption through the gallery More_Images to
 * Preview_Images. They run with native graphics, so decoded bitmaps hold real pixels and sameAs
 * compares them. previewFromGrid builds the gallery, taps a cell and builds the preview from the
 * intent that tap started; the last two tests check that preview.
 */
package com.dalladex.textOnPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundGalleryTest {

    @Test
    public void chooseOptionOpensTheEditorAndTheGallery() {
        ChooseOption choose = Robolectric.buildActivity(ChooseOption.class).setup().get();
        choose.findViewById(R.id.open_editor).performClick();
        // getNextStartedActivity hands back started intents oldest first, so each assert follows
        // its own click.
        assertEquals(ImageEffect.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        choose.findViewById(R.id.open_gallery).performClick();
        assertEquals(More_Images.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void imageAdapterCellsShowStickersAtAThirdByAQuarterOfTheScreen() {
        ImageAdapter adapter = new ImageAdapter();
        // The adapter's fields are set directly, and getView reads them: context, count and the
        // screen size.
        adapter.context = RuntimeEnvironment.getApplication();
        adapter.count = 4;
        adapter.screenWidth = 900;
        adapter.screenHeight = 1600;
        LinearLayout parent = new LinearLayout(adapter.context);
        // Positions count from 0 and the drawables from 1, so cell 2 shows st3.
        ImageView cell = (ImageView) adapter.getView(2, null, parent).findViewById(R.id.imageView1);
        Bitmap expected = BitmapFactory.decodeResource(adapter.context.getResources(), R.drawable.st3);
        assertTrue(expected.sameAs(((BitmapDrawable) cell.getDrawable()).getBitmap()));
        // Width is a third of the screen width and height a quarter of the screen height: 900 / 3
        // = 300 and 1600 / 4 = 400.
        assertEquals(300, cell.getLayoutParams().width);
        assertEquals(400, cell.getLayoutParams().height);
        assertEquals(4, adapter.getCount());
    }

    private static Preview_Images previewFromGrid(int position) {
        More_Images gallery = Robolectric.buildActivity(More_Images.class).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.gridView_images);
        // The gallery lists 10 backgrounds in 2 columns.
        assertEquals(10, grid.getAdapter().getCount());
        assertEquals(2, grid.getNumColumns());
        // A click with no view and the position used as id, as the grid's listener receives it.
        grid.performItemClick(null, position, position);
        Intent preview = shadowOf(gallery).getNextStartedActivity();
        Preview_Images activity = Robolectric.buildActivity(Preview_Images.class, preview).setup().get();
        // Runs the preview's posted work so its image is in place before the callers check it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void gridTapShowsThatBackgroundInThePreview() {
        // Grid position 3 shows b_img_4, the same 0-based to 1-based offset as in the adapter.
        Preview_Images preview = previewFromGrid(3);
        Bitmap shown = ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.image_preview31)).getDrawable()).getBitmap();
        assertTrue(BitmapFactory.decodeResource(preview.getResources(), R.drawable.b_img_4).sameAs(shown));
        preview.findViewById(R.id.cancel2_id).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void previewShareSavesThePictureAndOffersIt() {
        // Registered under the real media-store authority, so the preview's insert reaches Media
        // and is recorded.
        Robolectric.setupContentProvider(ImageEffectTest.Media.class, MediaStore.AUTHORITY);
        Preview_Images preview = previewFromGrid(0);
        preview.findViewById(R.id.shareButtton).performClick();

        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and that intent carries the picture's
        // uri in EXTRA_STREAM.
        Uri saved = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The saved name is TextOnPhoto_ followed by digits and .png.
        assertTrue(saved.getLastPathSegment().matches("TextOnPhoto_\\d+\\.png"));
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        // The PNG is as wide as imageLayout, so the saved picture is that layout drawn at its own
        // size.
        assertEquals(preview.findViewById(R.id.imageLayout).getWidth(), png.getWidth());
        // The media-store row points at the same file the share offers.
        assertEquals(saved.getPath(), ImageEffectTest.Media.inserted.getAsString(MediaStore.MediaColumns.DATA));
    }
}
