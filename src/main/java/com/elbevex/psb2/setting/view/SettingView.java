package com.elbevex.psb2.setting.view;

/**
 * Screen side of SettingPresenter; cacheSize receives the text from CacheUtils.getCacheSize.
 */
public interface SettingView {
	public void showAvatar(String imgUrl, String photoFileName);
	public void takePhoto();
	public void pickFromAlbum();
	public void showVersion(String version);
	public void showCacheSize(String cacheSize);
}
