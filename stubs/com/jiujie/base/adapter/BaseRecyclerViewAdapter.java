// Stand-in for the com.jiujie.base library (not served): a RecyclerView adapter over item counts,
// types, layouts and holders, with an optional footer row (loading more / read failure / no more)
// and entry animators played on rows the first time they appear.
package com.jiujie.base.adapter;

import android.animation.Animator;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jiujie.base.util.UIHelper;

public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int FOOTER_LOADING = 0;
    public static final int FOOTER_FAIL = 1;
    public static final int FOOTER_END = 2;
    private static final String[] FOOTER_TEXTS = {"正在加载...", "加载失败，上拉重试", "没有更多了"};
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private int footerStatus = FOOTER_LOADING;
    private int lastAnimPosition = -1;

    public abstract int getCount();

    public abstract int getItemLayoutId(int viewType);

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view, int viewType);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public int getItemType(int position) {
        return 0;
    }

    public boolean getFooterEnable() {
        return true;
    }

    /** Animators played on a row when it first appears; null for none. */
    public Animator[] getItemViewAnim(View view) {
        return null;
    }

    /** FOOTER_LOADING, FOOTER_FAIL or FOOTER_END; shown at the footer's next bind. */
    public void setFooterStatus(int footerStatus) {
        this.footerStatus = footerStatus;
    }

    /** The footer row follows the items when enabled and there is at least one item. */
    private boolean hasFooter() {
        return getFooterEnable() && getCount() > 0;
    }

    @Override
    public int getItemCount() {
        return getCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < getCount() ? getItemType(position) : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            int padding = UIHelper.dip2px(parent.getContext(), 12);
            footer.setPadding(0, padding, 0, padding);
            footer.setGravity(Gravity.CENTER);
            footer.setTextColor(Color.parseColor("#999999"));
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        return getItemViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_FOOTER) {
            ((TextView) holder.itemView).setText(FOOTER_TEXTS[footerStatus]);
        } else {
            onBindItemViewHolder(holder, position);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (holder.getItemViewType() != TYPE_FOOTER && position > lastAnimPosition) {
            lastAnimPosition = position;
            Animator[] animators = getItemViewAnim(holder.itemView);
            if (animators != null) {
                for (Animator animator : animators) {
                    animator.start();
                }
            }
        }
    }

    /** In a grid the footer and rows of a negative view type (an adapter's empty row) span the whole row. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) < 0 ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
