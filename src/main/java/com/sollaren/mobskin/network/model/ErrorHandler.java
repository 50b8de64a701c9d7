package com.sollaren.mobskin.network.model;

import android.content.Context;
import android.widget.Toast;

import com.sollaren.skinlion.android.R;

import retrofit2.adapter.rxjava.HttpException;

public class ErrorHandler {


    /**
     * Expects an HTTP error body that is a bare integer such as "3". Non-HTTP errors, unreadable
     * bodies and non-numeric text all return -1.
     */
    public static int getErrorCode(Throwable throwable, Context context) {
        if (throwable instanceof HttpException) {
            try {
                // Read from a copy of the buffered body, so the code can be read again for the same error
                String errorBody = ((HttpException) throwable).response().errorBody().source().buffer().clone().readUtf8();
                return Integer.parseInt(errorBody);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Shows the user a short message for the error and returns it: a connection problem when no
     * server code could be read, otherwise a general error with the server's code.
     */
    public static String handle(Throwable throwable, Context context) {
        int code = getErrorCode(throwable, context);
        String message = code == -1
                ? context.getString(R.string.error_connection)
                : context.getString(R.string.error_with_code, code);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        return message;
    }
}
