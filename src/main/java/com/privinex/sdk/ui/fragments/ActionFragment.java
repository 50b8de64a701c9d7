/*
 * Shows a step whose layout has only a Next button wired up; a click reports this step's position,
 * read from the "index" argument in onCreate, to the inherited navigator.
 */
package com.privinex.sdk.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.resourceids.LayoutIds;
import app.resourceids.ViewIds;

public class ActionFragment extends QuestionFragment {
    public ActionFragment() {
    }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // With no arguments bundle, index is left untouched.
            if (getArguments() != null) {
                index = getArguments().getInt("index");
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // attachToRoot is false because the fragment system adds the returned view to the
            // container itself.
            View v = inflater.inflate(LayoutIds.layoutAction, container, false);
            Button nextButton = v.findViewById(ViewIds.actionNextButton);
            nextButton.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    navigator.next(index);
                }
            });
            return v;
        }
}
