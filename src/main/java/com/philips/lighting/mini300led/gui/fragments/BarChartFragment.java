/*
 * Shows one device's time spent at each of eleven output levels as a bar chart. onCreate injects
 * the repository and looks up the device named by a string extra on the host activity's intent.
 * onCreateView relies on that lookup, so onCreate must run first. onCreateView converts each
 * per-level seconds counter to whole hours and feeds the values into a single bar series. It keeps
 * the largest hour value to size the value range, then places the rendered chart in the bound
 * layout.
 */
package com.philips.lighting.mini300led.gui.fragments;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.philips.lighting.mini300led.R;

import app.core.AppContext;
import app.core.BarSeries;
import app.core.BaseFragment;
import app.core.PresetRepository;
import app.core.DeviceEntry;
import app.core.ChartRenderer;
import app.core.ChartSeries;
import app.core.DebugLog;
import app.core.DeviceInfo;
import app.core.FieldTag;
import app.core.ChartHostView;
import javax.inject.Inject;
import app.core.ValueBuilder;
import app.core.ViewFinder;
import app.core.XAxisData;
import app.core.ZoomSettings;

public class BarChartFragment extends BaseFragment {
	
	@Inject public PresetRepository repository;
	
	/**
	 * Set in onCreate and read in onCreateView to fill the chart.
	 */
	private DeviceEntry luminaire;
	/**
	 * Running maximum of the hour values. It is never reset, so if the view is recreated on the
	 * same instance, the range still covers the largest value seen before.
	 */
	private int maxHours = 0;

	/**
	 * Both fields are assigned by the generated binder when onCreateView calls ViewFinder.bind.
	 */
	@FieldTag LinearLayout mBarchartLayout;
	@FieldTag TextView     mTotalOperatingHoursText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come before the repository lookup below, which uses the injected field.
		AppContext.component(
			getHostActivity()).inject(this);
		String stringExtra = getHostActivity().getIntent()
			.getStringExtra(decodeChars('\u3bf5', 11, 24).intern());
		luminaire = repository.getDevice(stringExtra);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_barchart, container, false);
		// Binding must come before mTotalOperatingHoursText and mBarchartLayout are touched
		// further down.
		ViewFinder.bind(this, rootView);
		ZoomSettings settings = new ZoomSettings();

		settings.plotWidth = 160;
		settings.topInset = 20;
		// Four pixel paddings converted from 40, 50, 20 and 20 dp using the display density. At
		// density 2.0, 40 dp gives 80 px; the float result is truncated by the int cast.
		settings.padding = new int[]{(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getHostActivity()
			.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getHostActivity().getResources().getDisplayMetrics()),
			(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getHostActivity().getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getHostActivity().getResources().getDisplayMetrics())};
		settings.barWidth = 0.2;
		settings.gridColor = Color.WHITE;
		settings.showAxis = true;
		settings.axisColor = Color.WHITE;
		settings.labelColor = Color.BLACK;
		settings.labelColors[0] = Color.BLACK;
		settings.showLegend = false;
		getHostActivity();
		settings.gridLineColor = -6802909;
		settings.tickColor = -6802909;
		settings.xLabelAligns[0] = Paint.Align.RIGHT;
		settings.yLabelAlign = Paint.Align.CENTER;
		// Position 1 labels the first of eleven bars, one per counter read below.
		settings.addLabel(1, decodeChars('\ucd7f', 35, 9).intern());

		// Labels positions 2 to 10 with a range from 10*counter to 10*(counter+1)-1. For example,
		// counter 1 gives 10 and 19, and counter 9 gives 90 and 99, joined by fixed decoded text.
		for(int counter = 1; counter < 10; counter++) {
			settings.addLabel(counter + 1, new StringBuilder()
				.append(10 * counter)
				.append(decodeChars('\0', 44, 1)
					.intern())
				.append(10 * (counter + 1) - 1)
				.append(decodeChars('\u736a', 45, 2)
					.intern()).toString());
		}

		// Position 11 labels the last bar, matching the eleventh counter.
		settings.addLabel(11, decodeChars('\0', 47, 6).intern());
		settings.highlight = 0;

		// The single series drawn; its values come from axisBuilder.
		ChartSeries series = new BarSeries();

		getHostActivity();
		series.color = -1408256;
		settings.series.add(series);

		XAxisData xAxis = new XAxisData();
		ValueBuilder axisBuilder = new ValueBuilder("");

		// Without state or settings, no values are added, the hours label keeps its layout text,
		// and maxHours stays at whatever it held.
		if(luminaire.state != null && luminaire.state.settings != null) {
			DeviceInfo deviceInfo = luminaire.state.settings;

			// Label text is a string resource followed directly by the device's uri.
			mTotalOperatingHoursText.setText("" + getHostActivity().getResources().getText(R.string.file_name_text) + deviceInfo.uri);
			// Counters are stored in seconds; the chart shows hours.
			int metric = deviceInfo.secondsAtLevel0 / 3600;
			// Integer division truncates, so 7199 seconds gives 1 hour. The order of the add calls
			// fixes the bar order, from the level 0 counter to the level 100 counter.
			maxHours = maxHours > metric ? maxHours : metric;
			axisBuilder.add((double) metric);
			metric = deviceInfo.secondsAtLevel10 / 3600;
			maxHours = maxHours > metric ? maxHours : metric;
			axisBuilder.add((double) metric);
			metric = deviceInfo.secondsAtLevel20 / 3600;
			maxHours = maxHours > metric ? maxHours : metric;
			axisBuilder.add((double) metric);
			metric = deviceInfo.secondsAtLevel30 / 3600;
			maxHours = maxHours > metric ? maxHours : metric;
			axisBuilder.add((double) metric);
			metric = deviceInfo.secondsAtLevel40 / 3600;
			maxHours = maxHours > metric ? maxHours : metric;
			axisBuilder.add((double) metric);
			metric = deviceInfo.secondsAtLevel50 / 3600;
			maxHours = maxHours > metric ? maxHours : metric;
			axisBuilder.add((double) metric);
			metric = deviceInfo.secondsAtLevel60 / 3600;
			maxHours = maxHours > metric ? maxHours : metric;
			axisBuilder.add((double) metric);
			metric = deviceInfo.secondsAtLevel70 / 3600;
			maxHours = maxHours > metric ? maxHours : metric;
			axisBuilder.add((double) metric);
			metric = deviceInfo.secondsAtLevel80 / 3600;
			maxHours = maxHours > metric ? maxHours : metric;
			axisBuilder.add((double) metric);
			metric = deviceInfo.secondsAtLevel90 / 3600;
			maxHours = maxHours > metric ? maxHours : metric;
			axisBuilder.add((double) metric);
			metric = deviceInfo.secondsAtLevel100 / 3600;
			maxHours = maxHours > metric ? maxHours : metric;
			axisBuilder.add((double) metric);
			// Logs the uri and then each level's hour value with its own prefix. The values
			// recomputed here equal those already added, so maxHours does not change.
			DebugLog.log(new StringBuilder().append(decodeChars('\0', 53, 28).intern())
				.append(deviceInfo.uri)
				.toString());
			StringBuilder debugLog = new StringBuilder().append(decodeChars('\0', 81, 18).intern());
			metric = deviceInfo.secondsAtLevel0 / 3600;
			maxHours = maxHours > metric ? maxHours : metric;
			DebugLog.log(debugLog.append(metric)
				.toString());
			debugLog = new StringBuilder().append(decodeChars('\0', 99, 22).intern());
			metric = deviceInfo.secondsAtLevel10 / 3600;
			maxHours = maxHours > metric ? maxHours : metric;
			DebugLog.log(debugLog.append(metric)
				.toString());
			debugLog = new StringBuilder().append(decodeChars('\u31fa', 121, 22).intern());
			metric = deviceInfo.secondsAtLevel20 / 3600;
			maxHours = maxHours > metric ? maxHours : metric;
			DebugLog.log(debugLog.append(metric)
				.toString());
			debugLog = new StringBuilder().append(decodeChars('\0', 143, 22).intern());
			metric = deviceInfo.secondsAtLevel30 / 3600;
			maxHours = maxHours > metric ? maxHours : metric;
			DebugLog.log(debugLog.append(metric)
				.toString());
			debugLog = new StringBuilder().append(decodeChars('\0', 165, 22).intern());
			metric = deviceInfo.secondsAtLevel40 / 3600;
			maxHours = maxHours > metric ? maxHours : metric;
			DebugLog.log(debugLog.append(metric)
				.toString());
			debugLog = new StringBuilder().append(decodeChars('\0', 187, 22).intern());
			metric = deviceInfo.secondsAtLevel50 / 3600;
			maxHours = maxHours > metric ? maxHours : metric;
			DebugLog.log(debugLog.append(metric)
				.toString());
			debugLog = new StringBuilder().append(decodeChars('\0', 209, 22).intern());
			metric = deviceInfo.secondsAtLevel60 / 3600;
			maxHours = maxHours > metric ? maxHours : metric;
			DebugLog.log(debugLog.append(metric)
				.toString());
			debugLog = new StringBuilder().append(decodeChars('\0', 231, 22).intern());
			metric = deviceInfo.secondsAtLevel70 / 3600;
			maxHours = maxHours > metric ? maxHours : metric;
			DebugLog.log(debugLog.append(metric)
				.toString());
			debugLog = new StringBuilder().append(decodeChars('\u02f0', 253, 22).intern());
			metric = deviceInfo.secondsAtLevel80 / 3600;
			maxHours = maxHours > metric ? maxHours : metric;
			DebugLog.log(debugLog.append(metric)
				.toString());
			debugLog = new StringBuilder().append(decodeChars('\0', 275, 22).intern());
			metric = deviceInfo.secondsAtLevel90 / 3600;
			maxHours = maxHours > metric ? maxHours : metric;
			DebugLog.log(debugLog.append(metric)
				.toString());
			debugLog = new StringBuilder().append(decodeChars('\0', 297, 20).intern());
			metric = deviceInfo.secondsAtLevel100 / 3600;
			maxHours = maxHours > metric ? maxHours : metric;
			DebugLog.log(debugLog.append(metric)
				.toString());
		}

		// The eleven built values become the chart's one data set.
		xAxis.add(axisBuilder.build());
		settings.maxValue = 300;
		settings.addMarker(0.5, 0);
		// 0.5 and 11.5 lie half a step outside label positions 1 and 11.
		settings.addTopMarker(11.5, 0);
		settings.xLabelPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getHostActivity().getResources().getDisplayMetrics());
		settings.showGrid = true;
		settings.addLowMarker(0, 0);
		// Upper bound is maxHours plus 10 for headroom; a maximum of 250 hours gives 260, and no
		// data gives 10.
		settings.addRange(maxHours + 10, 0);
		settings.labelSize = 8;
		settings.yLabelPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getHostActivity().getResources().getDisplayMetrics());
		settings.yOffset = 0;
		settings.legendPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getHostActivity().getResources().getDisplayMetrics());
		settings.wrapLabels = false;
		settings.clipLabels = false;
		settings.smooth = false;
		settings.animate = false;
		settings.interactive = false;

		// The renderer combines the data set with the settings, and ChartHostView hosts it as a
		// view.
		ChartRenderer cr = new ChartRenderer(xAxis, settings, ChartRenderer.Mode.DEFAULT);
		ChartHostView im = new ChartHostView(getHostActivity(), cr);
		// Clears any children of the freshly inflated layout so the chart view is its only child.
		mBarchartLayout.removeAllViews();
		mBarchartLayout.addView(im);
		AppContext.getInstance().start();
		AppContext.getInstance().stop();
		return rootView;
	}

	/**
	 * Multiplied by the char index inside decodeChars.
	 */
	private static long xorKey = 5642812548183707106L;
	private static char[] decodeTable = new char[] {};

	// Decodes an obfuscated string constant from the table.
	private static String decodeChars(char key, int start, int length) {
		char[] chars = new char[length];
		int i = 0;
		while(true) {
			if(i >= length) {
				return new String(chars);
			}
			chars[i] = (char) ((int) ((long) decodeTable[start + i] ^ xorKey * (long) i ^ (long) key));
			++i;
		}
	}

}
