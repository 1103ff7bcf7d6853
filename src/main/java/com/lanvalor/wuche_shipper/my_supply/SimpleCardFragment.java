package com.lanvalor.wuche_shipper.my_supply;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * An empty pager page: it only gives the tab strip its title; the list sits outside the pager.
 */
public class SimpleCardFragment extends Fragment {
    private String mTitle;

    /**
     * This is the only place the title is set; the page carries it as its content description.
     */
    public static SimpleCardFragment getInstance(String title) {
        SimpleCardFragment fragment = new SimpleCardFragment();
        fragment.mTitle = title;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A bare View, because the page has no content of its own.
        View view = new View(inflater.getContext());
        view.setContentDescription(mTitle);
        return view;
    }
}
