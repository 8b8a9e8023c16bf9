/*
 * Shows an array of search-screen row view models as a RecyclerView list with three row kinds:
 * plain title, title with detail text, and title with a switch. getItemViewType picks the kind
 * from each item's class, onCreateViewHolder builds the matching holder over one shared layout,
 * and onBindViewHolder copies the item's values into it. The holders read mDataSet at their
 * adapter position to send clicks, clear taps and switch changes back to that item's view model.
 */
package ch.cybeno.carfinder.search.view.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ch.cybeno.carfinder.R;
import ch.cybeno.carfinder.search.viewmodel.SearchFragmentRecyclerViewItemViewModelTitle;
import ch.cybeno.carfinder.search.viewmodel.SearchFragmentRecyclerViewItemViewModelTitleDetail;
import ch.cybeno.carfinder.search.viewmodel.SearchFragmentRecyclerViewItemViewModelTitleSwitch;
import ch.cybeno.framework.helpers.ResourceUtil;

public class SearchFragmentRecyclerViewAdapter
        extends RecyclerView.Adapter<SearchFragmentRecyclerViewAdapter.SearchFragmentRecyclerViewItemViewHolderTitle> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any other
     * code falls back to a plain title holder.
     */
    private static final int VIEW_TYPE_TITLE = 1;
    private static final int VIEW_TYPE_TITLE_DETAIL = 2;
    private static final int VIEW_TYPE_TITLE_SWITCH = 3;
    /**
     * Starts as an empty array so getItemCount returns 0 before any data is set.
     */
    private SearchFragmentRecyclerViewItemViewModelTitle[] mDataSet = new SearchFragmentRecyclerViewItemViewModelTitle[0];

    @Override
    public int getItemViewType(int position) {
        // The detail check comes first; an item matching neither subclass, including a plain title
        // item, gets VIEW_TYPE_TITLE.
        if (mDataSet[position] instanceof SearchFragmentRecyclerViewItemViewModelTitleDetail) {
            return VIEW_TYPE_TITLE_DETAIL;
        } else if (mDataSet[position] instanceof SearchFragmentRecyclerViewItemViewModelTitleSwitch) {
            return VIEW_TYPE_TITLE_SWITCH;
        }
        return VIEW_TYPE_TITLE;
    }

    /**
     * Keeps the given array by reference rather than copying it, and it must not be null because
     * getItemCount reads its length; notifyDataSetChanged makes every visible row rebind.
     */
    public void setDataSet(SearchFragmentRecyclerViewItemViewModelTitle[] mDataSet) {
        this.mDataSet = mDataSet;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SearchFragmentRecyclerViewItemViewHolderTitle onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every kind inflates the same layout, not attached to the parent because RecyclerView
        // adds the view itself; the holders differ only in which child views they show and wire
        // up.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_recyclerview, parent, false);
        switch (viewType) {
            case VIEW_TYPE_TITLE_DETAIL: {
                return new SearchFragmentRecyclerViewItemViewHolderTitleDetail(v);
            }
            case VIEW_TYPE_TITLE_SWITCH: {
                return new SearchFragmentRecyclerViewItemViewHolderTitleSwitch(v);
            }
            default:
                return new SearchFragmentRecyclerViewItemViewHolderTitle(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SearchFragmentRecyclerViewItemViewHolderTitle viewHolder, int position) {
        // Dispatches on the holder's class and casts the item to the matching view model class,
        // which holds because the holder was built for the view type that getItemViewType derived
        // from that same item.
        if (viewHolder instanceof SearchFragmentRecyclerViewItemViewHolderTitleDetail) {
            SearchFragmentRecyclerViewItemViewModelTitleDetail vmItem =
                    (SearchFragmentRecyclerViewItemViewModelTitleDetail) mDataSet[position];
            viewHolder.setTitleText(vmItem.getTitle(), vmItem.getIsAccordionItem());
            ((SearchFragmentRecyclerViewItemViewHolderTitleDetail) viewHolder).setDetailText(vmItem.getDetail());
            ((SearchFragmentRecyclerViewItemViewHolderTitleDetail) viewHolder).showClearButton(vmItem.showClearButton());
            ((SearchFragmentRecyclerViewItemViewHolderTitleDetail) viewHolder).setArrowRotation(vmItem.getArrowRotation());
        } else if (viewHolder instanceof SearchFragmentRecyclerViewItemViewHolderTitleSwitch) {
            SearchFragmentRecyclerViewItemViewModelTitleSwitch vmItem =
                    (SearchFragmentRecyclerViewItemViewModelTitleSwitch) mDataSet[position];
            viewHolder.setTitleText(vmItem.getTitle());
            ((SearchFragmentRecyclerViewItemViewHolderTitleSwitch) viewHolder).setSwitchChecked(vmItem.isSwitchChecked());
        } else {
            // Plain title rows get only their title.
            viewHolder.setTitleText(mDataSet[position].getTitle());
        }
    }

    @Override
    public int getItemCount() {
        return mDataSet.length;
    }

    protected class SearchFragmentRecyclerViewItemViewHolderTitle extends RecyclerView.ViewHolder implements View.OnTouchListener {

        private TextView mTitleTextView;
        private View mDividerView;

        public SearchFragmentRecyclerViewItemViewHolderTitle(View v) {
            super(v);

            mTitleTextView = v.findViewById(R.id.title);
            mTitleTextView.setVisibility(View.VISIBLE);

            mDividerView = v.findViewById(R.id.divider);
            mDividerView.setVisibility(View.VISIBLE);
        }

        public void setTitleText(String title) {
            setTitleText(title, false);
        }

        /**
         * isAccordionItem is unboxed, so it must not be null. The else branch resets the colour to
         * black, which matters because holders are recycled: a holder last bound to an accordion
         * row would otherwise keep the accordion colour.
         */
        public void setTitleText(String title, Boolean isAccordionItem) {
            mTitleTextView.setText(title);
            if (isAccordionItem) {
                mTitleTextView.setTextColor(Color.parseColor("#017B4F"));
            } else {
                mTitleTextView.setTextColor(Color.BLACK);
            }
        }

        /**
         * Only the detail holder registers a touch listener, so this runs through its super call;
         * ACTION_MOVE and other actions leave the divider colour as it is.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mDividerView.setBackgroundColor(ResourceUtil.getColorRes(R.color.dark_green_100));
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                mDividerView.setBackgroundColor(ResourceUtil.getColorRes(R.color.dark_gray));
            }
            // Returning false leaves the event unconsumed, so the click listener on the same view
            // still fires.
            return false;
        }
    }

    protected class SearchFragmentRecyclerViewItemViewHolderTitleDetail extends SearchFragmentRecyclerViewItemViewHolderTitle
            implements View.OnClickListener, View.OnTouchListener {

        private TextView mDetailTextView;
        private ImageView mArrowImageView;
        private ImageView mClearImageView;
        private View mClickContainerView;

        public SearchFragmentRecyclerViewItemViewHolderTitleDetail(View v) {
            super(v);
            mDetailTextView = v.findViewById(R.id.detail);
            mDetailTextView.setVisibility(View.VISIBLE);

            mArrowImageView = v.findViewById(R.id.arrow);
            mArrowImageView.setVisibility(View.VISIBLE);

            mClearImageView = v.findViewById(R.id.clear);
            // The clear icon and the click container share this holder as click listener; onClick
            // tells them apart by the view passed in.
            mClearImageView.setOnClickListener(this);

            mClickContainerView = v.findViewById(R.id.clickContainer);
            mClickContainerView.setOnClickListener(this);
            mClickContainerView.setOnTouchListener(this);
        }

        public void setDetailText(String detail) {
            mDetailTextView.setText(detail);
        }

        public void showClearButton(boolean show) {
            if(show){
                mClearImageView.setVisibility(View.VISIBLE);
            }else {
                mClearImageView.setVisibility(View.GONE);
            }
        }

        public void setArrowRotation(int rotationDegree) {
            mArrowImageView.setRotation(rotationDegree);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is NO_POSITION while a layout change is pending; such a tap is
            // ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Taps on the row body go to onItemClick and taps on the clear icon go to
            // onItemClearClick, both on the item at the current adapter position rather than the
            // position at bind time.
            if (v == mClickContainerView) {
                ((SearchFragmentRecyclerViewItemViewModelTitleDetail) mDataSet[getAdapterPosition()]).onItemClick();
            } else if (v == mClearImageView) {
                ((SearchFragmentRecyclerViewItemViewModelTitleDetail) mDataSet[getAdapterPosition()]).onItemClearClick();
            }
        }

        /**
         * Tints the arrow while pressed and clears the tint on release or cancel, then lets the
         * base handler recolour the divider and returns its false result.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mArrowImageView.setColorFilter(ResourceUtil.getColorRes(R.color.dark_green_100));
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                mArrowImageView.clearColorFilter();
            }
            return super.onTouch(v, event);

        }
    }

    protected class SearchFragmentRecyclerViewItemViewHolderTitleSwitch extends SearchFragmentRecyclerViewItemViewHolderTitle
            implements CompoundButton.OnCheckedChangeListener {

        private Switch mSwitch;

        public SearchFragmentRecyclerViewItemViewHolderTitleSwitch(View v) {
            super(v);
            mSwitch = v.findViewById(R.id.switcher);
            mSwitch.setVisibility(View.VISIBLE);
            // setSwitchChecked during binding also calls this listener when the state actually
            // changes, so a bind that flips the switch forwards the new value to that row's view
            // model.
            mSwitch.setOnCheckedChangeListener(this);
        }

        public void setSwitchChecked(boolean isChecked) {
            mSwitch.setChecked(isChecked);
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Changes arriving while the holder has no adapter position, such as during a pending
            // layout, are dropped instead of indexing mDataSet with NO_POSITION.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            ((SearchFragmentRecyclerViewItemViewModelTitleSwitch) mDataSet[getAdapterPosition()]).onCheckedChanged(isChecked);
        }
    }
}
