/*
 * Shows a short fixed toast for each share outcome: cancelled, failed or succeeded.
 */
package com.cysafen.fqqmobile.activity;

import com.cysafen.fqqmobile.ShareManager;

import app.util.ToastUtil;

class BlowShareCallback implements ShareManager.ShareListener {

	final BlowDetail detail;
	
	BlowShareCallback(BlowDetail blowdetail) {
		detail = blowdetail;
    }
	
	@Override
	public void onCancel() {
		ToastUtil.show("分享取消");
	}
	
	@Override
	public void onFailure() {
		ToastUtil.show("分享失败");
	}
	
	@Override
	public void onSuccess() {
		ToastUtil.show("分享成功");
	}
}
