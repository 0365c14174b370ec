/*
 * Holds integer identifiers for the package's mipmap image resources, such as close buttons,
 * task-wall backgrounds, share and reward icons, so code can refer to each image by a named field
 * instead of a literal number. Every value is fixed in its declaration except ic_launcher, which
 * the static initializer sets when the class is first loaded.
 */
package com.meltezo.adsdkgroup;

public final class R$mipmap {
	/**
	 * Declared without an initializer, so it is not a constant expression: other classes read it
	 * through this class at run time, and the first read triggers the static block below.
	 */
	public static final int ic_launcher;
	/**
	 * This and the following fields are constant expressions, so classes that use them copy the
	 * value into themselves, and editing a value here reaches those classes only once they are
	 * rebuilt.
	 */
	public static final int adq_close = 2131558404;
	public static final int reward_tip = 2131558703;
	public static final int sdk_ad_close = 2131558704;
	public static final int sdk_arrow_left_color = 2131558705;
	public static final int sdk_bg_apk_task_remain = 2131558706;
	public static final int sdk_bg_app_no_icon_1 = 2131558707;
	public static final int sdk_bg_app_no_icon_2 = 2131558708;
	public static final int sdk_bg_app_no_icon_3 = 2131558709;
	public static final int sdk_bg_app_no_icon_4 = 2131558710;
	public static final int sdk_bg_app_no_icon_5 = 2131558711;
	public static final int sdk_bg_download_task_title = 2131558712;
	public static final int sdk_bg_download_task_top = 2131558713;
	public static final int sdk_bg_task_top = 2131558714;
	public static final int sdk_bg_task_wall_bt_bl = 2131558715;
	public static final int sdk_bg_task_wall_bt_gray = 2131558716;
	public static final int sdk_bg_task_wall_bt_or = 2131558717;
	public static final int sdk_bg_task_wall_game_xsg = 2131558718;
	public static final int sdk_bg_task_wall_label = 2131558719;
	public static final int sdk_bg_task_wall_mini_pro = 2131558720;
	public static final int sdk_bg_task_wall_share = 2131558721;
	public static final int sdk_bg_usagestatus = 2131558722;
	public static final int sdk_bg_usagestatus_klsj = 2131558723;
	public static final int sdk_bg_usagestatus_ssp = 2131558724;
	public static final int sdk_bg_usagestatus_tjh = 2131558725;
	public static final int sdk_box_gold_icon = 2131558726;
	public static final int sdk_close = 2131558727;
	public static final int sdk_gold_icon_40px = 2131558728;
	public static final int sdk_icon_avatar_small = 2131558729;
	public static final int sdk_icon_close_red = 2131558730;
	public static final int sdk_icon_download_blue = 2131558731;
	public static final int sdk_icon_draw_video_close = 2131558732;
	public static final int sdk_icon_finish_qq = 2131558733;
	public static final int sdk_icon_finish_wx = 2131558734;
	public static final int sdk_icon_qq = 2131558735;
	public static final int sdk_icon_qq_small = 2131558736;
	public static final int sdk_icon_stars = 2131558737;
	public static final int sdk_icon_task_wall_back = 2131558738;
	public static final int sdk_icon_task_wall_horn = 2131558739;
	public static final int sdk_icon_task_wall_pack_gray1 = 2131558740;
	public static final int sdk_icon_task_wall_pack_gray2 = 2131558741;
	public static final int sdk_icon_task_wall_pack_gray3 = 2131558742;
	public static final int sdk_icon_task_wall_pack_red1 = 2131558743;
	public static final int sdk_icon_task_wall_pack_red2 = 2131558744;
	public static final int sdk_icon_task_wall_pack_red3 = 2131558745;
	public static final int sdk_icon_usagestatus_close = 2131558746;
	public static final int sdk_icon_wechat_small = 2131558747;
	public static final int sdk_icon_wx = 2131558748;
	public static final int sdk_read_task_tip_no = 2131558749;
	public static final int sdk_read_task_tip_yes = 2131558750;
	public static final int sdk_reward_bg = 2131558751;
	public static final int sdk_reward_coin = 2131558752;
	public static final int sdk_reward_coin_no_text = 2131558753;
	public static final int sdk_share_icon = 2131558754;

	static {
		// Runs once, when the class is first initialized and before ic_launcher can be read, and
		// sets the only field not given a value in its declaration.
		ic_launcher = 2131558584;
	}

	/**
	 * Private and empty so the class serves only as a holder of static identifiers and is never
	 * instantiated.
	 */
	private R$mipmap() { }
}
