/*
 * Turns a mixed list of Post objects and NativeExpressAdView objects into home-list rows.
 * getItemViewType picks each row's kind by the item's class, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder either fills a post's two text views or moves the ad view
 * itself into the row.
 */
package com.pellevan.manager.mobile2guide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.pellevan.manager.mobile2guide.R;
import com.pellevan.manager.mobile2guide.entity.Post;

import java.util.List;

/**
 * Rows of the home list: a post shows its title and content, an ad sits in the card ad_card_view.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int POST_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;

    private final Context mContext;
    /**
     * Held by reference, so the caller's later changes to this list are what the adapter shows.
     * Each entry must be a Post or a NativeExpressAdView, or the cast in onBindViewHolder fails.
     */
    private final List<Object> mRecyclerViewItems;

    public RecyclerViewAdapter(Context context, List<Object> recyclerViewItems) {
        mContext = context;
        mRecyclerViewItems = recyclerViewItems;
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mRecyclerViewItems.get(position) instanceof NativeExpressAdView
                ? NATIVE_EXPRESS_AD_VIEW_TYPE : POST_ITEM_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == NATIVE_EXPRESS_AD_VIEW_TYPE ? R.layout.item_ad : R.layout.item_post;
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used; rows are
        // looked up through itemView on every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = mRecyclerViewItems.get(position);
        if (item instanceof NativeExpressAdView) {
            NativeExpressAdView adView = (NativeExpressAdView) item;
            ViewGroup adCardView = (ViewGroup) holder.itemView;
            // A recycled ad row may still hold the ad it showed before, so it is emptied first.
            adCardView.removeAllViews();
            // A view can have only one parent; without detaching the ad from its previous row,
            // addView would throw.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adCardView.addView(adView);
        } else {
            Post post = (Post) item;
            ((TextView) holder.itemView.findViewById(R.id.post_title)).setText(post.getJudulContentApk());
            ((TextView) holder.itemView.findViewById(R.id.post_content)).setText(post.getContentApk());
        }
    }
}
