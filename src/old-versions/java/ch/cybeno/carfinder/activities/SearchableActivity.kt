/*
 * Base activity for screens with a toolbar search field that a menu button toggles. Subclasses
 * supply the layout, which must contain a searchableToolbar Toolbar holding a searchableInput
 * EditText. They also set listener to receive start, text and cancel events. Tapping the search
 * item flips isSearching and invalidates the menu. onPrepareOptionsMenu then swaps the icon and
 * shows or hides both the field and the keyboard to match.
 */
package ch.cybeno.carfinder.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import ch.cybeno.carfinder.R
import ch.cybeno.framework.helpers.KeyboardHelper

abstract class SearchableActivity : AppCompatActivity() {

    /**
     * Stays null unless a subclass assigns it, and every callback is skipped while it is null.
     */
    protected var listener: SearchableActivityListener? = null

    /**
     * Starts false, so the field is hidden and the keyboard closed on the first menu preparation.
     */
    private var isSearching: Boolean = false

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutView())

        val searchToolbar = findViewById<Toolbar>(R.id.searchableToolbar)
        setSupportActionBar(searchToolbar)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }

        val inputView = searchToolbar.findViewById<EditText>(R.id.searchableInput)
        inputView.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Sends the whole current text on every change, not just the changed part.
                listener?.didEnterFilter(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        super.onPrepareOptionsMenu(menu)
        // Without the search item there is nothing to update, and returning false keeps the menu
        // from being shown.
        val menuItem = menu?.findItem(R.id.action_search) ?: return false
        val inputView = findViewById<EditText>(R.id.searchableInput)
        if (isSearching) {
            menuItem.setIcon(R.drawable.ic_close_white)
            inputView.visibility = View.VISIBLE
            KeyboardHelper.showKeyboard(inputView, this)
        } else {
            menuItem.setIcon(R.drawable.ic_search)
            inputView.visibility = View.GONE
            KeyboardHelper.hideKeyboard(inputView, this)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_search -> {
                isSearching = !isSearching
                // Requests a new menu preparation, which is where the icon, field visibility and
                // keyboard catch up with the new state.
                invalidateOptionsMenu()
                if (isSearching) {
                    listener?.didStartFilter()
                } else {
                    listener?.didCancelFilter()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    protected abstract fun getLayoutView(): View
}
