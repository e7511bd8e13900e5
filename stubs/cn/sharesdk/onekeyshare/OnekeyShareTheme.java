// Stand-in for the share dialog's look (cn.sharesdk.onekeyshare.OnekeyShareTheme).
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
	CLASSIC
}
