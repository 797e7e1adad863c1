/*
 * A Drawable that passes almost every drawing, state, size and tint call to one inner Drawable, so
 * it can stand in wherever that drawable is expected. It registers itself as the inner drawable's
 * callback, so invalidate and schedule requests coming up from the inner drawable are re-issued as
 * its own and reach whatever host holds the wrapper. setDrawable swaps the inner drawable and
 * moves the callback registration with it. Tint, mirroring, hotspot and jump-to-state calls go
 * through static helpers on u14bd instead of straight to the inner drawable.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import app.core.u14bd;

public class DrawableWrapper extends Drawable implements Drawable.Callback
{
	/**
	 * The inner drawable. Most methods use it with no null check, so it must be set before the
	 * wrapper is drawn, sized or given state.
	 */
	private Drawable wrapped;
	
	public DrawableWrapper(Drawable drawable) {
		// Going through setDrawable means the constructor also registers this wrapper as the inner
		// drawable's callback.
		setDrawable(drawable);
	}
	
	@Override
	public void draw(Canvas canvas) {
		this.wrapped.draw(canvas);
	}
	
	@Override
	protected void onBoundsChange(Rect rect) {
		// onBoundsChange runs after the wrapper's own bounds are updated, and copying them keeps
		// the inner drawable laid out in the same rectangle.
		this.wrapped.setBounds(rect);
	}
	
	@Override
	public void setChangingConfigurations(int configs) {
		this.wrapped.setChangingConfigurations(configs);
	}
	
	@Override
	public int getChangingConfigurations() {
		return this.wrapped.getChangingConfigurations();
	}
	
	@Override
	public void setDither(boolean dither) {
		this.wrapped.setDither(dither);
	}
	
	@Override
	public void setFilterBitmap(boolean b) {
		this.wrapped.setFilterBitmap(b);
	}
	
	@Override
	public void setAlpha(int i) {
		this.wrapped.setAlpha(i);
	}
	
	@Override
	public void setColorFilter(ColorFilter cf) {
		this.wrapped.setColorFilter(cf);
	}
	
	@Override
	public boolean isStateful() {
		return this.wrapped.isStateful();
	}
	
	@Override
	public boolean setState(int[] state) {
		return this.wrapped.setState(state);
	}
	
	@Override
	public int[] getState() {
		return this.wrapped.getState();
	}
	
	@Override
	public void jumpToCurrentState() {
		u14bd.ˊ(this.wrapped);
	}
	
	@Override
	public Drawable getCurrent() {
		return this.wrapped.getCurrent();
	}
	
	@Override
	public boolean setVisible(boolean visible, boolean restart) {
		return super.setVisible(visible, restart) || this.wrapped.setVisible(visible, restart);
	}
	
	@Override
	public int getOpacity() {
		return this.wrapped.getOpacity();
	}
	
	@Override
	public Region getTransparentRegion() {
		return this.wrapped.getTransparentRegion();
	}
	
	@Override
	public int getIntrinsicWidth() {
		return this.wrapped.getIntrinsicWidth();
	}
	
	@Override
	public int getIntrinsicHeight() {
		return this.wrapped.getIntrinsicHeight();
	}
	
	@Override
	public int getMinimumWidth() {
		return this.wrapped.getMinimumWidth();
	}
	
	@Override
	public int getMinimumHeight() {
		return this.wrapped.getMinimumHeight();
	}
	
	@Override
	public boolean getPadding(Rect i) {
		return this.wrapped.getPadding(i);
	}
	
	@Override
	public void invalidateDrawable(Drawable who) {
		// Requests from the inner drawable land here because setDrawable made this the callback.
		// Re-issuing them as the wrapper's own lets the host redraw or schedule the wrapper.
		invalidateSelf();
	}
	
	@Override
	public void scheduleDrawable(Drawable who, Runnable what, long when) {
		scheduleSelf(what, when);
	}
	
	@Override
	public void unscheduleDrawable(Drawable who, Runnable what) {
		unscheduleSelf(what);
	}
	
	@Override
	protected boolean onLevelChange(int level) {
		// The level is pushed down, and the inner drawable's answer tells the framework whether a
		// redraw is needed.
		return this.wrapped.setLevel(level);
	}
	
	@Override
	public void setAutoMirrored(boolean mirrored) {
		u14bd.ॱ(this.wrapped, mirrored);
	}
	
	@Override
	public boolean isAutoMirrored() {
		return u14bd.ˏ(this.wrapped);
	}
	
	@Override
	public void setTint(int tintColor) {
		u14bd.ˋ(this.wrapped, tintColor);
	}
	
	@Override
	public void setTintList(ColorStateList tint) {
		u14bd.ˏ(this.wrapped, tint);
	}
	
	@Override
	public void setTintMode(PorterDuff.Mode tintMode) {
		u14bd.ˋ(this.wrapped, tintMode);
	}
	
	@Override
	public void setHotspot(float x, float y) {
		u14bd.ˎ(this.wrapped, x, y);
	}
	
	@Override
	public void setHotspotBounds(int left, int top, int right, int bottom) {
		u14bd.ˏ(this.wrapped, left, top, right, bottom);
	}
	
	public void setDrawable(Drawable drawable) {
		// Clearing the old drawable's callback stops it from invalidating or scheduling through
		// this wrapper once it has been replaced.
		if(this.wrapped != null)
			this.wrapped.setCallback(null);
		this.wrapped = drawable;
		// A null drawable is stored as given and gets no callback.
		if(drawable != null)
			drawable.setCallback(this);
	}
	
	public Drawable getDrawable() {
		return this.wrapped;
	}
}
