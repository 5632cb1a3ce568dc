package lut.generator.luts;

public final class R {

    public static final class anim {
        public static int slide_down = 2130772016;
        public static int slide_in_bottom = 2130772017;
        public static int slide_in_left = 2130772018;
        public static int slide_in_right = 2130772019;
        public static int slide_in_top = 2130772020;
        public static int slide_out_left = 2130772021;
        public static int slide_out_right = 2130772022;
        public static int slide_up = 2130772023;

        private anim() {
        }
    }

    public static final class attr {
        public static int blk_alpha = 2130903159;
        public static int blk_blurRadius = 2130903160;
        public static int blk_cornerRadius = 2130903161;
        public static int blk_downscaleFactor = 2130903162;
        public static int blk_fps = 2130903163;

        private attr() {
        }
    }

    public static final class color {
        public static int ic_launcher_background = 2131034222;
        public static int md_theme_dark_background = 2131034792;
        public static int md_theme_dark_error = 2131034793;
        public static int md_theme_dark_errorContainer = 2131034794;
        public static int md_theme_dark_inverseOnSurface = 2131034795;
        public static int md_theme_dark_inversePrimary = 2131034796;
        public static int md_theme_dark_inverseSurface = 2131034797;
        public static int md_theme_dark_onBackground = 2131034798;
        public static int md_theme_dark_onError = 2131034799;
        public static int md_theme_dark_onErrorContainer = 2131034800;
        public static int md_theme_dark_onPrimary = 2131034801;
        public static int md_theme_dark_onPrimaryContainer = 2131034802;
        public static int md_theme_dark_onSecondary = 2131034803;
        public static int md_theme_dark_onSecondaryContainer = 2131034804;
        public static int md_theme_dark_onSurface = 2131034805;
        public static int md_theme_dark_onSurfaceVariant = 2131034806;
        public static int md_theme_dark_onTertiary = 2131034807;
        public static int md_theme_dark_onTertiaryContainer = 2131034808;
        public static int md_theme_dark_outline = 2131034809;
        public static int md_theme_dark_outlineVariant = 2131034810;
        public static int md_theme_dark_primary = 2131034811;
        public static int md_theme_dark_primaryContainer = 2131034812;
        public static int md_theme_dark_scrim = 2131034813;
        public static int md_theme_dark_secondary = 2131034814;
        public static int md_theme_dark_secondaryContainer = 2131034815;
        public static int md_theme_dark_shadow = 2131034816;
        public static int md_theme_dark_surface = 2131034817;
        public static int md_theme_dark_surfaceTint = 2131034818;
        public static int md_theme_dark_surfaceVariant = 2131034819;
        public static int md_theme_dark_tertiary = 2131034820;
        public static int md_theme_dark_tertiaryContainer = 2131034821;
        public static int md_theme_light_background = 2131034822;
        public static int md_theme_light_error = 2131034823;
        public static int md_theme_light_errorContainer = 2131034824;
        public static int md_theme_light_inverseOnSurface = 2131034825;
        public static int md_theme_light_inversePrimary = 2131034826;
        public static int md_theme_light_inverseSurface = 2131034827;
        public static int md_theme_light_onBackground = 2131034828;
        public static int md_theme_light_onError = 2131034829;
        public static int md_theme_light_onErrorContainer = 2131034830;
        public static int md_theme_light_onPrimary = 2131034831;
        public static int md_theme_light_onPrimaryContainer = 2131034832;
        public static int md_theme_light_onSecondary = 2131034833;
        public static int md_theme_light_onSecondaryContainer = 2131034834;
        public static int md_theme_light_onSurface = 2131034835;
        public static int md_theme_light_onSurfaceVariant = 2131034836;
        public static int md_theme_light_onTertiary = 2131034837;
        public static int md_theme_light_onTertiaryContainer = 2131034838;
        public static int md_theme_light_outline = 2131034839;
        public static int md_theme_light_outlineVariant = 2131034840;
        public static int md_theme_light_primary = 2131034841;
        public static int md_theme_light_primaryContainer = 2131034842;
        public static int md_theme_light_scrim = 2131034843;
        public static int md_theme_light_secondary = 2131034844;
        public static int md_theme_light_secondaryContainer = 2131034845;
        public static int md_theme_light_shadow = 2131034846;
        public static int md_theme_light_surface = 2131034847;
        public static int md_theme_light_surfaceTint = 2131034848;
        public static int md_theme_light_surfaceVariant = 2131034849;
        public static int md_theme_light_tertiary = 2131034850;
        public static int md_theme_light_tertiaryContainer = 2131034851;
        public static int seed = 2131034924;
        public static int status_bar_dynamic = 2131034925;
        public static int status_bar_dynamic_default = 2131034926;
        public static int switch_thumb_tint = 2131034933;
        public static int switch_track_tint = 2131034934;

        private color() {
        }
    }

    public static final class dimen {
        public static int fab_margin = 2131099794;
        public static int heading = 2131099798;
        public static int large_heading = 2131099809;
        public static int subheading_text = 2131100441;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int about = 2131165318;
        public static int add_lut = 2131165319;
        public static int app_logo = 2131165323;
        public static int app_text_logo = 2131165324;
        public static int back_arrow = 2131165327;
        public static int balance = 2131165328;
        public static int baseline_image_24 = 2131165329;
        public static int brightness = 2131165330;
        public static int button_red = 2131165339;
        public static int camera = 2131165340;
        public static int camera_fill = 2131165341;
        public static int camera_swap = 2131165342;
        public static int cancel = 2131165343;
        public static int card_loading = 2131165344;
        public static int choose_photos = 2131165345;
        public static int contrast = 2131165365;
        public static int crash = 2131165366;
        public static int cube_lut = 2131165367;
        public static int dashed_border = 2131165368;
        public static int dashed_line = 2131165369;
        public static int delete = 2131165370;
        public static int eight_lut = 2131165376;
        public static int exposure = 2131165377;
        public static int google = 2131165378;
        public static int google_logo = 2131165379;
        public static int hamburger = 2131165382;
        public static int highlight = 2131165383;
        public static int ic_launcher_foreground = 2131165394;
        public static int isolate = 2131165406;
        public static int light_mode = 2131165407;
        public static int lightness = 2131165408;
        public static int line = 2131165409;
        public static int loader_items = 2131165410;
        public static int loading = 2131165411;
        public static int logout = 2131165412;
        public static int lut = 2131165413;
        public static int mail = 2131165426;
        public static int my_luts = 2131165474;
        public static int notification_icon = 2131165483;
        public static int policy = 2131165492;
        public static int profile = 2131165493;
        public static int reload = 2131165494;
        public static int report = 2131165495;
        public static int report_menu = 2131165496;
        public static int reset = 2131165497;
        public static int rotate = 2131165498;
        public static int round = 2131165499;
        public static int round_gold = 2131165500;
        public static int round_material = 2131165501;
        public static int round_material_lite = 2131165502;
        public static int saturation = 2131165503;
        public static int save = 2131165504;
        public static int shadows = 2131165505;
        public static int share = 2131165506;
        public static int sign_in_image = 2131165507;
        public static int sixteen_lut = 2131165508;
        public static int snapchat_lut = 2131165509;
        public static int star = 2131165510;
        public static int temperature = 2131165511;
        public static int thumb = 2131165513;
        public static int tick = 2131165514;
        public static int top_fade = 2131165517;
        public static int track = 2131165518;
        public static int update = 2131165519;
        public static int upload = 2131165520;

        private drawable() {
        }
    }

    public static final class font {
        public static int google = 2131230720;

        private font() {
        }
    }

    public static final class id {
        public static int Bvalue = 2131296259;
        public static int FirstFragment = 2131296262;
        public static int FromGalleryLay = 2131296263;
        public static int Gvalue = 2131296264;
        public static int Rvalue = 2131296267;
        public static int about = 2131296275;
        public static int aboutDivider = 2131296276;
        public static int aboutLay = 2131296277;
        public static int accept = 2131296279;
        public static int account = 2131296313;
        public static int accountFragment = 2131296314;
        public static int accountPage = 2131296315;
        public static int action_FirstFragment_to_accountFragment = 2131296317;
        public static int action_FirstFragment_to_login = 2131296318;
        public static int action_FirstFragment_to_lutGenerator = 2131296319;
        public static int action_FirstFragment_to_myLuts = 2131296320;
        public static int action_FirstFragment_to_ownLuts2 = 2131296321;
        public static int action_FirstFragment_to_policy2 = 2131296322;
        public static int action_login_to_FirstFragment = 2131296334;
        public static int action_lutGenerator_to_FirstFragment = 2131296335;
        public static int action_lutGenerator_to_cameraFilter = 2131296336;
        public static int action_myLuts_to_lutGenerator = 2131296342;
        public static int action_myLuts_to_showLut = 2131296343;
        public static int action_ownLuts2_to_showLut = 2131296344;
        public static int action_settings = 2131296345;
        public static int action_showLut_to_cameraFilter = 2131296346;
        public static int action_showLut_to_lutGenerator = 2131296347;
        public static int action_splashScreen_to_FirstFragment = 2131296348;
        public static int action_splashScreen_to_login = 2131296349;
        public static int addLut = 2131296354;
        public static int appVersion = 2131296364;
        public static int backButton = 2131296373;
        public static int bar = 2131296374;
        public static int barLay = 2131296375;
        public static int bottomSheet = 2131296382;
        public static int bottomSheetInclude = 2131296383;
        public static int bottomTools = 2131296384;
        public static int cameraCard = 2131296392;
        public static int cameraFilter = 2131296393;
        public static int cameraSwap = 2131296394;
        public static int cameraView = 2131296395;
        public static int cameraViewOutput = 2131296396;
        public static int cardAnim = 2131296399;
        public static int cardView = 2131296400;
        public static int changeProfile = 2131296408;
        public static int chooseImageError = 2131296411;
        public static int close = 2131296418;
        public static int closeBottom = 2131296419;
        public static int content = 2131296425;
        public static int contentFrame = 2131296426;
        public static int contentView = 2131296428;
        public static int coverPic = 2131296433;
        public static int cubeFile = 2131296435;
        public static int darkModeSwitch = 2131296440;
        public static int dashboard = 2131296441;
        public static int dateText = 2131296442;
        public static int dialogAnim = 2131296454;
        public static int discard = 2131296462;
        public static int divider = 2131296464;
        public static int download = 2131296465;
        public static int downloadButton = 2131296466;
        public static int downloadIconNew = 2131296467;
        public static int drawerLayout = 2131296474;
        public static int edit = 2131296480;
        public static int editError = 2131296481;
        public static int eightLut = 2131296484;
        public static int emptyState = 2131296487;
        public static int emptyStateData = 2131296488;
        public static int errorText = 2131296495;
        public static int feature1 = 2131296500;
        public static int feature2 = 2131296501;
        public static int feature3 = 2131296502;
        public static int feature4 = 2131296503;
        public static int fromGallery = 2131296521;
        public static int fromGalleryView = 2131296522;
        public static int generateLut = 2131296524;
        public static int generatePage = 2131296525;
        public static int headerDivider = 2131296534;
        public static int headerEmail = 2131296535;
        public static int headerProfilePic = 2131296536;
        public static int headerUserName = 2131296537;
        public static int heading = 2131296539;
        public static int imageDisplay = 2131296552;
        public static int imageFieldLay = 2131296553;
        public static int info = 2131296555;
        public static int isoView = 2131296558;
        public static int isolate = 2131296559;
        public static int isolateColor = 2131296560;
        public static int item1 = 2131296562;
        public static int item2 = 2131296563;
        public static int item3 = 2131296564;
        public static int item4 = 2131296565;
        public static int itemsView = 2131296567;
        public static int itemsViewIso = 2131296568;
        public static int line = 2131296577;
        public static int loader = 2131296583;
        public static int loaderInclude = 2131296584;
        public static int loaderLay = 2131296585;
        public static int loaderVisible = 2131296586;
        public static int loading = 2131296587;
        public static int login = 2131296589;
        public static int loginUi = 2131296590;
        public static int logo = 2131296591;
        public static int logout = 2131296592;
        public static int lutGenerator = 2131296595;
        public static int lutImage = 2131296596;
        public static int lutName = 2131296597;
        public static int lutPreview = 2131296598;
        public static int lutTopBar = 2131296599;
        public static int lutView = 2131296600;
        public static int lutViewLay = 2131296601;
        public static int mailNow = 2131296603;
        public static int menuLay = 2131296629;
        public static int message = 2131296630;
        public static int myLuts = 2131296664;
        public static int nav_graph = 2131296666;
        public static int nav_host_fragment_content_main = 2131296668;
        public static int nav_send = 2131296669;
        public static int nav_share = 2131296670;
        public static int navigationView = 2131296671;
        public static int okLayout = 2131296690;
        public static int onLut = 2131296692;
        public static int outputCard = 2131296708;
        public static int ownLuts = 2131296710;
        public static int ownLuts2 = 2131296711;
        public static int pageName = 2131296713;
        public static int pinchToZoom = 2131296726;
        public static int point1 = 2131296727;
        public static int point2 = 2131296728;
        public static int point3 = 2131296729;
        public static int policy = 2131296730;
        public static int policy2 = 2131296731;
        public static int policyPage = 2131296732;
        public static int privacy = 2131296736;
        public static int pro = 2131296737;
        public static int profileEmail = 2131296738;
        public static int profileLay = 2131296739;
        public static int profileUserName = 2131296740;
        public static int profileView = 2131296741;
        public static int progressBar = 2131296742;
        public static int protection = 2131296745;
        public static int recyclerView = 2131296749;
        public static int removeAccount = 2131296750;
        public static int renderOutput = 2131296751;
        public static int report = 2131296752;
        public static int reportText = 2131296753;
        public static int reportTextLay = 2131296754;
        public static int resetAnim = 2131296756;
        public static int resetIcon = 2131296757;
        public static int resetIconNew = 2131296758;
        public static int restartApp = 2131296760;
        public static int rgbLay = 2131296763;
        public static int rgbLayValues = 2131296764;
        public static int rotateAnim = 2131296769;
        public static int rotateIconNew = 2131296770;
        public static int sampleImage = 2131296774;
        public static int save = 2131296775;
        public static int saveIcon = 2131296776;
        public static int screenShotIt = 2131296782;
        public static int seekBar = 2131296798;
        public static int seekBarB = 2131296799;
        public static int seekBarG = 2131296800;
        public static int seekBarIso = 2131296801;
        public static int seekBarIsoLay = 2131296802;
        public static int seekBarR = 2131296803;
        public static int seekValue = 2131296804;
        public static int selectImage = 2131296805;
        public static int seletedImgPrev = 2131296809;
        public static int sendReport = 2131296810;
        public static int settings = 2131296811;
        public static int share = 2131296812;
        public static int shareLink = 2131296813;
        public static int showLut = 2131296817;
        public static int showLutDialog = 2131296818;
        public static int signIn = 2131296820;
        public static int signOut = 2131296821;
        public static int skipLogin = 2131296824;
        public static int snapLut = 2131296831;
        public static int splashScreen = 2131296836;
        public static int suggestion = 2131296857;
        public static int swipeToRefresh = 2131296858;
        public static int textLogo = 2131296876;
        public static int textViewReport = 2131296881;
        public static int tickSubmit = 2131296891;
        public static int titleDes = 2131296894;
        public static int tool = 2131296898;
        public static int toolIcon = 2131296899;
        public static int toolItems = 2131296900;
        public static int toolItemsIso = 2131296901;
        public static int toolName = 2131296902;
        public static int toolsBackground = 2131296903;
        public static int topBar = 2131296905;
        public static int topBar2 = 2131296906;
        public static int topBar2Text = 2131296907;
        public static int topBarColor = 2131296908;
        public static int tryIt = 2131296919;
        public static int update = 2131296924;
        public static int updateAvailable = 2131296925;
        public static int uploadHint = 2131296926;
        public static int uploadLay = 2131296927;
        public static int uploadLut = 2131296928;
        public static int versionHead = 2131296930;
        public static int versionRecycle = 2131296931;
        public static int watchAds = 2131296939;
        public static int waterMark = 2131296940;

        private id() {
        }
    }

    public static final class layout {
        public static int about = 2131492892;
        public static int activity_crash = 2131492893;
        public static int activity_main = 2131492894;
        public static int close_warning = 2131492898;
        public static int content_main = 2131492899;
        public static int dashboard = 2131492901;
        public static int discover_design = 2131492917;
        public static int download_lut = 2131492918;
        public static int empty_lut_state = 2131492919;
        public static int empty_upload_state = 2131492920;
        public static int file_format_dialog = 2131492921;
        public static int fragment_account = 2131492922;
        public static int fragment_bottom_sheet_camera = 2131492923;
        public static int fragment_bottom_sheet_report = 2131492924;
        public static int fragment_discover = 2131492925;
        public static int fragment_first = 2131492926;
        public static int fragment_login = 2131492927;
        public static int fragment_lut_generator = 2131492928;
        public static int fragment_own_luts = 2131492929;
        public static int fragment_policy = 2131492930;
        public static int fragment_splash_screen = 2131492931;
        public static int header_navigation_drawer = 2131492932;
        public static int header_text = 2131492933;
        public static int isolate_design = 2131492936;
        public static int loader_full_screen = 2131492937;
        public static int lut_display = 2131492938;
        public static int menus = 2131492958;
        public static int premium_dialog = 2131493007;
        public static int tool_item_design = 2131493012;
        public static int top_bar = 2131493013;
        public static int top_bar_report = 2131493014;
        public static int version_history_design = 2131493015;

        private layout() {
        }
    }

    public static final class menu {
        public static int dashboard_menu = 2131623936;
        public static int menu_main = 2131623937;
        public static int testing = 2131623938;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int nav_graph = 2131755008;

        private navigation() {
        }
    }

    public static final class raw {
        public static int loader = 2131886082;
        public static int logo = 2131886083;
        public static int pinch = 2131886084;

        private raw() {
        }
    }

    public static final class string {
        public static int action_settings = 2131951643;
        public static int app_name = 2131951647;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131951666;
        public static int default_web_client_id = 2131951686;
        public static int firebase_database_url = 2131951697;
        public static int first_fragment_label = 2131951698;
        public static int gcm_defaultSenderId = 2131951699;
        public static int google_api_key = 2131951700;
        public static int google_app_id = 2131951701;
        public static int google_crash_reporting_api_key = 2131951702;
        public static int google_storage_bucket = 2131951703;
        public static int hello_blank_fragment = 2131951704;
        public static int next = 2131951813;
        public static int previous = 2131951830;
        public static int privacy_policy = 2131951831;
        public static int project_id = 2131951832;
        public static int second_fragment_label = 2131951844;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2132017163;
        public static int BottomSheetStyle = 2132017440;
        public static int CustomMaterialSwitch = 2132017444;
        public static int ThemeOverlay_AppTheme_TextInputEditText_Outlined = 2132017797;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] BlurLayout = {2130903159, 2130903160, 2130903161, 2130903162, 2130903163};
        public static int BlurLayout_blk_alpha = 0;
        public static int BlurLayout_blk_blurRadius = 1;
        public static int BlurLayout_blk_cornerRadius = 2;
        public static int BlurLayout_blk_downscaleFactor = 3;
        public static int BlurLayout_blk_fps = 4;

        private styleable() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;
        public static int file_paths = 2132148226;

        private xml() {
        }
    }

    private R() {
    }
}
