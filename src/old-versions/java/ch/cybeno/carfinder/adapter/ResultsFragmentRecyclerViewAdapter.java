/*
 * Shows car ad search results in a RecyclerView, with paged loading from the result-list
 * webservice. refreshResults fetches the first page. After that, each time the trailing progress
 * row is bound, updateResults asks for the page after currentPage. Responses replace or extend
 * mDataSet and report the total count to the registered listener. A counter of requests drops any
 * response that a newer request has replaced. Each result row fills its views from an AdBase,
 * loading the ad image and the partner logo asynchronously through ImageHelper.
 */
package ch.cybeno.carfinder.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch.cybeno.carfinder.R;
import ch.cybeno.common.cf.managers.SearchCriteriaManager;
import ch.cybeno.common.cf.models.AdBase;
import ch.cybeno.common.cf.webservices.CFWebserviceBase;
import ch.cybeno.common.cf.webservices.ResultListWebservice;
import ch.cybeno.common.cf.webservices.responseobjects.ResultListResponse;
import ch.cybeno.framework.helpers.ContextHelper;
import ch.cybeno.framework.helpers.FormatHelper;
import ch.cybeno.framework.helpers.ImageHelper;
import ch.cybeno.framework.helpers.PriceFormatter;
import ch.cybeno.framework.helpers.ResourceUtil;
import ch.cybeno.framework.helpers.TimeUtil;
import ch.cybeno.framework.webservices.responseobjects.MobileApiResponseBase;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * This is the adapter for showing all the search results
 * It takes care of paging
 */
public class ResultsFragmentRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for rows at positions inside mDataSet.
     */
    private static final int VIEW_TYPE_RESULT_ITEM = 0;
    /**
     * View type for the single trailing progress row that starts loading the next page when it is
     * bound.
     */
    private static final int VIEW_TYPE_LOAD_MORE = 1;

    /**
     * Ads from all pages loaded so far, in page order; a first-page response replaces this list
     * instead of appending to it.
     */
    private ArrayList<AdBase> mDataSet = new ArrayList<>();
    /**
     * Page index taken from the last accepted response; the next page requested is this value plus
     * one.
     */
    private int currentPage = 0;
    /**
     * Page count from the last accepted response; together with currentPage it decides whether the
     * progress row exists.
     */
    private int totalPages = 1;
    /**
     * Increased on every request; a callback whose captured id no longer matches belongs to a
     * superseded request and is ignored.
     */
    private int mRequestId = 0;
    /**
     * True only while a next-page request is outstanding, so that rebinding the progress row does
     * not fire duplicate requests.
     */
    private boolean mLoadingNextPage = false;

    private ResultsFragmentRecyclerViewAdapterListener mListener;

    public void setResultsFragmentRecyclerViewAdapterChangeListener(ResultsFragmentRecyclerViewAdapterListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past the end of mDataSet can only be the one progress row that
        // getItemCount adds.
        if (position < mDataSet.size())
            return VIEW_TYPE_RESULT_ITEM;
        return VIEW_TYPE_LOAD_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case VIEW_TYPE_RESULT_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_results_resultitem_recyclerview, parent, false);
                return new ResultsFragmentRecyclerViewItemViewHolderResultItem(view);
            case VIEW_TYPE_LOAD_MORE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_results_loadmore_recyclerview, parent, false);
                return new ResultsFragmentRecyclerViewItemViewHolderLoadMore(view);
            default:
                // getItemViewType never returns any other value, so this branch is not reached.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // if position out of bounds, load more
        if (holder instanceof ResultsFragmentRecyclerViewItemViewHolderLoadMore) {
            // Binding the progress row is the trigger for paging: it becomes visible when the user
            // scrolls to the end of the list.
            if (!mLoadingNextPage)
                updateResults(true);
        } else if (holder instanceof ResultsFragmentRecyclerViewItemViewHolderResultItem) {
            final ResultsFragmentRecyclerViewItemViewHolderResultItem resultViewHolder = (ResultsFragmentRecyclerViewItemViewHolderResultItem) holder;
            resultViewHolder.setData(mDataSet.get(position));
            // The click handler reads the holder's current adapter position at click time rather
            // than the bound position. This means it picks the right ad even after the list
            // changes, and it skips clicks while the holder has no position.
            resultViewHolder.setOnClickListener(v -> {
                final int adapterPosition = resultViewHolder.getAdapterPosition();
                if (mListener != null && adapterPosition != RecyclerView.NO_POSITION)
                    mListener.onResultsItemClick(mDataSet.get(adapterPosition), resultViewHolder.mImageView);
            });
        }
    }

    @Override
    public int getItemCount() {
        // products + maybe 1 item for loading more with progress bar
        return mDataSet.size() + (currentPage + 1 >= totalPages ? 0 : 1);
    }

    /**
     * Call this to query the first result page to refresh the adapter
     */
    public void refreshResults() {
        // With currentPage 0 and totalPages 1, getItemCount adds no progress row until the first
        // page arrives; the old data stays on screen until then.
        currentPage = 0;
        totalPages = 1;
        updateResults(false);
    }

    /**
     * Query ads and update adapter
     * @param loadNextPage whether to query the page after the current one
     */
    private void updateResults(final boolean loadNextPage) {
        // Capturing the incremented id here invalidates any request still pending. For example, a
        // refresh issued while page 2 is loading makes the page-2 response return early.
        final int requestId = ++mRequestId;
        mLoadingNextPage = loadNextPage;
        // A refresh asks for page currentPage (just reset to 0); a next-page load asks for
        // currentPage + 1.
        new ResultListWebservice().getResultList(SearchCriteriaManager.getInstance().getCurrentSearchCriteria(), currentPage + (loadNextPage ? 1 : 0), new CFWebserviceBase.OnWebserviceResponseListener() {
            @Override
            public void onWebserviceResponseSuccess(MobileApiResponseBase result) {
                if (requestId != mRequestId)
                    return;
                // The loading flag is cleared before the type check, so a response of another type
                // also ends the loading state but changes no data.
                mLoadingNextPage = false;
                if (result instanceof ResultListResponse) {
                    final ResultListResponse resultListReponse = (ResultListResponse) result;

                    // Paging state comes from the server, not from the requested index, so
                    // getItemCount reflects what was actually returned.
                    currentPage = resultListReponse.getCurrentPage();
                    totalPages = resultListReponse.getTotalPages();
                    // A page count of zero means no results at all, so the list is emptied rather
                    // than filled from the response.
                    if (totalPages == 0) {
                        mDataSet.clear();
                    } else {
                        if (currentPage == 0) {
                            // Page 0 starts a new list, which drops rows from an earlier search;
                            // later pages are appended after the rows already held.
                            mDataSet = new ArrayList<>(Arrays.asList(resultListReponse.getAds()));
                        } else {
                            mDataSet.addAll(Arrays.asList(resultListReponse.getAds()));
                        }
                    }
                    // A full change notification is used because a response may replace the whole
                    // list, append to it, or remove the progress row.
                    notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.onResultsUpdate(resultListReponse.getTotalResultCount());
                    }
                }
            }

            @Override
            public void onWebserviceResponseFailure() {
                if (requestId != mRequestId)
                    return;
                mLoadingNextPage = false;
                // On a first-page failure the list is emptied, and -1 is reported, letting the
                // listener tell an error apart from a real count of 0.
                if (!loadNextPage) {
                    mDataSet.clear();
                    notifyDataSetChanged();
                }
                if (mListener != null)
                    mListener.onResultsUpdate(-1);
            }
        });
    }

    /**
     * Listener to communicate with fragment
     * Use this interface to receive click from list and pass result size to fragment
     */
    public interface ResultsFragmentRecyclerViewAdapterListener {
        /**
         * Receives the server's total result count after each accepted page, or -1 after a failed
         * request.
         */
        void onResultsUpdate(int totalResultCount);

        /**
         * Receives the clicked ad and its row image view, for use as a shared element.
         */
        void onResultsItemClick(AdBase ad, ImageView sharedImage);
    }

    /**
     * Holder for the trailing progress row; it carries no data, since binding it only starts the
     * next page request.
     */
    static class ResultsFragmentRecyclerViewItemViewHolderLoadMore extends RecyclerView.ViewHolder {
        ProgressBar mProgressBar;

        public ResultsFragmentRecyclerViewItemViewHolderLoadMore(View view) {
            super(view);
            mProgressBar = view.findViewById(R.id.progressBar);
        }
    }

    /**
     * Holder for one ad row. The arrow drawables and logo sizes below are static, so they are
     * computed once and shared by every row.
     */
    static class ResultsFragmentRecyclerViewItemViewHolderResultItem extends RecyclerView.ViewHolder {
        private static final Calendar CALENDAR = GregorianCalendar.getInstance();

        static {
            CALENDAR.set(Calendar.DAY_OF_MONTH, 1);
        }

        private static final Drawable ARROW_UP = ResourceUtil.getDrawable(R.drawable.ic_round_arrow_upward_24px);
        private static final Drawable ARROW_DOWN = ResourceUtil.getDrawable(R.drawable.ic_round_arrow_downward_24px);
        private static final Drawable ARROW_FORWARD = ResourceUtil.getDrawable(R.drawable.ic_round_arrow_forward_24px);

        // Partner logos are requested at 150x50, scaled relative to a 480 dpi display
        private static final int DISPLAY_DENSITY_DPI = ContextHelper.getAppContext().getResources().getDisplayMetrics().densityDpi > 0 ? ContextHelper.getAppContext().getResources().getDisplayMetrics().densityDpi : 480;
        private static final double PARTNER_LOGO_TARGET_DENSITY_DPI = 480.0;
        private static final double PARTNER_LOGO_DENSITY_RATIO = PARTNER_LOGO_TARGET_DENSITY_DPI / DISPLAY_DENSITY_DPI > 0 ? PARTNER_LOGO_TARGET_DENSITY_DPI / DISPLAY_DENSITY_DPI : 1;
        /**
         * The logo size is divided by 480 over the display density. At 320 dpi the ratio is 1.5,
         * giving 33 by 100; at 640 dpi it is 0.75, giving 66 by 200.
         */
        private static final int PARTNER_LOGO_HEIGHT = (int) (50 / PARTNER_LOGO_DENSITY_RATIO);
        private static final int PARTNER_LOGO_WIDTH = (int) (150 / PARTNER_LOGO_DENSITY_RATIO);

        View mRootView;
        ProgressBar mImageProgressBar;
        ImageView mImageView;
        TextView mInactiveTextView;
        TextView mTitleTextView;
        TextView mPriceTextView;
        TextView mMilageTextView;
        TextView mFirstMatriculationDateTextView;
        TextView mPerformanceTextView;
        TextView mCybenoPointsTextView;
        ImageView mCybenoPointsImageView;
        ImageView mPriceChangeImageView;
        TextView mPartnerAndFirstSeenDateTextView;


        public ResultsFragmentRecyclerViewItemViewHolderResultItem(View view) {
            super(view);
            mRootView = view;
            mImageProgressBar = view.findViewById(R.id.imageProgressBar);
            mImageView = view.findViewById(R.id.imageView);
            mInactiveTextView = view.findViewById(R.id.inactiveTextView);
            mTitleTextView = view.findViewById(R.id.titleTextView);
            mPriceTextView = view.findViewById(R.id.priceTextView);
            mMilageTextView = view.findViewById(R.id.milageTextView);
            mFirstMatriculationDateTextView = view.findViewById(R.id.firstMatriculationDateTextView);
            mPerformanceTextView = view.findViewById(R.id.performanceTextView);
            mCybenoPointsTextView = view.findViewById(R.id.cybenoPointsTextView);
            mCybenoPointsImageView = view.findViewById(R.id.cybenoPointsImageView);
            mPriceChangeImageView = view.findViewById(R.id.priceChangeImageView);
            mPartnerAndFirstSeenDateTextView = view.findViewById(R.id.partnerAndFirstSeenDateTextView);
        }

        /**
         * Every branch below sets or clears its view, because rows are recycled and would
         * otherwise keep values from the previously bound ad.
         */
        public void setData(final AdBase ad) {
            // status
            if (ad.getAdStatus() < 0) {
                // show text view and load placeholder
                mInactiveTextView.setVisibility(View.VISIBLE);
                mImageProgressBar.setVisibility(View.GONE);
                ImageHelper.displayResource(R.drawable.default_image, mImageView);
            } else {
                mInactiveTextView.setVisibility(View.GONE);
                // image
                final List<String> imageUrls = ad.getImageUrls();
                if (imageUrls == null || imageUrls.isEmpty()) {
                    mImageProgressBar.setVisibility(View.GONE);
                    ImageHelper.displayResource(R.drawable.default_image, mImageView);
                } else {
                    mImageProgressBar.setVisibility(View.VISIBLE);
                    // Only the first image URL is loaded, requested at 1080 by 1080.
                    ImageHelper.displayUrl(imageUrls.get(0), 1080, 1080, mImageView, new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            mImageProgressBar.setVisibility(View.GONE);
                            ImageHelper.displayResource(R.drawable.default_image, mImageView);
                            // Returning true tells Glide the failure is handled, so the
                            // placeholder set here is not replaced by Glide's own error handling.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            mImageProgressBar.setVisibility(View.GONE);
                            // Returning false lets Glide still put the bitmap into the image view;
                            // this callback only hides the spinner.
                            return false;
                        }
                    });
                }
            }


            mTitleTextView.setText(ad.getTitle());
            if (ad.getPrice() != null) {
                // The price is converted with intValue() before formatting, so any fractional part
                // is dropped.
                mPriceTextView.setText(ResourceUtil.getString(R.string.ResultItem_CHF, PriceFormatter.format(ad.getPrice().intValue())));
            } else {
                mPriceTextView.setText(R.string.ResultItem_ResultItemPriceOnRequest);
            }

            if (ad.getMilage() != null) {
                mMilageTextView.setText(ResourceUtil.getString(R.string.ResultItem_KM, FormatHelper.formatNumberInt(ad.getMilage())));
            } else {
                mMilageTextView.setText("");
            }

            if (ad.getFirstMatriculationYear() != null && ad.getFirstMatriculationMonth() != null) {
                mFirstMatriculationDateTextView.setText(TimeUtil.formatMonthYear(ad.getFirstMatriculationMonth(), ad.getFirstMatriculationYear()));
            } else {
                mFirstMatriculationDateTextView.setText("");
            }

            if (ad.getPerformance() != null) {
                mPerformanceTextView.setText(ResourceUtil.getString(R.string.ResultItem_PS, FormatHelper.formatNumberInt(ad.getPerformance())));
            } else {
                mPerformanceTextView.setText("");
            }

            if (ad.getCybenoPoints() != null) {
                mCybenoPointsTextView.setVisibility(View.VISIBLE);
                mCybenoPointsImageView.setVisibility(View.VISIBLE);
                mCybenoPointsTextView.setText(FormatHelper.formatNumberDouble(ad.getCybenoPoints()));
            } else {
                mCybenoPointsTextView.setVisibility(View.GONE);
                mCybenoPointsImageView.setVisibility(View.GONE);
            }

            // The arrow follows the sign of intValue(): below zero shows the down arrow, above
            // zero the up arrow, and exactly zero the forward arrow.
            if (ad.getOverallPriceChange() != null) {
                mPriceChangeImageView.setVisibility(View.VISIBLE);
                if (ad.getOverallPriceChange().intValue() < 0) {
                    mPriceChangeImageView.setImageDrawable(ARROW_DOWN);
                } else if (ad.getOverallPriceChange().intValue() > 0) {
                    mPriceChangeImageView.setImageDrawable(ARROW_UP);
                } else {
                    mPriceChangeImageView.setImageDrawable(ARROW_FORWARD);
                }
            } else {
                mPriceChangeImageView.setVisibility(View.GONE);
            }

            // partner logo is shown next to the first seen date once loaded
            mPartnerAndFirstSeenDateTextView.setTag(ad);
            if (ad.getExclusivePartner() != null) {
                if (ad.getExclusivePartner().getLogoUrl() != null) {
                    // Until this load finishes, the date and partner text for this row is not
                    // updated here; the callbacks set it, with or without the logo.
                    ImageHelper.loadDrawableResource(mPartnerAndFirstSeenDateTextView.getContext(), ad.getExclusivePartner().getLogoUrl(), PARTNER_LOGO_WIDTH,
                            PARTNER_LOGO_HEIGHT, new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    if (mPartnerAndFirstSeenDateTextView.getTag() == ad)
                                        updateFirstSeenDateTextView(ad, resource);
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    if (mPartnerAndFirstSeenDateTextView.getTag() == ad)
                                        updateFirstSeenDateTextView(ad, null);
                                }
                            });
                } else {
                    updateFirstSeenDateTextView(ad, null);
                }

            } else {
                updateFirstSeenDateTextView(ad, null);
            }
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            itemView.setOnClickListener(onClickListener);
        }

        /**
         * Builds the partner and first-seen line. The partner name is used only when there is an
         * exclusive partner but no logo; a loaded logo stands in for the name.
         */
        private void updateFirstSeenDateTextView(AdBase ad, Drawable logo) {
            final String firstSeenDateString = ad.getFirstSeenDate();
            final String partnerString;
            if (logo == null && ad.getExclusivePartner() != null) {
                partnerString = ad.getExclusivePartner().getName();
            } else {
                partnerString = null;
            }

            // With a date: name and date together; if no name, the multi-portal text when there is
            // no partner, otherwise the date alone beside the logo.
            if (!TextUtils.isEmpty(firstSeenDateString)) {
                if (!TextUtils.isEmpty(partnerString)) {
                    // date portal
                    mPartnerAndFirstSeenDateTextView.setText(ResourceUtil.getString(R.string.ResultItem_ResultItemFirstSeenDatePortalName, partnerString, firstSeenDateString));
                } else {
                    if (ad.getExclusivePartner() == null) {
                        // date multi-source
                        mPartnerAndFirstSeenDateTextView.setText(ResourceUtil.getString(R.string.ResultItem_ResultItemFirstSeenDateMultiplePortals, firstSeenDateString));
                    } else {
                        // date only, portal shown as logo
                        mPartnerAndFirstSeenDateTextView.setText(ResourceUtil.getString(R.string.ResultItem_ResultItemFirstSeenDate, firstSeenDateString));
                    }
                }
            } else {
                // Without a date: the name alone, or the multi-portal text when there is no
                // partner. A partner with a logo or an empty name leaves the text as it was.
                if (!TextUtils.isEmpty(partnerString)) {
                    // portal
                    mPartnerAndFirstSeenDateTextView.setText(partnerString);
                } else {
                    if (ad.getExclusivePartner() == null) {
                        // multi-source
                        mPartnerAndFirstSeenDateTextView.setText(R.string.ResultItem_ResultItemMultiplePortals);
                    }
                }
            }
            // The logo goes on the left at its intrinsic size; a null logo removes any drawable
            // left from a previous bind.
            mPartnerAndFirstSeenDateTextView.setCompoundDrawablesWithIntrinsicBounds(logo, null, null, null);
        }
    }
}
