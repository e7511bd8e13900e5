// Stand-in for the chat app SDK's response base class (old SDK package com.tencent.mm.sdk,
// modelbase.BaseResp): errCode 0 is success, -1 error, -2 cancelled.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

	public int errCode;

	/** The command this answers, one of ConstantsAPI's COMMAND_ values. */
	public abstract int getType();
}
