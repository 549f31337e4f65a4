/*
 * Shows a growing list of driving schools fetched page by page. onCreate builds the view once,
 * attaches the adapter to the data list and requests page 1, and scrolling to the end requests the
 * next page. Requests go through GetDriveSchoolInfoControl, which reports back through
 * doRequestSuccess or doRequestFall on this fragment. The loading and lastPage flags gate
 * HttpRequest, so at most one request is in flight and none follow a short page. Tapping a row
 * opens the school details with its ID, and the search text opens the school search screen.
 */
package com.yc.jpyy.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.yc.jpyy.R;
import com.yc.jpyy.common.config.HttpQequestFunctionCountUtils;
import com.yc.jpyy.common.config.StatisticsConfig;
import com.yc.jpyy.control.GetDriveSchoolInfoControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.GetDriveSchoolInfoBean;
import com.yc.jpyy.model.inf.BasesInf;
import com.yc.jpyy.view.activity.SchoolDetailActivity;
import com.yc.jpyy.view.activity.SearchSchoolTeacherActivity;
import com.yc.jpyy.view.adapter.FindSchoolTeacherAdapyer;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：附近驾校列表（分页加载），点击进入驾校详情，搜索入口进入查找驾校
 */
public class HomeFragment extends Fragment implements View.OnClickListener, BasesInf {
	/**
	 * Page size sent with each request and the threshold for the last page: a page with fewer than
	 * 10 items ends loading.
	 */
	private static final int PAGE_SIZE = 10;

	private View v;
	private ListView lv_school;
	private TextView tv_search;
	private GetDriveSchoolInfoControl mGetDriveSchoolInfoControl;
	/**
	 * Given to the adapter at creation; pages are only appended to it, never replaced.
	 */
	private List<GetDriveSchoolInfoBean.GetDriveSchool> data = new ArrayList<GetDriveSchoolInfoBean.GetDriveSchool>();
	private FindSchoolTeacherAdapyer mFindSchoolTeacherAdapyer;
	// 下一页页码，从1开始
	private int pageNum = 1;
	/**
	 * True from sending a request until either callback arrives; stops the repeated onScroll calls
	 * from starting overlapping requests.
	 */
	private boolean loading;
	/**
	 * Set once a page comes back short or null and never reset, after which HttpRequest does
	 * nothing.
	 */
	private boolean lastPage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated in onCreate rather than onCreateView, so the list and its loaded pages survive
		// the fragment's view being recreated.
		v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home, null);
		// The shared top bar's left image is hidden but keeps its space (INVISIBLE, not GONE).
		v.findViewById(R.id.layout_top_leftimg).setVisibility(View.INVISIBLE);
		((TextView) v.findViewById(R.id.layout_top_modleinfo)).setText("附近驾校");
		tv_search = (TextView) v.findViewById(R.id.tv_search);
		lv_school = (ListView) v.findViewById(R.id.lv_school);
		mFindSchoolTeacherAdapyer = new FindSchoolTeacherAdapyer(getActivity(), data);
		lv_school.setAdapter(mFindSchoolTeacherAdapyer);
		tv_search.setOnClickListener(this);
		lv_school.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), SchoolDetailActivity.class);
				// position is used directly as the data index, which matches because no header
				// views are added to the list.
				intent.putExtra("driveid", data.get(position).ID);
				startActivity(intent);
			}
		});
		// 滑到底部时加载下一页
		lv_school.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Fires on every scroll callback while the last row is visible; the flags in
				// HttpRequest turn the repeats into one request, and the totalItemCount check
				// keeps an empty list from triggering a load.
				if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
					HttpRequest();
				}
			}
		});
		// Requests page 1 straight away.
		HttpRequest();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The cached view may still sit in an earlier container; it is detached first because
		// adding a view that already has a parent throws.
		if (v.getParent() != null) {
			((ViewGroup) v.getParent()).removeView(v);
		}
		return v;
	}

	public void HttpRequest() {
		if (loading || lastPage) {
			return;
		}
		loading = true;
		// A new control is built per request, and only the latest one is kept for onDestroy.
		mGetDriveSchoolInfoControl = new GetDriveSchoolInfoControl(this);
		mGetDriveSchoolInfoControl.PageNum = pageNum;
		// PageSize is set through the class, not the instance, so the value is shared by every
		// user of GetDriveSchoolInfoControl.
		GetDriveSchoolInfoControl.PageSize = PAGE_SIZE;
		mGetDriveSchoolInfoControl.doRequest();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tv_search) {
			HttpQequestFunctionCountUtils.getInstance().HttpQequestFunctionCount(StatisticsConfig.FINDSCHOOL);
			startActivity(new Intent(getActivity(), SearchSchoolTeacherActivity.class));
		}
	}

	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {
		// Cleared before the type check, so a response of another type still unblocks later
		// requests.
		loading = false;
		if (mBaseBean != null
				&& mBaseBean.mControlCode == BaseBean.ControlCode.GetDriveSchoolInfoControl) {
			List<GetDriveSchoolInfoBean.GetDriveSchool> page = ((GetDriveSchoolInfoBean) mBaseBean).data;
			// A page of 7 schools is added and marks the end; a full page of 10 leaves more to
			// load; a null page also ends loading.
			if (page == null || page.size() < PAGE_SIZE) {
				lastPage = true;
			}
			if (page != null) {
				data.addAll(page);
			}
			// Advanced only after a successful response, so a failed page is requested again with
			// the same number at the next scroll.
			pageNum++;
			mFindSchoolTeacherAdapyer.notifyDataSetChanged();
		}
	}

	@Override
	public void doRequestFall(String info, BaseBean mBaseBean) {
		// Only the loading flag is cleared; pageNum stays, so the same page is asked for again.
		loading = false;
	}

	@Override
	public void onDestroy() {
		// Only the most recent control is released.
		if (mGetDriveSchoolInfoControl != null) {
			mGetDriveSchoolInfoControl.onDestroy();
		}
		super.onDestroy();
	}
}
