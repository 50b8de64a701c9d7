/*
 * Shows the occupation question of a survey and lets the user pick an answer from the list in
 * AnswersListActivity. The chosen position is stored in the shared profile's occupationIndex.
 * onCreate reads the page index, takes the question text from entry 5 of the questions_list
 * argument and loads the answer strings from a resource array; onCreateView then displays them.
 * onActivityResult writes the choice back when the list activity returns under request code 50,
 * and the next and previous buttons hand the page index to the navigator.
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

public class OccupationQuestionFragment extends QuestionFragment {

    private Button nextButton;
    private Button answerButton;

    public OccupationQuestionFragment() {
        // Entry of the questions_list argument read by onCreate, so that list needs at least six
        // entries or get throws IndexOutOfBoundsException.
        questionIndex = 5;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 50) { //request is from the user choosing an answer

            if (resultCode == Activity.RESULT_OK) {
                // The returned position indexes the same answers list that was sent to the list
                // activity. Saving it in the profile lets onCreateView restore the button text
                // when the view is rebuilt, and it is sent back as selected_answer the next time
                // the list opens.
                int selected = data.getExtras().getInt("selected_answer");
                answerButton.setText(answers.get(selected));
                ApiClient.getProfile().occupationIndex = selected;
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
            String sourceArray[] = getResources().getStringArray(R.array.occupation_answers);
            answers = new ArrayList<String>(Arrays.asList(sourceArray));
            question = getArguments().getStringArrayList("questions_list").get(questionIndex);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_occupation_question, container, false);

        TextView questionText = view.findViewById(R.id.question_text);
        TextView questionNumberText = view.findViewById(R.id.question_number_text);

        // The shown number is the page index minus one, so index 7 is rendered with questionFormat
        // as 6.
        questionNumberText.setText(String.format(questionFormat, index - 1));
        questionText.setText(question);

        nextButton = view.findViewById(R.id.question_next_button);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons pass this page's index, and the navigator works out the target page
                // from it.
                navigator.next(index);
            }
        });
        Button previousButton = view.findViewById(R.id.question_previous_button);
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.back(index);
            }
        });

        answerButton = view.findViewById(R.id.question_answer_button);
        answerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent listIntent = new Intent(getContext(), AnswersListActivity.class);
                listIntent.putStringArrayListExtra("data_source", new ArrayList<>(answers));
                listIntent.putExtra("question", question);
                listIntent.putExtra("selected_answer", ApiClient.getProfile().occupationIndex);
                // Request code 50 is the one onActivityResult handles; the current profile choice
                // is sent as selected_answer, -1 when nothing has been chosen yet.
                startActivityForResult(listIntent, 50);
            }
        });

        // A value of -1 means no answer is saved, so the button keeps its layout text; otherwise
        // the saved position restores the chosen answer's text when the view is rebuilt.
        if (ApiClient.getProfile().occupationIndex != -1) {
            answerButton.setText(answers.get(ApiClient.getProfile().occupationIndex));
        }


        return view;
    }
}
