/*
 * Renders a flat array of search-form rows in a RecyclerView from one shared item layout. The
 * runtime class of each row model picks one of three view holders, and each holder switches on the
 * views its row kind uses. Plain rows show a title. Detail rows add a detail text, an arrow and an
 * optional clear button, and switch rows add a switch. Clicks and switch changes go back to the
 * row model at the holder's current position, so the array given to setDataSet carries both the
 * shown data and the handlers.
 */
package ch.cybeno.carfinder.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch.cybeno.carfinder.R;
import ch.cybeno.carfinder.viewmodels.SearchFragmentRecyclerViewItemViewModelTitle;
import ch.cybeno.carfinder.viewmodels.SearchFragmentRecyclerViewItemViewModelTitleDetail;
import ch.cybeno.carfinder.viewmodels.SearchFragmentRecyclerViewItemViewModelTitleSwitch;
import ch.cybeno.framework.helpers.ResourceUtil;

public class SearchFragmentRecyclerViewAdapter extends RecyclerView.Adapter<SearchFragmentRecyclerViewAdapter.SearchFragmentRecyclerViewItemViewHolderTitle> {
    /**
     * Row kind codes from getItemViewType, read by onCreateViewHolder to choose a holder. Any code
     * other than 2 or 3 yields a plain title holder.
     */
    private final static int VIEW_TYPE_TITLE = 1;
    private final static int VIEW_TYPE_TITLE_DETAIL = 2;
    private final static int VIEW_TYPE_TITLE_SWITCH = 3;

    /**
     * Starts empty so getItemCount returns 0 before setDataSet runs. Every position indexes
     * straight into this array.
     */
    private SearchFragmentRecyclerViewItemViewModelTitle[] mDataSet = new SearchFragmentRecyclerViewItemViewModelTitle[]{};

    public void setDataSet(SearchFragmentRecyclerViewItemViewModelTitle[] dataSet){
        // Stores the caller's array reference and redraws every row. Later edits to that array
        // appear only after another notify call.
        mDataSet = dataSet;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Detail is tested before switch, and any other model falls through to a plain row. For
        // example, a TitleSwitch model at position 3 returns 3 and gets a switch holder.
        if (mDataSet[position] instanceof SearchFragmentRecyclerViewItemViewModelTitleDetail) {
            return VIEW_TYPE_TITLE_DETAIL;
        } else if (mDataSet[position] instanceof SearchFragmentRecyclerViewItemViewModelTitleSwitch) {
            return VIEW_TYPE_TITLE_SWITCH;
        }

        return VIEW_TYPE_TITLE;
    }

    /**
     * Creates new {@link SearchFragmentRecyclerViewItemViewHolderTitle} by render item layout.
     *
     * @param parent The parent view group
     * @param viewType The view type
     * @return New {@link SearchFragmentRecyclerViewItemViewHolderTitle}
     */
    @Override
    public SearchFragmentRecyclerViewItemViewHolderTitle onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_recyclerview, parent, false);

        // Create Viewholder by type.
        switch (viewType) {
            // All three kinds inflate the same layout. The holder constructor decides which child
            // views become visible.
            case VIEW_TYPE_TITLE_DETAIL:
                return new SearchFragmentRecyclerViewItemViewHolderTitleDetail(v);
            case VIEW_TYPE_TITLE_SWITCH:
                return new SearchFragmentRecyclerViewItemViewHolderTitleSwitch(v);
        }

        return new SearchFragmentRecyclerViewItemViewHolderTitle(v);
    }

    /**
     * Binds the view holder for the item at the given position.
     * @param viewHolder ViewHolder
     * @param position position of current element to bind
     */
    @Override
    public void onBindViewHolder(SearchFragmentRecyclerViewItemViewHolderTitle viewHolder, int position) {
        // Get element from your data set at this position and replace the contents of the view
        // with that element
        viewHolder.setTitleText(mDataSet[position].getTitle());

        // The casts rely on the holder type having come from getItemViewType for the model at the
        // same position. Plain rows need only the title set above.
        if (viewHolder instanceof SearchFragmentRecyclerViewItemViewHolderTitleDetail) {
            SearchFragmentRecyclerViewItemViewModelTitleDetail model = (SearchFragmentRecyclerViewItemViewModelTitleDetail) mDataSet[position];
            SearchFragmentRecyclerViewItemViewHolderTitleDetail viewHolderDetail = (SearchFragmentRecyclerViewItemViewHolderTitleDetail) viewHolder;
            viewHolderDetail.setDetailText(model.getDetail());
            viewHolderDetail.showClearButton(model.showClearButton());
            // setRotation takes degrees, so for example 90 turns the arrow a quarter turn
            // clockwise.
            viewHolderDetail.setArrowRotation(model.getArrowRotation());
        } else if (viewHolder instanceof SearchFragmentRecyclerViewItemViewHolderTitleSwitch) {
            SearchFragmentRecyclerViewItemViewModelTitleSwitch model = (SearchFragmentRecyclerViewItemViewModelTitleSwitch) mDataSet[position];
            ((SearchFragmentRecyclerViewItemViewHolderTitleSwitch) viewHolder).setSwitchChecked(model.isSwitchChecked());
        }
    }

    /**
     * Get modelobject count.
     *
     * @return modelobject count
     */
    @Override
    public int getItemCount() {
        return mDataSet.length;
    }

    /**
     * Holds the title and divider that every row kind shares. As a touch listener it paints the
     * divider in the primary colour while pressed and back to dark gray on release or cancel.
     */
    protected class SearchFragmentRecyclerViewItemViewHolderTitle extends RecyclerView.ViewHolder implements  View.OnTouchListener {
        private TextView mTitleTextView;
        private View mDividerView;

        public SearchFragmentRecyclerViewItemViewHolderTitle(View view) {
            super(view);

            // set item visbility
            mTitleTextView = view.findViewById(R.id.title);
            mTitleTextView.setVisibility(View.VISIBLE);
            mDividerView = view.findViewById(R.id.divider);
            mDividerView.setVisibility(View.VISIBLE);
        }

        public void setTitleText(String title) {
            mTitleTextView.setText(title);
        }


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                mDividerView.setBackgroundColor(ResourceUtil.getColorRes(R.color.primary));
            }
            else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                mDividerView.setBackgroundColor(ResourceUtil.getColorRes(R.color.dark_gray));
            }

            // Returning false leaves the event unconsumed, so click handling on the same view
            // still runs.
            return false;
        }
    }

    /**
     * Adds detail text, an arrow, a clear icon and a click container. Taps are routed to
     * onItemClick or onItemClearClick on the row's model.
     */
    protected class SearchFragmentRecyclerViewItemViewHolderTitleDetail extends SearchFragmentRecyclerViewItemViewHolderTitle implements  View.OnClickListener, View.OnTouchListener {
        private TextView mDetailTextView;
        private ImageView mArrowImageView;
        private ImageView mClearImageView;
        private View mClickContainerView;

        public SearchFragmentRecyclerViewItemViewHolderTitleDetail(View view){
            super(view);

            // set item visbility
            mDetailTextView = view.findViewById(R.id.detail);
            mDetailTextView.setVisibility(View.VISIBLE);
            mArrowImageView = view.findViewById(R.id.arrow);
            mArrowImageView.setVisibility(View.VISIBLE);

            mClearImageView = view.findViewById(R.id.clear);
            // The clear icon and the click container share one onClick, which tells them apart by
            // view identity.
            mClearImageView.setOnClickListener(this);

            mClickContainerView = view.findViewById(R.id.clickContainer);
            mClickContainerView.setOnClickListener(this);
            // Only the click container gets this touch listener, so pressing the clear icon does
            // not tint the arrow.
            mClickContainerView.setOnTouchListener(this);
        }

        public void setDetailText(String detailText) {
            mDetailTextView.setText(detailText);
        }

        public void showClearButton(boolean show) {
            if (show) {
                mClearImageView.setVisibility(View.VISIBLE);
            } else {
                mClearImageView.setVisibility(View.GONE);
            }
        }

        public void setArrowRotation(int rotation) {
            mArrowImageView.setRotation(rotation);
        }

        @Override
        public void onClick(View view) {
            // A holder being removed or not yet laid out has no adapter position. Returning early
            // avoids indexing the array with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (view == mClickContainerView) {
                ((SearchFragmentRecyclerViewItemViewModelTitleDetail) mDataSet[getAdapterPosition()]).onItemClick();
            } else if (view == mClearImageView) {
                ((SearchFragmentRecyclerViewItemViewModelTitleDetail) mDataSet[getAdapterPosition()]).onItemClearClick();
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mArrowImageView.setColorFilter(ResourceUtil.getColorRes(R.color.primary));
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                mArrowImageView.clearColorFilter();
            }

            // Delegates so the base divider highlight also follows the press, and keeps its false
            // result so the click still fires.
            return super.onTouch(v, event);
        }
    }

    protected class SearchFragmentRecyclerViewItemViewHolderTitleSwitch extends SearchFragmentRecyclerViewItemViewHolderTitle implements CompoundButton.OnCheckedChangeListener {
        private Switch mSwitch;

        public SearchFragmentRecyclerViewItemViewHolderTitleSwitch(View view) {
            super(view);
            mSwitch = view.findViewById(R.id.switcher);
            mSwitch.setVisibility(View.VISIBLE);
            // The listener is attached here, so setSwitchChecked during binding also calls
            // onCheckedChanged whenever the bound value differs from the switch's current state.
            mSwitch.setOnCheckedChangeListener(this);
        }

        public void setSwitchChecked(boolean checked) {
            mSwitch.setChecked(checked);
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            ((SearchFragmentRecyclerViewItemViewModelTitleSwitch) mDataSet[getAdapterPosition()]).onCheckedChanged(isChecked);
        }
    }
}
