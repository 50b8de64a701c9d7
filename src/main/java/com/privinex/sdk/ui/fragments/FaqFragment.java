/*
 * Shows a list of FAQ entries whose titles and bodies come from two parallel typed arrays, one row
 * per title. FaqAdapter binds each row's FAQView to the title and body at the same position, and a
 * tap on a row calls toggle on that row's view.
 */
package com.privinex.sdk.ui.fragments;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.resourceids.ArrayIds;
import app.resourceids.LayoutIds;
import app.resourceids.ViewIds;

import com.privinex.sdk.ui.FAQView;

public class FaqFragment extends Fragment {

    public static FaqFragment newInstance() {
        return new FaqFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.layoutFaq, container, false);
        ListView listView = v.findViewById(ViewIds.faqList);
        listView.setAdapter(new FaqAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FAQView faqView = (FAQView)view;
                faqView.toggle();
            }


        });
        return v;
    }

    private class FaqAdapter extends BaseAdapter {
        /**
         * Loaded when the adapter is built in onCreateView, where getResources works; bodies needs
         * at least as many entries as titles, since both are read at one position.
         */
        private TypedArray titles = getResources().obtainTypedArray(ArrayIds.faqTitles);
        private TypedArray bodies = getResources().obtainTypedArray(ArrayIds.faqBodies);

        public FaqAdapter() {
        }

        @Override
        public int getCount() {
            return titles.length();
        }

        @Override
        public Object getItem(int position) {
            // Items carry no object of their own; the position serves as both item and id.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FAQView faqView = (FAQView) convertView;
            if (faqView == null) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                // Inflated without a parent; the root of layoutFaqItem must be a FAQView for the
                // cast to hold.
                faqView = (FAQView) inflater.inflate(LayoutIds.layoutFaqItem, null);
            }
            faqView.setContent(titles.getString(position), bodies.getString(position));
            // Runs on every bind, recycled views included, after the new text is set.
            faqView.reset();
            return faqView;
        }
    }
}
