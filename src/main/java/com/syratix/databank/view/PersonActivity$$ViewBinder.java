/*
 * Connects PersonActivity's button, label and edit-field members to the views found in a source by
 * resource id, and clears those members again on unbind. bind looks up each required view and
 * casts it into the matching field of the target. For the two buttons it also attaches click
 * listeners that call snack and logout on the same target. bind must run before any of these
 * fields is read, and unbind nulls exactly the fields that bind assigned.
 */
package com.syratix.databank.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syratix.databank.R;

public class PersonActivity$$ViewBinder<T extends PersonActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so each id must exist in the source's layout; the quoted description
   * names the field, and the method where there is one, that asked for it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_modify_info, "field 'btn_modify_info' and method 'snack'");
    target.btn_modify_info = finder.castView(view, R.id.btn_modify_info, "field 'btn_modify_info'");
    // The debouncing listener drops rapid repeat clicks, so a quick double tap opens only one edit
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // target is final so the anonymous listener can capture it, and the click is forwarded to
      // that same activity instance.
      @Override public void doClick(View p0) {
        target.snack();
      }
    });
    // The shared view local is reused for each lookup; each listener is attached before the
    // variable is overwritten.
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btn_logout' and method 'logout'");
    target.btn_logout = finder.castView(view, R.id.btn_logout, "field 'btn_logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.logout();
      }
    });
    // The remaining views are labels and input fields that get no listeners.
    view = finder.findRequiredView(source, R.id.tv_alias, "field 'tv_alias'");
    target.tv_alias = finder.castView(view, R.id.tv_alias, "field 'tv_alias'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tv_gender'");
    target.tv_gender = finder.castView(view, R.id.tv_gender, "field 'tv_gender'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tv_email'");
    target.tv_email = finder.castView(view, R.id.tv_email, "field 'tv_email'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tv_addr'");
    target.tv_addr = finder.castView(view, R.id.tv_addr, "field 'tv_addr'");
    view = finder.findRequiredView(source, R.id.tv_phone_info, "field 'tv_phone_info'");
    target.tv_phone_info = finder.castView(view, R.id.tv_phone_info, "field 'tv_phone_info'");
    view = finder.findRequiredView(source, R.id.et_alias, "field 'et_alias'");
    target.et_alias = finder.castView(view, R.id.et_alias, "field 'et_alias'");
    view = finder.findRequiredView(source, R.id.et_gender, "field 'et_gender'");
    target.et_gender = finder.castView(view, R.id.et_gender, "field 'et_gender'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'et_email'");
    target.et_email = finder.castView(view, R.id.et_email, "field 'et_email'");
    view = finder.findRequiredView(source, R.id.et_addr, "field 'et_addr'");
    target.et_addr = finder.castView(view, R.id.et_addr, "field 'et_addr'");
  }

  /**
   * Only the member references are cleared here; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.btn_modify_info = null;
    target.btn_logout = null;
    target.tv_alias = null;
    target.tv_gender = null;
    target.tv_email = null;
    target.tv_addr = null;
    target.tv_phone_info = null;
    target.et_alias = null;
    target.et_gender = null;
    target.et_email = null;
    target.et_addr = null;
  }
}
