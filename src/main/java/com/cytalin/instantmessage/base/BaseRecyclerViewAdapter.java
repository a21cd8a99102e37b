/*
 * Keeps a RecyclerView adapter's rows in one list that subclasses bind from, and wraps list edits
 * so most of them call notifyDataSetChanged, which redraws every row. addDataNotUpdate and setData
 * only change the list, so the caller must notify afterwards. getPosition and getItem work as a
 * pair: an absent item gives -1, which getItem turns into null. A listener passed to
 * setOnItemClickLitener is stored for subclasses to call from their rows.
 */
package com.cytalin.instantmessage.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * <p>
 * [模块] 通用RecyclerViewAdapter
 *
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected LayoutInflater mInflater;
    protected Context mContext;
    protected List<T> list;
    /**
     * Null until setOnItemClickLitener is called, so subclasses must check it before use.
     */
    protected OnItemClickLitener mOnItemClickLitener;

    public List<T> getList() {
        return list;
    }

    public BaseRecyclerViewAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        // The field has no initializer, so this always creates the empty backing list.
        if (list == null) {
            list = new ArrayList<T>();
        }
    }

    public T getItem(int position) {
        // A negative position gives null, but a position at or past the size throws
        // IndexOutOfBoundsException from the list.
        return position >= 0 ? list.get(position) : null;
    }

    /**
     * 指定位置加数据
     *
     * @param position
     * @param t
     */
    public void addData(int position, T t) {
        list.add(position, t);
        notifyDataSetChanged();
    }

    /**
     * 指定位置加数据
     *
     * @param position
     * @param t
     */
    public void addDataNotUpdate(int position, T t) {
        list.add(position, t);
    }

    /**
     * 集合加数据
     *
     * @param l
     */
    public void addData(Collection<? extends T> l) {
        // A null collection adds nothing but still triggers a full refresh.
        if (l != null)
            list.addAll(l);
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param t
     */
    public void addData(T t) {
        list.add(t);
        notifyDataSetChanged();
    }

    /**
     * 修改数据
     *
     * @param position
     * @param t
     */
    public void setData(int position, T t) {
        list.set(position, t);
    }

    /**
     * 删除指定位置数据
     *
     * @param position
     */
    public void delete(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 删除指定数据
     *
     * @param t
     */
    public void deleteObj(T t) {
        // Removes only the first element equal to t by equals; if none matches, the list is
        // unchanged but the refresh still runs.
        list.remove(t);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public int getPosition(T t) {
        return list.indexOf(t);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * 清空数据
     */
    public void clear() {
        if (list != null) {
            list.clear();
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
