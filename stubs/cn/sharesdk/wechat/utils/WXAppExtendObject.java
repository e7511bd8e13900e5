// Stand-in for the share SDK's app-extend payload (cn.sharesdk.wechat.utils.WXAppExtendObject): the
// app's own text, extInfo.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

	public String extInfo;

	public WXAppExtendObject() {
	}

	public WXAppExtendObject(String extInfo) {
		this.extInfo = extInfo;
	}
}
