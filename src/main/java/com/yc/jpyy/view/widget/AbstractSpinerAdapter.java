/*
 * Lists items as text using String.valueOf on each item, colouring the row at the selected index
 * with err_text and every other row black. refreshData swaps in a new list and selection and
 * redraws; no method is left abstract here, so subclasses need only name the item type.
 */
package com.yc.jpyy.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yc.jpyy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择框的列表适配器：每行显示一项的文字，当前选中项高亮
 */
public abstract class AbstractSpinerAdapter<T> extends BaseAdapter {

	/**
	 * Selection callback type for users of this adapter; nothing in this class calls it.
	 */
	public static interface IOnItemSelectListener {
		public void onItemClick(int pos);
	}

	private Context mContext;
	private List<T> mObjects = new ArrayList<T>();
	private int mSelectItem = 0;

	public AbstractSpinerAdapter(Context context) {
		mContext = context;
	}

	public void refreshData(List<T> objects, int selIndex) {
		// A null list becomes empty so getCount never fails; any other list is held by reference.
		mObjects = objects == null ? new ArrayList<T>() : objects;
		// A negative selection becomes 0 and highlights the first row; an index past the end
		// highlights nothing.
		mSelectItem = selIndex < 0 ? 0 : selIndex;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public Object getItem(int pos) {
		return mObjects.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup arg2) {
		if (convertView == null) {
			// Rows are inflated once and then recycled; text and colour are set every time, so a
			// recycled row never keeps an old highlight.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.spiner_item_layout, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.textView);
		// String.valueOf shows null for a null item and otherwise calls toString.
		textView.setText(String.valueOf(getItem(pos)));
		textView.setTextColor(mContext.getResources().getColor(
				pos == mSelectItem ? R.color.err_text : R.color.black));
		return convertView;
	}
}
