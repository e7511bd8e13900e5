// Stand-in for the chat app SDK's command numbers (old SDK package com.tencent.mm.sdk,
// constants.ConstantsAPI).
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {

	/** Pay command, the type of PayReq and of its answer. */
	public static final int COMMAND_PAY_BY_WX = 5;

	private ConstantsAPI() {
	}
}
