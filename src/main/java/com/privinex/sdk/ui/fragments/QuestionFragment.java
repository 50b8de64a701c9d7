package com.privinex.sdk.ui.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.List;

import lib.sdk.core.R;
import lib.sdk.core.util.Utils;

/**
 * A step of the profile questionnaire. index is the step's position in the host (argument
 * "index"); questionIndex is the position of the step's question in the "questions_list"
 * argument. The host moves between the steps through navigator.
 */
public abstract class QuestionFragment extends Fragment {

    /** The host of the steps, e.g. OffersActivity. */
    public interface Navigator {
        void next(int index);

        void back(int index);
    }

    /**
     * Made per instance from the runtime class, so each step logs under its own class name.
     */
    protected final String logTag = Utils.makeLogTag(getClass().getSimpleName());
    protected int index;
    protected int questionIndex;
    protected List<String> answers;
    protected String question;
    /** Number label of the step, formatted with index - 1. */
    protected String questionFormat;
    protected Navigator navigator;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read at attach, because a context is needed to reach the string resources.
        questionFormat = context.getString(R.string.question_number_format);
        // A host that is not a Navigator leaves navigator null, and the step then has no host to
        // move through.
        if (context instanceof Navigator) {
            navigator = (Navigator) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached step holds no reference to its former host.
        navigator = null;
    }
}
