package com.s.kl

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.s.kj.SelectionListItemBinding
import com.s.kj.SelectionScreenBinding
import com.stripe.cots.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OptionSelectionListTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val screen = SelectionScreenBinding.bind(LayoutInflater.from(activity).inflate(R.layout.stripe_terminal_selection_screen, null))
    private val list: RecyclerView = screen.selections.findViewById(R.id.selection_list)

    private fun option(text: String, index: Int) = OptionItem.LabeledEntry(ListItems.SelectionOption(text), index)

    private fun layOut() {
        val root = screen.root
        if (root.parent == null) activity.setContentView(root)
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
    }

    private fun row(position: Int) = SelectionListItemBinding.bind(list.findViewHolderForAdapterPosition(position)!!.itemView).itemButton

    @Test
    fun aTappedOptionReachesTheSelectionScreensListener() {
        val chosen = mutableListOf<OptionItem>()
        screen.amount.text = ListItems.CardAmount("12,00 €").getText(activity)
        screen.selections.showOptions(listOf(option("Visa", 0), option("Mastercard", 1))) { chosen.add(it) }
        layOut()

        assertEquals("Choose an option", screen.header.text.toString())
        assertEquals("12,00 €", screen.amount.text.toString())
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("Mastercard", row(1).text.toString())
        assertEquals("item_button1", row(1).contentDescription)

        row(1).performClick()
        assertEquals(listOf(option("Mastercard", 1)), chosen)
    }

    @Test
    fun newOptionsReplaceTheShownOnesAndAClickFollowsItsRow() {
        val chosen = mutableListOf<OptionItem>()
        screen.selections.showOptions(listOf(option("Visa", 0), option("Mastercard", 1))) { chosen.add(it) }
        layOut()

        // The same label at another index is another item, so the diff inserts it.
        screen.selections.showOptions(listOf(option("Amex", 0), option("Visa", 1), option("Visa", 2))) { chosen.add(it) }
        layOut()

        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(listOf("Amex", "Visa", "Visa"), (0..2).map { row(it).text.toString() })
        row(2).performClick()
        assertEquals(listOf(option("Visa", 2)), chosen)
        assertNotEquals(option("Visa", 1), option("Visa", 2))
    }

    @Test
    fun aTapOnARowThatHasLeftTheListSelectsNothing() {
        val chosen = mutableListOf<OptionItem>()
        screen.selections.showOptions(listOf(option("Visa", 0), option("Mastercard", 1))) { chosen.add(it) }
        layOut()
        val leaving = row(1)

        screen.selections.showOptions(listOf(option("Visa", 0))) { chosen.add(it) }
        leaving.performClick()
        assertEquals(emptyList<OptionItem>(), chosen)
    }
}
