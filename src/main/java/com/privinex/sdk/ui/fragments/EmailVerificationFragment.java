/*
 * Submits the collected survey answers each time the view is created and shows a spinner while the
 * request runs. On failure the spinner gives way to an icon, a message and one action button, and
 * the button's label decides what a tap does. The submitting flag is shared by submitAnswers, both
 * callbacks and onStop: if the fragment stops while a request is in flight, the host activity is
 * finished. On success, control passes to the navigator with this fragment's index, which onCreate
 * reads from the arguments before the view is built.
 */
package com.privinex.sdk.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import lib.sdk.core.R;
import lib.sdk.core.api.ApiClient;
import lib.sdk.core.api.callback.ApiCallback;

public class EmailVerificationFragment extends QuestionFragment {

    private ProgressBar progressBar;
    private ImageView statusIcon;
    private TextView messageText;
    private Button actionButton;
    /**
     * True from the start of a submission until either callback runs; onStop reads it to decide
     * whether to finish the activity.
     */
    private boolean submitting;

    public EmailVerificationFragment() {

    }

    /**
     * Hides every result view and shows the progress bar before the call, so the invisible action
     * button takes no taps while the request is pending; the account, survey and user ids are
     * static members of ApiClient.
     */
    private void submitAnswers() {
        submitting = true;
        progressBar.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.INVISIBLE);
        messageText.setVisibility(View.INVISIBLE);
        statusIcon.setVisibility(View.INVISIBLE);
        ApiClient.getInstance().submitAnswers(getContext(), ApiClient.accountId,
                ApiClient.surveyId, ApiClient.userId, new ApiCallback() {
                    @Override
                    public void onFailure(final int statusCode, final Object response) {
                        // The answer can arrive after the fragment has been detached, when
                        // getResources() would throw IllegalStateException, so the views are left
                        // untouched.
                        if (!isAdded()) {
                            return;
                        }

                        // A 409 means the email is already in use, and a 400 whose body contains
                        // invalid_email means it was rejected; both label the button go_back,
                        // which the click listener turns into navigator.back. Any other failure
                        // labels it try_again, which resubmits.
                        if (statusCode == 409) {
                            actionButton.setText(getResources().getString(R.string.go_back));
                            messageText.setText(getResources().getString(R.string.email_already_used));
                        } else if (statusCode == 400 && response.toString().contains("invalid_email")) {
                            actionButton.setText(getResources().getString(R.string.go_back));
                            messageText.setText(getResources().getString(R.string.email_invalid));
                        } else {
                            actionButton.setText(getResources().getString(R.string.try_again));
                            messageText.setText(getResources().getString(R.string.submit_failed));
                        }
                        submitting = false;
                        progressBar.setVisibility(View.INVISIBLE);
                        actionButton.setVisibility(View.VISIBLE);
                        messageText.setVisibility(View.VISIBLE);
                        statusIcon.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(int statusCode, Object response) {
                        // This branch has no isAdded() check; it touches no views, only the
                        // navigator when one is set.
                        submitting = false;
                        if (navigator != null) {
                            navigator.next(index);
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email_verification, container, false);
        progressBar = view.findViewById(R.id.submitting_progress);
        progressBar.setVisibility(View.VISIBLE);
        statusIcon = view.findViewById(R.id.status_icon);
        messageText = view.findViewById(R.id.message);
        actionButton = view.findViewById(R.id.verify_action_button);
        // One listener serves both actions, and the button's current text picks between them: a
        // label equal to the go_back string navigates back with this index, and any other label,
        // such as try_again, calls submitAnswers again.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String goBackText = getResources().getString(R.string.go_back);
                if (actionButton.getText().toString().equals(goBackText)) {
                    if (navigator != null) {
                        navigator.back(index);
                    }
                } else {
                    submitAnswers();
                }
            }
        });
        // The first submission starts here, before any tap, so the progress bar made visible above
        // shows at once.
        submitAnswers();
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen while a request is pending finishes the host activity; if no request
        // is pending, the fragment simply stops.
        if (submitting) {
            getActivity().finish();
        }
        Log.d(logTag, "ProcessAnswersFragment onStop");
    }
}
