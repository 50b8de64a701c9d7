package com.seldara.android.internal.data;

/** Offer completion answers. Their JSON fields are unknown: nothing in the SDK reads them. */
public final class CompletionData {
  /** Body of ApiService's checkforoffercompletion answer */
  public static final class OfferCompletion {
  }
}
