/*
 * Shows a grid of ten bundled images and opens Preview_Images for the one tapped. GridAdapter
 * wraps each drawable id in an Imageclass and inflates a row per cell. A tap sends the cell
 * position as a string extra named pickimage, which Preview_Images maps back to a drawable with
 * its own switch. The order of the array here must therefore match that switch. The cancel button
 * behaves like the back key.
 */
package com.dalladex.textOnPhoto;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class More_Images extends AppCompatActivity {
    TextView titleText;

    /**
     * Pairs one drawable resource id with a grid cell; the id is fixed at construction.
     */
    class Imageclass {
        private int imageRes;

        public Imageclass(int imageRes) {
            this.imageRes = imageRes;
        }

        public int getImageRes() {
            return imageRes;
        }
    }

    /**
     * Builds its list once in the constructor, so the grid content does not change while the
     * activity lives.
     */
    class GridAdapter extends BaseAdapter {

        Context context;
        ArrayList<Imageclass> images;

        GridAdapter(Context context) {
            this.context = context;
            images = new ArrayList<>();
            Resources res = context.getResources();

            // The order sets positions 0 to 9 as sent to Preview_Images, e.g. position 2 is
            // b_img_3.
            int imagearray[] = {R.drawable.b_img1, R.drawable.b_img_2, R.drawable.b_img_3,
                    R.drawable.b_img_4, R.drawable.b_img_5, R.drawable.b_img_6, R.drawable.b_img_7,
                    R.drawable.b_img_8, R.drawable.b_img_9, R.drawable.b_img_10};

            for (int i = 0; i < imagearray.length; ++i) {
                Imageclass imageclass = new Imageclass(imagearray[i]);
                images.add(imageclass);
            }
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the Imageclass; an index outside 0 to 9 throws IndexOutOfBoundsException.
            return images.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Imageclass imageclass = images.get(i);
            // A new row is inflated on each call and the passed view is not reused; the inflater
            // comes from the activity, not from the adapter's context.
            view = getLayoutInflater().inflate(R.layout.row, null);

            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            imageView.setImageResource(imageclass.getImageRes());
            return view;
        }
    }


    ImageButton cancelButton;
    GridView gridView;
    GridAdapter gridAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more__images);
        gridAdapter = new GridAdapter(getApplicationContext());
        gridView = (GridView) findViewById(R.id.gridView_images);
        gridView.setAdapter(gridAdapter);
        titleText = (TextView) findViewById(R.id.title_Image);
        cancelButton = (ImageButton) findViewById(R.id.cancel_id);
        // SCREENLAYOUT_SIZE_MASK keeps only the size bits. Small, normal and large screens all get
        // two columns, and other sizes keep the column count from the layout.
        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                gridView.setNumColumns(2);
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                gridView.setNumColumns(2);
                break;
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                gridView.setNumColumns(2);
                break;
            default:
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                    long id) {

                Intent intent = new Intent(getApplicationContext(),
                        Preview_Images.class);
                // The position is sent as a string, e.g. 3 becomes "3", because Preview_Images
                // switches on string values.
                intent.putExtra("pickimage", position + "");
                startActivity(intent);
            }

        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the back key so the activity finishes the same way.
                onBackPressed();
            }

        });
    }
}
