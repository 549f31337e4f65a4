/*
 * Exam handbook menu screen: initView looks up sixteen LinearLayout rows, eight for subjects one
 * and three and eight for subject four, and makes this activity the click listener of each.
 * onClick maps the clicked row's id to one detail activity and starts it, so the rows act purely
 * as navigation and the screen keeps no other state. Adding a row needs three matching edits: a
 * field, a lookup plus listener in initView, and a case in onClick.
 */
package com.yc.jpyy.view.activity.subjectonepratice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.yc.jpyy.R;
import com.yc.jpyy.application.BaiduApplication;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.view.activity.exambaodian.TrafficPoliceGesturesActivity;
import com.yc.jpyy.view.activity.subjectfourpractice.FourEyseWrongActivity;
import com.yc.jpyy.view.activity.subjectfourpractice.FourPassTheTrickActivity;
import com.yc.jpyy.view.activity.subjectfourpractice.FourSubjectPenaltyActivity;
import com.yc.jpyy.view.activity.subjectfourpractice.FourSubjectPunishsActivity;
import com.yc.jpyy.view.activity.subjectfourpractice.FourSubjectSafedistanceActivity;
import com.yc.jpyy.view.activity.subjectfourpractice.FourSubjectSpeedperHourActivity;
import com.yc.jpyy.view.activity.subjectfourpractice.FourSubjectTestTipActivity;
import com.yc.jpyy.view.activity.subjectfourpractice.FoursubjectNewsKnackActivity;
import com.yc.jpyy.view.base.BaseActivity;

/**
 * 科一科目三宝典
 */
public class OneExamBaoDianActivity extends BaseActivity {

	/**
	 * Rows for the subject-one and subject-three section; each is bound in initView and handled by
	 * its own case in onClick.
	 */
	private LinearLayout ll_Trafficlaws, ll_trafficpolicegestures,
			ll_punishs, ll_penalty, ll_speedperhour, ll_safedistance, ll_date,
			ll_EasyConfuse;
	/**
	 * The same eight kinds of rows for the subject-four section, each opening one of the
	 * subjectfourpractice pages.
	 */
	private LinearLayout ll_fourTrafficlaws, ll_fourtrafficpolicegestures,
			ll_fourpunishs, ll_fourpenalty, ll_fourspeedperhour,
			ll_foursafedistance, ll_fourdate, ll_fourEasyConfuse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout has to be in place before any findViewById in initView. An id missing from it
		// returns null, and the matching setOnClickListener call then throws a
		// NullPointerException.
		setContentView(R.layout.activity_examination_baodianpian);
		BaiduApplication.addActivity(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initAction() {

	}

	@Override
	protected void initView() {
		setTopModleText("考试宝典");
		ll_Trafficlaws=(LinearLayout) findViewById(R.id.ll_Trafficlaws);// 交通法规口诀；
		ll_trafficpolicegestures=(LinearLayout) findViewById(R.id.ll_trafficpolicegestures);// 交警手势
		ll_punishs=(LinearLayout) findViewById(R.id.ll_punishs);// 扣分技巧
		ll_penalty=(LinearLayout) findViewById(R.id.ll_penalty);// 处罚技巧
		ll_speedperhour=(LinearLayout) findViewById(R.id.ll_speedperhour);// 车速
		ll_safedistance=(LinearLayout) findViewById(R.id.ll_safedistance);// 安全车距
		ll_date=(LinearLayout) findViewById(R.id.ll_date);// 考试现场注意事项
		ll_EasyConfuse=(LinearLayout) findViewById(R.id.ll_EasyConfuse);// 易错题数字规律总结

		ll_fourTrafficlaws=(LinearLayout) findViewById(R.id.ll_fourTrafficlaws);// 交通法规口诀；
		ll_fourtrafficpolicegestures=(LinearLayout) findViewById(R.id.ll_fourtrafficpolicegestures);// 交警手势
		ll_fourpunishs=(LinearLayout) findViewById(R.id.ll_fourpunishs);// 扣分技巧
		ll_fourpenalty=(LinearLayout) findViewById(R.id.ll_fourpenalty);// 处罚技巧
		ll_fourspeedperhour=(LinearLayout) findViewById(R.id.ll_fourspeedperhour);// 车速
		ll_foursafedistance=(LinearLayout) findViewById(R.id.ll_foursafedistance);// 安全车距
		ll_fourdate=(LinearLayout) findViewById(R.id.ll_fourdate);// 考试现场注意事项
		ll_fourEasyConfuse=(LinearLayout) findViewById(R.id.ll_fourEasyConfuse);// 易错题数字规律总结
		
		// Every row shares this activity as its listener, so onClick tells them apart only by view
		// id.
		ll_Trafficlaws.setOnClickListener(this);
		ll_trafficpolicegestures.setOnClickListener(this);
		ll_punishs.setOnClickListener(this);
		ll_penalty.setOnClickListener(this);
		ll_speedperhour.setOnClickListener(this);
		ll_safedistance.setOnClickListener(this);
		ll_date.setOnClickListener(this);
		ll_EasyConfuse.setOnClickListener(this);

		ll_fourTrafficlaws.setOnClickListener(this);
		ll_fourtrafficpolicegestures.setOnClickListener(this);
		ll_fourpunishs.setOnClickListener(this);
		ll_fourpenalty.setOnClickListener(this);
		ll_fourspeedperhour.setOnClickListener(this);
		ll_foursafedistance.setOnClickListener(this);
		ll_fourdate.setOnClickListener(this);
		ll_fourEasyConfuse.setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		// Ids without a case match nothing and do nothing. Each case starts a new activity on top
		// of this one and does not finish this menu, so Back returns here.
		switch (v.getId()) {
		case R.id.ll_Trafficlaws:// 科目一，科目三交通法规口诀
			startActivity(new Intent(OneExamBaoDianActivity.this,
					OnesubjectNewsKnackActivity.class));
			break;
		case R.id.ll_trafficpolicegestures:// 科目一，科目三交通警手势
			startActivity(new Intent(OneExamBaoDianActivity.this,
					OnePassTheTrickActivity.class));
			break;
		case R.id.ll_punishs:
			startActivity(new Intent(OneExamBaoDianActivity.this,
					OneSubjectPunishsActivity.class));
			break;
		case R.id.ll_penalty:
			startActivity(new Intent(OneExamBaoDianActivity.this,
					OneSubjectPenaltyActivity.class));
			break;
		case R.id.ll_speedperhour:
			startActivity(new Intent(OneExamBaoDianActivity.this,
					OneSubjectSpeedperHourActivity.class));
			break;
		case R.id.ll_safedistance:
			startActivity(new Intent(OneExamBaoDianActivity.this,
					OneSubjectSafedistanceActivity.class));
			break;
		case R.id.ll_date:
			startActivity(new Intent(OneExamBaoDianActivity.this,
					OneSubjectTestTipActivity.class));
			break;
		// This row opens TrafficPoliceGesturesActivity from the exambaodian package rather than a
		// subjectonepratice page. The gestures row above opens OnePassTheTrickActivity instead.
		case R.id.ll_EasyConfuse:// 科目一，科目三手势识别训练
			startActivity(new Intent(OneExamBaoDianActivity.this,
					TrafficPoliceGesturesActivity.class));
			break;

		// ----------------------------科目四------------------------------------
		case R.id.ll_fourTrafficlaws:// 科目四交通法规安全常识
			// From here on, each case targets a class imported from subjectfourpractice, one per
			// fourth-subject row.
			startActivity(new Intent(OneExamBaoDianActivity.this,
					FoursubjectNewsKnackActivity.class));
			break;
		case R.id.ll_fourtrafficpolicegestures:// 科目四交通警手势
			startActivity(new Intent(OneExamBaoDianActivity.this,
					FourPassTheTrickActivity.class));
			break;
		case R.id.ll_fourpunishs:// 科目四扣分
			startActivity(new Intent(OneExamBaoDianActivity.this,
					FourSubjectPunishsActivity.class));
			break;
		case R.id.ll_fourpenalty:// 科目四处罚技巧
			startActivity(new Intent(OneExamBaoDianActivity.this,
					FourSubjectPenaltyActivity.class));
			break;
		case R.id.ll_fourspeedperhour:// 科目四车速
			startActivity(new Intent(OneExamBaoDianActivity.this,
					FourSubjectSpeedperHourActivity.class));
			break;
		case R.id.ll_foursafedistance:// 科目四安全车距
			startActivity(new Intent(OneExamBaoDianActivity.this,
					FourSubjectSafedistanceActivity.class));
			break;
		case R.id.ll_fourdate:// 科目四考试现场流程
			startActivity(new Intent(OneExamBaoDianActivity.this,
					FourSubjectTestTipActivity.class));
			break;
		// Example: tapping ll_fourEasyConfuse gives v.getId() == R.id.ll_fourEasyConfuse, which
		// matches this case, so FourEyseWrongActivity is started.
		case R.id.ll_fourEasyConfuse:// 易错数字规律总结
			startActivity(new Intent(OneExamBaoDianActivity.this,
					FourEyseWrongActivity.class));
			break;

		}
	}

	/**
	 * Nothing in this class issues a request, so this callback is left empty.
	 */
	@Override
	public void doRequestSuccess(String info, BaseBean mBaseBean) {

	}

}
