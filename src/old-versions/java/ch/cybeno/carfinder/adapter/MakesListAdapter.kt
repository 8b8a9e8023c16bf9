/*
 * Backs a scrolling list of makes with an ArrayAdapter that recycles row views, fills each row's
 * title, check mark and logo, and reports taps to an optional listener. getView reuses the Holder
 * stored in a recycled row's tag, or inflates a new row and builds one, then passes the item at
 * that position to renderMakeModelItem. An AllMakeModels entry shows a fixed string with no logo.
 * A SpecificMakeModel entry shows its title and, when it has an image URL, a loading indicator
 * until Glide reports success or failure. The SectionIndexer part derives section labels from the
 * first letter of each specific make's title.
 */
package ch.cybeno.carfinder.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.SectionIndexer
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.models.AllMakeModels
import ch.cybeno.carfinder.models.MakeModelItem
import ch.cybeno.carfinder.models.SpecificMakeModel
import ch.cybeno.framework.helpers.ImageHelper
import ch.cybeno.framework.widget.CybenoLeftMarkCheckedTextView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.wang.avi.AVLoadingIndicatorView

class MakesListAdapter(
    context: Context,
    var contents: List<MakeModelItem>,
    private val listener: MakesModelsListAdapterListener?
) :
    ArrayAdapter<MakeModelItem>(context, R.layout.item_search_make_recyclerview, contents),
    SectionIndexer {

    /**
     * Caches the three child views of one row so a recycled row can skip findViewById; it is
     * stored in the row's tag.
     */
    class Holder(
        val title: CybenoLeftMarkCheckedTextView,
        val imageView: ImageView,
        val loadingIndicator: AVLoadingIndicatorView
    )

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: Holder
        /**
         * A null convertView means no row is free for reuse, so a new one is inflated; otherwise
         * the Holder set in the tag when that row was created is read back.
         */
        if (convertView == null) {
            view = LayoutInflater.from(context)
                .inflate(R.layout.item_search_make_recyclerview, parent, false)
            holder = Holder(
                view.findViewById(R.id.title),
                view.findViewById(R.id.image),
                view.findViewById(R.id.loadingIndicator)
            )
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as Holder
        }

        val makeModelItem = getItem(position)!!
        renderMakeModelItem(makeModelItem, holder)

        /**
         * The click listener is set again on every bind, so a recycled row reports the item it
         * shows now and not the one it showed before. The check mark is set on the row at once,
         * before the listener reacts.
         */
        view.setOnClickListener {
            holder.title.isChecked = true
            listener?.didSelectItem(makeModelItem)
        }

        return view
    }

    override fun getSections(): Array<Any> {
        // Only SpecificMakeModel entries yield sections, one per entry in list order, so repeated
        // letters repeat: titles "Audi", "Alfa", "BMW" give ['A', 'A', 'B']. Each title needs at
        // least one character for title[0].
        val entities = contents.filterIsInstance<SpecificMakeModel>()

        val sections: MutableList<Any> =
            ArrayList(entities.size)
        for (sort in entities) {
            sections.add(sort.title[0])
        }
        return sections.toTypedArray()
    }

    override fun getPositionForSection(sectionIndex: Int): Int {
        // Looks up the item at sectionIndex in contents and returns its first index there, which
        // equals sectionIndex unless an equal item appears earlier.
        return contents.indexOf(contents[sectionIndex])
    }

    override fun getSectionForPosition(position: Int): Int {
        return 0
    }

    private fun renderMakeModelItem(makeModel: MakeModelItem, viewHolder: Holder) {
        // The checked state comes from the model on each bind, overwriting whatever a recycled row
        // showed.
        viewHolder.title.isChecked = makeModel.isSelected
        // Clears the previous image first, so a recycled row shows no stale logo while a new one
        // loads or when the item has none.
        viewHolder.imageView.setImageDrawable(null)
        if (makeModel is AllMakeModels) {
            viewHolder.title.setText(R.string.MakeModelType_MakeListOptionAll)
            viewHolder.loadingIndicator.visibility = View.GONE
        } else if (makeModel is SpecificMakeModel) {
            viewHolder.title.text = makeModel.title
            if (makeModel.imageUrl != null) {
                viewHolder.loadingIndicator.visibility = View.VISIBLE
                // Both callbacks of this listener hide the indicator, so it is hidden once the
                // request ends either way.
                ImageHelper.displayAndCacheUrl(
                    imageUrl = makeModel.imageUrl,
                    imageView = viewHolder.imageView,
                    requestListener = object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            viewHolder.loadingIndicator.visibility = View.GONE
                            // Returning false lets Glide carry on with its own failure handling
                            // for the target.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any?,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            viewHolder.loadingIndicator.visibility = View.GONE
                            viewHolder.imageView.setImageBitmap(resource)
                            // Returning true tells Glide the bitmap was handled here, so the line
                            // above sets it on the ImageView instead of Glide's target.
                            return true
                        }
                    })
            } else {
                // No URL means no load, so the indicator is hidden at once.
                viewHolder.loadingIndicator.visibility = View.GONE
            }
        }
    }
}
