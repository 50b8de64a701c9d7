/*
 * Loads a transaction history into a list when the view is created and lets one open-offer row be
 * reported through a missing-credits form. The adapter shows two row kinds, split by whether a row
 * has a click id. An open-offer row's report button either switches to the form and fills it
 * through showTransactionDetails or, when the row's hours value is below 24, shows a not-eligible
 * dialog. The form is checked by validateForm on submit and again after edits through
 * FieldWatcher. A valid form is sent as a SupportRequest built from the inputs and
 * selectedTransaction, and the outcome is reported through showDialog, which picks a dialog by
 * comparing its message with string resources.
 */
package com.privinex.sdk.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.privinex.sdk.rest.model.Transaction;
import com.privinex.sdk.ui.OpenOfferView;
import com.privinex.sdk.ui.TransactionView;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import lib.sdk.core.R;
import lib.sdk.core.api.ApiClient;
import lib.sdk.core.api.callback.ApiCallback;
import lib.sdk.core.api.model.SupportRequest;
import lib.sdk.core.util.Utils;

/**
 * Shows an open-offer history list and a form for reporting missing credits on one selected
 * transaction; formLayout and historyLayout are always toggled together
 * so only one is visible.
 */
public class HistoryFragment extends Fragment implements View.OnClickListener {

    /**
     * Tag for the fragment's own log calls, built once in the constructor through
     * Utils.makeLogTag.
     */
    private final String logTag;
    private RelativeLayout formLayout;
    private RelativeLayout historyLayout;
    /**
     * The row whose report button last opened the form. It is null until the first report, which
     * lets showTransactionDetails add the field watchers just once, and submitMissingCredits reads
     * the offer name, offer id, click id and timestamp from it.
     */
    private Transaction selectedTransaction;
    private ListView historyList;
    private ProgressBar loadingBar;
    private TextView emptyMessage;

    public HistoryFragment() {
        logTag = Utils.makeLogTag(HistoryFragment.class.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is wired to this listener. When validation fails, validateForm
        // has already set the error and focused the field, so nothing more happens here.
        if (v.getId() == R.id.btnSubmit) {
            if (validateForm()) {
                submitMissingCredits();
            }
        }

    }

    /**
     * Used when the success dialog's OK is pressed; the report button and showHistory set the same
     * two visibilities directly.
     */
    private void setFormVisible(boolean visible) {
        if (visible) {
            formLayout.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.GONE);
        } else {
            formLayout.setVisibility(View.GONE);
            historyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        historyList = view.findViewById(R.id.historyList);
        loadingBar = view.findViewById(R.id.historyProgress);
        emptyMessage = view.findViewById(R.id.txtNoHistory);
        formLayout = view.findViewById(R.id.formLayout);
        historyLayout = view.findViewById(R.id.historyLayout);
        Button submit = view.findViewById(R.id.btnSubmit);
        submit.setOnClickListener(this);
        Log.d(logTag, "onCreateView");
        // The history request starts before the view is returned, so its callbacks check
        // getContext() in case the answer arrives after the fragment has detached.
        loadTransactionHistory();
        return view;
    }

    /**
     * Returns one of View's VISIBLE, INVISIBLE or GONE constants for the form, so callers outside
     * the fragment can tell whether the report form is open; it needs onCreateView to have run,
     * because formLayout is assigned there.
     */
    public int getFormVisibility() {
        return formLayout.getVisibility();
    }

    /**
     * The message works as a key, not as the shown text: it is compared with three string
     * resources, each match builds a dialog with its own details text, and any other message shows
     * nothing. In each case the dialog is skipped when the activity is finishing.
     */
    private void showDialog(String message) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
        if (message.contentEquals(getResources().getString(R.string.send_failed))) {
            alertBuilder.setMessage(R.string.send_failed_details);
            AlertDialog dialog = alertBuilder
                    .setTitle(R.string.send_failed)
                    .setPositiveButton(R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                }
                            }).create();
            if (!getActivity().isFinishing()) {
                dialog.show();
            }
        } else if (message.contentEquals(getResources().getString(R.string.request_sent))) {
            alertBuilder.setMessage(R.string.request_sent_details);
            alertBuilder
                    .setTitle(R.string.request_sent_heading)
                    .setPositiveButton(R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Only the success dialog returns to the list when OK is
                                    // pressed; the failure dialog leaves the form and its inputs
                                    // as they were, so the request can be sent again.
                                    setFormVisible(false);
                                }
                            });
            AlertDialog dialog = alertBuilder.create();
            if (!getActivity().isFinishing()) {
                dialog.show();
            }
        } else if (message.contentEquals(getResources().getString(R.string.offer_not_eligible))) {
            alertBuilder.setMessage(R.string.offer_not_eligible_details);
            // The not-eligible dialog has no title, and its close button only dismisses it.
            alertBuilder.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog dialog = alertBuilder.create();
            if (!getActivity().isFinishing()) {
                dialog.show();
            }
        }

    }

    /**
     * Checks run in the order description, email, credits and stop at the first failure. That
     * failure sets the error on its TextInputLayout, focuses the field with the keyboard and
     * returns false, while each passing check clears its own error. Credits is optional but
     * limited to 200 characters, so 200 characters pass and 201 fail.
     */
    private boolean validateForm() {
        TextInputLayout descriptionLayout = getView().findViewById(R.id.descriptionInputLayout);
        EditText descriptionEdit = getView().findViewById(R.id.descriptionTxt);
        EditText emailEdit = getView().findViewById(R.id.emailEdt);
        EditText creditsEdit = getView().findViewById(R.id.txtCredits);
        try {

            if (TextUtils.isEmpty(descriptionEdit.getText().toString())) {
                descriptionLayout.setErrorEnabled(true);
                descriptionLayout.setError(getResources().getString(R.string.error_description_required));
                focusWithKeyboard(descriptionEdit);
                return false;
            } else {
                descriptionLayout.setErrorEnabled(false);
                TextInputLayout emailLayout = getView().findViewById(R.id.emailInputLayout);

                if (TextUtils.isEmpty(emailEdit.getText().toString())) {
                    emailLayout.setErrorEnabled(true);
                    emailLayout.setError(getResources().getString(R.string.error_email_required));
                    focusWithKeyboard(emailEdit);
                    return false;
                } else {
                    emailLayout.setErrorEnabled(false);
                    // Reached only for a non-empty field, so an empty email reports the required
                    // error rather than the invalid one; the format test uses the platform's
                    // Patterns.EMAIL_ADDRESS.
                    if (!Patterns.EMAIL_ADDRESS.matcher(emailEdit.getText().toString()).matches()) {
                        emailLayout.setErrorEnabled(true);
                        emailLayout.setError(getResources().getString(R.string.error_email_invalid));
                        focusWithKeyboard(emailEdit);
                        return false;
                    } else {
                        emailLayout.setErrorEnabled(false);
                        TextInputLayout creditsLayout = getView().findViewById(R.id.creditsInputLayout);

                        if (creditsEdit.getText().toString().length() > 200) {
                            creditsLayout.setErrorEnabled(true);
                            creditsLayout.setError(getResources().getString(R.string.error_details_too_long));
                            focusWithKeyboard(creditsEdit);
                            return false;
                        } else {
                            creditsLayout.setErrorEnabled(false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.d(logTag, e + "");
        }

        return true;
    }

    /**
     * Fills the form's read-only texts from the chosen transaction, empties the three inputs and
     * their errors, then formats the credit value and the date. Double.parseDouble throws
     * NumberFormatException when currencyAdjustment is not a number, and NullPointerException when
     * it is null.
     */
    private void showTransactionDetails(Transaction selectedTransaction) {
        TextView description = getView().findViewById(R.id.txtDescription);
        TextView offerValue = getView().findViewById(R.id.txtOfferValue);
        TextView offerDate = getView().findViewById(R.id.txtOfferDate);
        TextView offerName = getView().findViewById(R.id.txtOfferName);
        EditText credits = getView().findViewById(R.id.txtCredits);
        EditText email = getView().findViewById(R.id.emailEdt);
        EditText explanation = getView().findViewById(R.id.descriptionTxt);

        description.setText(selectedTransaction.getDescription());
        offerName.setText(selectedTransaction.getOfferName());
        // On the first selection the fields are cleared before the watchers are added below, so the
        // reset does not trigger validation; later resets run them, and clearFieldErrors follows.
        credits.setText("");
        email.setText("");
        explanation.setText("");
        email.clearFocus();
        credits.clearFocus();
        explanation.clearFocus();
        // The watchers are added on the first selection only, so each keystroke runs validation once.
        if (this.selectedTransaction == null) {
            explanation.addTextChangedListener(new FieldWatcher(explanation));
            email.addTextChangedListener(new FieldWatcher(email));
            credits.addTextChangedListener(new FieldWatcher(credits));
        }
        clearFieldErrors();
        // The US number format groups thousands and keeps at most three fraction digits: a
        // currencyAdjustment of "1234.5678" becomes "1,234.568" and is shown as "+1,234.568".
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
        symbols.setGroupingSeparator(',');
        formatter.setDecimalFormatSymbols(symbols);
        String formattedCreditAdjustment = formatter.format(Double.parseDouble(selectedTransaction.currencyAdjustment));
        offerValue.setText("+" + formattedCreditAdjustment);
        // Converts an ISO-style timestamp with a zone offset into 12-hour "MM/dd/yyyy hh:mm:ss a"
        // text with its AM/PM marker.
        String parsedDate = Utils.convertDate(selectedTransaction.timestamp, "yyyy-MM-dd'T'HH:mm:ssZ", "MM/dd/yyyy hh:mm:ss a");
        offerDate.setText(parsedDate);
        // Stored last, so the null check above still sees the previous selection when it decides
        // whether to add watchers.
        this.selectedTransaction = selectedTransaction;
    }

    /**
     * Turns off the errors of all three input layouts, which the watcher-driven checks may have
     * set again while showTransactionDetails emptied the fields.
     */
    private void clearFieldErrors() {
        TextInputLayout textInputLayoutEmail = getView().findViewById(R.id.emailInputLayout);
        TextInputLayout textInputLayoutCredits = getView().findViewById(R.id.creditsInputLayout);
        textInputLayoutEmail.setErrorEnabled(false);
        textInputLayoutCredits.setErrorEnabled(false);
        // The description too: resetting the fields can run its check.
        ((TextInputLayout) getView().findViewById(R.id.descriptionInputLayout)).setErrorEnabled(false);
    }

    /**
     * Public, so it can be called again from outside; the loading bar shows until the request
     * answers, and the ids are static members of ApiClient. A non-empty result becomes the list's
     * adapter, while null or an empty list hides the list and shows the no-history text. A failure
     * only hides the bar.
     */
    public void loadTransactionHistory() {
        loadingBar.setVisibility(View.VISIBLE);
        ApiClient.getInstance().loadTransactionHistory(ApiClient.accountId, ApiClient.walletId, ApiClient.userId, new ApiCallback() {
            @Override
            public void onFailure(int statusCode, Object response) {
                Log.d(logTag, "loadTransactionHistory onFailure()");
                if (getContext() != null) {
                    loadingBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onSuccess(int statusCode, Object response) {
                if (getContext() != null) {
                    List<Transaction> history = (List<Transaction>) response;
                    if (history != null && history.size() > 0) {
                        // Resource id 0 is passed because the adapter's getView inflates its own
                        // row layouts and never calls the ArrayAdapter default that would use it.
                        historyList.setAdapter(new TransactionAdapter(getContext(), 0, history));
                    } else {
                        historyList.setVisibility(View.GONE);
                        emptyMessage.setVisibility(View.VISIBLE);
                    }
                    loadingBar.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    /**
     * Used by validateForm to move focus to the failing field and ask the input method to show the
     * keyboard.
     */
    private void focusWithKeyboard(EditText v) {
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    /**
     * The soft input mode is set only when the view actually took focus, and it is set on the
     * activity's window, not on this view.
     */
    private void focusView(View v) {
        if (v.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Runs after each edit of the credits field. The whole form is validated again, so a failure
     * in an earlier field moves focus there instead; only when every check passes is the credits
     * error cleared and focus returned to credits.
     */
    private void refocusCredits() {
        TextInputLayout textInputLayout = getView().findViewById(R.id.creditsInputLayout);
        EditText credits = getView().findViewById(R.id.txtCredits);
        if (validateForm()) {
            textInputLayout.setErrorEnabled(false);
            focusView(credits);
        }
    }

    /**
     * Same flow as refocusCredits for the email field: the full form is validated first, and focus
     * stays on email only when everything passes.
     */
    private void refocusEmail() {
        TextInputLayout textInputLayout = getView().findViewById(R.id.emailInputLayout);
        EditText email = getView().findViewById(R.id.emailEdt);
        if (validateForm()) {
            textInputLayout.setErrorEnabled(false);
            focusView(email);
        }
    }

    /**
     * Unlike the other two refocus methods, an edit to the description clears its error and
     * focuses it without calling validateForm.
     */
    private void refocusDescription() {
        TextInputLayout textInputLayout = getView().findViewById(R.id.descriptionInputLayout);
        EditText description = getView().findViewById(R.id.descriptionTxt);
        textInputLayout.setErrorEnabled(false);
        focusView(description);

    }

    /**
     * Builds a SupportRequest of type missingcredits from the three inputs plus the selected
     * transaction's offer name, offer id, click id and timestamp. selectedTransaction is set
     * before the form can be shown, since only the report button opens it. An empty credits field
     * is sent as the two characters '' instead of an empty string.
     */
    private void submitMissingCredits() {
        loadingBar.setVisibility(View.VISIBLE);
        EditText description = getView().findViewById(R.id.descriptionTxt);
        EditText email = getView().findViewById(R.id.emailEdt);
        EditText credits = getView().findViewById(R.id.txtCredits);

        String details = "";
        if (credits.getText().toString().isEmpty()) {
            details = "''";
        } else {
            details = credits.getText().toString();
        }
        SupportRequest missingCreditsModel = new SupportRequest();
        missingCreditsModel.description = description.getText().toString();
        missingCreditsModel.email = email.getText().toString();
        missingCreditsModel.type = "missingcredits";
        missingCreditsModel.details = details;
        missingCreditsModel.offerName = selectedTransaction.offerName;
        missingCreditsModel.offerId = selectedTransaction.offerId;
        missingCreditsModel.clickId = selectedTransaction.clickId;
        missingCreditsModel.timestamp = selectedTransaction.timestamp;
        Log.d(logTag, "SENT: " + missingCreditsModel.toString());
        ApiClient.getInstance().sendSupportRequest(missingCreditsModel,
                ApiClient.accountId,
                ApiClient.walletId, ApiClient.userId,
                new ApiCallback() {
                    // As in loadTransactionHistory, an answer that comes after the fragment has
                    // detached touches no views.
                    @Override
                    public void onFailure(int statusCode, Object response) {
                        if (getContext() == null) {
                            return;
                        }
                        loadingBar.setVisibility(View.INVISIBLE);
                        showDialog(getString(R.string.send_failed));
                        Log.d(logTag, "Message sending failed: onFailure()");
                    }

                    @Override
                    public void onSuccess(int statusCode, Object response) {
                        // Only status 201 hides the loading bar and shows the success dialog; any
                        // other success code leaves the bar visible and shows no dialog.
                        if (statusCode == 201 && getContext() != null) {
                            loadingBar.setVisibility(View.INVISIBLE);
                            showDialog(getResources().getString(R.string.request_sent));
                        }

                    }
                });
    }

    /**
     * Same effect as setFormVisible(false), exposed for callers outside the fragment.
     */
    public void showHistory() {
        historyLayout.setVisibility(View.VISIBLE);
        formLayout.setVisibility(View.GONE);
    }

    /**
     * A value of 24 or more can be reported; 23 or less leads to the not-eligible dialog.
     */
    private boolean isEligibleHours(int hours) {
        return hours >= 24;
    }

    /**
     * Two row kinds share one list. getViewTypeCount returns 2, and getItemViewType gives 1 for a
     * row with a non-empty click id (an open offer, with a report button) and 0 otherwise.
     * ListView hands a recycled view only to rows of the same type.
     */
    private class TransactionAdapter extends ArrayAdapter<Transaction> {
        List<Transaction> items;

        public TransactionAdapter(Context context, int textViewResourceId,
                                  List<Transaction> objects) {
            super(context, textViewResourceId, objects);
            this.items = objects;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (items.get(position).clickId != null && !items.get(position).clickId.isEmpty()) {
                return 1;
            } else {
                return 0;
            }
        }

        /**
         * Each branch casts the recycled view to its row class and inflates a fresh row when there
         * is none, then binds the transaction. It tags the view open_offer or completed_offer to
         * mark which row class it holds. A ClassCastException is logged, and the method then
         * returns the view it started with.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            int type = getItemViewType(position);
            switch (type) {
                case 0:
                    try {
                        TransactionView historyItemView = (TransactionView) v;
                        if (v != null && v.getTag().equals("open_offer")) {
                            v = null;
                        }
                        if (historyItemView == null) {
                            LayoutInflater inflater = LayoutInflater.from(getContext());
                            historyItemView = (TransactionView) inflater.inflate(
                                    R.layout.item_history_transaction, parent, false);
                        }
                        historyItemView.setModel(getItem(position));
                        historyItemView.setTag("completed_offer");
                        v = historyItemView;
                    } catch (ClassCastException e) {
                        Log.d("HistoryFragment", "Class cast exception" + e);
                    }

                    break;
                case 1:
                    try {
                        OpenOfferView openHistoryItemView = (OpenOfferView) v;
                        if (v != null && v.getTag().equals("completed_offer")) {
                            v = null;
                        }
                        Transaction model = getItem(position);
                        if (openHistoryItemView == null) {
                            LayoutInflater inflater = LayoutInflater.from(getContext());
                            openHistoryItemView = (OpenOfferView) inflater.inflate(
                                    R.layout.item_open_offer, parent, false);

                        }
                        openHistoryItemView.setModel(model);
                        // A new listener is set on every bind, and it looks the transaction up by
                        // position at click time, so a recycled row reports the row it currently
                        // shows.
                        openHistoryItemView.reportButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Transaction selectedTransaction = getItem(position);
                                if (isEligibleHours(selectedTransaction.hours)) {

                                    // The form is made visible before its contents are filled;
                                    // showTransactionDetails needs getView() to find the form's
                                    // fields.
                                    formLayout.setVisibility(View.VISIBLE);
                                    historyLayout.setVisibility(View.GONE);
                                    showTransactionDetails(selectedTransaction);

                                } else {
                                    showDialog(getResources().getString(R.string.offer_not_eligible));
                                }

                            }
                        });
                        openHistoryItemView.setTag("open_offer");
                        v = openHistoryItemView;
                    } catch (ClassCastException e) {
                        Log.d("HistoryFragment", "Class cast exception" + e);
                    }

                    break;
            }
            return v;
        }
    }


    /**
     * Attached by showTransactionDetails to the description, email and credits inputs. After any
     * change it dispatches on the target's id to the matching refocus method; the other two
     * TextWatcher methods only make an empty log call.
     */
    private class FieldWatcher implements TextWatcher {

        private View target;

        @Override
        public void afterTextChanged(Editable s) {
            if (target.getId() == R.id.descriptionTxt) {
                refocusDescription();
            } else if (target.getId() == R.id.txtCredits) {
                refocusCredits();
            } else if (target.getId() == R.id.emailEdt) {
                refocusEmail();
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            Log.d("", "");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            Log.d("", "");
        }

        private FieldWatcher(View target) {
            this.target = target;

        }


    }
}
