/*
 * Lets the user tick any of several checkboxes whose labels come from multipleChoiceOptions, in
 * container order. Each tick or untick updates AppState's devicesOwnIndex, where slot i holds i
 * when the i-th checkbox is checked and -1 otherwise, and onCreateView reads the same array back
 * to restore the boxes. updateNextButton enables Next only while at least one box is checked; Back
 * and Next report this step's index to the inherited navigator.
 */
package com.privinex.sdk.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import app.resourceids.ArrayIds;
import app.resourceids.LayoutIds;
import app.resourceids.ViewIds;
import app.resourceids.state.AppState;

import java.util.ArrayList;
import java.util.Arrays;

public class MultipleChoiceFragment extends QuestionFragment {
    private Button nextButton;
    private ViewGroup checkboxContainer;

    public MultipleChoiceFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            index = getArguments().getInt("index");
            String[] options =
                    getResources().getStringArray(ArrayIds.multipleChoiceOptions);
            answers = new ArrayList<>(Arrays.asList(options));
        }
    }

    /**
     * Every child of checkboxContainer must be a CheckBox; Next starts disabled and ends up
     * enabled if any one of them is checked.
     */
    public void updateNextButton() {
        final int childCount = checkboxContainer.getChildCount();
        nextButton.setEnabled(false);
        for (int i = 0; i < childCount; i++) {
            CheckBox checkBox = (CheckBox) checkboxContainer.getChildAt(i);
            if (checkBox.isChecked()) {
                nextButton.setEnabled(true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.layoutMultipleChoice, container, false);
        TextView questionLabel = v.findViewById(ViewIds.multipleChoiceQuestionLabel);
        questionLabel.setText(String.format(questionFormat, index - 1));

        nextButton = v.findViewById(ViewIds.multipleChoiceNextButton);
        nextButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.next(index);
            }
        });

        Button backButton = v.findViewById(ViewIds.multipleChoiceBackButton);
        backButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.back(index);
            }
        });

        checkboxContainer = v.findViewById(ViewIds.multipleChoiceContainer);
        final CheckBox checkBox1 = v.findViewById(ViewIds.multipleChoiceCheckBox1);
        final CheckBox checkBox2 = v.findViewById(ViewIds.multipleChoiceCheckBox2);
        final CheckBox checkBox3 = v.findViewById(ViewIds.multipleChoiceCheckBox3);
        final CheckBox checkBox7 = v.findViewById(ViewIds.multipleChoiceCheckBox7);

        // checkBox7 excludes the other three; checking any of them clears checkBox7
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                if (checkBox.isChecked()) {
                    // A checked box writes its own container position into the slot at that
                    // position, e.g. the third child stores 2 at index 2.
                    AppState.getInstance().devicesOwnIndex[checkboxContainer.indexOfChild(checkBox)] = checkboxContainer.indexOfChild(checkBox);

                    // setChecked does not fire this click listener, so the slots of the boxes
                    // unchecked here are cleared by hand.
                    if (v.getId() == checkBox7.getId()) {
                        checkBox1.setChecked(false);
                        AppState.getInstance().devicesOwnIndex[checkboxContainer.indexOfChild(checkBox1)] = -1;

                        checkBox2.setChecked(false);
                        AppState.getInstance().devicesOwnIndex[checkboxContainer.indexOfChild(checkBox2)] = -1;

                        checkBox3.setChecked(false);
                        AppState.getInstance().devicesOwnIndex[checkboxContainer.indexOfChild(checkBox3)] = -1;
                    } else {
                        checkBox7.setChecked(false);
                        AppState.getInstance().devicesOwnIndex[checkboxContainer.indexOfChild(checkBox7)] = -1;
                    }

                } else {
                    // Unticking puts the slot back to -1.
                    AppState.getInstance().devicesOwnIndex[checkboxContainer.indexOfChild(checkBox)] = -1;
                }

                // Runs after the exclusivity changes, so the button reflects the final state of
                // all boxes.
                updateNextButton();
            }
        };



        final int childCount = checkboxContainer.getChildCount();
        // Starts disabled and is enabled by the first restored tick, matching updateNextButton.
        nextButton.setEnabled(false);
        for (int i = 0; i < childCount; i++) {
            CheckBox checkBox = (CheckBox) checkboxContainer.getChildAt(i);
            // answers and devicesOwnIndex must both have at least as many entries as the container
            // has children.
            checkBox.setText(answers.get(i));
            checkBox.setOnClickListener(clickListener);

            // A slot counts as ticked only when it equals its own position; -1 or any other value
            // leaves the box clear.
            if (AppState.getInstance().devicesOwnIndex[i] == i) {
                checkBox.setChecked(true);
                nextButton.setEnabled(true);
            } else {
                checkBox.setChecked(false);
            }
        }

        return v;
    }
}
