/*
 * Wires the settings screen's views into a SettingActivity and sends their clicks to its onClick.
 * The constructor looks up nine views in source through the Finder and stores each in a field of
 * the target. For six of them it installs a debounced listener that passes the tapped view to
 * target.onClick, and it keeps each of those six views in a field of its own. unbind reverses
 * this: it nulls the target's view fields, detaches the six listeners through the kept views and
 * drops the target, so it works once per binding.
 */
package com.ellano.videowallpaper.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellano.videowallpaper.R;

public class SettingActivityViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how unbind detects a second call.
   */
  protected T target;

  /**
   * Kept apart from the target's field because unbind nulls the target's fields first and still
   * needs this view to remove its listener; the same holds for the five fields below.
   */
  private View settingsVoiceView;

  private View settingsAddQunView;

  private View settingsClearCacheView;

  private View settingsCheckVersionView;

  private View paperSettingLiveWallpagerView;

  private View paperSettingLiveWallpagerResetView;

  public SettingActivityViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view. findRequiredView fails with the description string when the
    // id is absent from source, and castView fails when the found view is not the named type.
    View view;
    view = finder.findRequiredView(source, R.id.settings_voice_tv, "field 'settingsVoiceTv' and method 'onClick'");
    target.settingsVoiceTv = finder.castView(view, R.id.settings_voice_tv, "field 'settingsVoiceTv'", TextView.class);
    settingsVoiceView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still pending, so rapid taps reach target.onClick once. Every listener here passes the
    // tapped view, so onClick can tell which one was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and cast in one call and get no listener, so no extra reference
    // is kept for them.
    target.settingsVersionCodeTv = finder.findRequiredViewAsType(source, R.id.setting_version_code_tv, "field 'settingsVersionCodeTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.settings_add_qun_ll, "field 'settingsAddQunLl' and method 'onClick'");
    target.settingsAddQunLl = finder.castView(view, R.id.settings_add_qun_ll, "field 'settingsAddQunLl'", LinearLayout.class);
    settingsAddQunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.settings_clear_cache_ll, "field 'settingsClearCacheLl' and method 'onClick'");
    target.settingsClearCacheLl = finder.castView(view, R.id.settings_clear_cache_ll, "field 'settingsClearCacheLl'", LinearLayout.class);
    settingsClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.settingsClearCacheTv = finder.findRequiredViewAsType(source, R.id.settings_clear_cache_tv, "field 'settingsClearCacheTv'", TextView.class);
    target.settingsAddQunTv = finder.findRequiredViewAsType(source, R.id.settings_add_qun_tv, "field 'settingsAddQunTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.settings_check_version_ll, "field 'settingsCheckVersionLl' and method 'onClick'");
    target.settingsCheckVersionLl = finder.castView(view, R.id.settings_check_version_ll, "field 'settingsCheckVersionLl'", LinearLayout.class);
    settingsCheckVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.paper_setting_local_livewallpager_tv, "field 'paperSettingLiveWallpagerTv' and method 'onClick'");
    target.paperSettingLiveWallpagerTv = finder.castView(view, R.id.paper_setting_local_livewallpager_tv, "field 'paperSettingLiveWallpagerTv'", TextView.class);
    paperSettingLiveWallpagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.paper_setting_local_livewallpager_reset_tv, "field 'paperSettingLiveWallpagerResetTv' and method 'onClick'");
    target.paperSettingLiveWallpagerResetTv = finder.castView(view, R.id.paper_setting_local_livewallpager_reset_tv, "field 'paperSettingLiveWallpagerResetTv'", TextView.class);
    paperSettingLiveWallpagerResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here instead of calling setOnClickListener on views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.settingsVoiceTv = null;
    target.settingsVersionCodeTv = null;
    target.settingsAddQunLl = null;
    target.settingsClearCacheLl = null;
    target.settingsClearCacheTv = null;
    target.settingsAddQunTv = null;
    target.settingsCheckVersionLl = null;
    target.paperSettingLiveWallpagerTv = null;
    target.paperSettingLiveWallpagerResetTv = null;

    // Removing the listener drops the view's link back to the target, which the anonymous listener
    // captured.
    settingsVoiceView.setOnClickListener(null);
    settingsVoiceView = null;
    settingsAddQunView.setOnClickListener(null);
    settingsAddQunView = null;
    settingsClearCacheView.setOnClickListener(null);
    settingsClearCacheView = null;
    settingsCheckVersionView.setOnClickListener(null);
    settingsCheckVersionView = null;
    paperSettingLiveWallpagerView.setOnClickListener(null);
    paperSettingLiveWallpagerView = null;
    paperSettingLiveWallpagerResetView.setOnClickListener(null);
    paperSettingLiveWallpagerResetView = null;

    // Cleared last so the check at the top rejects any later call.
    this.target = null;
  }
}
