/*
 * Shows the image picked in More_Images and shares a snapshot of it. onCreate reads the pickimage
 * extra, and setPreviewImage maps it to a drawable. A share tap runs three steps in order.
 * captureScreen draws the imageLayout view into a bitmap. saveBitmap writes that bitmap as a PNG
 * under external storage, registers it with MediaStore and sets imageUri. ShareImage then sends
 * that uri through a chooser. imageUri links the last two steps, so a failed save leaves it null
 * or pointing at an earlier file.
 */
package com.dalladex.textOnPhoto;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Preview_Images extends AppCompatActivity {

    ImageView previewImage;
    TextView previewTitle, shareText;
    String pickedImageIndex;
    ImageButton backButton, shareButton;
    Bitmap screenshot;
    Uri imageUri;






    /**
     * Reads imageUri as saveBitmap left it; the read-uri grant lets the receiving app open the
     * file.
     */
    public void ShareImage(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.putExtra(Intent.EXTRA_TEXT,"Text_on_photo");
        // Putting EXTRA_TEXT again replaces the earlier value, so the store link is the text that
        // goes out.
        intent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.dalladex.textOnPhoto");
        intent.putExtra(Intent.EXTRA_SUBJECT,"Created by Text on photo app");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Text_on_photo"));

        // restore the share button look after the chooser has opened
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                shareButton.setBackgroundColor(Color.TRANSPARENT);
                // A fully transparent filter undoes the blue tint set in the share click handler.
                shareButton.setColorFilter(Color.parseColor("#00ffffff"));
                shareText.setTextColor(Color.WHITE);
            }
        }, 700);
    }
    public void saveBitmap(Bitmap bitmap)
    {
        // A null bitmap from a failed capture, or a recycled one, is skipped, and imageUri keeps
        // its previous value.
        if (bitmap == null) {
            return;
        }
        if (bitmap.isRecycled()) {
            return;
        }
        File imagesFolder = new File(Environment.getExternalStorageDirectory() + "/TextOnPhoto");
        // If the folder cannot be created, opening the file below fails and the catch clears
        // imageUri.
        imagesFolder.mkdirs();

        // The name takes the current time in milliseconds, so a later save does not overwrite an
        // earlier one.
        long n = System.currentTimeMillis();
        String fname = String.format("%s_%d.png", "TextOnPhoto",n);
        File imageFile = new File(imagesFolder, fname);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(imageFile);

            // PNG is lossless, so the quality value of 100 has no effect; a false return becomes
            // an exception so it takes the same failure path.
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            if (!written) {
                throw new IOException("PNG not written");
            }
        } catch (Exception e) {
            // Nothing is registered or shared for a file that could not be written.
            imageUri = null;
            return;
        }
        // Capacity 3 fits the three columns put below.
        final ContentValues values = new ContentValues(3);
        values.put(MediaStore.Images.Media.TITLE, "TextOnPhoto");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // DATA points MediaStore at the written file so it appears in the media index.
        values.put(MediaStore.MediaColumns.DATA, imageFile.getAbsolutePath());
        // A file-scheme uri to the saved PNG; ShareImage sends this uri.
        imageUri = Uri.fromFile(imageFile.getAbsoluteFile());
        final ContentResolver res = this.getContentResolver();
        res.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Maps "0" to b_img1 through "9" to b_img_10, in the same order as the array in More_Images;
     * any other string leaves the layout's own image.
     */
    public void setPreviewImage() {
        switch (pickedImageIndex) {
            case "0":
                previewImage.setImageResource(R.drawable.b_img1);
                break;

            case "1":
                previewImage.setImageResource(R.drawable.b_img_2);
                break;

            case "2":
                previewImage.setImageResource(R.drawable.b_img_3);
                break;

            case "3":
                previewImage.setImageResource(R.drawable.b_img_4);
                break;

            case "4":
                previewImage.setImageResource(R.drawable.b_img_5);
                break;

            case "5":
                previewImage.setImageResource(R.drawable.b_img_6);
                break;

            case "6":
                previewImage.setImageResource(R.drawable.b_img_7);
                break;

            case "7":
                previewImage.setImageResource(R.drawable.b_img_8);
                break;

            case "8":
                previewImage.setImageResource(R.drawable.b_img_9);
                break;

            case "9":
                previewImage.setImageResource(R.drawable.b_img_10);
                break;

        }
    }

    /**
     * Uses the view's measured size. A view not yet measured has width 0, so createBitmap throws
     * and null is returned.
     */
    public Bitmap captureScreen() {
        Bitmap b=null;
       try {
           View v = findViewById(R.id.imageLayout);
           // ARGB_8888 uses four bytes per pixel, e.g. 1080 by 1080 takes about 4.7 MB.
           b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
           final Canvas c = new Canvas(b);
           // draw renders the view and its children, such as the preview image, onto the bitmap.
           v.draw(c);

        } catch (Exception e) {
            Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
        }
        return b;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview__images);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        backButton = (ImageButton) findViewById(R.id.cancel2_id);
        previewImage = (ImageView) findViewById(R.id.image_preview31);
        previewTitle = (TextView) findViewById(R.id.title_PreviewImage);
        shareButton = (ImageButton) findViewById(R.id.shareButtton);
        shareText = (TextView)findViewById(R.id.shareText);

        // Requires the pickimage extra, which More_Images supplies; without extras the bundle is
        // null and this line throws.
        Bundle bundle = getIntent().getExtras();
        pickedImageIndex = bundle.getString("pickimage");

        setPreviewImage();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The order matters: saveBitmap sets imageUri, which ShareImage then reads.
                screenshot=captureScreen();
                saveBitmap(screenshot);
                ShareImage(v);
                shareButton.setBackgroundColor(Color.TRANSPARENT);
                // The blue tint marks the button as pressed until the delayed task in ShareImage
                // restores it.
                shareButton.setColorFilter(Color.parseColor("#03A9F4"));
                shareText.setTextColor(Color.parseColor("#03A9F4"));
            }
        });


    }
}
