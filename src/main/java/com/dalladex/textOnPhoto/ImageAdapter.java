/*
 * Supplies grid cells, each showing a numbered drawable scaled to a third of the screen width and
 * a quarter of its height. Nothing here assigns context, count or the screen sizes, so they must
 * be set before the grid asks for views.
 */
package com.dalladex.textOnPhoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    int screenHeight;
    int screenWidth;
    int count;

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A recycled row is reused; only a null convertView is inflated.
        if (convertView == null) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.gridimagelist, null);
        }
        holder = new Holder();
        holder.imageView = (ImageView) convertView.findViewById(R.id.imageView1);
        System.out.println("!!!!!!!!!!!! position "+position);

        // drawables are named st1, st2, ... by position
        int id = context.getResources().getIdentifier("st"+(position+1), "drawable", context.getPackageName());
        // Position 0 loads st1 and position 4 loads st5. count must not exceed the highest stN,
        // because a missing name gives id 0 and the drawable lookup fails.
        Bitmap temp =  ((BitmapDrawable)context.getResources().getDrawable(id)).getBitmap();
        holder.imageView.setImageBitmap(temp);
        // On a 1080 by 1920 screen each cell image is 360 by 480 pixels.
        holder.imageView.getLayoutParams().width=screenWidth/3;
        holder.imageView.getLayoutParams().height=screenHeight/4;

        return convertView;
    }

    public class Holder {

        ImageView imageView;
    }
}
