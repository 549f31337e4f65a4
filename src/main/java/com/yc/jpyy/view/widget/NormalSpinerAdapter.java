/*
 * Binds AbstractSpinerAdapter to String items; the constructor only forwards the context.
 */
package com.yc.jpyy.view.widget;

import android.content.Context;

public class NormalSpinerAdapter extends AbstractSpinerAdapter<String>
{
	public NormalSpinerAdapter(Context context) {
		super(context);
	}
}
