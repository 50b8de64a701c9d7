/*
 * Presents the employment question, taken from the questions_list argument at questionIndex 4,
 * with a pick button that opens AnswersListActivity for a result. The chosen position in the
 * employmentOptions array comes back through onActivityResult, is shown on the button and saved as
 * AppState's currentEmploymentIndex, which also restores the answer when the view is rebuilt. Next
 * stays disabled until an answer exists; Back and Next pass this step's index to the inherited
 * navigator.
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

public class EmploymentFragment extends QuestionFragment {
    private Button pickBtn;
    private Button nextBtn;

    public EmploymentFragment() {
        // Position of this question inside the questions_list argument read in onCreate.
        questionIndex = 4;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 50 matches the one used when launching the picker; pickBtn and nextBtn must
        // already be set by onCreateView.
        if (requestCode == 50 && resultCode == Activity.RESULT_OK) {
            // The returned position indexes answers, in the employmentOptions order that was sent
            // as data_source.
            int selected = data.getExtras().getInt("selected_answer");
            pickBtn.setText(answers.get(selected));
            AppState.getInstance().currentEmploymentIndex = selected;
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
                    getResources().getStringArray(ArrayIds.employmentOptions);
            answers = new ArrayList<>(Arrays.asList(options));

            ArrayList<String> questionList = getArguments().getStringArrayList("questions_list");
          // questions_list must hold at least five entries, since index 4 is read.
          question = questionList.get(questionIndex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.layoutEmployment, container, false);
        TextView questionLabel = v.findViewById(ViewIds.employmentQuestionLabel);
        questionLabel.setText(String.format(questionFormat, index - 1));

        TextView questionText = v.findViewById(ViewIds.employmentQuestionText);
        questionText.setText(question);

        nextBtn = v.findViewById(ViewIds.employmentNextButton);
        nextBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.next(index);
            }
        });

        Button backButton = v.findViewById(ViewIds.employmentBackButton);
        backButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.back(index);
            }
        });

        pickBtn = v.findViewById(ViewIds.employmentPickButton);
        pickBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(),
                        AnswersListActivity.class);
                // Sends a copy of the options, the question text and the current selection, which
                // is -1 when nothing has been chosen.
                intent.putStringArrayListExtra("data_source",new ArrayList<>(answers));
                intent.putExtra("question", question);
                intent.putExtra("selected_answer", AppState.getInstance().currentEmploymentIndex);
                startActivityForResult(intent, 50);
            }
        });

        // -1 marks no answer yet: Next is disabled and the button text takes colorPrimary; a
        // stored answer shows its label instead.
        if (AppState.getInstance().currentEmploymentIndex != -1){
            pickBtn.setText(answers.get(AppState.getInstance().currentEmploymentIndex));
        } else {
            nextBtn.setEnabled(false);
            pickBtn.setTextColor(ContextCompat.getColor(getContext(), ColorIds.colorPrimary));
        }

        return v;
    }
}
