/*
 * Shows a ListView backed by a MakesListAdapter that starts with an empty list. The listener must
 * be set before onViewCreated, because the adapter receives it only once, when it is created.
 */
package ch.cybeno.carfinder.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.adapter.MakesListAdapter
import ch.cybeno.carfinder.adapter.MakesModelsListAdapterListener

class MakeModelListFragment : Fragment() {

    /**
     * Stays null until onViewCreated runs.
     */
    var adapter: MakesListAdapter? = null
    var listener: MakesModelsListAdapterListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_make_model_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val lv = view.findViewById<ListView>(R.id.makesListView)

        // The adapter keeps the listener reference it got here, so assigning listener later does
        // not reach this adapter.
        adapter = MakesListAdapter(view.context, ArrayList(), listener)

        lv.adapter = adapter
    }

    fun refreshListView() {
        // Does nothing when the view does not exist yet or has been destroyed.
        val lv = view?.findViewById<ListView>(R.id.makesListView)
        lv?.setSelectionAfterHeaderView()
    }
}
