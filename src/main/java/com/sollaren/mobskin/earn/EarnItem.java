/*
 * Abstract base with no members, extended by offer types such as FyberOffer.
 */
package com.sollaren.mobskin.earn;

public abstract class EarnItem {
}
