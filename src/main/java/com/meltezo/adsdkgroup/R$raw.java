/*
 * Integer identifiers for the package's raw resources, one constant per file.
 */
package com.meltezo.adsdkgroup;

public final class R$raw {
	public static final int keep = 2131755015;
	public static final int zeus_keep_res_live = 2131755020;
	public static final int zk_msg = 2131755021;
	private R$raw() { }
}
