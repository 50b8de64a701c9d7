/*
 * Empty Serializable type used as the type of OfferData's field b.
 */
package app.offerwall.model;

import java.io.Serializable;

public class RewardInfo implements Serializable {
}
