/*
 * Supplies a grid with one square thumbnail per drawable in a fixed list of six, in list order.
 * getCount, getItem and getView all index the same array, and an item's id is simply its position.
 * When the grid passes back a view to reuse, that view keeps its size and crop settings, so only
 * its picture is set again.
 */
package com.ellavex.alnuhh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {
    private final Context mContext;

    /**
     * Public, because the tests read this array to know which picture each grid position and pager
     * page should show.
     */
    public int[] mThumbIds = {
            R.drawable.gallery1, R.drawable.gallery2, R.drawable.gallery3,
            R.drawable.gallery4, R.drawable.gallery5, R.drawable.gallery6
    };

    public ImageAdapter(Context c) {
        mContext = c;
    }

    @Override
    public int getCount() {
        return mThumbIds.length;
    }

    @Override
    public Object getItem(int position) {
        return mThumbIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // The side is 100 density-independent pixels, so 200 px at density 2.0; the cast drops
            // any fraction.
            int size = (int) (100 * mContext.getResources().getDisplayMetrics().density);
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new GridView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        imageView.setImageResource(mThumbIds[position]);
        return imageView;
    }
}
