/*
 * Asks for a country through an auto-complete field backed by the countries string array, and
 * stores the answer as a position in that array in the shared AppState's countryIndex. Next is
 * enabled only while the trimmed text exactly matches a list entry, whether it was picked from the
 * dropdown or typed. Back and Next report this step's index to the inherited navigator. When the
 * view is built again, a stored countryIndex of 0 or more refills the field.
 */
package com.privinex.sdk.ui.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import app.resourceids.ArrayIds;
import app.resourceids.LayoutIds;
import app.resourceids.ViewIds;
import app.resourceids.state.AppState;

import java.util.Arrays;
import java.util.List;

public class CountryFragment extends QuestionFragment {
    /**
     * Filled in onCreate only when arguments exist; onCreateView uses it for the adapter, the
     * lookups and the restore.
     */
    private List<String> countries;
    private Button nextBtn;

    public CountryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            index = getArguments().getInt("index");
            countries = Arrays.asList(getResources().getStringArray(ArrayIds.countries));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.layoutCountry, container, false);
        TextView questionLabel = v.findViewById(ViewIds.countryQuestionLabel);
        // The label gets index - 1, so for a step at index 3 the format receives 2.
        questionLabel.setText(String.format(questionFormat, index - 1));

        Button backButton = v.findViewById(ViewIds.countryBackButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.back(index);
            }
        });

        ArrayAdapter<String> adapter = new ArrayAdapter<>
                (getContext(), android.R.layout.simple_dropdown_item_1line,
                        countries);

        final AutoCompleteTextView autoText =
                v.findViewById(ViewIds.countryInput);
        autoText.setAdapter(adapter);
        autoText.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?>
                                                    parent, View view, int position, long
                                                    id) {
                        String selected = (String) parent.
                                getItemAtPosition(position);
                        // position counts only the items left after filtering, so the chosen
                        // string is mapped back to its position in the full countries list with
                        // indexOf.
                        AppState.getInstance().countryIndex = countries.indexOf(selected);
                        nextBtn.setEnabled(true);
                    }
                });

        nextBtn = v.findViewById(ViewIds.countryNextButton);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recomputes the index from the current text, so an edit made after a dropdown
                // pick is what gets stored.
                AppState.getInstance().countryIndex = countries.indexOf(autoText.getText().toString().trim());
                navigator.next(index);
            }
        });



        autoText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int
                    after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The match is exact and case-sensitive after trimming, so a differently
                // capitalised spelling of a listed name leaves Next disabled.
                int countryIndex = countries.indexOf(s.toString().trim());
                if (countryIndex > -1) nextBtn.setEnabled(true);
                else nextBtn.setEnabled(false);
            }
        });

        // The watcher is already attached, so setText here also runs afterTextChanged; a stored
        // index must lie within the countries array.
        if (AppState.getInstance().countryIndex >= 0) {
            String selectedText = countries.get(AppState.getInstance().countryIndex);
            autoText.setText(selectedText);
            nextBtn.setEnabled(true);
        } else {
            nextBtn.setEnabled(false);
        }

        return v;
    }
}
