package com.galnelor.doc.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galnelor.doc.entity.response.GraphicDiaryDetail;
import com.galnelor.doc.entity.response.PhotoUrlModel;
import com.galnelor.doc.ui.fragment.ImageDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies ImageDetailFragment pages to a pager from one of three sources chosen by type. The
 * sources are a list of path strings (type 0, the default), PhotoUrlModel items (type 1), or
 * GraphicDiaryDetail items with a shared title (any other type). Each constructor fills one
 * source, and getCount and getItem both branch on type. If the type does not match the filled
 * source, getCount reads an unset list and returns 0.
 */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Selects the source; only the second and third constructors change it from 0.
     */
    private int type = 0;

    public ArrayList<String> mLists;
    public List<PhotoUrlModel> mPhotoUrlModels;
    public List<GraphicDiaryDetail> mGraphicDiaryDetailArr;
    public String mGraphicDiaryTitle;

    public ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList) {
        super(fm);
        this.mLists = fileList;
    }

    public ImagePagerAdapter(int tp, FragmentManager fm, List<PhotoUrlModel> photoUrlModels) {
        super(fm);
        this.type = tp;
        this.mPhotoUrlModels = photoUrlModels;
    }

    public ImagePagerAdapter(FragmentManager fm, int tp, List<GraphicDiaryDetail> ddArr, String title) {
        super(fm);
        this.type = tp;
        this.mGraphicDiaryDetailArr = ddArr;
        this.mGraphicDiaryTitle = title;
    }

    @Override
    public int getCount() {
        // A null source counts as zero pages.
        if (type == 0) {
            return (mLists == null) ? 0 : mLists.size();
        } else if (type == 1) {
            return (mPhotoUrlModels == null) ? 0 : mPhotoUrlModels.size();
        } else {
            return (mGraphicDiaryDetailArr == null) ? 0 : mGraphicDiaryDetailArr.size();
        }
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentStatePagerAdapter calls this whenever it needs a page it does not hold, so each
        // call builds a new fragment; the shared title goes with every diary detail.
        if (type == 0) {
            return ImageDetailFragment.newInstance(mLists.get(position));
        } else if (type == 1) {
            return ImageDetailFragment.newInstance(mPhotoUrlModels.get(position));
        } else {
            return ImageDetailFragment.newInstance(mGraphicDiaryDetailArr.get(position), mGraphicDiaryTitle);
        }

    }
}
