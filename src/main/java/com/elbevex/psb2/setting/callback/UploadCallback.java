/*
 * Receives the stored file name or server message of a photo upload.
 */
package com.elbevex.psb2.setting.callback;

public interface UploadCallback {
	public void onUploadSuccess(String avatarFileName);
	public void onUploadFailure(String msg);
}
