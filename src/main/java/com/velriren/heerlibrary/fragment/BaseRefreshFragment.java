/*
 * Fragment base that supplies the no-data base layout and adds a caller's content layout into its
 * content frame. It reacts to swipe refresh in both directions by managing pageNo and calling
 * loadData.
 */
package com.velriren.heerlibrary.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriren.heerlibrary.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class BaseRefreshFragment extends BaseFragment implements
		SwipyRefreshLayout.OnRefreshListener {


	protected LinearLayout layoutNoData;
	protected TextView tvDesc;
	protected Button btnRefresh;
	protected FrameLayout layoutContent;
	protected FrameLayout layoutBase;
	/**
	 * Top refresh resets this to 1 and bottom refresh increments it before loading, so the first
	 * bottom pull requests page 2.
	 */
	protected int pageNo = 1;
	@Override
	protected int setConvertView() {
		return R.layout.layout_base_no_data;
	}

	@Override
	public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
		if(swipyRefreshLayoutDirection==SwipyRefreshLayoutDirection.TOP){
			pageNo=1;
			loadData(false);
		}else if(swipyRefreshLayoutDirection==SwipyRefreshLayoutDirection.BOTTOM){
			pageNo++;
			loadData(true);
		}
	}
	/**
	 * Binds the base views from view first, so that layoutContent is known before the new layout
	 * is added. The layout is inflated without a parent, so its root layout params are dropped;
	 * addView supplies MATCH_PARENT for both sides. If view has no layout_content, the inflated
	 * view is returned unattached.
	 */
	public View addContentView(View view,int layout){
		initBaseRefreshView(view);
		View inflate = LayoutInflater.from(view.getContext()).inflate(layout, null);

		if(layoutContent!=null){
			layoutContent.addView(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		return inflate;
	}
	
	private void initBaseRefreshView(View view) {
		tvDesc = (TextView) view.findViewById(R.id.tv_desc);
		btnRefresh = (Button) view.findViewById(R.id.btn_refresh);
		layoutNoData = (LinearLayout) view.findViewById(R.id.layout_no_data);
		layoutBase = (FrameLayout) view.findViewById(R.id.layout_base);
		layoutContent = (FrameLayout) view.findViewById(R.id.layout_content);

	}
}
