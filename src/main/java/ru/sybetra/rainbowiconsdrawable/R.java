package ru.sybetra.rainbowiconsdrawable;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static final int ic_filled_file_export = 2131231504;

    public static final int ic_m_filled_add = 2131231633;

    public static final int ic_m_filled_barrier = 2131231634;

    public static final int ic_m_filled_bolt = 2131231635;

    public static final int ic_m_filled_bonus = 2131231636;

    public static final int ic_m_filled_browser = 2131231637;

    public static final int ic_m_filled_build = 2131231638;

    public static final int ic_m_filled_call = 2131231639;

    public static final int ic_m_filled_check = 2131231640;

    public static final int ic_m_filled_close = 2131231641;

    public static final int ic_m_filled_cloud = 2131231642;

    public static final int ic_m_filled_copy = 2131231643;

    public static final int ic_m_filled_door = 2131231644;

    public static final int ic_m_filled_drop = 2131231645;

    public static final int ic_m_filled_drop_close = 2131231646;

    public static final int ic_m_filled_electrecity_meter = 2131231647;

    public static final int ic_m_filled_eye = 2131231648;

    public static final int ic_m_filled_facebook = 2131231649;

    public static final int ic_m_filled_flash = 2131231650;

    public static final int ic_m_filled_folder = 2131231651;

    public static final int ic_m_filled_graduation = 2131231652;

    public static final int ic_m_filled_grid = 2131231653;

    public static final int ic_m_filled_heart = 2131231654;

    public static final int ic_m_filled_info = 2131231655;

    public static final int ic_m_filled_instagram = 2131231656;

    public static final int ic_m_filled_intercom = 2131231657;

    public static final int ic_m_filled_laptop = 2131231659;

    public static final int ic_m_filled_linkedin = 2131231660;

    public static final int ic_m_filled_location = 2131231661;

    public static final int ic_m_filled_lock = 2131231662;

    public static final int ic_m_filled_lock_open = 2131231663;

    public static final int ic_m_filled_map = 2131231664;

    public static final int ic_m_filled_max = 2131231665;

    public static final int ic_m_filled_moon = 2131231666;

    public static final int ic_m_filled_pause = 2131231667;

    public static final int ic_m_filled_play = 2131231668;

    public static final int ic_m_filled_profile = 2131231669;

    public static final int ic_m_filled_settings = 2131231670;

    public static final int ic_m_filled_shield = 2131231671;

    public static final int ic_m_filled_shield_check = 2131231672;

    public static final int ic_m_filled_skip_back = 2131231673;

    public static final int ic_m_filled_skip_forward = 2131231674;

    public static final int ic_m_filled_speed = 2131231675;

    public static final int ic_m_filled_star = 2131231676;

    public static final int ic_m_filled_telegram = 2131231677;

    public static final int ic_m_filled_telegram_bot = 2131231678;

    public static final int ic_m_filled_time = 2131231679;

    public static final int ic_m_filled_sybetra = 2131231680;

    public static final int ic_m_filled_vacancy = 2131231681;

    public static final int ic_m_filled_videocam = 2131231682;

    public static final int ic_m_filled_vk = 2131231683;

    public static final int ic_m_filled_warm_meter = 2131231684;

    public static final int ic_m_filled_warning = 2131231685;

    public static final int ic_m_filled_water_meter = 2131231686;

    public static final int ic_m_filled_youtube = 2131231687;

    public static final int ic_m_ouline_openlink = 2131231688;

    public static final int ic_m_outline_add = 2131231689;

    public static final int ic_m_outline_add_circle = 2131231690;

    public static final int ic_m_outline_arrow_chevron_up = 2131231691;

    public static final int ic_m_outline_arrow_circle_left = 2131231692;

    public static final int ic_m_outline_arrow_circle_left_down = 2131231693;

    public static final int ic_m_outline_arrow_circle_left_up = 2131231694;

    public static final int ic_m_outline_arrow_circle_right = 2131231695;

    public static final int ic_m_outline_arrow_circle_right_down = 2131231696;

    public static final int ic_m_outline_arrow_circle_right_up = 2131231697;

    public static final int ic_m_outline_arrow_circle_up = 2131231698;

    public static final int ic_m_outline_arrow_clockwise = 2131231699;

    public static final int ic_m_outline_arrow_counter_clockwise = 2131231700;

    public static final int ic_m_outline_arrow_left_arrow_right = 2131231701;

    public static final int ic_m_outline_arrow_left_down = 2131231702;

    public static final int ic_m_outline_arrow_left_up = 2131231703;

    public static final int ic_m_outline_arrow_right_down = 2131231704;

    public static final int ic_m_outline_arrow_up_arrow_down = 2131231705;

    public static final int ic_m_outline_arrow_uturn_down_left = 2131231706;

    public static final int ic_m_outline_arrow_uturn_down_right = 2131231707;

    public static final int ic_m_outline_arrow_uturn_left = 2131231708;

    public static final int ic_m_outline_arrow_uturn_right = 2131231709;

    public static final int ic_m_outline_attachment = 2131231710;

    public static final int ic_m_outline_autopayment = 2131231711;

    public static final int ic_m_outline_back = 2131231712;

    public static final int ic_m_outline_backspace = 2131231713;

    public static final int ic_m_outline_bag = 2131231714;

    public static final int ic_m_outline_ball = 2131231715;

    public static final int ic_m_outline_barcode = 2131231716;

    public static final int ic_m_outline_barrier = 2131231717;

    public static final int ic_m_outline_bluetooth = 2131231718;

    public static final int ic_m_outline_bluetooth_signal = 2131231719;

    public static final int ic_m_outline_bolt = 2131231720;

    public static final int ic_m_outline_bonus = 2131231721;

    public static final int ic_m_outline_book = 2131231722;

    public static final int ic_m_outline_bookmark = 2131231723;

    public static final int ic_m_outline_bubbles = 2131231724;

    public static final int ic_m_outline_build = 2131231725;

    public static final int ic_m_outline_cable = 2131231726;

    public static final int ic_m_outline_calendar = 2131231727;

    public static final int ic_m_outline_call = 2131231728;

    public static final int ic_m_outline_cam_module = 2131231729;

    public static final int ic_m_outline_cams = 2131231730;

    public static final int ic_m_outline_caret_circle_down = 2131231731;

    public static final int ic_m_outline_caret_circle_left = 2131231732;

    public static final int ic_m_outline_caret_circle_right = 2131231733;

    public static final int ic_m_outline_caret_circle_up = 2131231734;

    public static final int ic_m_outline_caret_down = 2131231735;

    public static final int ic_m_outline_caret_left = 2131231736;

    public static final int ic_m_outline_caret_right = 2131231737;

    public static final int ic_m_outline_caret_up = 2131231738;

    public static final int ic_m_outline_chair = 2131231739;

    public static final int ic_m_outline_chart = 2131231740;

    public static final int ic_m_outline_chat = 2131231741;

    public static final int ic_m_outline_check = 2131231742;

    public static final int ic_m_outline_check_small = 2131231743;

    public static final int ic_m_outline_chevron_down = 2131231744;

    public static final int ic_m_outline_chevron_left = 2131231745;

    public static final int ic_m_outline_chevron_right = 2131231746;

    public static final int ic_m_outline_chevron_up = 2131231747;

    public static final int ic_m_outline_children = 2131231748;

    public static final int ic_m_outline_circle_check = 2131231749;

    public static final int ic_m_outline_circle_exclamationmark = 2131231750;

    public static final int ic_m_outline_circle_info = 2131231751;

    public static final int ic_m_outline_clock = 2131231752;

    public static final int ic_m_outline_clock_fast_forward = 2131231753;

    public static final int ic_m_outline_close = 2131231754;

    public static final int ic_m_outline_close_circle = 2131231755;

    public static final int ic_m_outline_copy = 2131231756;

    public static final int ic_m_outline_creditcard = 2131231757;

    public static final int ic_m_outline_desktop = 2131231758;

    public static final int ic_m_outline_devices = 2131231759;

    public static final int ic_m_outline_discount = 2131231760;

    public static final int ic_m_outline_dismount = 2131231761;

    public static final int ic_m_outline_document = 2131231762;

    public static final int ic_m_outline_documents_legal = 2131231763;

    public static final int ic_m_outline_door = 2131231764;

    public static final int ic_m_outline_double_check = 2131231765;

    public static final int ic_m_outline_down = 2131231766;

    public static final int ic_m_outline_download = 2131231767;

    public static final int ic_m_outline_drop = 2131231768;

    public static final int ic_m_outline_edit = 2131231769;

    public static final int ic_m_outline_elekhant_counter = 2131231770;

    public static final int ic_m_outline_elevator = 2131231771;

    public static final int ic_m_outline_email = 2131231772;

    public static final int ic_m_outline_exit_full_screen = 2131231773;

    public static final int ic_m_outline_eye_off = 2131231774;

    public static final int ic_m_outline_eye_on = 2131231775;

    public static final int ic_m_outline_face_id_ios = 2131231776;

    public static final int ic_m_outline_face_unlock = 2131231777;

    public static final int ic_m_outline_fast_backward = 2131231778;

    public static final int ic_m_outline_fast_forward = 2131231779;

    public static final int ic_m_outline_film = 2131231780;

    public static final int ic_m_outline_finger_print = 2131231781;

    public static final int ic_m_outline_fire = 2131231782;

    public static final int ic_m_outline_fish = 2131231783;

    public static final int ic_m_outline_folder = 2131231784;

    public static final int ic_m_outline_folder_move = 2131231785;

    public static final int ic_m_outline_folder_remove = 2131231786;

    public static final int ic_m_outline_forward_10 = 2131231787;

    public static final int ic_m_outline_forward_15 = 2131231788;

    public static final int ic_m_outline_free_hand = 2131231789;

    public static final int ic_m_outline_full_screen = 2131231790;

    public static final int ic_m_outline_go_to_tap = 2131231791;

    public static final int ic_m_outline_grid = 2131231792;

    public static final int ic_m_outline_grid_line = 2131231793;

    public static final int ic_m_outline_grid_table = 2131231794;

    public static final int ic_m_outline_headset = 2131231795;

    public static final int ic_m_outline_heart = 2131231796;

    public static final int ic_m_outline_heat_wave = 2131231797;

    public static final int ic_m_outline_home = 2131231798;

    public static final int ic_m_outline_hosting = 2131231799;

    public static final int ic_m_outline_house_apartment = 2131231800;

    public static final int ic_m_outline_image = 2131231801;

    public static final int ic_m_outline_info = 2131231802;

    public static final int ic_m_outline_intercom = 2131231803;

    public static final int ic_m_outline_internet = 2131231804;

    public static final int ic_m_outline_internet_call = 2131231805;

    public static final int ic_m_outline_internet_speed = 2131231806;

    public static final int ic_m_outline_internet_tv = 2131231807;

    public static final int ic_m_outline_ip_telephone = 2131231808;

    public static final int ic_m_outline_it_support = 2131231809;

    public static final int ic_m_outline_key = 2131231810;

    public static final int ic_m_outline_keyboard = 2131231811;

    public static final int ic_m_outline_laptop = 2131231812;

    public static final int ic_m_outline_left_down = 2131231813;

    public static final int ic_m_outline_left_up = 2131231814;

    public static final int ic_m_outline_lightbulb = 2131231815;

    public static final int ic_m_outline_link = 2131231816;

    public static final int ic_m_outline_loading = 2131231817;

    public static final int ic_m_outline_local_network_add = 2131231818;

    public static final int ic_m_outline_location = 2131231819;

    public static final int ic_m_outline_location_permisson = 2131231820;

    public static final int ic_m_outline_location_searching = 2131231821;

    public static final int ic_m_outline_lock = 2131231822;

    public static final int ic_m_outline_lock_open = 2131231823;

    public static final int ic_m_outline_logout = 2131231824;

    public static final int ic_m_outline_low_current_network = 2131231825;

    public static final int ic_m_outline_menu = 2131231826;

    public static final int ic_m_outline_menu_burger = 2131231827;

    public static final int ic_m_outline_menu_vertical = 2131231828;

    public static final int ic_m_outline_microphone_off = 2131231829;

    public static final int ic_m_outline_money_back = 2131231830;

    public static final int ic_m_outline_money_send = 2131231831;

    public static final int ic_m_outline_money_where = 2131231832;

    public static final int ic_m_outline_monitor_sip = 2131231833;

    public static final int ic_m_outline_moon = 2131231834;

    public static final int ic_m_outline_music = 2131231835;

    public static final int ic_m_outline_my_processes = 2131231836;

    public static final int ic_m_outline_my_profile = 2131231837;

    public static final int ic_m_outline_mytv = 2131231838;

    public static final int ic_m_outline_network_topology = 2131231839;

    public static final int ic_m_outline_no_image = 2131231840;

    public static final int ic_m_outline_notification = 2131231841;

    public static final int ic_m_outline_online_tv = 2131231842;

    public static final int ic_m_outline_opened_menu_burger = 2131231843;

    public static final int ic_m_outline_optical_fiber = 2131231844;

    public static final int ic_m_outline_option_calls = 2131231845;

    public static final int ic_m_outline_option_internet = 2131231846;

    public static final int ic_m_outline_phone = 2131231847;

    public static final int ic_m_outline_photo = 2131231848;

    public static final int ic_m_outline_pin = 2131231849;

    public static final int ic_m_outline_pin_list = 2131231850;

    public static final int ic_m_outline_police_car = 2131231851;

    public static final int ic_m_outline_processes = 2131231852;

    public static final int ic_m_outline_qr_code = 2131231853;

    public static final int ic_m_outline_receipt = 2131231854;

    public static final int ic_m_outline_remove = 2131231855;

    public static final int ic_m_outline_repair = 2131231856;

    public static final int ic_m_outline_replay_10 = 2131231857;

    public static final int ic_m_outline_replay_15 = 2131231858;

    public static final int ic_m_outline_right = 2131231859;

    public static final int ic_m_outline_right_down = 2131231860;

    public static final int ic_m_outline_right_up = 2131231861;

    public static final int ic_m_outline_robot = 2131231862;

    public static final int ic_m_outline_router = 2131231863;

    public static final int ic_m_outline_router_buy = 2131231864;

    public static final int ic_m_outline_router_rent = 2131231865;

    public static final int ic_m_outline_rubble = 2131231866;

    public static final int ic_m_outline_run = 2131231867;

    public static final int ic_m_outline_scale = 2131231868;

    public static final int ic_m_outline_school = 2131231869;

    public static final int ic_m_outline_search = 2131231870;

    public static final int ic_m_outline_serial = 2131231871;

    public static final int ic_m_outline_series = 2131231872;

    public static final int ic_m_outline_server = 2131231873;

    public static final int ic_m_outline_settings = 2131231874;

    public static final int ic_m_outline_share = 2131231875;

    public static final int ic_m_outline_share_ios = 2131231876;

    public static final int ic_m_outline_shield = 2131231877;

    public static final int ic_m_outline_shield_check = 2131231878;

    public static final int ic_m_outline_shippingbox = 2131231879;

    public static final int ic_m_outline_shopping = 2131231880;

    public static final int ic_m_outline_shopping_cart = 2131231881;

    public static final int ic_m_outline_signal = 2131231882;

    public static final int ic_m_outline_sim = 2131231883;

    public static final int ic_m_outline_slice = 2131231884;

    public static final int ic_m_outline_slider_horizontal = 2131231885;

    public static final int ic_m_outline_smart_house = 2131231886;

    public static final int ic_m_outline_sms_mobile = 2131231887;

    public static final int ic_m_outline_snow = 2131231888;

    public static final int ic_m_outline_soundtrack = 2131231889;

    public static final int ic_m_outline_stairs = 2131231890;

    public static final int ic_m_outline_star = 2131231891;

    public static final int ic_m_outline_stars = 2131231892;

    public static final int ic_m_outline_static_ip = 2131231893;

    public static final int ic_m_outline_store = 2131231894;

    public static final int ic_m_outline_straighten = 2131231895;

    public static final int ic_m_outline_subtitles = 2131231896;

    public static final int ic_m_outline_sun = 2131231897;

    public static final int ic_m_outline_support = 2131231898;

    public static final int ic_m_outline_tablet = 2131231899;

    public static final int ic_m_outline_telemetry = 2131231900;

    public static final int ic_m_outline_telephone = 2131231901;

    public static final int ic_m_outline_terminal_ont = 2131231902;

    public static final int ic_m_outline_text_line = 2131231903;

    public static final int ic_m_outline_text_list = 2131231904;

    public static final int ic_m_outline_time_more = 2131231905;

    public static final int ic_m_outline_trash = 2131231906;

    public static final int ic_m_outline_tv = 2131231907;

    public static final int ic_m_outline_tv_list = 2131231908;

    public static final int ic_m_outline_tv_list_extra = 2131231909;

    public static final int ic_m_outline_tv_program = 2131231910;

    public static final int ic_m_outline_up = 2131231911;

    public static final int ic_m_outline_user = 2131231912;

    public static final int ic_m_outline_user_time = 2131231913;

    public static final int ic_m_outline_user_voice = 2131231914;

    public static final int ic_m_outline_users = 2131231915;

    public static final int ic_m_outline_users_group = 2131231916;

    public static final int ic_m_outline_video_camera = 2131231917;

    public static final int ic_m_outline_viewfinder = 2131231918;

    public static final int ic_m_outline_volume_high = 2131231919;

    public static final int ic_m_outline_volume_min = 2131231920;

    public static final int ic_m_outline_volume_mute = 2131231921;

    public static final int ic_m_outline_wallet = 2131231922;

    public static final int ic_m_outline_water_wave = 2131231923;

    public static final int ic_m_outline_wi_fi_business = 2131231924;

    public static final int ic_m_outline_wifi = 2131231925;

    public static final int ic_m_outline_wifi_speed = 2131231926;

    public static final int ic_outline_file_export = 2131231978;

    private drawable() {
    }
  }
}
