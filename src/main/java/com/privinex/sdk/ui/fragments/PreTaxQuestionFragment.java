/*
 * Shows the pre-tax question of a survey and lets the user pick an answer from the list in
 * AnswersListActivity, storing the chosen position in the shared profile's preTaxIndex. onCreate
 * reads the page index, takes the question text from entry 2 of the questions_list argument and
 * loads the answer strings from a resource array. onCreateView displays them and disables the next
 * button until an answer exists. onActivityResult, under request code 50, saves the choice, shows
 * its text and enables next, and the previous and next buttons hand the page index to the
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

import com.privinex.sdk.ui.AnswersListActivity;

import java.util.ArrayList;
import java.util.Arrays;

import lib.sdk.core.R;
import lib.sdk.core.api.ApiClient;

public class PreTaxQuestionFragment extends QuestionFragment {

    private Button nextButton;
    private Button answerButton;

    public PreTaxQuestionFragment() {
        // Entry of the questions_list argument read by onCreate, so that list needs at least three
        // entries or get throws IndexOutOfBoundsException.
        questionIndex = 2;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 50) { //request is from the user choosing an answer

            if (resultCode == Activity.RESULT_OK) {
                // The returned position indexes the same answers list that was sent to the list
                // activity. Saving it in preTaxIndex lets onCreateView restore it later and sends
                // it back as selected_answer on the next open.
                int selected = data.getExtras().getInt("selected_answer");
                answerButton.setText(answers.get(selected));
                ApiClient.getProfile().preTaxIndex = selected;
                // Enabling next here undoes the disabled state that onCreateView sets when no
                // answer was saved, and the black text replaces the placeholder colour.
                nextButton.setEnabled(true);
                answerButton.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
                Log.d(logTag, "user made a choice: " + selected);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.d(logTag, "User did not choose anything");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            index = getArguments().getInt("index");
            String sourceArray[] = getResources().getStringArray(R.array.pretax_answers);
            answers = new ArrayList<String>(Arrays.asList(sourceArray));
            question = getArguments().getStringArrayList("questions_list").get(questionIndex);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pretax_question, container, false);

        TextView questionText = view.findViewById(R.id.pretax_question_text);
        TextView questionNumberText = view.findViewById(R.id.pretax_question_number_text);

        // The shown number is the page index minus one, so index 4 is rendered with questionFormat
        // as 3.
        questionNumberText.setText(String.format(questionFormat, index - 1));

        questionText.setText(question);

        nextButton = view.findViewById(R.id.pretax_next_button);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons pass this page's index, and the navigator works out the target page
                // from it.
                navigator.next(index);
            }
        });
        Button previousButton = view.findViewById(R.id.pretax_previous_button);
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.back(index);
            }
        });

        answerButton = view.findViewById(R.id.pretax_answer_button);
        answerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent listIntent = new Intent(getContext(), AnswersListActivity.class);
                listIntent.putStringArrayListExtra("data_source", new ArrayList<>(answers));
                listIntent.putExtra("question", question);
                listIntent.putExtra("selected_answer", ApiClient.getProfile().preTaxIndex);
                // Request code 50 is the one onActivityResult handles; the current preTaxIndex, -1
                // when nothing has been chosen, is sent as selected_answer.
                startActivityForResult(listIntent, 50);
            }
        });

        // A value of -1 means unanswered: next stays disabled and the answer text uses the
        // placeholder colour until onActivityResult receives a choice. A saved position restores
        // the answer text and leaves next as the layout defines it.
        if (ApiClient.getProfile().preTaxIndex != -1) {
            answerButton.setText(answers.get(ApiClient.getProfile().preTaxIndex));
        } else {
            nextButton.setEnabled(false);
            answerButton.setTextColor(ContextCompat.getColor(getContext(), R.color.answer_placeholder));
        }

        return view;
    }
}
