package com.velriren.cropimage;

public final class R {
	public static final class layout{
		public static final int cropimage = 2131427392;
		public static final int notification_action = 2131427491;
		public static final int notification_action_tombstone = 2131427492;
		public static final int notification_media_action = 2131427493;
		public static final int notification_media_cancel_action = 2131427494;
		public static final int notification_template_big_media = 2131427495;
		public static final int notification_template_big_media_custom = 2131427496;
		public static final int notification_template_big_media_narrow = 2131427497;
		public static final int notification_template_big_media_narrow_custom = 2131427498;
		public static final int notification_template_custom_big = 2131427499;
		public static final int notification_template_icon_group = 2131427500;
		public static final int notification_template_lines_media = 2131427501;
		public static final int notification_template_media = 2131427502;
		public static final int notification_template_media_custom = 2131427503;
		public static final int notification_template_part_chronometer = 2131427504;
		public static final int notification_template_part_time = 2131427505;
	}
	
	public static final class mipmap {
		public static final int camera_crop_width = 2131492882;
		public static final int camera_crop_height = 2131492881;
		public static final int indicator_autocrop = 2131492903;
    }

	public static final class id {
		public static final int save = 2131296614;
		public static final int discard = 2131296419;
		public static final int image = 2131296473;
        public static final int action_image = 2131296280;
        public static final int actions = 2131296288;
        public static final int action_text = 2131296286;
        public static final int chronometer = 2131296388;
        public static final int line3 = 2131296515;
        public static final int action0 = 2131296269;
        public static final int notification_main_column_container = 2131296578;
        public static final int media_actions = 2131296563;
        public static final int forever = 2131296462;
        public static final int status_bar_latest_event_content = 2131296667;
        public static final int blocking = 2131296301;
        public static final int action_divider = 2131296279;
        public static final int right_icon = 2131296607;
        public static final int italic = 2131296489;
        public static final int normal = 2131296575;
        public static final int right_side = 2131296608;
        public static final int title = 2131296687;
        public static final int action_container = 2131296277;
        public static final int cancel_action = 2131296369;
        public static final int notification_main_column = 2131296577;
        public static final int end_padder = 2131296423;
        public static final int async = 2131296296;
        public static final int info = 2131296488;
        public static final int text = 2131296677;
        public static final int text2 = 2131296678;
        public static final int icon_group = 2131296471;
        public static final int time = 2131296684;
        public static final int icon = 2131296470;
        public static final int line1 = 2131296514;
        public static final int notification_background = 2131296576;
    }

	public static final class string {
		public final static int app_name = 2131623982;
		public final static int runningFaceDetection = 2131624030;
		public final static int status_bar_notification_info_overflow = 2131624178;
	}
	
	public static final class style{
		 public static final int TextAppearance_Compat_Notification_Title_Media = 2131689779;
	     public static final int TextAppearance_Compat_Notification_Info_Media = 2131689772;
	     public static final int TextAppearance_Compat_Notification_Line2_Media = 2131689774;
	     public static final int TextAppearance_Compat_Notification_Time_Media = 2131689777;
	     public static final int TextAppearance_Compat_Notification_Media = 2131689775;
	     public static final int Widget_Compat_NotificationActionContainer = 2131689897;
	     public static final int Widget_Compat_NotificationActionText = 2131689898;
	     public static final int TextAppearance_Compat_Notification = 2131689770;
	     public static final int TextAppearance_Compat_Notification_Info = 2131689771;
	     public static final int TextAppearance_Compat_Notification_Line2 = 2131689773;
	     public static final int TextAppearance_Compat_Notification_Time = 2131689776;
	     public static final int TextAppearance_Compat_Notification_Title = 2131689778;
	}

	public static final class styleable {
        public static final int[] FontFamily = {2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130968725, 2130968733, 2130968734};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
    }
	
	public static final class integer {
		public static final int status_bar_notification_info_maxnum = 2131361802;
		public static final int cancel_button_image_alpha = 2131361797;
    }
	
	public static final class drawable {
        public static final int notification_icon_background = 2131230872;
        public static final int notification_bg = 2131230866;
        public static final int notification_template_icon_low_bg = 2131230874;
        public static final int notification_bg_low_normal = 2131230868;
        public static final int notification_tile_bg = 2131230875;
        public static final int notification_bg_low_pressed = 2131230869;
        public static final int notification_bg_normal = 2131230870;
        public static final int button_45px_glass = 2131230820;
        public static final int notification_template_icon_bg = 2131230873;
        public static final int notification_action_background = 2131230865;
        public static final int notification_bg_normal_pressed = 2131230871;
        public static final int all_preview_bottom_bg = 2131230809;
        public static final int all_preview_photo_top_button_45_2 = 2131230811;
        public static final int all_preview_photo_top_button_45 = 2131230810;
        public static final int notification_bg_low = 2131230867;
        public static final int notify_panel_notification_icon_bg = 2131230876;
    }
	
	public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }
	
	public static final class dimen {
        public static final int notification_media_narrow_margin = 2131165383;
        public static final int notification_small_icon_size_as_large = 2131165387;
        public static final int notification_main_column_padding_top = 2131165382;
        public static final int compat_button_padding_vertical_material = 2131165265;
        public static final int notification_subtext_size = 2131165388;
        public static final int notification_top_pad = 2131165389;
        public static final int compat_control_corner_material = 2131165266;
        public static final int notification_large_icon_height = 2131165380;
        public static final int notification_big_circle_margin = 2131165378;
        public static final int compat_button_inset_horizontal_material = 2131165262;
        public static final int compat_button_inset_vertical_material = 2131165263;
        public static final int notification_small_icon_background_padding = 2131165386;
        public static final int notification_right_icon_size = 2131165384;
        public static final int notification_content_margin_start = 2131165379;
        public static final int compat_button_padding_horizontal_material = 2131165264;
        public static final int notification_action_icon_size = 2131165376;
        public static final int notification_action_text_size = 2131165377;
        public static final int notification_large_icon_width = 2131165381;
        public static final int notification_top_pad_large_text = 2131165390;
        public static final int notification_right_side_padding_top = 2131165385;
    }
	
	public static final class color {
        public static final int notification_material_background_media_default_color = 2131099774;
        public static final int primary_text_default_material_dark = 2131099788;
        public static final int secondary_text_default_material_light = 2131099797;
        public static final int notification_action_color_filter = 2131099772;
        public static final int notification_icon_bg_color = 2131099773;
        public static final int secondary_text_default_material_dark = 2131099796;
        public static final int ripple_material_light = 2131099793;
    }
	
	public static final class attr {
        public static final int fontWeight = 2130968734;
        public static final int fontStyle = 2130968733;
        public static final int font = 2130968725;
        public static final int fontProviderPackage = 2130968731;
        public static final int fontProviderQuery = 2130968732;
        public static final int fontProviderCerts = 2130968728;
        public static final int fontProviderFetchStrategy = 2130968729;
        public static final int fontProviderFetchTimeout = 2130968730;
        public static final int fontProviderAuthority = 2130968727;
    }
}
