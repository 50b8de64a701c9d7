/*
 * Shows a bottom-sheet dialog where the user picks one game, one sort order and a keyword, then
 * passes the result to a caller. The constructor inflates the layout and wires each option row to
 * selectGame or selectSorting. Those methods repaint their group so one option is highlighted, and
 * they record the choice in a single FilterValues held for the dialog's lifetime. showAndApply
 * shows the sheet and installs the apply handler, which reads the keyword text at click time,
 * calls back and dismisses.
 */
package com.sollaren.mobskin.items

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sollaren.mobskin.ResourceIds
import com.sollaren.skinlion.android.R

class ItemFilterDialog(context: Context) : BottomSheetDialog(context) {

    /**
     * The select methods and the apply handler all share this mutable selection. It starts as ALL,
     * PRICE and an empty keyword, and the same object is handed to every onApply call, so earlier
     * choices carry over if this dialog is shown again.
     */
    private val filterValues = FilterValues()

    init {
        setContentView(R.layout.dialog_items_filter)

        bindClickListeners()

        // Runs on every show. It clears the container background so only the inflated layout's own
        // drawing is visible, then listens for state changes of the sheet's behavior.
        setOnShowListener {
            val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundResource(android.R.color.transparent)
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // Once the sheet reaches STATE_HIDDEN, the dialog is dismissed and the
                        // behavior is set back to collapsed. This keeps a later show of the same
                        // dialog from starting in the hidden state.
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            dismiss()
                            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                    }
                }
            })
        }
    }

    /**
     * Each option row passes a fixed enum value to its select method. The clear icon only empties
     * the text field and leaves filterValues alone, because the keyword is copied in only when
     * apply is pressed.
     */
    private fun bindClickListeners() {
        findViewById<AppCompatImageView>(ResourceIds.filterClearButton).setOnClickListener {
            findViewById<EditText>(ResourceIds.filterEditText)
                .setText("")
        }
        findViewById<TextView>(ResourceIds.filterGameAll).setOnClickListener { selectGame(FilterValues.Game.ALL) }
        findViewById<TextView>(ResourceIds.filterGameCsgo).setOnClickListener { selectGame(FilterValues.Game.CSGO) }
        findViewById<TextView>(ResourceIds.filterGamePubg).setOnClickListener { selectGame(FilterValues.Game.PUBG) }

        findViewById<TextView>(ResourceIds.filterSortDate).setOnClickListener { selectSorting(FilterValues.Sorting.DATE_ADDED) }
        findViewById<TextView>(ResourceIds.filterSortPrice).setOnClickListener { selectSorting(FilterValues.Sorting.PRICE) }
        findViewById<TextView>(ResourceIds.filterSortName).setOnClickListener { selectSorting(FilterValues.Sorting.NAME) }
    }

    /**
     * All three game rows are first reset to gray text with no background (resource 0 removes it),
     * and then the chosen row is highlighted. For example, choosing CSGO after ALL leaves only the
     * CSGO row white on the finished-state drawable.
     */
    fun selectGame(game: FilterValues.Game) {
        findViewById<TextView>(ResourceIds.filterGameAll).setTextColor(ContextCompat.getColor(context, R.color.light_gray))
        findViewById<TextView>(ResourceIds.filterGameCsgo).setTextColor(ContextCompat.getColor(context, R.color.light_gray))
        findViewById<TextView>(ResourceIds.filterGamePubg).setTextColor(ContextCompat.getColor(context, R.color.light_gray))

        findViewById<TextView>(ResourceIds.filterGameAll).setBackgroundResource(0)
        findViewById<TextView>(ResourceIds.filterGameCsgo).setBackgroundResource(0)
        findViewById<TextView>(ResourceIds.filterGamePubg).setBackgroundResource(0)

        when (game) {
            FilterValues.Game.ALL -> {
                findViewById<TextView>(ResourceIds.filterGameAll).setTextColor(ContextCompat.getColor(context, R.color.white))
                findViewById<TextView>(ResourceIds.filterGameAll).setBackgroundResource(R.drawable.state_finished)
            }
            FilterValues.Game.CSGO -> {
                findViewById<TextView>(ResourceIds.filterGameCsgo).setTextColor(ContextCompat.getColor(context, R.color.white))
                findViewById<TextView>(ResourceIds.filterGameCsgo).setBackgroundResource(R.drawable.state_finished)
            }
            FilterValues.Game.PUBG -> {
                findViewById<TextView>(ResourceIds.filterGamePubg).setTextColor(ContextCompat.getColor(context, R.color.white))
                findViewById<TextView>(ResourceIds.filterGamePubg).setBackgroundResource(R.drawable.state_finished)
            }
        }

        filterValues.game = game
    }

    /**
     * Uses the same reset-then-highlight steps as selectGame. A new Sorting value needs its own
     * reset lines and branch here, or its choice is stored but no row looks selected.
     */
    fun selectSorting(sorting: FilterValues.Sorting) {
        findViewById<TextView>(ResourceIds.filterSortDate).setTextColor(ContextCompat.getColor(context, R.color.light_gray))
        findViewById<TextView>(ResourceIds.filterSortPrice).setTextColor(ContextCompat.getColor(context, R.color.light_gray))
        findViewById<TextView>(ResourceIds.filterSortName).setTextColor(ContextCompat.getColor(context, R.color.light_gray))

        findViewById<TextView>(ResourceIds.filterSortDate).setBackgroundResource(0)
        findViewById<TextView>(ResourceIds.filterSortPrice).setBackgroundResource(0)
        findViewById<TextView>(ResourceIds.filterSortName).setBackgroundResource(0)

        when (sorting) {
            FilterValues.Sorting.PRICE -> {
                findViewById<TextView>(ResourceIds.filterSortPrice).setTextColor(ContextCompat.getColor(context, R.color.white))
                findViewById<TextView>(ResourceIds.filterSortPrice).setBackgroundResource(R.drawable.state_finished)
            }
            FilterValues.Sorting.DATE_ADDED -> {
                findViewById<TextView>(ResourceIds.filterSortDate).setTextColor(ContextCompat.getColor(context, R.color.white))
                findViewById<TextView>(ResourceIds.filterSortDate).setBackgroundResource(R.drawable.state_finished)
            }
            FilterValues.Sorting.NAME -> {
                findViewById<TextView>(ResourceIds.filterSortName).setTextColor(ContextCompat.getColor(context, R.color.white))
                findViewById<TextView>(ResourceIds.filterSortName).setBackgroundResource(R.drawable.state_finished)
            }
        }

        filterValues.sorting = sorting
    }

    /**
     * The listener is set after show() and replaces any listener from an earlier call, so only the
     * latest onApply runs. Any exception raised while finding or wiring the button is swallowed,
     * and the call returns normally.
     */
    fun showAndApply(onApply: (filterValues: FilterValues) -> Unit) {
        show()

        try {
            findViewById<Button>(ResourceIds.filterApplyButton).setOnClickListener {
                // The text is taken as typed, surrounding spaces included, and an empty field
                // gives an empty keyword.
                val keyword = findViewById<EditText>(ResourceIds.filterEditText).text.toString()
                filterValues.keyword = keyword
                onApply(filterValues)
                dismiss()
            }
        } catch (ignored: Exception) {}
    }

    data class FilterValues(
            var game: Game = Game.ALL,
            var sorting: Sorting = Sorting.PRICE,
            var keyword: String = ""
    ) {
        enum class Sorting {
            PRICE, DATE_ADDED, NAME
        }

        enum class Game {
            ALL, CSGO, PUBG
        }
    }

}
