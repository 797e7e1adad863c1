package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import java.text.DecimalFormat;

// SeekBar that binds a title TextView and a value TextView from its parent
// and shows its progress together with a unit
public class ProgressSlider extends SeekBar
{
	private static long sKey = 8666280704953335075L;
	protected int minLimit;
	private int maxLimit;
	private int titleViewId, valueViewId;
	int unitType;
	public TextView titleView;
	protected TextView valueView;

	public void setUnit(int type)
	{
		unitType=type;
	}

	public ProgressSlider(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		minLimit=0;
		maxLimit=0;
		TypedArray aSet=context.obtainStyledAttributes(attrs, R.styleable.progressSlider, 0, 0);
		titleViewId=aSet.getResourceId(R.styleable.progressSlider_sliderTitleView,-1);
		valueViewId=aSet.getResourceId(R.styleable.progressSlider_sliderValueView,-1);
		unitType=aSet.getResourceId(R.styleable.progressSlider_sliderUnit,-1);
		minLimit=aSet.getInt(R.styleable.progressSlider_sliderMin,0);
		maxLimit=aSet.getInt(R.styleable.progressSlider_sliderMax,100);
		setMax(maxLimit);
		aSet.recycle();
	}

	public void setMinSeekLimit(int minimum)
	{
		minLimit = minimum;
	}

	public final int getMinSeekLimit()
	{
		return minLimit;
	}

	public void setMaxSeekLimit(int max)
	{
		maxLimit=max;
	}

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		bindViews();
		if (getProgress() <= minLimit)
		{
			setProgress(minLimit);
		}
	}

	// Looks up the title and value views in the parent layout once
	protected final void bindViews()
	{
		if (titleView==null) {
			titleView=(TextView)((ViewGroup)getParent()).findViewById(titleViewId);
		}
		if (valueView==null) {
			valueView=(TextView)((ViewGroup)getParent()).findViewById(valueViewId);
			updateValue(getProgress());
		}
	}

	public void setTitle(String value)
	{
		if(titleView!=null)
		{
			titleView.setText(value);
		}
	}

	// Shows the value and keeps the progress within the seek limits
	public void updateValue(int value)
	{
		if(valueView!=null)
		{
			valueView.setText(formatValue(value));
		}
		if(value <= minLimit)
		{
			setProgress(minLimit);
		}
		if(value >= maxLimit)
		{
			setProgress(maxLimit);
		}
	}

	// Text for the current progress, formatted according to the unit
	public String getDisplayText()
	{
		String s= getProgress() + decryptString(new char[]{}).intern() + getResources().getString(unitType);
		switch(unitType)
		{
			case R.string.unitTenthSec: s=formatTenths(getProgress());
				break;
			case R.string.unitMSec: s=formatMillis(getProgress());
				break;
			case R.string.unitSec: s=formatDuration(getProgress());
				break;
			default:
				break;
		}
		return s;
	}

	// Text for the given value, formatted according to the unit
	public final String formatValue(int value)
	{
		String __result=value + decryptString(new char[]{}).intern() + getResources().getString(unitType);
		switch(unitType)
		{
			case R.string.unitTenthSec: __result=formatTenths(value);
				break;
			case R.string.unitMSec: __result=formatMillis(value);
				break;
			case R.string.unitSec: __result=formatDuration(value);
				break;
			default:
				break;
		}
		return __result;
	}

	// Value in milliseconds, shown in seconds
	private static String formatMillis(int value)
	{
		final String s= decryptString(new char[]{}).intern();
		final DecimalFormat df= new DecimalFormat(s);
		double v=value/1000.0d;
		final String sValue= decryptString(new char[]{}).intern();
		return df.format(v) + sValue;
	}

	// Value in tenths of a second, shown in seconds
	private static String formatTenths(int value)
	{
		String s= decryptString(new char[]{}).intern();
		DecimalFormat df= new DecimalFormat(s);
		double v=value/10.0d;
		String sValue= decryptString(new char[]{}).intern();
		return df.format(v) + sValue;
	}

	// Value in seconds, split into hours, minutes and seconds
	private static String formatDuration(int value)
	{
		int secondsIn=value;
		int minutesIn=0;
		int hoursIn=0;
		if (secondsIn >= 60)
		{
			minutesIn= secondsIn/60;
			secondsIn%=60;
		}
		if (minutesIn >= 60)
		{
			hoursIn = minutesIn / 60;
			minutesIn %= 60;
		}
		if(hoursIn >0)
		{
			return  hoursIn +decryptString(new char[]{}).intern()+
				minutesIn +decryptString(new char[]{}).intern()+
				secondsIn + decryptString(new char[]{}).intern();
		}
		if(minutesIn > 0)
		{
			return  minutesIn +decryptString(new char[]{}).intern()+
				secondsIn + decryptString(new char[]{}).intern();
		}
		return secondsIn + decryptString(new char[]{}).intern();
	}

	// Standard enable/disable method with default draw resources behavior
	@Override
	public void setEnabled(boolean flag)
	{
		super.setEnabled(flag);
		if(!flag) { setProgressDrawable(getResources().getDrawable(R.drawable.timer_progress_disabled)); } else {
			setProgressDrawable(getResources().getDrawable(R.drawable.timer_progress)); }
		if(!flag) { setThumb(getResources().getDrawable(R.drawable.timer_tracker_disabled)); } else {
			setThumb(getResources().getDrawable(R.drawable.timer_tracker)); }
	}

	// Shows the default thumb and schedules the next step
	static void showThumbAndScheduleNext(ProgressSlider slider)
	{
		slider.setThumb(slider.getResources().getDrawable(R.drawable.timer_tracker));
		slider.postDelayed(new ShowAltThumbTask(slider), 300L);
	}

	// Shows the alternate thumb and schedules the next step
	static void showAltThumbAndScheduleNext(ProgressSlider slider)
	{
		slider.setThumb(slider.getResources().getDrawable(R.drawable.seek_bar_glow_thumb));
		slider.postDelayed(new RestoreThumbTask(slider), 300L);
	}

	static void restoreThumb(ProgressSlider slider)
	{
		slider.setThumb(slider.getResources().getDrawable(R.drawable.timer_tracker));
	}

	// Decodes a string: each char after the first is XORed with its index times the first char and the key
	private static String decryptString(char[] key)
	{
		char cFirst=key[0];
		char[] result=new char[key.length-1];
		for(int i0=1; i0<key.length; ++i0)
		{
			result[i0-1]= (char) (key[i0] ^ (i0*cFirst) ^ sKey);
		}
		return new String(result);
	}
}
