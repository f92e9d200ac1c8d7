/*
 * Looks up each view that VipActivity's fields need from the given source, casts it to the field's
 * type and stores it on the activity, and routes the renewal button's clicks to the activity's
 * onClick. bind returns an InnerUnbinder that keeps the activity and the button view. A later
 * unbind can then null every field and detach the click listener. Each bind allows one unbind.
 */
package com.velriren.intelligentstrategy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

public class VipActivity$$ViewBinder<T extends VipActivity> implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		// The unbinder is created before any lookup so the button view can be stored on it as soon
		// as it is found.
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.tv_no_vip, "field 'tvNoVip'");
		target.tvNoVip = finder.castView(view, R.id.tv_no_vip, "field 'tvNoVip'");
		view = finder.findRequiredView(source, R.id.img_vip_type, "field 'imgVipType'");
		target.imgVipType = finder.castView(view, R.id.img_vip_type, "field 'imgVipType'");
		view = finder.findRequiredView(source, R.id.tv_vip_type, "field 'tvVipType'");
		target.tvVipType = finder.castView(view, R.id.tv_vip_type, "field 'tvVipType'");
		view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
		target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
		view = finder.findRequiredView(source, R.id.tv_vip_desc, "field 'tvVipDesc'");
		target.tvVipDesc = finder.castView(view, R.id.tv_vip_desc, "field 'tvVipDesc'");
		// The description names both the field and the method, so a missing view reports both
		// bindings in its error.
		view = finder.findRequiredView(source, R.id.btn_renewal_fee, "field 'btnRenewalFee' and method 'onClick'");
		target.btnRenewalFee = finder.castView(view, R.id.btn_renewal_fee, "field 'btnRenewalFee'");
		// Kept on the unbinder because unbind clears the activity's field but still needs this
		// view to remove the listener.
		unbinder.btnRenewalFeeView = view;
		// The debouncing listener filters out rapid repeated clicks before forwarding to the
		// activity's onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
		@Override public void doClick(View view) {
		target.onClick(view);
		}
		});
		view = finder.findRequiredView(source, R.id.layout_vip, "field 'layoutVip'");
		target.layoutVip = finder.castView(view, R.id.layout_vip, "field 'layoutVip'");
		view = finder.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend'");
		target.tvRecommend = finder.castView(view, R.id.tv_recommend, "field 'tvRecommend'");
		view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
		target.lv = finder.castView(view, R.id.lv, "field 'lv'");
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<T>(target);
	}

	protected static class InnerUnbinder<T extends VipActivity> implements Unbinder {
		private T target;

		View btnRenewalFeeView;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A second call fails here because the first one clears target; without the check,
			// unbind(null) would throw a NullPointerException instead.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			target.tvNoVip = null;
			target.imgVipType = null;
			target.tvVipType = null;
			target.tvTime = null;
			target.tvVipDesc = null;
			// The listener is removed before the field is nulled because it refers to the
			// activity, and leaving it would keep the activity reachable from the view.
			btnRenewalFeeView.setOnClickListener(null);
			target.btnRenewalFee = null;
			target.layoutVip = null;
			target.tvRecommend = null;
			target.lv = null;
		}
	}
}
