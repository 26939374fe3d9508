/*
 * Describes one tab by three Android resource ids: an icon for the normal state, an icon for the
 * selected state and a title. The two text colour ids are static, so every tab shares them.
 */
package com.draradex.localmode.deye_5406_wifi.bean;

import com.draradex.localmode.deye_5406_wifi.R;

public final class TabEntity {
	/**
	 * These colour ids are fixed when the class loads; the setters below change only the per-tab
	 * icon and title ids.
	 */
	public static final int textColorRes_normal = R.color.local_deye_5406_tab_normal_color;
	public static final int textColorRes_select = R.color.local_deye_5406_tab_selected_color;
	private int iconRes_normal;
	private int iconRes_select;
	private int titleRes;

	public TabEntity(int iconRes_normal, int iconRes_select, int titleRes) {
		this.iconRes_normal = iconRes_normal;
		this.iconRes_select = iconRes_select;
		this.titleRes = titleRes;
	}

	public int getIconRes_normal() {
		return iconRes_normal;
	}

	public int getIconRes_select() {
		return iconRes_select;
	}

	public int getTitleRes() {
		return titleRes;
	}

	public void setIconRes_normal(int iconRes_normal) {
		this.iconRes_normal = iconRes_normal;
	}

	public void setIconRes_select(int iconRes_select) {
		this.iconRes_select = iconRes_select;
	}

	public void setTitleRes(int titleRes) {
		this.titleRes = titleRes;
	}

}
