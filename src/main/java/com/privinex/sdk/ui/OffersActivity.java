/*
 * Stores the publisher, wall and user ids from the launch intent in ApiClient's static fields,
 * then shows the questionnaire steps one at a time as fragments that fill the content area. Each
 * step reports back through next or back with its own 1-based index. The activity maps that index
 * to the step class and builds the step's arguments. Moving past the last step finishes with
 * RESULT_OK.
 */
package com.privinex.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.privinex.sdk.ui.fragments.ActionFragment;
import com.privinex.sdk.ui.fragments.CountryFragment;
import com.privinex.sdk.ui.fragments.EmailVerificationFragment;
import com.privinex.sdk.ui.fragments.EmploymentFragment;
import com.privinex.sdk.ui.fragments.EthnicityFragment;
import com.privinex.sdk.ui.fragments.MultipleChoiceFragment;
import com.privinex.sdk.ui.fragments.OccupationQuestionFragment;
import com.privinex.sdk.ui.fragments.PreTaxQuestionFragment;
import com.privinex.sdk.ui.fragments.QuestionFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.sdk.core.R;
import lib.sdk.core.api.ApiClient;

/**
 * The SDK's screen for a publisher's user: the profile questionnaire, one step at a time, ending
 * with the submission of the answers.
 */
public class OffersActivity extends AppCompatActivity implements QuestionFragment.Navigator {

    /**
     * The steps in the order of their question indexes; the step at position i gets index i + 1.
     */
    private static final List<Class<? extends QuestionFragment>> STEPS = Arrays.asList(
            ActionFragment.class,
            CountryFragment.class,
            PreTaxQuestionFragment.class,
            MultipleChoiceFragment.class,
            EmploymentFragment.class,
            OccupationQuestionFragment.class,
            EthnicityFragment.class,
            EmailVerificationFragment.class);

    /**
     * These three extras are read back in onCreate.
     */
    public static Intent newIntent(Context context, String publisherId, String adwallId, String userId) {
        return new Intent(context, OffersActivity.class)
                .putExtra("publisher_id", publisherId)
                .putExtra("adwall_id", adwallId)
                .putExtra("user_id", userId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ids are set on every create, recreation included, so ApiClient's ids follow the
        // current launch intent.
        ApiClient.accountId = getIntent().getStringExtra("publisher_id");
        ApiClient.walletId = getIntent().getStringExtra("adwall_id");
        ApiClient.userId = getIntent().getStringExtra("user_id");
        // After recreation the fragment manager restores the step that was shown, so only a fresh
        // start shows step 1.
        if (savedInstanceState == null) {
            show(1);
        }
    }

    @Override
    public void next(int index) {
        // With eight steps, next(8) finishes, while next(3), sent from PreTaxQuestionFragment,
        // shows index 4, MultipleChoiceFragment.
        if (index < STEPS.size()) {
            show(index + 1);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void back(int index) {
        // back from step 1 does nothing, so the first step stays on screen.
        if (index > 1) {
            show(index - 1);
        }
    }

    private void show(int index) {
        // index - 1 turns the 1-based index into the list position; an index outside 1 to 8 makes
        // get throw.
        Fragment step = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), STEPS.get(index - 1).getName());
        Bundle args = new Bundle();
        args.putInt("index", index);
        // Every step gets the full question list and takes its own question from it by position.
        args.putStringArrayList("questions_list",
                new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.profile_questions))));
        step.setArguments(args);
        // replace adds no back stack entry, so the system back button leaves the activity rather
        // than returning to the previous step.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, step)
                .commit();
    }
}
