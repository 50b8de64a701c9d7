// Stand-in for the ad network's server, which is not part of this app: it does no network work,
// keeps what it is sent and answers from it. Answers arrive on the main thread, after the call
// returns, as a network answer would.
package lib.sdk.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.resourceids.state.AppState;

import com.privinex.sdk.rest.model.Transaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.sdk.core.api.callback.ApiCallback;
import lib.sdk.core.api.model.SupportRequest;

public class ApiClient {
    /**
     * Created lazily in getInstance. The synchronized getter hands every thread this one object.
     */
    private static ApiClient instance;

    /** Set by OffersActivity from the intent: publisher, adwall and the app's user. */
    public static String accountId;
    public static String surveyId;
    public static String userId;
    public static String walletId;

    /** Submitted profiles by user id. */
    public final Map<String, AppState> profiles = new HashMap<>();
    /** The offers this server holds for each user id, as loadTransactionHistory returns them. */
    public final Map<String, List<Transaction>> transactions = new HashMap<>();
    /** Support requests received. */
    public final List<SupportRequest> supportRequests = new ArrayList<>();

    /**
     * Bound to the main looper, so callbacks run there even when a request comes from another
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public static AppState getProfile() {
        return AppState.getInstance();
    }

    /** Takes the profile: 400 without account or user, 409 when the user has already sent one. */
    public void submitAnswers(Context context, String accountId, String surveyId, String userId,
                              ApiCallback callback) {
        // These are the parameters, which shadow the static fields of the same names.
        if (accountId == null || userId == null) {
            answer(callback, 400, "{\"error\":\"missing_user\"}");
        } else if (profiles.containsKey(userId)) {
            answer(callback, 409, "{\"error\":\"email_already_used\"}");
        } else {
            // The key is the userId parameter.
            profiles.put(userId, getProfile());
            answer(callback, 201, "{}");
        }
    }

    /** Answers the offers held for the user, an empty list when there are none. */
    public void loadTransactionHistory(String accountId, String walletId, String userId,
                                       ApiCallback callback) {
        // An unknown or null userId finds nothing and gets an empty list. A known one gets a copy,
        // so the callback cannot change the held list.
        List<Transaction> held = transactions.get(userId);
        answer(callback, 200, held != null ? new ArrayList<>(held) : new ArrayList<Transaction>());
    }

    /** Records the request and answers 201 (created). */
    public void sendSupportRequest(SupportRequest request, String accountId, String walletId,
                                   String userId, ApiCallback callback) {
        // Nothing is checked. Duplicates and null are stored too, and the answer is always 201.
        supportRequests.add(request);
        answer(callback, 201, "{}");
    }

    private void answer(final ApiCallback callback, final int statusCode, final Object response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 400 and above go to onFailure and everything below to onSuccess, e.g. 201 and
                // 200 here.
                if (statusCode >= 400) {
                    callback.onFailure(statusCode, response);
                } else {
                    callback.onSuccess(statusCode, response);
                }
            }
        });
    }
}
