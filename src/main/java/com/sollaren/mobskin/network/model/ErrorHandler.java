package com.sollaren.mobskin.network.model;

import android.content.Context;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

public class ErrorHandler {


    /**
     * Expects an HTTP error body that is a bare integer such as "3". Non-HTTP errors, unreadable
     * bodies and non-numeric text all return -1.
     */
    public static int parseErrorCode(Throwable throwable, Context context) {
        if (throwable instanceof HttpException) {
            try {
                String errorBody = ((HttpException) throwable).response().errorBody().string();
                return Integer.parseInt(errorBody);
            } catch (IOException | NumberFormatException e) {
                e.printStackTrace();
                return -1;
            }
        } else {
            return -1;
        }
    }
}
