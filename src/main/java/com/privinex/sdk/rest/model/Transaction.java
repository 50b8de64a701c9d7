package com.privinex.sdk.rest.model;

/**
 * One entry of the user's offer history. An open offer has a clickId; hours is the time since
 * the offer was started.
 */
public class Transaction {
    public String offerName;
    public String offerId;
    public String description;
    /**
     * Kept as text; TransactionView puts a + before it unchanged.
     */
    public String currencyAdjustment;
    public String timestamp;
    public String clickId;
    /**
     * Whole hours only, as an int.
     */
    public int hours;

    public String getDescription() {
        return description;
    }

    public String getOfferName() {
        return offerName;
    }
}
