/*
 * Empty Serializable type used as the type of OfferData's field a.
 */
package app.offerwall.model;

import java.io.Serializable;

public class OfferList implements Serializable {
}
