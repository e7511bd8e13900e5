// Stand-in for the chat app SDK's request base class (old SDK package com.tencent.mm.sdk,
// modelbase.BaseReq).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

	/** The command this request is, one of ConstantsAPI's COMMAND_ values. */
	public abstract int getType();
}
