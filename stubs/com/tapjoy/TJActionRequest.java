// Stand-in for com.tapjoy.TJActionRequest (Tapjoy SDK, not served here): only used as a type in
// TJPlacementListener; the stand-in never makes one.
package com.tapjoy;

public interface TJActionRequest {
}
