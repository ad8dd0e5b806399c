/*
 * Supplies three fixed drawable pages to a pager, building a TouchImageView for a page when the
 * pager asks for it and removing that view from the container when the pager discards it.
 */
package com.ellavex.alnuhh;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class FirstImageAdapter extends PagerAdapter {
    private final int[] pages = new int[]{
            R.drawable.b3,
            R.drawable.b2,
            R.drawable.b1
    };

    @Override
    public int getCount(){
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object){
        // The key returned by instantiateItem is the view itself, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position){
        TouchImageView imageView = new TouchImageView(container.getContext());
        imageView.setImageResource(pages[position]);
        container.addView(imageView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
        container.removeView((View) object);
    }

}
