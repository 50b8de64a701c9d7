/*
 * Fills a single-choice list from the answers extra and finishes on the first tap, so one tap both
 * selects and confirms; there is no separate confirm step.
 */
package com.privinex.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import lib.sdk.core.R;

/**
 * Picks one answer of a question. Extras: "data_source" (the answers), "question" and
 * "selected_answer" (the current choice, -1 for none). A pick returns RESULT_OK with the
 * position in "selected_answer"; leaving returns RESULT_CANCELED.
 */
public class AnswersListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answers_list);
        Intent intent = getIntent();
        ArrayList<String> answers = intent.getStringArrayListExtra("data_source");
        ((TextView) findViewById(R.id.answers_question)).setText(intent.getStringExtra("question"));

        ListView list = findViewById(R.id.answers_list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, answers));
        // -1 is also the default when the extra is absent, and any negative value leaves every row
        // unchecked.
        int selected = intent.getIntExtra("selected_answer", -1);
        if (selected >= 0) {
            list.setItemChecked(selected, true);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the row's index in answers, the same index space as the
                // selected_answer sent in; tapping the third row returns 2.
                setResult(RESULT_OK, new Intent().putExtra("selected_answer", position));
                finish();
            }
        });
    }
}
