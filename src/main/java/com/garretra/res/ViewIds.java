/*
 * Holds a flat table of public static final int constants, one per name, that other code reads by
 * field name. Some constants get their number inline, which makes them compile-time constants that
 * javac copies into every class that reads them. The rest are blank finals that only receive their
 * number when the static block at the end runs during class initialization. The two kinds read the
 * same at run time. They differ in whether a switch can use them and in whether a changed number
 * reaches callers without recompiling them. Nothing in the class changes a value after
 * initialization, since every field is final.
 */
package com.garretra.res;

/**
 * Being final, the class cannot be extended, and with no constructor declared Java supplies a
 * public no-argument one, yet an instance carries no state because every field is static.
 */
public final class ViewIds {
    /**
     * An inline constant such as this one is a compile-time constant, so a caller writing case
     * ViewIds.ButtonsLayout in a switch compiles, and the number 2131493152 is copied into the
     * caller's class file, meaning an edit here only reaches callers after they are recompiled.
     */
    public final static int ButtonsLayout = 2131493152;
    /**
     * A blank final, assigned 2131493062 in the static block; because its value is not a constant
     * expression, case ViewIds.PhoneImageGrid is rejected as a switch label, and every read goes
     * through the field at run time, which first runs the static block if the class is not yet
     * initialized.
     */
    public final static int PhoneImageGrid;
    /**
     * The declarations run in ASCII name order, so the capitalised names sort ahead of the
     * lowercase ones and action0 sits before action_bar because the digit 0 sorts before the
     * underscore; the numbers follow no order, so neighbouring lines say nothing about
     * neighbouring values.
     */
    public final static int action0 = 2131493154;
    public final static int action_bar = 2131492932;
    public final static int action_bar_activity_content = 2131492867;
    public final static int action_bar_container = 2131492931;
    public final static int action_bar_root = 2131492927;
    public final static int action_bar_spinner = 2131492866;
    public final static int action_bar_subtitle = 2131492901;
    public final static int action_bar_title = 2131492900;
    public final static int action_context_bar = 2131492933;
    public final static int action_divider = 2131493158;
    public final static int action_menu_divider = 2131492869;
    public final static int action_menu_presenter = 2131492870;
    public final static int action_mode_bar = 2131492929;
    public final static int action_mode_bar_stub = 2131492928;
    public final static int action_mode_close_button = 2131492902;
    public final static int activity_chooser_view_content = 2131492903;
    public final static int alertTitle = 2131492915;
    public final static int always = 2131492889;
    public final static int attribution = 2131493090;
    public final static int beginning = 2131492894;
    public final static int bottomImage = 2131493075;
    public final static int btnExit = 2131493130;
    public final static int btnSend = 2131493129;
    /**
     * From here several button names are blank finals among inline ones; moving a number from the
     * static block onto the declaration turns the field into a compile-time constant and changes
     * how callers bind to it, and the reverse move stops callers from using it as a case label.
     */
    public final static int buttonAddDateFormat;
    public final static int buttonCancel;
    public final static int buttonChangeDate;
    public final static int buttonChangeTime;
    public final static int buttonCheckAll = 2131493119;
    public final static int buttonClear = 2131492960;
    public final static int buttonCopy = 2131493067;
    public final static int buttonDelete = 2131493059;
    public final static int buttonDeleteSll = 2131493060;
    public final static int buttonEmail = 2131493064;
    public final static int buttonNext = 2131493143;
    public final static int buttonNo = 2131493183;
    public final static int buttonOK;
    public final static int buttonPanel = 2131492910;
    public final static int buttonPaste = 2131493068;
    public final static int buttonPrev = 2131493144;
    public final static int buttonResetTime;
    public final static int buttonSave = 2131492959;
    public final static int buttonSelect = 2131493063;
    public final static int buttonSelectAll = 2131493065;
    public final static int buttonShare = 2131493061;
    public final static int buttonTest;
    public final static int buttonTryIt;
    public final static int buttonUnCheckAll = 2131493120;
    public final static int buttonUndo = 2131492961;
    public final static int buttonUpgrade;
    public final static int buttonYes = 2131493182;
    public final static int cancelBtn = 2131493085;
    public final static int cancel_action = 2131493155;
    /**
     * This run of blank finals, checkBoxAutoSave through checkBoxViewPhotoWithDefaultApp apart
     * from the inline checkBoxDoNotShowAgain, gets its numbers in the static block, and Java
     * requires each to be assigned there exactly once, so dropping or repeating one of those
     * assignments is a compile error rather than a silent zero.
     */
    public final static int checkBoxAutoSave;
    public final static int checkBoxBackgroundProcessing;
    public final static int checkBoxDoNotShowAgain = 2131493139;
    public final static int checkBoxExtraText;
    public final static int checkBoxRotatePhoto;
    public final static int checkBoxSelect;
    public final static int checkBoxShrinkTextToFit;
    public final static int checkBoxUseTextBorder;
    public final static int checkBoxVibration;
    public final static int checkBoxViewPhotoWithDefaultApp;
    /**
     * Differs from the checkBox fields only by letter case; Java names are case-sensitive, so
     * checkbox holds 2131492924 and is a separate constant from, for example, checkBoxSelect with
     * 2131493115.
     */
    public final static int checkbox = 2131492924;
    public final static int chronometer = 2131493161;
    public final static int collapseActionView = 2131492890;
    public final static int color_picker_view = 2131493136;
    public final static int contentPanel = 2131492916;
    public final static int current_zoom = 2131493096;
    public final static int custom = 2131492922;
    public final static int customPanel = 2131492921;
    public final static int date_picker = 2131493132;
    public final static int date_time_cancel = 2131493134;
    public final static int date_time_set = 2131493135;
    public final static int decor_content_parent = 2131492930;
    public final static int default_activity_button = 2131492906;
    public final static int directoryListView = 2131493088;
    public final static int disableHome = 2131492877;
    /**
     * The numbered divider fields carry numbers unrelated to their suffixes: divider1 is
     * 2131493081 while divider2 is the smaller 2131492978 and divider3 smaller again at
     * 2131492967, so code cannot step from one divider to the next by arithmetic.
     */
    public final static int divider1 = 2131493081;
    public final static int divider2 = 2131492978;
    public final static int divider3 = 2131492967;
    public final static int divider4 = 2131493089;
    public final static int divider5 = 2131492988;
    public final static int divider6 = 2131492995;
    public final static int divider7 = 2131493004;
    public final static int divider8 = 2131493007;
    public final static int divider9 = 2131493011;
    public final static int editTextDateFormat;
    public final static int editTextDescription;
    public final static int editTextExtraText;
    public final static int edit_query = 2131492934;
    public final static int end = 2131492895;
    public final static int end_padder = 2131493166;
    public final static int expand_activities_button = 2131492904;
    public final static int expanded_menu = 2131492923;
    public final static int fileListView = 2131493083;
    public final static int folderImage = 2131493142;
    public final static int gallery = 2131493145;
    public final static int galleryBurstShots;
    public final static int home = 2131492864;
    public final static int homeAsUp = 2131492878;
    public final static int hybrid = 2131492897;
    public final static int icon = 2131492908;
    public final static int ifRoom = 2131492891;
    public final static int image = 2131492905;
    /**
     * imageButton is inline at 2131493167 while many longer imageButton names below are blank
     * finals; the five star buttons hold consecutive numbers 2131493170 to 2131493174, but that
     * run exists only in the literals written here and nothing in the class enforces it.
     */
    public final static int imageButton = 2131493167;
    public final static int imageButton1Star = 2131493170;
    public final static int imageButton2Star = 2131493171;
    public final static int imageButton3Star = 2131493172;
    public final static int imageButton4Star = 2131493173;
    public final static int imageButton5Star = 2131493174;
    public final static int imageButtonAbout;
    public final static int imageButtonAddDirectory = 2131493086;
    public final static int imageButtonBack = 2131493080;
    public final static int imageButtonBurstGallery;
    public final static int imageButtonBurstShots;
    public final static int imageButtonColor = 2131492962;
    public final static int imageButtonColorEffect;
    public final static int imageButtonEditSettings;
    public final static int imageButtonExpand;
    public final static int imageButtonExposure;
    public final static int imageButtonFlash;
    public final static int imageButtonFocus;
    public final static int imageButtonGPS;
    public final static int imageButtonGallery;
    public final static int imageButtonGrid;
    public final static int imageButtonMute;
    public final static int imageButtonNext = 2131492949;
    public final static int imageButtonPhotoFolder = 2131492982;
    public final static int imageButtonPictureSize;
    public final static int imageButtonRefreshLocation;
    public final static int imageButtonReverse;
    public final static int imageButtonSceneMode;
    public final static int imageButtonSettings;
    public final static int imageButtonShutter;
    public final static int imageButtonStrokeWidth = 2131492963;
    public final static int imageButtonTextColor = 2131493003;
    public final static int imageButtonThumbnail;
    public final static int imageButtonTimer;
    public final static int imageButtonWhiteBalance;
    public final static int imageMenu;
    /**
     * imageView and imageView1 are distinct constants: imageView gets 2131493099 from the static
     * block and imageView1 is 2131493148 inline, so using one in place of the other yields a
     * different number.
     */
    public final static int imageView;
    public final static int imageView1 = 2131493148;
    public final static int imageViewCheck;
    public final static int imageViewDemo = 2131493022;
    public final static int imageViewIcon = 2131493184;
    public final static int imageViewPhoto;
    public final static int imageViewRedDot;
    public final static int imageViewThumb;
    public final static int img = 2131493092;
    public final static int info = 2131493165;
    public final static int itemCheckBox = 2131493147;
    public final static int layout = 2131492955;
    public final static int layoutAds;
    public final static int layoutTaskBar;
    public final static int lblCrashed = 2131493128;
    public final static int line1 = 2131493159;
    public final static int line3 = 2131493163;
    public final static int linearLayout1 = 2131492957;
    public final static int linearLayoutHeightAdjustment;
    public final static int linearLayoutLocationName;
    public final static int linearLayoutMenu1 = 2131493023;
    public final static int linearLayoutMenu2;
    public final static int linearLayoutSettings = 2131492965;
    public final static int linearLayoutTop = 2131493078;
    public final static int linearLayoutWidthAdjustment;
    public final static int listMode = 2131492874;
    public final static int listViewBurstShots;
    public final static int listViewGallery;
    public final static int listViewMenu;
    /**
     * listViewMenu and listViewMenus differ by one letter but hold different numbers, 2131493153
     * and 2131492953.
     */
    public final static int listViewMenus;
    public final static int list_item = 2131492907;
    public final static int media_actions = 2131493157;
    public final static int menuButton = 2131493185;
    public final static int middle = 2131492896;
    public final static int mirror_touchimageview_button = 2131493071;
    public final static int multiply = 2131492884;
    public final static int myTitleBar = 2131492951;
    public final static int never = 2131492892;
    public final static int new_color_panel = 2131493138;
    public final static int none = 2131492879;
    public final static int normal = 2131492875;
    public final static int old_color_panel = 2131493137;
    public final static int parentPanel = 2131492912;
    public final static int preview;
    /**
     * progressBar and progressBar1 are separate inline constants at 2131493169 and 2131493186,
     * while progressBarLocationWait, progressBarProcessingWait and progressBarWait are blank
     * finals, so only the first two can serve as switch labels.
     */
    public final static int progressBar = 2131493169;
    public final static int progressBar1 = 2131493186;
    public final static int progressBarLocationWait;
    public final static int progressBarProcessingWait;
    public final static int progressBarWait;
    public final static int progress_circular = 2131492871;
    public final static int progress_horizontal = 2131492872;
    public final static int radio = 2131492926;
    public final static int radioButtonAutoMargin;
    public final static int radioButtonLocationCity;
    public final static int radioButtonLocationDMS;
    public final static int radioButtonLocationLatLon;
    public final static int radioButtonLocationLatLonEmbed;
    public final static int radioButtonMyTextMargin;
    public final static int radioButtonTextPositionLowerLeft;
    public final static int radioButtonTextPositionLowerRight;
    public final static int radioButtonTextPositionUpperLeft;
    public final static int radioButtonTextPositionUpperRight;
    public final static int radioGroup3 = 2131492990;
    public final static int radioGroupLocationOption;
    public final static int radioGroupResolution;
    /**
     * The five radioResolution fields get numbers in the static block that climb by one in the
     * order Original, Half, Fourth, Eighth, Sixteenth, from 2131493107 to 2131493111, while their
     * declarations sit in name order, so their line order does not match their numeric order.
     */
    public final static int radioResolutionEighth;
    public final static int radioResolutionFourth;
    public final static int radioResolutionHalf;
    public final static int radioResolutionOriginal;
    public final static int radioResolutionSixteenth;
    public final static int relativeLayout1 = 2131493047;
    public final static int relativeLayoutExtraText = 2131493008;
    public final static int relativeLayoutPhotoFolder;
    public final static int relativeLayoutTextBorderColor;
    public final static int relativeLayoutTextColor;
    public final static int relativeLayoutTop = 2131492966;
    public final static int relativeLayoutUseTextBorder;
    public final static int satellite = 2131492898;
    public final static int screen = 2131492885;
    public final static int scrollIndicatorDown = 2131492920;
    public final static int scrollIndicatorUp = 2131492917;
    public final static int scrollView = 2131492918;
    public final static int scroll_position = 2131493094;
    public final static int search_badge = 2131492936;
    public final static int search_bar = 2131492935;
    public final static int search_button = 2131492937;
    public final static int search_close_btn = 2131492942;
    public final static int search_edit_frame = 2131492938;
    public final static int search_go_btn = 2131492944;
    public final static int search_mag_icon = 2131492939;
    public final static int search_plate = 2131492940;
    public final static int search_src_text = 2131492941;
    public final static int search_voice_btn = 2131492945;
    /**
     * The seekBar group mixes kinds: only seekBarStrokeWidth, at 2131493176, is inline, so it
     * alone of this group may appear as a case label, while the others, such as seekBarExposure,
     * get their numbers only once the static block has run.
     */
    public final static int seekBarExposure;
    public final static int seekBarFRS;
    public final static int seekBarMaxFreq;
    public final static int seekBarMaxShots;
    public final static int seekBarStrokeWidth = 2131493176;
    public final static int seekBarTextBorderWidth;
    public final static int seekBarTextMargin;
    public final static int seekBarTextSize;
    public final static int selectBtn = 2131493084;
    public final static int select_dialog_listview = 2131492946;
    public final static int shortcut = 2131492925;
    public final static int showCustom = 2131492880;
    public final static int showHome = 2131492881;
    public final static int showTitle = 2131492882;
    public final static int signatureView = 2131492956;
    public final static int single_touchimageview_button = 2131493069;
    public final static int spacer = 2131492911;
    public final static int spinnerDateFormat;
    public final static int spinnerFont;
    public final static int spinnerIncludeLocation;
    public final static int spinnerTextSize;
    public final static int spinnerVolumeKeyUsage;
    public final static int split_action_bar = 2131492868;
    public final static int src_atop = 2131492886;
    public final static int src_in = 2131492887;
    public final static int src_over = 2131492888;
    public final static int status_bar_latest_event_content = 2131493156;
    public final static int strokeWidthView = 2131493175;
    public final static int submit_area = 2131492943;
    public final static int switch_image_button = 2131493072;
    public final static int switch_scaletype_button = 2131493073;
    public final static int tabMode = 2131492876;
    public final static int terrain = 2131492899;
    public final static int text = 2131493164;
    /**
     * text2 at 2131493162 is smaller than text at 2131493164, so a numeric suffix here implies
     * nothing about the order of the values.
     */
    public final static int text2 = 2131493162;
    public final static int textSpacerNoButtons = 2131492919;
    public final static int textView1 = 2131493105;
    public final static int textView2 = 2131492980;
    public final static int textView4 = 2131493001;
    public final static int textViewBarMaxFreq;
    public final static int textViewBurstShotsNum;
    public final static int textViewCameraDateTime;
    public final static int textViewDateFormatInstruction;
    public final static int textViewDateTime;
    public final static int textViewDateTimeFormat = 2131492968;
    /**
     * At 2131493187 this value leaves only 15990460 below Integer.MAX_VALUE of 2147483647, so code
     * that adds a larger offset to it overflows int and wraps to a negative number; the other
     * values here also lie above two billion and have similarly little headroom.
     */
    public final static int textViewDescription = 2131493187;
    public final static int textViewExposure;
    public final static int textViewFRS;
    public final static int textViewFileName = 2131493082;
    public final static int textViewFolderName = 2131493087;
    public final static int textViewGPSFootnote;
    public final static int textViewLocation;
    public final static int textViewMaxShots;
    public final static int textViewMessage;
    public final static int textViewName;
    public final static int textViewPhotoDirectory;
    public final static int textViewProgress = 2131493168;
    public final static int textViewSelect = 2131493079;
    public final static int textViewSelection;
    public final static int textViewStatus = 2131493149;
    public final static int textViewTextBorderColor;
    public final static int textViewTextBorderWidth;
    public final static int textViewTextColor;
    public final static int textViewTextMargin = 2131492996;
    public final static int textViewTextPosition = 2131492989;
    public final static int textViewTextSize;
    public final static int textViewTimestamp;
    public final static int textViewTitle;
    public final static int textViewUseTextBorder;
    public final static int thumbImage;
    public final static int thumbImage2 = 2131493146;
    public final static int time = 2131493160;
    public final static int time_picker = 2131493133;
    public final static int title = 2131492909;
    public final static int title_template = 2131492914;
    public final static int topImage = 2131493074;
    public final static int topLayout = 2131492950;
    public final static int topPanel = 2131492913;
    public final static int top_text_line = 2131493093;
    public final static int txtCrash = 2131493131;
    public final static int up = 2131492865;
    public final static int useLogo = 2131492883;
    public final static int versionName;
    public final static int viewPager;
    /**
     * view_pager is inline at 2131493100 while viewPager is a blank final set to 2131493057 in the
     * static block; besides holding different numbers the two differ in kind, so only view_pager
     * can be used where Java demands a constant expression.
     */
    public final static int view_pager = 2131493100;
    public final static int viewpager_example_button = 2131493070;
    public final static int withText = 2131492893;
    public final static int wrap_content = 2131492873;
    /**
     * Fields initialized with constant expressions get their values before any static initializer
     * code runs, so every inline field already holds its number when the first statement of the
     * block below executes.
     */
    public final static int zoomed_rect = 2131493095;

    static {
        // The block assigns each blank final exactly once, in the same name order as the
        // declarations, and runs a single time, when the class is first initialized, for instance
        // on the first read of any field assigned here.
        PhoneImageGrid = 2131493062;
        buttonAddDateFormat = 2131492970;
        buttonCancel = 2131492958;
        buttonChangeDate = 2131492975;
        buttonChangeTime = 2131492976;
        buttonOK = 2131493077;
        buttonResetTime = 2131492977;
        buttonTest = 2131493104;
        buttonTryIt = 2131492973;
        buttonUpgrade = 2131492972;
        checkBoxAutoSave = 2131493127;
        checkBoxBackgroundProcessing = 2131492971;
        checkBoxExtraText = 2131493009;
        checkBoxRotatePhoto = 2131493020;
        checkBoxSelect = 2131493115;
        checkBoxShrinkTextToFit = 2131492986;
        checkBoxUseTextBorder = 2131493177;
        checkBoxVibration = 2131493091;
        checkBoxViewPhotoWithDefaultApp = 2131493021;
        // Reading an inline constant such as ButtonsLayout never triggers this block, since javac
        // puts the number at the call site, but reading editTextDateFormat or any other field
        // assigned here does, so that first read runs the whole block.
        editTextDateFormat = 2131493102;
        editTextDescription = 2131493066;
        editTextExtraText = 2131493010;
        galleryBurstShots = 2131493122;
        imageButtonAbout = 2131493035;
        imageButtonBurstGallery = 2131493037;
        imageButtonBurstShots = 2131493051;
        imageButtonColorEffect = 2131493028;
        imageButtonEditSettings = 2131493097;
        imageButtonExpand = 2131493024;
        imageButtonExposure = 2131493025;
        imageButtonFlash = 2131493031;
        imageButtonFocus = 2131493032;
        imageButtonGPS = 2131493042;
        imageButtonGallery = 2131493038;
        imageButtonGrid = 2131493041;
        imageButtonMute = 2131493039;
        imageButtonPictureSize = 2131493040;
        imageButtonRefreshLocation = 2131493046;
        imageButtonReverse = 2131493029;
        imageButtonSceneMode = 2131493027;
        imageButtonSettings = 2131493036;
        imageButtonShutter = 2131493048;
        imageButtonThumbnail = 2131493049;
        imageButtonTimer = 2131493030;
        imageButtonWhiteBalance = 2131493026;
        imageMenu = 2131492947;
        imageView = 2131493099;
        imageViewCheck = 2131493150;
        imageViewPhoto = 2131493076;
        imageViewRedDot = 2131493052;
        imageViewThumb = 2131493114;
        // Each statement stores an int literal and calls nothing, so the block cannot throw, and
        // initialization of this class cannot fail from here with an ExceptionInInitializerError.
        layoutAds = 2131492954;
        layoutTaskBar = 2131493058;
        linearLayoutHeightAdjustment = 2131493034;
        linearLayoutLocationName = 2131493043;
        linearLayoutMenu2 = 2131493033;
        linearLayoutWidthAdjustment = 2131493055;
        listViewBurstShots = 2131493056;
        listViewGallery = 2131493098;
        listViewMenu = 2131493153;
        listViewMenus = 2131492953;
        preview = 2131493054;
        progressBarLocationWait = 2131493045;
        progressBarProcessingWait = 2131493050;
        progressBarWait = 2131492964;
        // No statement in the block reads another field, so the order of these assignments does
        // not change any result; each field must still be assigned exactly once.
        radioButtonAutoMargin = 2131492997;
        radioButtonLocationCity = 2131493016;
        radioButtonLocationDMS = 2131493015;
        radioButtonLocationLatLon = 2131493014;
        radioButtonLocationLatLonEmbed = 2131493017;
        radioButtonMyTextMargin = 2131492998;
        radioButtonTextPositionLowerLeft = 2131492991;
        radioButtonTextPositionLowerRight = 2131492992;
        radioButtonTextPositionUpperLeft = 2131492993;
        radioButtonTextPositionUpperRight = 2131492994;
        radioGroupLocationOption = 2131493013;
        radioGroupResolution = 2131493106;
        radioResolutionEighth = 2131493110;
        radioResolutionFourth = 2131493109;
        radioResolutionHalf = 2131493108;
        radioResolutionOriginal = 2131493107;
        radioResolutionSixteenth = 2131493111;
        relativeLayoutPhotoFolder = 2131492979;
        relativeLayoutTextBorderColor = 2131493178;
        relativeLayoutTextColor = 2131493000;
        relativeLayoutUseTextBorder = 2131493005;
        seekBarExposure = 2131493141;
        seekBarFRS = 2131493113;
        seekBarMaxFreq = 2131493124;
        seekBarMaxShots = 2131493126;
        seekBarTextBorderWidth = 2131493181;
        seekBarTextMargin = 2131492999;
        seekBarTextSize = 2131492985;
        spinnerDateFormat = 2131492969;
        spinnerFont = 2131492987;
        spinnerIncludeLocation = 2131493012;
        spinnerTextSize = 2131492984;
        spinnerVolumeKeyUsage = 2131493019;
        textViewBarMaxFreq = 2131493123;
        textViewBurstShotsNum = 2131493118;
        textViewCameraDateTime = 2131492974;
        textViewDateFormatInstruction = 2131493101;
        textViewDateTime = 2131493103;
        // textViewExposure at 2131493140 and seekBarExposure at 2131493141 are one apart, yet each
        // is assigned independently, so changing one leaves the other as it is.
        textViewExposure = 2131493140;
        textViewFRS = 2131493112;
        textViewGPSFootnote = 2131493018;
        textViewLocation = 2131493044;
        textViewMaxShots = 2131493125;
        textViewMessage = 2131493053;
        textViewName = 2131492948;
        textViewPhotoDirectory = 2131492981;
        textViewSelection = 2131493121;
        textViewTextBorderColor = 2131493179;
        textViewTextBorderWidth = 2131493180;
        textViewTextColor = 2131493002;
        textViewTextSize = 2131492983;
        textViewTimestamp = 2131493117;
        textViewTitle = 2131493151;
        textViewUseTextBorder = 2131493006;
        thumbImage = 2131493116;
        versionName = 2131492952;
        // viewPager is the last blank final assigned; once this statement completes, class
        // initialization is done and every field holds its final number for as long as the class
        // stays loaded.
        viewPager = 2131493057;
    }
}
