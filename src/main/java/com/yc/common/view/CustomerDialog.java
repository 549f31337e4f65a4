/*
 * Builds four kinds of styled dialogs (a message dialog with up to three buttons, a list picker, a
 * spinning-image progress dialog and a horizontal progress dialog with buttons) through nested
 * builder classes returned by static factory methods. Each builder collects settings through
 * chained setters, and its create() inflates a layout into a new CustomerDialog, centres the
 * window, and wires button or item clicks. Every click handler dismisses and cancels the dialog
 * before invoking the caller's callback. A background colour given to any builder is resolved from
 * resources and painted by toRoundCorner into a rounded bitmap.
 */
package com.yc.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yc.common.utils.R;

public class CustomerDialog extends Dialog
{
	private Context context = null;

	/**
	 * Both constructors are private, so dialogs are obtained only through the builders' create()
	 * methods.
	 */
	private CustomerDialog(Context context)
	{
		super(context);
		this.context = context;
	}

	private CustomerDialog(Context context, int style)
	{
		super(context, style);
		this.context = context;
	}


	/**
	 * 旋转风格
	 *
	 * @param context
	 * @return ProgressDialogBuilder
	 */
	public static ProgressDialogBuilder getProgressDialogBuilder(Context context)
	{
		return new ProgressDialogBuilder(context);
	}

	/**
	 * 文本 + OK Cancle else 风格
	 *
	 * @param context
	 */
	public static DialogBuilder getDialogBuilder(Context context)
	{
		return new DialogBuilder(context);
	}

	/**
	 * listview风格 没有CheckBox还是有CheckBox
	 *
	 * @param context
	 */
	public static ListViewDialogBuilder getListViewDialogBuilder(Context context)
	{
		return new ListViewDialogBuilder(context);
	}

	/**
	 * 自己的进度条样式
	 *
	 * @param context
	 */
	public static HorizontalProgressDialogBuilder getHorizontalProgressDialogBuilder(
			Context context)
	{
		return new HorizontalProgressDialogBuilder(context);
	}

	/**
	 * 圆角背景
	 *
	 * @param resourcesColor
	 */
	public static Bitmap toRoundCorner(int resourcesColor)
	{
		// The background bitmap is always 600 by 300 pixels; when set as a view background, it is
		// stretched to whatever size the layout ends up with.
		Bitmap output = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint(resourcesColor);
		Rect rect = new Rect(0, 0, 600, 300);
		RectF rectF = new RectF(rect);
		// Corner radius is 10 pixels on both axes in bitmap space, so the visible rounding changes
		// when the bitmap is stretched.
		float roundPx = 10;
		// The argument is an already resolved colour value, not a resource id; the builders call
		// getColor before passing it here.
		paint.setColor(resourcesColor);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		return output;
	}

	/**
	 * 显示对话框中的ListView内容
	 */
	public static class CustomerDialogCheckBoxAdapter extends BaseAdapter
	{
		Context context = null;
		CharSequence[] mList = null;
		/**
		 * A negative value means no row is shown checked; setChoiceItems stores -1 for this case.
		 */
		int choicePosition;

		public void setCustomerDialogAdapter(Context context, CharSequence[] mList,
				int choicePosition)
		{
			this.mList = mList;
			this.context = context;
			this.choicePosition = choicePosition;
		}

		@Override
		public int getCount()
		{
			// Before setCustomerDialogAdapter is called, mList is null and the list shows zero
			// rows.
			return mList == null ? 0 : mList.length;
		}

		@Override
		public Object getItem(int position)
		{
			return mList == null ? null : mList[position];
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// convertView is not reused, so each call inflates a fresh row; this keeps the two row
			// layouts from being mixed up when rows are recycled.
			View view = null;
			// Example: with choicePosition 2, row 2 gets the checkbox layout with the box ticked,
			// and rows 0, 1, 3 get the plain layout.
			if (choicePosition >= 0 && position == choicePosition)
			{
				view = LayoutInflater.from(context).inflate(R.layout.customer_dialog_checkout_item,
						parent, false);
				TextView tv_content = (TextView) view.findViewById(R.id.checkListItem);
				CheckBox cb_checkBox = (CheckBox) view.findViewById(R.id.checkBox1);
				tv_content.setText(mList[position]);
				cb_checkBox.setChecked(true);
			}
			else
			{
				view = LayoutInflater.from(context).inflate(R.layout.customer_dialog_item, parent,
						false);
				TextView tv_content = (TextView) view.findViewById(R.id.ctvListItem);
				tv_content.setText(mList[position]);
			}
			return view;
		}
	}

	/***
	 * dialog基建类
	 *
	 */
	public static class DialogBuilder
	{
		private Context context;
		private CharSequence title;
		private CharSequence message;
		CharSequence buttonOk;
		CharSequence buttonCancle;
		CharSequence buttonElse;
		/**
		 * Resolves to CustomerDialog.OnClickListener declared below, which hides the inherited
		 * DialogInterface.OnClickListener inside this class.
		 */
		OnClickListener mOnClickListener;
		private boolean cancelable = true;
		/**
		 * -1 marks size as unset; create() applies a size only when it is above 10, so any value
		 * up to 10 leaves the layout's sizes unchanged.
		 */
		private float textSize = -1;
		/**
		 * The unqualified type is DialogInterface.OnCancelListener, reachable because Dialog
		 * implements DialogInterface.
		 */
		private OnCancelListener mOnCancelListener;
		/**
		 * 0 means no custom background; a resource whose colour resolves to 0 (fully transparent
		 * black) is therefore treated as unset.
		 */
		private int backgroundColor = 0;

		private DialogBuilder(Context context)
		{
			this.context = context;
		}

		/**
		 * Passing null or an empty string for a button label hides that button in create().
		 */
		public DialogBuilder setAllProperties(CharSequence title, CharSequence message,
				CharSequence buttonOk, CharSequence buttonCancle, CharSequence buttonElse,
				OnClickListener mOnClickListener)
		{
			this.title = title;
			this.message = message;
			this.buttonOk = buttonOk;
			this.buttonCancle = buttonCancle;
			this.buttonElse = buttonElse;
			this.mOnClickListener = mOnClickListener;
			return this;
		}

		public DialogBuilder setTextSize(int textSize)
		{
			this.textSize = textSize;
			return this;
		}

		public DialogBuilder setBackgroundResourcesColor(int resourcesColor)
		{
			this.backgroundColor = context.getResources().getColor(resourcesColor);
			return this;
		}

		public DialogBuilder setCancelable(boolean cancelable)
		{
			this.cancelable = cancelable;
			return this;
		}

		public DialogBuilder setOnCancelListener(OnCancelListener mOnCancelListener)
		{
			this.mOnCancelListener = mOnCancelListener;
			return this;
		}

		public CustomerDialog create()
		{
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Each create() call builds a new dialog, so one builder can produce several
			// independent dialogs with the same settings.
			final CustomerDialog dialog = new CustomerDialog(context, R.style.Theme_Dialog_ListSelect);
			final View layout = inflater.inflate(R.layout.dialog_layout, null);
			if (backgroundColor != 0)
			{
				layout.setBackground(new BitmapDrawable(CustomerDialog.toRoundCorner(backgroundColor)));
			}

			Window window = dialog.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			params.gravity = Gravity.CENTER;
			params.width = WindowManager.LayoutParams.WRAP_CONTENT;
			// Applies the centred gravity and wrap-content width to the window after they are
			// written into its attribute object.
			dialog.onWindowAttributesChanged(params);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// Dialog.cancel() fires this listener, and every button handler calls cancel(), so the
			// listener also runs on button clicks, not only on back-press or outside touches.
			dialog.setOnCancelListener(mOnCancelListener);
			final Button bt_ok = (Button) layout.findViewById(R.id.bt_ok);
			final Button bt_else = (Button) layout.findViewById(R.id.bt_else);
			final Button bt_cancle = (Button) layout.findViewById(R.id.bt_cancle);
			final TextView alertTitle = (TextView) layout.findViewById(R.id.alertTitle);
			TextView message = (TextView) layout.findViewById(R.id.message);

			// One size is applied to the title, message and all three buttons alike; for example
			// setTextSize(14) makes every one of them 14.
			if (textSize > 10)
			{
				bt_ok.setTextSize(textSize);
				bt_else.setTextSize(textSize);
				bt_cancle.setTextSize(textSize);
				alertTitle.setTextSize(textSize);
				message.setTextSize(textSize);
			}

			// "".equals is needed because a non-null empty CharSequence would otherwise show an
			// empty button.
			if (buttonOk != null && !"".equals(buttonOk))
			{
				bt_ok.setText(buttonOk);
				bt_ok.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						dialog.dismiss();
						dialog.cancel();
						if (mOnClickListener != null)
						{
							// The callback identifies the pressed button only by its label text,
							// so callers compare buttonText against the labels they passed; two
							// buttons with equal labels cannot be told apart.
							mOnClickListener.onButtonClick(dialog, buttonOk);
						}
					}
				});
			}
			else
			{
				bt_ok.setVisibility(View.GONE);
			}
			dialog.setCancelable(cancelable);
			// The same flag controls both back-press cancellation and cancellation by touching
			// outside the window.
			dialog.setCanceledOnTouchOutside(cancelable);
			alertTitle.setText(title);
			message.setText(this.message);

			if (buttonCancle != null && !"".equals(buttonCancle))
			{
				bt_cancle.setText(buttonCancle);
				bt_cancle.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						dialog.dismiss();
						dialog.cancel();
						if (mOnClickListener != null)
						{
							mOnClickListener.onButtonClick(dialog, buttonCancle);
						}
					}
				});
			}
			else
			{
				bt_cancle.setVisibility(View.GONE);
			}

			if (buttonElse != null && !"".equals(buttonElse))
			{
				bt_else.setText(buttonElse);
				bt_else.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						dialog.dismiss();
						dialog.cancel();
						if (mOnClickListener != null)
						{
							mOnClickListener.onButtonClick(dialog, buttonElse);
						}
					}
				});
			}
			else
			{
				bt_else.setVisibility(View.GONE);
			}
			return dialog;
		}
	}

	/**
	 * 点击事件监听回调
	 *
	 */
	public interface OnClickListener
	{
		/**
		 * Receives the dialog that was clicked and the label of the pressed button; by the time it
		 * is called the dialog has already been dismissed.
		 */
		void onButtonClick(CustomerDialog dialog, CharSequence buttonText);
	}

	/***
	 * listView dialog基建类
	 *
	 */
	public static class ListViewDialogBuilder
	{
		private Context context;
		private CharSequence title;
		private CharSequence[] mListItem;
		AdapterView.OnItemClickListener mOnClickListener;
		/**
		 * -1 marks that no entry is pre-selected, matching the adapter's check for a negative
		 * position.
		 */
		private int choicePosition = -1;
		private int backgroundColor = 0;

		private ListViewDialogBuilder(Context context)
		{
			this.context = context;
		}

		public ListViewDialogBuilder setBackgroundResourcesColor(int resourcesColor)
		{
			this.backgroundColor = context.getResources().getColor(resourcesColor);
			return this;
		}

		/**
		 * choicePosition is the index of the entry drawn with a ticked checkbox; it is not
		 * range-checked, so an index outside the items simply ticks no row.
		 */
		public ListViewDialogBuilder setSingleChoiceItems(CharSequence title, CharSequence[] items,
				AdapterView.OnItemClickListener listener, int choicePosition)
		{
			this.mListItem = items;
			this.title = title;
			this.mOnClickListener = listener;
			this.choicePosition = choicePosition;
			return this;
		}

		/**
		 * Same as setSingleChoiceItems but resets the selection, so the list shows plain rows
		 * only.
		 */
		public ListViewDialogBuilder setChoiceItems(CharSequence title, CharSequence[] items,
				AdapterView.OnItemClickListener listener)
		{
			this.mListItem = items;
			this.title = title;
			this.mOnClickListener = listener;
			this.choicePosition = -1;
			return this;
		}

		public CustomerDialog create()
		{
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final CustomerDialog dialog = new CustomerDialog(context, R.style.Theme_Dialog_ListSelect);
			final View layout = inflater.inflate(R.layout.customer_dialog, null);
			if (backgroundColor != 0)
			{
				layout.setBackground(new BitmapDrawable(CustomerDialog.toRoundCorner(backgroundColor)));
			}

			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			Window window = dialog.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			params.gravity = Gravity.CENTER;
			params.width = WindowManager.LayoutParams.WRAP_CONTENT;
			dialog.onWindowAttributesChanged(params);

			// The check runs after the dialog object is created and its content added, so a null
			// item array throws from create() and no dialog is returned; an empty array passes and
			// shows an empty list.
			if (mListItem == null)
			{
				throw new RuntimeException("Entries should not be empty");
			}
			ListView lvListItem = (ListView) layout.findViewById(R.id.lvListItem);
			CustomerDialogCheckBoxAdapter mCustomerDialogCheckBoxAdapter = new CustomerDialogCheckBoxAdapter();
			lvListItem.setAdapter(mCustomerDialogCheckBoxAdapter);
			// The adapter is attached first and filled afterwards, so notifyDataSetChanged is
			// needed to make the list re-read its count.
			mCustomerDialogCheckBoxAdapter.setCustomerDialogAdapter(context, mListItem,
					choicePosition);
			mCustomerDialogCheckBoxAdapter.notifyDataSetChanged();
			lvListItem.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					dialog.dismiss();
					dialog.cancel();
					if (mOnClickListener != null)
					{
						// The position passed on is the row index in the items array given to the
						// setter.
						mOnClickListener.onItemClick(parent, view, position, id);
					}
				}
			});
			// Single choice mode sets which row the ListView treats as checked; the visible tick
			// comes only from the adapter's choicePosition.
			lvListItem.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			TextView tvHeader = (TextView) layout.findViewById(R.id.title);
			tvHeader.setText(title);

			return dialog;
		}
	}

	/***
	 * 进度条dialog基建类
	 *
	 */
	public static class ProgressDialogBuilder
	{
		private Context context;
		private CharSequence message;
		/**
		 * Defaults to 0, which is below the threshold of 10 in create(), so the layout's own text
		 * size is kept unless a larger size is set.
		 */
		private int textSize;
		private boolean cancelable = true;
		private int backgroundColor = 0;
		/**
		 * 0 keeps the image already defined in the progress layout; any other value is used as a
		 * drawable resource id.
		 */
		private int progressBarDrawable = 0;
		private OnCancelListener mOnCancelListener;

		private ProgressDialogBuilder(Context context)
		{
			this.context = context;
		}

		public ProgressDialogBuilder setAllProperties(CharSequence message, boolean cancelable)
		{
			this.message = message;
			this.cancelable = cancelable;
			return this;
		}

		public ProgressDialogBuilder setProgressBarDrawable(int progressBarDrawable)
		{
			this.progressBarDrawable = progressBarDrawable;
			return this;
		}

		public ProgressDialogBuilder setTextSize(int textSize)
		{
			this.textSize = textSize;
			return this;
		}

		public ProgressDialogBuilder setBackgroundResourcesColor(int resourcesColor)
		{
			this.backgroundColor = context.getResources().getColor(resourcesColor);
			return this;
		}

		public ProgressDialogBuilder setCancelable(boolean cancelable)
		{
			this.cancelable = cancelable;
			return this;
		}

		public ProgressDialogBuilder setOnCancelListener(OnCancelListener mOnCancelListener)
		{
			this.mOnCancelListener = mOnCancelListener;
			return this;
		}

		public CustomerDialog create()
		{
			final CustomerDialog dialog = new CustomerDialog(context, R.style.Theme_Dialog_ListSelect);
			final View layout = View.inflate(context, R.layout.progressdialog, null);
			if (backgroundColor != 0)
			{
				layout.setBackground(new BitmapDrawable(CustomerDialog.toRoundCorner(backgroundColor)));
			}

			dialog.setCanceledOnTouchOutside(cancelable);
			dialog.setCancelable(cancelable);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			dialog.setOnCancelListener(mOnCancelListener);
			Window window = dialog.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			params.gravity = Gravity.CENTER;
			params.width = WindowManager.LayoutParams.WRAP_CONTENT;
			dialog.onWindowAttributesChanged(params);

			TextView mTextView = (TextView) layout.findViewById(R.id.progressdialog_content);
			mTextView.setText(message);

			final ImageView img_progressBar = (ImageView) layout.findViewById(R.id.img_progressBar);

			if (progressBarDrawable != 0)
			{
				img_progressBar.setImageResource(progressBarDrawable);
			}

			// The rotation is started when the dialog is shown and cleared on dismiss, so nothing
			// animates while the dialog is hidden and each show restarts the spin.
			final Animation mAnimation = AnimationUtils.loadAnimation(context, R.anim.rotating);

			dialog.setOnShowListener(new DialogInterface.OnShowListener()
			{
				@Override
				public void onShow(DialogInterface arg0)
				{
					mAnimation.start();
					img_progressBar.startAnimation(mAnimation);
				}
			});

			dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
			{
				@Override
				public void onDismiss(DialogInterface arg0)
				{
					img_progressBar.clearAnimation();
				}
			});

			// Only the message text is resized; the spinning image is left at its layout size.
			if (textSize > 10)
			{
				mTextView.setTextSize(textSize);
			}
			return dialog;
		}
	}

	/***
	 * 进度条dialog基建类
	 */
	public static class HorizontalProgressDialogBuilder
	{
		private Context context;
		private CharSequence title;
		CharSequence buttonOk;
		CharSequence buttonCancle;
		OnClickListener mOnClickListener;
		/**
		 * Held as a field so setProgress can reach the bar after create(); calling create() again
		 * replaces both the dialog and the bar held here.
		 */
		CustomerDialog dialog;
		private int backgroundColor = 0;
		/**
		 * Mirrors the last value passed to setProgress; create() does not apply it, so the bar
		 * starts at the layout's initial progress.
		 */
		private int progress = 0;
		private ProgressBar mprogressBar;

		private HorizontalProgressDialogBuilder(Context context)
		{
			this.context = context;
		}

		public HorizontalProgressDialogBuilder setTitle(CharSequence title, CharSequence buttonOk,
				CharSequence buttonCancle)
		{
			this.title = title;
			this.buttonOk = buttonOk;
			this.buttonCancle = buttonCancle;
			return this;
		}

		public HorizontalProgressDialogBuilder setOnClickListener(OnClickListener mOnClickListener)
		{
			this.mOnClickListener = mOnClickListener;
			return this;
		}

		/**
		 * mprogressBar is assigned only inside create(), so this must be called after create();
		 * progress is passed straight to ProgressBar, which keeps it within the bar's range.
		 */
		public HorizontalProgressDialogBuilder setProgress(int progress)
		{
			this.progress = progress;
			mprogressBar.setProgress(progress);
			return this;
		}

		public int getProgress()
		{
			return this.progress;
		}

		public HorizontalProgressDialogBuilder setBackgroundResourcesColor(int resourcesColor)
		{
			this.backgroundColor = context.getResources().getColor(resourcesColor);
			return this;
		}

		public CustomerDialog create()
		{
			dialog = new CustomerDialog(context, R.style.Theme_Dialog_ListSelect);
			final View layout = View.inflate(context, R.layout.horizontalprogressdialog, null);
			if (backgroundColor != 0)
			{
				layout.setBackground(new BitmapDrawable(CustomerDialog.toRoundCorner(backgroundColor)));
			}

			// This dialog can never be cancelled by back-press or outside touch, so it closes only
			// through its buttons or a dismiss by the caller.
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			Window window = dialog.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			params.gravity = Gravity.CENTER;
			params.width = WindowManager.LayoutParams.WRAP_CONTENT;
			dialog.onWindowAttributesChanged(params);

			TextView mTextView = (TextView) layout.findViewById(R.id.progressdialog_content);
			mTextView.setText(title);
			mprogressBar = (ProgressBar) layout.findViewById(R.id.mprogressBar);

			final Button bt_ok = (Button) layout.findViewById(R.id.bt_ok);
			final Button bt_cancle = (Button) layout.findViewById(R.id.bt_cancle);

			// Button visibility follows the same rule as DialogBuilder: a null or empty label
			// hides the button, so with both labels empty the dialog has no button to close it.
			if (buttonOk != null && !"".equals(buttonOk))
			{
				bt_ok.setText(buttonOk);
				bt_ok.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						dialog.dismiss();
						dialog.cancel();
						if (mOnClickListener != null)
						{
							mOnClickListener.onButtonClick(dialog, buttonOk);
						}
					}
				});
			}
			else
			{
				bt_ok.setVisibility(View.GONE);
			}

			if (buttonCancle != null && !"".equals(buttonCancle))
			{
				bt_cancle.setText(buttonCancle);
				bt_cancle.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						dialog.dismiss();
						dialog.cancel();
						if (mOnClickListener != null)
						{
							mOnClickListener.onButtonClick(dialog, buttonCancle);
						}
					}
				});
			}
			else
			{
				bt_cancle.setVisibility(View.GONE);
			}
			return dialog;
		}
	}
}
