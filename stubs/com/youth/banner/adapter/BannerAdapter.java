// Stand-in for youth Banner's com.youth.banner.adapter.BannerAdapter: a RecyclerView adapter over the banner's
// items, each row made by onCreateHolder and filled by onBindView (no endless looping: one row per item).
package com.youth.banner.adapter;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> mDatas = new ArrayList<>();

    public BannerAdapter(List<T> datas) { setDatas(datas); }

    public void setDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    public int getRealCount() { return mDatas.size(); }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindView(VH holder, T data, int position, int size);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) { return onCreateHolder(parent, viewType); }

    @Override
    public void onBindViewHolder(VH holder, int position) { onBindView(holder, mDatas.get(position), position, getRealCount()); }

    @Override
    public int getItemCount() { return getRealCount(); }
}
