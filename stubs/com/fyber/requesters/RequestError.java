// Stand-in for com.fyber.requesters.RequestError (Fyber SDK, not served here): the error an
// offer-wall request reports.
package com.fyber.requesters;

public enum RequestError {
    CONNECTION_ERROR
}
