/*
 * Hosts the four main screens in a ViewPager and keeps a bottom bar of four tabs in step with it.
 * initView looks up the tab views, attaches one shared click listener and calls startviewpager.
 * startviewpager builds the fragment list, adapter and page listener, then picks the start page
 * from the "jiemian" extra. A tab tap only moves the pager, and TabPageChangeListener then resets
 * all tabs and highlights the one for the new page, so taps and swipes share one highlighting
 * path.
 */
package com.yc.jpyy.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.common.util.ToastView;
import com.yc.jpyy.view.adapter.MainPagerAdapter;
import com.yc.jpyy.view.base.BaseFragmentActivity;
import com.yc.jpyy.view.fragment.HomeFragment;
import com.yc.jpyy.view.fragment.MyFragment;
import com.yc.jpyy.view.fragment.OrderRecordFragment;
import com.yc.jpyy.view.fragment.TheoryStudyFragment;
import com.yc.jpyy.view.widget.CircleBadgeView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi") 
public class MainActivity extends BaseFragmentActivity {



	/**
	 * Page order is fixed by startviewpager: 0 home, 1 theory study, 2 order record, 3 my page.
	 * The same indexes drive onPageSelected and the click listener, and this list is handed to the
	 * adapter.
	 */
	private List<Fragment> Fragments = new ArrayList<Fragment>();
	
	private ViewPager mViewPager;
	private ImageView img_appoint;
	private ImageView img_home;
	private ImageView img_me;
	private ImageView img_learn;
	private TextView tv_appoint;
	private TextView tv_home;
	private TextView tv_learn;
	private TextView tv_me;
	private LinearLayout ll_appoint;
	private LinearLayout ll_home;
	private LinearLayout ll_learn;
	private LinearLayout ll_me;

	
	
	
	/**
	 * Badge anchored to the "me" tab layout and configured in initDate.
	 */
	private CircleBadgeView badge1;
	
	private Intent intent;

	/**
	 * Time of the last back press that only showed the toast. It starts at 0, so the first press
	 * always falls outside the two-second window.
	 */
	private long fristTime;

	private int off;

	/**
	 * Index of the page selected before the current onPageSelected call; it is updated at the end
	 * of that call.
	 */
	private int currentid = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so views exist for anything the base class does
		// during its own onCreate.
		setContentView(R.layout.activity_main);
		BaiduApplication.addActivity(this);
		super.onCreate(savedInstanceState);
	}
	
	
	@Override
	protected void initView() {
		mViewPager = (ViewPager) findViewById(R.id.viewPager_main);
		// Keeps the pages next to the current one alive, so swiping to a neighbour does not
		// recreate its fragment view; pages further away may be destroyed and rebuilt.
		mViewPager.setOffscreenPageLimit(1);
		
		img_appoint = (ImageView) findViewById(R.id.img_appoint);
		img_learn = (ImageView) findViewById(R.id.img_learn);
		img_home = (ImageView) findViewById(R.id.img_home);
		img_me = (ImageView) findViewById(R.id.img_me);
		
		tv_appoint = (TextView) findViewById(R.id.tv_appoint);
		tv_home = (TextView) findViewById(R.id.tv_home);
		tv_learn = (TextView) findViewById(R.id.tv_learn);
		tv_me = (TextView) findViewById(R.id.tv_me);
		
		ll_appoint = (LinearLayout) findViewById(R.id.ll_appoint);
		ll_home = (LinearLayout) findViewById(R.id.ll_home);
		ll_learn = (LinearLayout) findViewById(R.id.ll_learn);
		ll_me = (LinearLayout) findViewById(R.id.ll_me);
	
		
		// All four tab layouts share one listener that tells them apart by view id.
		ll_appoint.setOnClickListener(clickListener);
		ll_home.setOnClickListener(clickListener);
		ll_learn.setOnClickListener(clickListener);
		ll_me.setOnClickListener(clickListener);
		// Needs mViewPager from the lookup above, so it has to run after it.
		startviewpager();
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void addListener() {}
	@Override
	protected void initParams() {}
	/**
	 * Tab highlighting lives in the page listener rather than the click handler, so swipes and
	 * taps update the bar the same way.
	 */
	class TabPageChangeListener implements ViewPager.OnPageChangeListener{
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		
		/**
		 * Puts every icon and label back to the unchecked look, so after the switch in
		 * onPageSelected only one tab stays highlighted.
		 */
		public void resetTabs(){
			img_appoint.setBackgroundResource(R.drawable.img_appoint);
			img_home.setBackgroundResource(R.drawable.img_home);
			img_me.setBackgroundResource(R.drawable.img_me);
			img_learn.setBackgroundResource(R.drawable.img_learn);
			
			tv_appoint.setTextColor(getResources().getColor(R.color.maintvno_bg));
			tv_home.setTextColor(getResources().getColor(R.color.maintvno_bg));
			tv_learn.setTextColor(getResources().getColor(R.color.maintvno_bg));
			tv_me.setTextColor(getResources().getColor(R.color.maintvno_bg));
		}
		
		@Override
		public void onPageSelected(int arg0) {
			resetTabs();
			// Page index to tab: 0 home, 1 learn, 2 appoint, 3 me. Any other index leaves every
			// tab unhighlighted.
			switch (arg0) {
			case 0:
				if(currentid == 1){
					TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 0);
				}else if(currentid == 2){
					TranslateAnimation anim = new TranslateAnimation(0, 0, -150, 0);
				}
				img_home.setBackgroundResource(R.drawable.img_home_check);
				tv_home.setTextColor(getResources().getColor(R.color.maintvyes_bg));
				break;
			case 1:
				if(currentid == 0){
					TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 0);
				}else if(currentid == 2){
					TranslateAnimation anim = new TranslateAnimation(0, 0, -150, 0);
				}
				img_learn.setBackgroundResource(R.drawable.img_learn_check);
				tv_learn.setTextColor(getResources().getColor(R.color.maintvyes_bg));
				break;
			case 2:
				if(currentid == 1){
					TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -150);
				}else if(currentid == 0){
					TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -150);
				}
				img_appoint.setBackgroundResource(R.drawable.img_appoint_check);
				tv_appoint.setTextColor(getResources().getColor(R.color.maintvyes_bg));
				break;
			case 3:
				if(currentid == 2){
					TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -150);
				}else if(currentid == 0){
					TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -150);
				}
				img_me.setBackgroundResource(R.drawable.img_me_check);
				tv_me.setTextColor(getResources().getColor(R.color.maintvyes_bg));
				break;
			default:
				break;
			}
			currentid = arg0;
		}
	}
	
	public void startviewpager() {
		Fragment mHomeFragment = new HomeFragment();
		Fragment mTheoryStudyFragment = new TheoryStudyFragment();
		Fragment mAppraiseBookFragment = new OrderRecordFragment();
		Fragment mMyFragment = new MyFragment();
		
		Fragments.add(mHomeFragment);
		Fragments.add(mTheoryStudyFragment);
		Fragments.add(mAppraiseBookFragment);
		Fragments.add(mMyFragment);
		// The adapter and listener come first: setCurrentItem is ignored without an adapter, and
		// the listener highlights the tab of the start page.
		mViewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), Fragments));
		mViewPager.setOnPageChangeListener(new TabPageChangeListener());
		intent = getIntent();
		// A missing extra gives 0. For example, jiemian=2 opens the order record page with the
		// appoint tab highlighted, while a value outside 0–3 sets no item and leaves the pager
		// where setAdapter put it.
		int page = intent.getIntExtra("jiemian", 0);
		if(page == 0){
			mViewPager.setCurrentItem(0);
		}else if (page == 1) {
			mViewPager.setCurrentItem(1);
		}else if (page == 2) {
			mViewPager.setCurrentItem(2);
		}else if (page == 3) {
			mViewPager.setCurrentItem(3);
		}
	}
	/**
	 * Only moves the pager; the resulting onPageSelected call updates the tab look.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			
			if (arg0.getId() == R.id.ll_home) {
				mViewPager.setCurrentItem(0);
			}
			if (arg0.getId() == R.id.ll_learn) {
				mViewPager.setCurrentItem(1);
			}
			if (arg0.getId() == R.id.ll_appoint) {
				mViewPager.setCurrentItem(2);
			}
			if (arg0.getId() == R.id.ll_me) {
				mViewPager.setCurrentItem(3);
			}
			
		}
	};
	
	@Override
	public void onBackPressed() {

		// 两次返回间隔小于2秒时退出程序
		long time = System.currentTimeMillis();
		// Example: a press at t shows the toast and stores t. A press at t+1500 gives 1500 < 2000
		// and exits, while one at t+2500 shows the toast again and restarts the window.
		if (time - fristTime < 2000) {
			BaiduApplication.exit();
			finish();
		} else {
			this.fristTime = time;
			ToastView.showMessage(this, "再按一次返回键退出程序");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void initDate() {
		// The badge is tied to ll_me with a red background, text size 10, centred gravity and
		// margins of 50 and 10.
		badge1 = new CircleBadgeView(this,ll_me);
		badge1.setBackgroundColor(Color.RED);//设置背景颜色   
		badge1.setTextSize(10);//设置显示文字大小   
		badge1.setGravity(Gravity.CENTER);//设置显示位置   
		badge1.setBadgeMargin(50,10);   
	}
}
