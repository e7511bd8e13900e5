// Stand-in for the share SDK's chat app message (cn.sharesdk.wechat.utils.WXMediaMessage): what the
// message carries is in mediaObject.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	/** Anything a message can carry. */
	public interface IMediaObject {
	}
}
