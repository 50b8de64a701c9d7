package lib.sdk.core.api.model;

/**
 * A support request sent to the ad network, e.g. type "missingcredits" for an offer whose credits
 * did not arrive.
 */
public class SupportRequest {
    public String description;
    public String email;
    public String type;
    public String details;
    public String offerName;
    public String offerId;
    public String clickId;
    public String timestamp;

    @Override
    public String toString() {
        // Unset fields print as "null". Concatenation does not throw on them.
        return "SupportRequest{type=" + type + ", offerName=" + offerName + ", offerId=" + offerId
                + ", clickId=" + clickId + ", timestamp=" + timestamp + ", email=" + email
                + ", description=" + description + ", details=" + details + "}";
    }
}
