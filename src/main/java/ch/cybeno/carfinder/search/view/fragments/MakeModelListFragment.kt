/*
 * Shows the makes list in a ListView. Its adapter starts empty and is built again each time the
 * fragment's view is created, wired to whatever listener is set at that moment.
 */
package ch.cybeno.carfinder.search.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import androidx.fragment.app.Fragment

import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.search.view.adapter.MakesListAdapter
import ch.cybeno.carfinder.search.view.adapter.MakesModelsListAdapterListener

/**
 * A simple [Fragment] subclass.
 */
class MakeModelListFragment : Fragment() {

    /**
     * Assign before onViewCreated: the adapter keeps the value passed to its constructor, so later
     * changes here never reach it.
     */
    var listener: MakesModelsListAdapterListener? = null

    /**
     * Null until onViewCreated runs.
     */
    var adapter: MakesListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_make_model_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val makesListView = view.findViewById<ListView>(R.id.makesListView)
        adapter = MakesListAdapter(view.context, ArrayList(), listener)
        makesListView.adapter = adapter
    }

    /**
     * Scrolls back to the first item below any headers; does nothing while the view doesn't exist.
     */
    fun refreshListView() {
        view?.findViewById<ListView>(R.id.makesListView)?.setSelectionAfterHeaderView()
    }
}
