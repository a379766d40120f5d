/*
 * Holds one int constant per layout resource, 100 in all, each a distinct identifier. Names appear
 * in ascending character order, and each value is one more than the one above, so the identifiers
 * form one unbroken run. Every field is static final with a literal value, so Java copies the
 * number into each class that reads it at compile time, and any change to a value only reaches
 * those classes once they are recompiled.
 */
package com.garretra.res;

/** Layout resource identifiers. */
public final class LayoutResources {

	/**
	 * First and lowest value of the run. Each later field adds one, so a field's offset from here
	 * equals its position: about_menu_item holds 2130903065, which is offset 25, and it is the
	 * 26th field.
	 */
	public static final int abc_action_bar_title_item = 2130903040;
	public static final int abc_action_bar_up_container = 2130903041;
	public static final int abc_action_bar_view_list_nav_layout = 2130903042;
	public static final int abc_action_menu_item_layout = 2130903043;
	public static final int abc_action_menu_layout = 2130903044;
	public static final int abc_action_mode_bar = 2130903045;
	public static final int abc_action_mode_close_item_material = 2130903046;
	public static final int abc_activity_chooser_view = 2130903047;
	public static final int abc_activity_chooser_view_list_item = 2130903048;
	public static final int abc_alert_dialog_button_bar_material = 2130903049;
	public static final int abc_alert_dialog_material = 2130903050;
	public static final int abc_dialog_title_material = 2130903051;
	public static final int abc_expanded_menu_layout = 2130903052;
	public static final int abc_list_menu_item_checkbox = 2130903053;
	public static final int abc_list_menu_item_icon = 2130903054;
	public static final int abc_list_menu_item_layout = 2130903055;
	public static final int abc_list_menu_item_radio = 2130903056;
	public static final int abc_popup_menu_item_layout = 2130903057;
	public static final int abc_screen_content_include = 2130903058;
	public static final int abc_screen_simple = 2130903059;
	public static final int abc_screen_simple_overlay_action_mode = 2130903060;
	public static final int abc_screen_toolbar = 2130903061;
	public static final int abc_search_dropdown_item_icons_2line = 2130903062;
	public static final int abc_search_view = 2130903063;
	public static final int abc_select_dialog_material = 2130903064;
	/**
	 * The abc_ entries end just above, and the numbering carries on with no gap across name
	 * groups, so no prefix has a separate range of its own.
	 */
	public static final int about_menu_item = 2130903065;
	public static final int activity_about = 2130903066;
	public static final int activity_autograph = 2130903067;
	public static final int activity_basic_settings = 2130903068;
	public static final int activity_bestsilentcamera_demo = 2130903069;
	public static final int activity_bestsilentcamera_h = 2130903070;
	/**
	 * These neighbouring names differ by only one value, so using one in place of the other still
	 * compiles and returns a valid but different identifier.
	 */
	public static final int activity_burst_gallery = 2130903071;
	public static final int activity_burst_shots = 2130903072;
	public static final int activity_camera_intent = 2130903073;
	public static final int activity_eula = 2130903074;
	public static final int activity_gallery = 2130903075;
	public static final int activity_image_description = 2130903076;
	public static final int activity_main = 2130903077;
	public static final int activity_mirroring_example = 2130903078;
	public static final int activity_save_photo = 2130903079;
	public static final int activity_select_file = 2130903080;
	public static final int activity_select_folder = 2130903081;
	public static final int activity_settings = 2130903082;
	public static final int activity_silent_about = 2130903083;
	public static final int activity_silent_settings = 2130903084;
	public static final int activity_silentcamera_h = 2130903085;
	public static final int activity_single_touchimageview = 2130903086;
	public static final int activity_switch_image_example = 2130903087;
	public static final int activity_switch_scaletype_example = 2130903088;
	public static final int activity_timestampcamera_h = 2130903089;
	public static final int activity_view_images = 2130903090;
	public static final int activity_view_single_image = 2130903091;
	public static final int activity_viewpager_example = 2130903092;
	/**
	 * Values still track position here: add_dateformat_dlg sits 53 places after the first field,
	 * and 2130903040 plus 53 gives 2130903093.
	 */
	public static final int add_dateformat_dlg = 2130903093;
	public static final int animated_gif_option = 2130903094;
	public static final int burst_gallery_item = 2130903095;
	public static final int burst_shot_item = 2130903096;
	public static final int burst_shots_gallery = 2130903097;
	public static final int burst_shots_settings = 2130903098;
	public static final int crashreport = 2130903099;
	public static final int date_time_picker = 2130903100;
	public static final int dialog_color_picker = 2130903101;
	public static final int do_not_show_again = 2130903102;
	public static final int edit_settings_dialog = 2130903103;
	public static final int emerald_tab_indicator_holo = 2130903104;
	public static final int exposure_dialog = 2130903105;
	public static final int folder_item = 2130903106;
	public static final int gallery = 2130903107;
	/**
	 * gallery2 is a separate constant one above gallery, and it sorts before gallery_item because
	 * '2' comes before '_' in character order.
	 */
	public static final int gallery2 = 2130903108;
	public static final int gallery_item = 2130903109;
	public static final int gallery_thumb_item = 2130903110;
	public static final int gps_help = 2130903111;
	public static final int gps_load_view = 2130903112;
	public static final int image_item = 2130903113;
	public static final int menu_item = 2130903114;
	public static final int menu_item2 = 2130903115;
	public static final int menu_list = 2130903116;
	/**
	 * The notification_ entries take eight consecutive values, 2130903117 through 2130903124.
	 */
	public static final int notification_media_action = 2130903117;
	public static final int notification_media_cancel_action = 2130903118;
	public static final int notification_template_big_media = 2130903119;
	public static final int notification_template_big_media_narrow = 2130903120;
	public static final int notification_template_lines = 2130903121;
	public static final int notification_template_media = 2130903122;
	public static final int notification_template_part_chronometer = 2130903123;
	public static final int notification_template_part_time = 2130903124;
	public static final int on_off_switch = 2130903125;
	public static final int progress_dialog = 2130903126;
	public static final int rating_dialog = 2130903127;
	public static final int select_dialog_item_material = 2130903128;
	public static final int select_dialog_multichoice_material = 2130903129;
	public static final int select_dialog_singlechoice_material = 2130903130;
	public static final int stroke_width = 2130903131;
	public static final int support_simple_spinner_dropdown_item = 2130903132;
	public static final int text_border = 2130903133;
	public static final int three_buttons = 2130903134;
	public static final int title_bar = 2130903135;
	public static final int title_bar_emerald = 2130903136;
	public static final int touchview_image_item = 2130903137;
	public static final int wait = 2130903138;
	/**
	 * Last and highest value: 2130903139 minus 2130903040 is 99, which matches 100 fields with no
	 * gaps or repeats. Any added field must take a value not already used here, or two names would
	 * resolve to the same identifier.
	 */
	public static final int wait_dialog = 2130903139;
}
