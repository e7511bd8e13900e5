// Stand-in for the share SDK's platform handle (cn.sharesdk.framework.Platform): names the place a
// share went to. OnekeyShare's stand-in passes one to PlatformActionListener.
package cn.sharesdk.framework;

public class Platform {

	private final String name;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
