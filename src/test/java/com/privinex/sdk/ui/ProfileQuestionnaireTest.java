/*
 * Walks the six-question profile questionnaire of OffersActivity and its final e-mail step, which
 * submits the profile. ApiClient records each submitted profile under a user id. Answers live in
 * the AppState singleton, which setUp resets to -1, meaning unanswered. List questions are
 * answered by creating AnswersListActivity from the intent the question started, clicking a row
 * and handing its result back. The first test arrives from the Earn tab's card, while the others
 * open the activity directly and jump to step 7.
 */
package com.privinex.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.resourceids.ViewIds;
import app.resourceids.state.AppState;
import com.sollaren.mobskin.AppRun;
import com.sollaren.mobskin.MainActivity;
import com.sollaren.mobskin.earn.EarnFragment;

import java.util.Arrays;

import lib.sdk.core.R;
import lib.sdk.core.api.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The profile questionnaire as the Earn tab's card opens it: OffersActivity.newIntent(...). */
@RunWith(RobolectricTestRunner.class)
public class ProfileQuestionnaireTest {

    private OffersActivity activity;

    @Before
    public void setUp() {
        AppState s = AppState.getInstance();
        // The chained assignment sets all five single-answer indexes to -1. devicesOwnIndex is
        // filled with -1 too, so a device left unchecked stays -1.
        s.countryIndex = s.preTaxIndex = s.currentEmploymentIndex = s.occupationIndex = s.ethnicIndex = -1;
        Arrays.fill(s.devicesOwnIndex, -1);
        // Profiles recorded by an earlier test would make the e-mail step see the user as already
        // submitted.
        ApiClient.getInstance().profiles.clear();
    }

    private void open(String userId) {
        // Built as the card builds it, with publisher and wall ids and the user id; one failure
        // test passes null here.
        Intent intent = OffersActivity.newIntent(RuntimeEnvironment.getApplication(), "PUB", "WALL", userId);
        activity = Robolectric.buildActivity(OffersActivity.class, intent).setup().get();
    }

    private <T extends android.view.View> T view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        // Each click is followed by an idle so the step's changes apply before the test reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Picks an answer in AnswersListActivity, as the user does, and hands its result back. */
    private void pick(int answerButton, int position) {
        click(answerButton);
        // The answer button must have started AnswersListActivity for a result; that same intent
        // then builds the list screen.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AnswersListActivity.class.getName(), started.intent.getComponent().getClassName());
        AnswersListActivity list = Robolectric.buildActivity(AnswersListActivity.class, started.intent).setup().get();
        ListView answers = list.findViewById(R.id.answers_list);
        // Clicking the row sets the list screen's result, and receiveResult hands that code and
        // intent to the questionnaire. For example, position 1 on the pre-tax question stores
        // preTaxIndex 1 and labels the button "$25,000 – $49,999".
        answers.performItemClick(answers.getAdapter().getView(position, null, answers), position, position);
        shadowOf(activity).receiveResult(started.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each step's label reads "Question n", and its Next button is enabled only once the step has
     * an answer.
     */
    private void assertStep(int labelId, int number, int nextId, boolean nextEnabled) {
        assertEquals("Question " + number, text(labelId));
        assertEquals(nextEnabled, view(nextId).isEnabled());
    }

    @After
    public void closeApp() {
        AppRun.closeAll();
    }

    @Test
    public void earnAdscendCardOpensTheQuestionnaireThatSubmitsTheProfile() {
        MainActivity main = AppRun.mainScreen("adscend-card@example.com", "Adscend Card");
        String userId = AppRun.SERVER.account("adscend-card@example.com").get("id").getAsString();
        EarnFragment.Companion.getInstance().requireView().findViewById(com.sollaren.skinlion.android.R.id.earnAdscend).performClick();
        // OK on the dialog the card shows; AppRun.next then waits for the OffersActivity the tap
        // started.
        ShadowDialog.getLatestDialog().findViewById(com.sollaren.skinlion.android.R.id.okButton).performClick();
        activity = AppRun.next(main, OffersActivity.class);
        // Leaves the first screen for question 1.
        click(ViewIds.actionNextButton);

        // Country: Next only for a listed country
        assertStep(ViewIds.countryQuestionLabel, 1, ViewIds.countryNextButton, false);
        ((AutoCompleteTextView) view(ViewIds.countryInput)).setText("Germany");
        assertTrue(view(ViewIds.countryNextButton).isEnabled());
        click(ViewIds.countryNextButton);

        // Pre-tax income: question text from the questions list; Back returns and keeps the answer
        assertStep(R.id.pretax_question_number_text, 2, R.id.pretax_next_button, false);
        assertEquals(activity.getString(R.string.question_pretax), text(R.id.pretax_question_text));
        pick(R.id.pretax_answer_button, 1);
        assertTrue(view(R.id.pretax_next_button).isEnabled());
        // Going back keeps the typed country, and going forward again shows the pre-tax answer
        // kept with Next already enabled.
        click(R.id.pretax_previous_button);
        assertEquals("Germany", text(ViewIds.countryInput));
        assertTrue(view(ViewIds.countryNextButton).isEnabled());
        click(ViewIds.countryNextButton);
        assertStep(R.id.pretax_question_number_text, 2, R.id.pretax_next_button, true);
        assertEquals("$25,000 – $49,999", text(R.id.pretax_answer_button));
        click(R.id.pretax_next_button);

        // Devices owned
        assertStep(ViewIds.multipleChoiceQuestionLabel, 3, ViewIds.multipleChoiceNextButton, false);
        // Checkbox 2 records 1 at devicesOwnIndex[1], while the others, such as index 3, stay -1.
        click(ViewIds.multipleChoiceCheckBox2);
        assertTrue(view(ViewIds.multipleChoiceNextButton).isEnabled());
        click(ViewIds.multipleChoiceNextButton);

        assertStep(ViewIds.employmentQuestionLabel, 4, ViewIds.employmentNextButton, false);
        pick(ViewIds.employmentPickButton, 0);
        click(ViewIds.employmentNextButton);

        // Question 5 uses the library's generic question ids, and its text comes from
        // question_occupation.
        assertEquals("Question 5", text(R.id.question_number_text));
        assertEquals(activity.getString(R.string.question_occupation), text(R.id.question_text));
        pick(R.id.question_answer_button, 2);
        click(R.id.question_next_button);

        assertStep(ViewIds.ethnicityQuestionLabel, 6, ViewIds.ethnicityNextButton, false);
        pick(ViewIds.ethnicityPickButton, 4);
        click(ViewIds.ethnicityNextButton);

        // the e-mail step submits on its own and goes on: the questionnaire is done
        assertTrue(activity.isFinishing());
        // The profile is recorded under the registered account's id and is the AppState instance
        // itself, not a copy.
        AppState sent = ApiClient.getInstance().profiles.get(userId);
        assertSame(AppState.getInstance(), sent);
        // countryIndex holds the position of the typed name in the countries array.
        assertEquals(activity.getResources().getStringArray(R.array.countries)[sent.countryIndex], "Germany");
        assertEquals(1, sent.preTaxIndex);
        assertEquals(1, sent.devicesOwnIndex[1]);
        assertEquals(-1, sent.devicesOwnIndex[3]);
        assertEquals(0, sent.currentEmploymentIndex);
        assertEquals(2, sent.occupationIndex);
        assertEquals(4, sent.ethnicIndex);
    }

    @Test
    public void emailStepRefusedOffersGoBack() {
        // A profile already recorded for this user makes the e-mail step refuse it with the
        // already-used message. Its button then goes back to question 6.
        ApiClient.getInstance().profiles.put("user-2", AppState.getInstance());
        open("user-2");
        // next(7) jumps straight to the e-mail step, which submits at once; the idle lets its
        // answer arrive.
        activity.next(7);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.email_already_used), text(R.id.message));
        assertEquals(activity.getString(R.string.go_back), text(R.id.verify_action_button));
        click(R.id.verify_action_button);
        assertEquals("Question 6", text(ViewIds.ethnicityQuestionLabel));
    }

    @Test
    public void emailStepFailureOffersRetry() {
        // With a null user id the submission fails and the button offers to try again. Setting
        // ApiClient.userId before the retry makes it succeed, recording under "user-3" and
        // finishing the activity.
        open(null);
        activity.next(7);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.submit_failed), text(R.id.message));
        assertEquals(activity.getString(R.string.try_again), text(R.id.verify_action_button));
        ApiClient.userId = "user-3";
        click(R.id.verify_action_button);
        assertTrue(activity.isFinishing());
        assertTrue(ApiClient.getInstance().profiles.containsKey("user-3"));
    }
}
