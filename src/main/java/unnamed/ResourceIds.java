/*
 * Constant integer resource ids for dimension and sizing values, grouped by name prefix. They are
 * static final ints, so javac inlines their values into every class that reads them, and changing
 * a value means recompiling those classes too.
 */
package unnamed;

public final class ResourceIds {
    /**
     * The three LoadingDots defaults are the only consecutive run in the class; in most places the
     * values skip numbers.
     */
    public static final int LoadingDots_dots_size_default = 2131099648;
    public static final int LoadingDots_dots_space_default = 2131099649;
    public static final int LoadingDots_jump_height_default = 2131099650;
    /**
     * The values rise in the order listed but with gaps, so one id can never be computed from
     * another by adding an offset.
     */
    public static final int abc_action_bar_content_inset_material = 2131099660;
    public static final int abc_action_bar_default_height_material = 2131099662;
    public static final int abc_action_bar_default_padding_end_material = 2131099663;
    public static final int abc_action_bar_default_padding_start_material = 2131099664;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131099666;
    public static final int abc_action_bar_overflow_padding_end_material = 2131099667;
    public static final int abc_action_bar_overflow_padding_start_material = 2131099668;
    public static final int abc_action_bar_stacked_max_height = 2131099669;
    public static final int abc_action_bar_stacked_tab_max_width = 2131099670;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131099671;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131099672;
    public static final int abc_action_button_min_height_material = 2131099673;
    public static final int abc_action_button_min_width_material = 2131099674;
    public static final int abc_action_button_min_width_overflow_material = 2131099675;
    /**
     * Dialog button bar height, followed by the button inset and padding entries, which sit under
     * separate names even though they share a prefix.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131099676;
    public static final int abc_button_inset_horizontal_material = 2131099678;
    public static final int abc_button_inset_vertical_material = 2131099679;
    public static final int abc_button_padding_horizontal_material = 2131099680;
    public static final int abc_button_padding_vertical_material = 2131099681;
    /**
     * The single config-style entry among the abc constants, listed in name order between the
     * button and control groups.
     */
    public static final int abc_config_prefDialogWidth = 2131099683;
    public static final int abc_control_corner_material = 2131099684;
    public static final int abc_control_inset_material = 2131099685;
    public static final int abc_control_padding_material = 2131099686;
    /**
     * Dialog sizes come in major and minor pairs for height, width and minimum width, and each
     * pair takes two adjacent values.
     */
    public static final int abc_dialog_fixed_height_major = 2131099688;
    public static final int abc_dialog_fixed_height_minor = 2131099689;
    public static final int abc_dialog_fixed_width_major = 2131099690;
    public static final int abc_dialog_fixed_width_minor = 2131099691;
    public static final int abc_dialog_min_width_major = 2131099694;
    public static final int abc_dialog_min_width_minor = 2131099695;
    public static final int abc_dialog_padding_material = 2131099696;
    public static final int abc_dialog_padding_top_material = 2131099697;
    /**
     * The alpha entries come in dark and light pairs; the unprefixed disabled_alpha and
     * highlight_alpha ones further down are separate constants with their own values.
     */
    public static final int abc_disabled_alpha_material_dark = 2131099699;
    public static final int abc_disabled_alpha_material_light = 2131099700;
    public static final int abc_dropdownitem_icon_width = 2131099701;
    public static final int abc_dropdownitem_text_padding_left = 2131099702;
    public static final int abc_dropdownitem_text_padding_right = 2131099703;
    public static final int abc_edit_text_inset_bottom_material = 2131099704;
    public static final int abc_edit_text_inset_horizontal_material = 2131099705;
    public static final int abc_edit_text_inset_top_material = 2131099706;
    /**
     * Floating window, list item, panel menu, search view and seekbar entries follow, still in
     * ascending order with gaps between them.
     */
    public static final int abc_floating_window_z = 2131099707;
    public static final int abc_list_item_padding_horizontal_material = 2131099711;
    public static final int abc_panel_menu_list_width = 2131099712;
    public static final int abc_search_view_preferred_width = 2131099715;
    public static final int abc_seekbar_track_background_height_material = 2131099716;
    public static final int abc_seekbar_track_progress_height_material = 2131099717;
    public static final int abc_select_dialog_padding_start_material = 2131099718;
    public static final int abc_switch_padding = 2131099719;
    /**
     * Text size constants run from body through title, each with its own id; the toolbar variants
     * are distinct entries, not aliases of the plain ones.
     */
    public static final int abc_text_size_body_1_material = 2131099720;
    public static final int abc_text_size_body_2_material = 2131099721;
    public static final int abc_text_size_button_material = 2131099722;
    public static final int abc_text_size_caption_material = 2131099723;
    public static final int abc_text_size_display_1_material = 2131099724;
    public static final int abc_text_size_display_2_material = 2131099725;
    public static final int abc_text_size_display_3_material = 2131099726;
    public static final int abc_text_size_display_4_material = 2131099727;
    public static final int abc_text_size_headline_material = 2131099728;
    public static final int abc_text_size_large_material = 2131099729;
    public static final int abc_text_size_medium_material = 2131099730;
    public static final int abc_text_size_menu_material = 2131099732;
    public static final int abc_text_size_small_material = 2131099733;
    public static final int abc_text_size_subhead_material = 2131099734;
    public static final int abc_text_size_subtitle_material_toolbar = 2131099735;
    public static final int abc_text_size_title_material = 2131099736;
    public static final int abc_text_size_title_material_toolbar = 2131099737;
    /**
     * Constants after the abc group start well above the last abc value, so the whole listing
     * stays in ascending order.
     */
    public static final int disabled_alpha_material_dark = 2131099802;
    public static final int disabled_alpha_material_light = 2131099803;
    public static final int highlight_alpha_material_colored = 2131099807;
    public static final int highlight_alpha_material_dark = 2131099808;
    public static final int highlight_alpha_material_light = 2131099809;
    /**
     * Notification large icon height and width are adjacent, and the subtext size stands apart
     * from them.
     */
    public static final int notification_large_icon_height = 2131099869;
    public static final int notification_large_icon_width = 2131099870;
    public static final int notification_subtext_size = 2131099877;
}
