/*
 * Runs the same flow as the employment step for the ethnicity question: the text comes from
 * questions_list at position 9, the options from ethnicityOptions, and the choice is made in
 * AnswersListActivity launched for a result. The returned position is shown on the pick button and
 * kept in AppState's ethnicIndex, from which the button is refilled whenever the view is created
 * again. Next is disabled while ethnicIndex is -1; Back and Next hand this step's index to the
 * inherited navigator.
 */
package com.privinex.sdk.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.resourceids.ArrayIds;
import app.resourceids.ColorIds;
import app.resourceids.LayoutIds;
import app.resourceids.ViewIds;
import app.resourceids.state.AppState;

import com.privinex.sdk.ui.AnswersListActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class EthnicityFragment extends QuestionFragment {
    private Button pickBtn;
    private Button nextBtn;

    public EthnicityFragment() {
        // Entry 9 of questions_list is read, so that list needs at least ten entries.
        questionIndex = 9;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 50, the code passed to startActivityForResult below, and
        // relies on pickBtn and nextBtn set in onCreateView.
        if (requestCode == 50 && resultCode == Activity.RESULT_OK) {
            int selected = data.getExtras().getInt("selected_answer");
            pickBtn.setText(answers.get(selected));
            // Stored as a position in answers, so it stays meaningful only while ethnicityOptions
            // keeps its order.
            AppState.getInstance().ethnicIndex = selected;
            nextBtn.setEnabled(true);
            pickBtn.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
            Log.d(logTag, "user made a choice: " + selected);
        } else if (requestCode == 50 && resultCode == Activity.RESULT_CANCELED) {
            Log.d(logTag, "User did not choose anything");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            index = getArguments().getInt("index");
            String[] options =
                    getResources().getStringArray(ArrayIds.ethnicityOptions);
            answers = new ArrayList<>(Arrays.asList(options));

            ArrayList<String> questionList = getArguments().getStringArrayList("questions_list");
          question = questionList.get(questionIndex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.layoutEthnicity, container, false);
        TextView questionLabel = v.findViewById(ViewIds.ethnicityQuestionLabel);
        questionLabel.setText(String.format(questionFormat, index - 1));

        TextView questionText = v.findViewById(ViewIds.ethnicityQuestionText);
        questionText.setText(question);

        nextBtn = v.findViewById(ViewIds.ethnicityNextButton);
        nextBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.next(index);
            }
        });

        Button backButton = v.findViewById(ViewIds.ethnicityBackButton);
        backButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.back(index);
            }
        });

        pickBtn = v.findViewById(ViewIds.ethnicityPickButton);
        pickBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(),
                        AnswersListActivity.class);
                // The picker receives a fresh copy of the options plus the current ethnicIndex,
                // possibly -1.
                intent.putStringArrayListExtra("data_source",new ArrayList<>(answers));
                intent.putExtra("question", question);
                intent.putExtra("selected_answer", AppState.getInstance().ethnicIndex);
                startActivityForResult(intent, 50);
            }
        });

        // With a stored answer only the label is set; Next keeps whatever enabled state the layout
        // gives it.
        if (AppState.getInstance().ethnicIndex != -1){
            pickBtn.setText(answers.get(AppState.getInstance().ethnicIndex));
        } else {
            nextBtn.setEnabled(false);
            pickBtn.setTextColor(ContextCompat.getColor(getContext(), ColorIds.colorPrimary));
        }

        return v;
    }
}
