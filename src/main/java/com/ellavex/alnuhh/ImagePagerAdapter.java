/*
 * Pages through a list of ready-made image views that the caller supplies, one page per view in
 * list order. instantiateItem attaches the view for a position to the container and returns that
 * same view as the page's key. That is why isViewFromObject is a plain identity check and
 * destroyItem just detaches the view.
 */
package com.ellavex.alnuhh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private final List<ImageView> views;

    public ImagePagerAdapter(List<ImageView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
