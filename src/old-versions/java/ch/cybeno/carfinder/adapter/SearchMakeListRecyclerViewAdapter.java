/*
 * Shows a list of make view models in a RecyclerView, each row with a checkable title and an
 * optional logo. It also supplies alphabetical sections for fast scrolling through SectionIndexer.
 * setDataSet replaces the list and redraws all rows, and onBindViewHolder reads from the current
 * list and forwards row clicks to the item's onItemClick. getSections builds the section letters
 * and, as a side effect, the positions that getPositionForSection reads, so getSections must run
 * before any section position is requested.
 */
package ch.cybeno.carfinder.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ch.cybeno.carfinder.R;
import ch.cybeno.carfinder.viewmodels.SearchMakeListRecyclerViewItemViewModel;
import ch.cybeno.framework.helpers.ImageHelper;
import ch.cybeno.framework.widget.CybenoLeftMarkCheckedTextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class SearchMakeListRecyclerViewAdapter extends
        RecyclerView.Adapter<SearchMakeListRecyclerViewAdapter.RecyclerViewHolder> implements
        SectionIndexer {

    /**
     * Caches the row's title, logo and loading indicator once per inflated row, so each bind
     * reuses them instead of searching the view tree again.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        CybenoLeftMarkCheckedTextView mTitle;
        ImageView mImageView;
        AVLoadingIndicatorView mLoadingIndicator;

        RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.title);
            mImageView = itemView.findViewById(R.id.image);
            mLoadingIndicator = itemView.findViewById(R.id.loadingIndicator);
        }
    }

    /**
     * Starts empty so getItemCount returns 0 before setDataSet is called.
     */
    private ArrayList<SearchMakeListRecyclerViewItemViewModel> mDataSet = new ArrayList<>();
    /**
     * Stays null until getSections runs. After that, each index holds the adapter position of the
     * first item in that section.
     */
    private ArrayList<Integer> mSectionPositions;

    public SearchMakeListRecyclerViewAdapter() {

    }

    public void setDataSet(ArrayList<SearchMakeListRecyclerViewItemViewModel> dataSet) {
        // The list is kept by reference, so changes the caller makes to it later reach the screen
        // only after another notify call.
        this.mDataSet = dataSet;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_search_make_recyclerview, parent, false
        );
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        SearchMakeListRecyclerViewItemViewModel item = mDataSet.get(position);
        // Check state and text are set on every bind because holders are reused; otherwise a
        // recycled row would keep the previous item's values.
        holder.mTitle.setChecked(item.isChecked());
        holder.mTitle.setText(item.getDisplayName());
        // With a logo URL the image is shown and loaded through ImageHelper. The listener hides
        // the loading indicator whether loading succeeds or fails, and returning false leaves
        // Glide to update the target as usual.
        if (!TextUtils.isEmpty(item.getLogoUrl())) {
            holder.mImageView.setVisibility(View.VISIBLE);
            ImageHelper.displayAndCacheUrl(item.getLogoUrl(), holder.mImageView,
                    new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model,
                                                    Target<Bitmap> target, boolean isFirstResource) {
                            holder.mLoadingIndicator.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model,
                                                       Target<Bitmap> target, DataSource dataSource,
                                                       boolean isFirstResource) {
                            holder.mLoadingIndicator.setVisibility(View.GONE);
                            if (resource != null) {
                                holder.mImageView.setImageBitmap(resource);
                            }
                            return false;
                        }
                    });
        } else {
            // Without a URL both the image and the indicator are hidden, so a reused row shows
            // neither an earlier logo nor a spinner.
            holder.mImageView.setVisibility(View.GONE);
            holder.mLoadingIndicator.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than captured from position,
                // so the click reaches the item the row shows now even after items have moved.
                mDataSet.get(holder.getAdapterPosition()).onItemClick();
            }
        });
    }
    @Override
    public int getItemCount() {
        return mDataSet.size();
    }
    @Override
    public Object[] getSections() {
        // Records the upper-cased first character of each display name, keeping a letter only the
        // first time it appears, together with that item's position. For example, positions 1 to 3
        // holding Audi, BMW, Bentley give sections A, B at positions 1, 2, and Bentley adds
        // nothing. Letters follow list order, and each display name must be non-empty for charAt
        // to succeed.
        List<String> sections = new ArrayList<>(26);
        // Rebuilt on every call, so the positions always match the letters this method last
        // returned.
        mSectionPositions = new ArrayList<>(26);
        for (int i = 1, size = mDataSet.size(); i < size; i++) {
            String section = String.valueOf(mDataSet.get(i).getDisplayName().charAt(0)).toUpperCase();
            if (!sections.contains(section)) {
                sections.add(section);
                mSectionPositions.add(i);
            }
        }
        return sections.toArray(new String[0]);
    }
    @Override
    public int getPositionForSection(int i) {
        // i must index the sections last returned by getSections. The call throws if getSections
        // has not run yet (the list is still null) or if i is out of range.
        return mSectionPositions.get(i);
    }
    @Override
    public int getSectionForPosition(int i) {
        return 0;
    }
}
