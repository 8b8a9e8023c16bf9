/*
 * Base activity that sets up the toolbar with up navigation and a search menu item, and turns
 * presses of that item into a toggle. Each press flips isSearching, rebuilds the menu and tells
 * the listener whether filtering started or was cancelled. Subclasses supply the content view
 * through getLayoutView and may set listener.
 */
package ch.cybeno.carfinder.main

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import ch.cybeno.carfinder.R

abstract class SearchableActivity : AppCompatActivity() {

    private var isSearching = false

    protected var listener: SearchableActivityListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutView())

        setSupportActionBar(findViewById<Toolbar>(R.id.appToolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            isSearching = !isSearching

            // Makes the system call onCreateOptionsMenu again, which re-inflates the same search
            // menu.
            invalidateOptionsMenu()

            if (isSearching) {
                listener?.didStartFilter()
            } else {
                listener?.didCancelFilter()
            }

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    protected abstract fun getLayoutView(): View
}
