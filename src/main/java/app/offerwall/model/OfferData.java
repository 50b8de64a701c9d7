package app.offerwall.model;

/**
 * Parsed form of the offer JSON read by PrefStore.getOfferData().
 */
public class OfferData {

    // field names are the keys of the stored JSON
    public OfferList a;
    public RewardInfo b;

}
