/*
 * Backs a ListView of make items. Each row shows a checkable title and, when a URL is present, an
 * image loaded through ImageHelper with a spinner while it loads. Rows are reused through a Holder
 * kept in the view's tag. Every bind resets the check state, text, image and spinner from the
 * item, so recycled rows show nothing stale. A tap checks the row and reports the item to the
 * optional listener, and the SectionIndexer part feeds fast scrolling from the first characters of
 * the specific make titles.
 */
package ch.cybeno.carfinder.search.view.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.SectionIndexer
import ch.cybeno.carfinder.R
import ch.cybeno.carfinder.model.AllMakeModels
import ch.cybeno.carfinder.model.MakeModelItem
import ch.cybeno.carfinder.model.SpecificMakeModel
import ch.cybeno.framework.helpers.ImageHelper
import ch.cybeno.framework.widget.CybenoLeftMarkCheckedTextView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.progressindicator.CircularProgressIndicator

class MakesListAdapter(
        context: Context,
        var contents: MutableList<MakeModelItem>,
        private val listener: MakesModelsListAdapterListener?
) : ArrayAdapter<MakeModelItem>(context, R.layout.item_search_make_recyclerview, contents), SectionIndexer {

    class Holder(val title: CybenoLeftMarkCheckedTextView,
                 val imageView: ImageView,
                 val loadingIndicator : CircularProgressIndicator)

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val viewHolder: Holder
        var convertView = view

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_make_recyclerview, parent, false)
            with (Holder(
                    convertView.findViewById(R.id.title),
                    convertView.findViewById(R.id.image),
                    convertView.findViewById(R.id.loadingIndicator))) {
                viewHolder = this
                convertView.tag = this
            }
        }
        else {
            // A recycled row carries the Holder that was stored in its tag when it was first
            // inflated.
            viewHolder = convertView.tag as Holder
        }

        val makeModel = getItem(position) as MakeModelItem

        renderMakeModelItem(makeModel, viewHolder)

        /**
         * The listener is set again on every bind, so a click reports the item now at this
         * position rather than the one the row first showed.
         */
        convertView.setOnClickListener {
            viewHolder.title.isChecked = true
            listener?.didSelectItem(makeModel)
        }
        return convertView
    }

    private fun renderMakeModelItem(makeModel: MakeModelItem, viewHolder: Holder) {
        // The check state comes from the model, so a reused row drops the mark left by its
        // previous item.
        viewHolder.title.isChecked = makeModel.isSelected

        when (makeModel) {
            is AllMakeModels -> {
                viewHolder.title.setText(R.string.MakeModelType_MakeListOptionAll)
                viewHolder.loadingIndicator.visibility = View.GONE
                viewHolder.imageView.setImageDrawable(null)
            }

            is SpecificMakeModel -> {

                viewHolder.title.text = makeModel.title

                makeModel.imageUrl?.let {
                    viewHolder.loadingIndicator.visibility = View.VISIBLE
                    ImageHelper.displayAndCacheUrl(it, viewHolder.imageView, object : RequestListener<Bitmap> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                            viewHolder.loadingIndicator.visibility = View.GONE
                            // Returning false lets Glide's own failure handling run after the
                            // spinner is hidden.
                            return false
                        }

                        override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            viewHolder.loadingIndicator.visibility = View.GONE
                            viewHolder.imageView.setImageBitmap(resource)
                            // Returning true tells Glide the bitmap has been handled, which is why
                            // it is set on the view by hand just above.
                            return true
                        }

                    })
                } ?: run {
                    // Without a URL, the image left by the row's previous item is cleared.
                    viewHolder.loadingIndicator.visibility = View.GONE
                    viewHolder.imageView.setImageDrawable(null)
                }
            }
        }
    }

    override fun getSections(): Array<Any> {
        val models = contents.filterIsInstance(SpecificMakeModel::class.java)
        // Gives one entry per specific make, taken from the first character of its title; an empty
        // title would throw here.
        return models.map { m -> m.title[0] }.toTypedArray()
    }

    // Position of the first occurrence of the item at the given section index.
    override fun getPositionForSection(section: Int): Int {
        return contents.indexOf(contents[section])
    }

    override fun getSectionForPosition(position: Int): Int {
        return 0
    }
}
