/*
 * Shows a dialog for editing the stored trade URL and saves it only after a substring check
 * passes. On creation it fills the field from TradeUrlStore. The save button validates the text,
 * writes it back to the same store and dismisses the dialog, so a dismiss listener can read the
 * new value.
 */
package com.sollaren.mobskin.settings

import android.app.Dialog
import android.content.Context
import com.sollaren.mobskin.util2.TradeUrlStore
import com.sollaren.skinlion.android.R
import kotlinx.android.synthetic.main.dialog_trade_url_settings.*

class TradeUrlDialog(context: Context, val tradeUrlPreference: TradeUrlStore) : Dialog(context) {
    init {
        // This must come first, because the synthetic view references used by the next two calls
        // resolve against this content.
        setContentView(R.layout.dialog_trade_url_settings)
        populateTradeUrlField()
        setupSaveButton()
    }

    // Private API
    private fun validateTradeUrl(): Boolean {
        if (itemTradeUrl.text.toString().contains("://steamcommunity.com/tradeoffer/new/?")) {
            if (itemTradeUrl.text.toString().contains("&token=")) {
                if (itemTradeUrl.text.toString().contains("partner=")) {
                    if (itemTradeUrl.text.toString().startsWith("http")) {
                        if (itemTradeUrl.text.toString().contains("http://")) {
                            return true
                        } else if (itemTradeUrl.text.toString().contains("https://")) {
                            return true
                        }
                    }
                }
            }
        }
        // Every failed test ends here and marks the field with an error message instead of saving.
        itemTradeUrl.error = context.getString(R.string.exchange_item_trade_url_not_correct)
        return false
    }

    private fun setupSaveButton() {
        saveTradeUrl.setOnClickListener {
            if (validateTradeUrl()) {
                // The URL is stored before dismiss so the dismiss listener reads the new value.
                tradeUrlPreference.setTradeUrl(itemTradeUrl.text.toString())
                dismiss()
            }
        }
    }

    private fun populateTradeUrlField() {
        if (tradeUrlPreference.hasTradeUrl()) {
            itemTradeUrl.setText(tradeUrlPreference.getTradeUrl())
        }
    }
}
